package com.qq.e.ads.nativ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the GDT ad SDK's native ad: title and image URL. request() hands out the ads
 * stocked for an ad unit, each once; none by default (no fill).
 */
public class NativeADDataRef {
    private static final Map<String, List<NativeADDataRef>> stock = new HashMap<>();

    private final String title;
    private final String imgUrl;

    public NativeADDataRef(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public static synchronized void stock(String unitId, NativeADDataRef ad) {
        if (!stock.containsKey(unitId)) {
            stock.put(unitId, new ArrayList<NativeADDataRef>());
        }
        stock.get(unitId).add(ad);
    }

    public static synchronized List<NativeADDataRef> request(String unitId, int count) {
        List<NativeADDataRef> ads = new ArrayList<>();
        List<NativeADDataRef> stocked = stock.get(unitId);
        while (stocked != null && !stocked.isEmpty() && ads.size() < count) {
            ads.add(stocked.remove(0));
        }
        return ads;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
