package com.melvabex.fusionads;

import com.melvabex.fusionads.formats.Ad;

/**
 * 监听广告展示和关闭
 */
public interface AdEventListener {

    /**
     * 广告展现
     */
    void onAdShown(Ad ad);

    /**
     * 广告关闭
     */
    void onAdClosed(Ad ad);

}
