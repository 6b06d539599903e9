package com.baidu.mobad.feeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the Baidu ad SDK's native ad: title, poster d(), video g(), thumb f(). request()
 * hands out the ads stocked for an ad unit, each once; none by default (no fill).
 */
public class NativeResponse {
    private static final Map<String, List<NativeResponse>> stock = new HashMap<>();

    private final String title;
    private final String poster;
    private final String video;
    private final String thumb;

    public NativeResponse(String title, String poster, String video, String thumb) {
        this.title = title;
        this.poster = poster;
        this.video = video;
        this.thumb = thumb;
    }

    public static synchronized void stock(String unitId, NativeResponse ad) {
        if (!stock.containsKey(unitId)) {
            stock.put(unitId, new ArrayList<NativeResponse>());
        }
        stock.get(unitId).add(ad);
    }

    public static synchronized List<NativeResponse> request(String unitId, int count) {
        List<NativeResponse> ads = new ArrayList<>();
        List<NativeResponse> stocked = stock.get(unitId);
        while (stocked != null && !stocked.isEmpty() && ads.size() < count) {
            ads.add(stocked.remove(0));
        }
        return ads;
    }

    public String getTitle() {
        return title;
    }

    public String d() {
        return poster;
    }

    public String g() {
        return video;
    }

    public String f() {
        return thumb;
    }
}
