package com.melvabex.fusionads.formats;

/**
 * 广告类型
 */
public enum  AdType {

    /**
     * App推广
     */
    AppInstall,

    /**
     * 内容推广
     */
    Content
}
