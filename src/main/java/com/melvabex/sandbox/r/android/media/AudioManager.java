/*
 * Binds AudioManager's static getService method and static sService field; each is looked up
 * separately, so one may resolve while the other stays empty.
 */
package com.melvabex.sandbox.r.android.media;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;
import com.melvabex.sandbox.r.RefStaticObject;

public final class AudioManager {
    public static Class<?> Class = RefClass.load(AudioManager.class, "android.media.AudioManager");
    public static RefStaticMethod<IInterface> getService;
    public static RefStaticObject<IInterface> sService;
}
