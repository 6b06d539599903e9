/*
 * Shows one native ad full screen. onCreate reads the "pageId" int extra and asks NativeAdManager
 * for that page's ads. It hands the first ad and a match-parent RelativeLayout to
 * NativeAdManager.showAd, then finishes the activity when the returned view reports a close.
 */
package com.melvabex.fusionads.adview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtatec.assistant.NativeAdManager;
import com.melvabex.fusionads.formats.NativeAdData;
import com.melvabex.fusionads.formats.VNativeCommAdView;

import java.util.List;

public class InterstitialActivity extends Activity {

    private RelativeLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams fatherParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout = new RelativeLayout(this);
        setContentView(layout, fatherParam);
        layout.removeAllViews();
        // -100 is the fallback when the intent carries no "pageId"; the activity then closes at
        // once without asking for ads.
        int pageId = getIntent().getIntExtra("pageId", -100);
        if (pageId == -100) {
            finish();
        } else {
            List<NativeAdData> list = NativeAdManager.getAds(pageId);
            if (list != null && list.size() > 0) {
                // Only the first ad is shown; a null or empty list closes the activity instead.
                NativeAdData adData = list.get(0);
                VNativeCommAdView view = NativeAdManager.showAd(this, layout, adData);
                view.setOnNativeAdListener(new VNativeCommAdView.OnNativeAdListener() {
                    @Override
                    public void onAdClose(NativeAdData adData) {
                        InterstitialActivity.this.finish();
                    }
                });

            } else {
                finish();
            }
        }

    }
}
