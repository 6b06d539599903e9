/*
 * Lays out one native ad vertically: a close text, the title, then the poster. Clicking close
 * reports it to the ad's impression listener and then to the OnNativeAdListener, if either is set.
 * Attaching to a window reports the ad as shown. The impression listener is fetched from the ad at
 * each event, so it always reflects what the loader holds at that moment.
 */
package com.melvabex.fusionads.formats;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvabex.fusionads.AdEventListener;
import com.melvabex.fusionads.R;

/**
 * Shows a native ad: a close control, its title and its poster. Being attached to a window counts
 * as the ad shown.
 */
public class VNativeCommAdView extends LinearLayout {
    private final NativeAdData adData;
    /**
     * This listener is optional; it is read at click time, so setting it after construction still
     * takes effect.
     */
    private OnNativeAdListener listener;

    public interface OnNativeAdListener {
        void onAdClose(NativeAdData adData);
    }

    public VNativeCommAdView(Context context, NativeAdData adData) {
        super(context);
        this.adData = adData;
        setOrientation(VERTICAL);
        TextView close = new TextView(context);
        close.setText(R.string.ad_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The impression listener is told first and the page listener second; a null
                // listener is skipped. The click itself does not remove the view.
                AdEventListener impression = VNativeCommAdView.this.adData.getImpressionListener();
                if (impression != null) {
                    impression.onAdClosed(VNativeCommAdView.this.adData);
                }
                if (listener != null) {
                    listener.onAdClose(VNativeCommAdView.this.adData);
                }
            }
        });
        addView(close);
        TextView title = new TextView(context);
        title.setText(adData.getTitle());
        addView(title);
        VMediaView poster = new VMediaView(context);
        poster.setNativeAd(adData.getNativeAd());
        // Height 0 with weight 1 gives the poster all the vertical room left after the close text
        // and the title.
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnNativeAdListener(OnNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // This runs on every attach, so detaching and reattaching the view reports the ad as shown
        // again.
        super.onAttachedToWindow();
        AdEventListener impression = adData.getImpressionListener();
        if (impression != null) {
            impression.onAdShown(adData);
        }
    }
}
