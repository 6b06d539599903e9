/*
 * Checks ServiceHooks, which replaces cached system-service binders and the service fields of
 * managers with proxies. A recorder proxy stands in for a real service and logs each method name
 * that reaches it. The tests cover hooks that never stack across repeated installs, managers left
 * alone when their service is unavailable, and per-provider caching of wrapped content providers
 * with badge writes filtered out.
 */
package com.melvabex.sandbox.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.IContentProvider;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.IPowerManager;
import android.os.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceHooksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by every recorder proxy, so a test can see which calls got past the hooks.
     */
    private final List<String> calls = new ArrayList<>();

    /** A service that records the name of each call reaching it. */
    private <T> T recorder(Class<T> type) {
        // Every method name is appended; boolean-returning methods answer false and all others
        // answer null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }

    @Test
    public void installAllHooksWrapsCachedServicesAndManagersOnce() throws Exception {
        // The current power service is saved here and put back in finally, so later tests see the
        // usual one.
        IInterface power = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
        IPowerManager original = recorder(IPowerManager.class);
        ShadowServiceManager.addBinderService(Context.POWER_SERVICE, IPowerManager.class, original);
        try {
            // installHooks followed by two installAllHooks calls exercises repeated installation
            // on the same services.
            ServiceHooks.installHooks(app);
            ServiceHooks.installAllHooks(app);
            ServiceHooks.installAllHooks(app);

            // sCache is ServiceManager's private static binder cache, read by reflection.
            Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
            for (String name : new String[]{"activity", "alarm", "power", "account"}) {
                IBinder binder = cache.get(name);
                // Each of the four cached binders carries the hook marker, and its local interface
                // is a dynamic proxy.
                assertTrue(name, binder instanceof BinderHook.HookedBinderMarker);
                assertTrue(name, Proxy.isProxyClass(binder.queryLocalInterface("x").getClass()));
            }
            Object pm = ReflectionHelpers.getField(app.getSystemService(Context.POWER_SERVICE), "mService");
            Object am = ReflectionHelpers.getField(app.getSystemService(Context.ACCOUNT_SERVICE), "mService");
            assertTrue(Proxy.getInvocationHandler(am) instanceof BinderHook);
            // The power manager's service field and the cached binder's local interface are the
            // same proxy object.
            assertSame(pm, cache.get("power").queryLocalInterface("x"));
            // The hook of the second install wraps the service itself, not the first hook.
            assertSame(original, ReflectionHelpers.getField(Proxy.getInvocationHandler(pm), "original"));
            ((IPowerManager) pm).isInteractive();
            // Exactly one recorded call shows that isInteractive passed through a single hook
            // layer to the recorder.
            assertEquals(Arrays.asList("isInteractive"), calls);
        } finally {
            ShadowServiceManager.addBinderService(Context.POWER_SERVICE, IPowerManager.class, power);
        }
    }

    @Test
    public void absentServicesLeaveManagersTheirOwn() {
        String[] names = {Context.LOCATION_SERVICE, Context.ACCOUNT_SERVICE, Context.DEVICE_POLICY_SERVICE};
        ServiceHooks.installAllHooks(app);
        List<Object> held = new ArrayList<>();
        for (String name : names) {
            // Each manager's service field is captured after the first install, and then its
            // service is marked unavailable.
            held.add(ReflectionHelpers.getField(app.getSystemService(name), "mService"));
            assertNotNull(name, held.get(held.size() - 1));
            ShadowServiceManager.setServiceAvailability(name, false);
        }
        // Reinstalling with those services unavailable leaves every manager's field as the same
        // object.
        ServiceHooks.installAllHooks(app);
        for (int i = 0; i < names.length; i++) {
            assertSame(names[i], held.get(i), ReflectionHelpers.getField(app.getSystemService(names[i]), "mService"));
        }
    }

    @Test
    public void hookProviderCachesPerProviderAndFiltersBadgeWrites() throws Exception {
        ServiceHooks.installAllHooks(app);
        IContentProvider p = recorder(IContentProvider.class);
        IInterface settings = ServiceHooks.hookProvider(app, "settings", p);
        // The same name and provider return the cached wrapper; a different provider gets a new
        // one, and a null name is never cached.
        assertSame(settings, ServiceHooks.hookProvider(app, "settings", p));
        assertNotSame(settings, ServiceHooks.hookProvider(app, "settings", recorder(IContentProvider.class)));
        assertNotSame(ServiceHooks.hookProvider(app, null, p), ServiceHooks.hookProvider(app, null, p));

        // For the launcher-settings authority, the badge-changing call, delete and applyBatch
        // return null or 0 without reaching the provider; only query reaches it, so it is the one
        // recorded name.
        IContentProvider huawei = (IContentProvider) ServiceHooks.hookProvider(app,
                "com.huawei.android.launcher.settings", p);
        assertNull(huawei.call(null, "badge", "change_badge", null, null));
        assertEquals(0, huawei.delete(null, Uri.parse("content://badge"), null));
        assertNull(huawei.applyBatch(null, "badge", new ArrayList<>()));
        assertNull(huawei.query(null, Uri.parse("content://badge"), null, null, null));
        assertEquals(Arrays.asList("query"), calls);
    }
}
