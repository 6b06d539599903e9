/*
 * Displays the poster image of a native ad from either of two ad libraries. setNativeAd checks the
 * ad's runtime type, takes an image URL from it and passes it to addAndInflateView. On first use
 * that method inflates vvv_nativview as the single child, and afterwards it reuses that child. It
 * loads the image into the child's videoPlayer ImageView through ImageLoader.
 */
package com.melvabex.fusionads.formats;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobad.feeds.NativeResponse;
import com.ixtatec.assistant.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.melvabex.fusionads.R;

public class VMediaView extends FrameLayout {
    /**
     * Holds the last ad given to setNativeAd; it stays null until then.
     */
    private Object nativeAd;

    public VMediaView(@NonNull Context context) {
        super(context);
    }

    public VMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VMediaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VMediaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only posterUrl reaches the screen; the other two arguments are accepted but not read here.
     */
    void addAndInflateView(String posterUrl,String videoUrl,String thumbUrl){
        ViewGroup view;
        // Inflating only when there are no children keeps repeated setNativeAd calls from stacking
        // layouts; a second call reloads the image into the existing child.
        if (getChildCount() == 0) {
            view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.vvv_nativview, null);
            addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = (ViewGroup) getChildAt(0);
        }
        if (view != null) {
            ImageView poster = view.findViewById(R.id.videoPlayer);
            try {
                ImageLoader.load(getContext(), posterUrl, poster);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setNativeAd(Object ad) {

        nativeAd = ad;
        // An object of neither type is stored but draws nothing, and an earlier poster stays in
        // place.
        if (nativeAd instanceof NativeResponse) {
            NativeResponse nativeResponse = (NativeResponse) ad;
            addAndInflateView(nativeResponse.d(), nativeResponse.g(),nativeResponse.f());
        } else if (nativeAd instanceof NativeADDataRef) {
            addAndInflateView(((NativeADDataRef) nativeAd).getImgUrl(), null,null);
        }
    }
}
