/*
 * Puts proxies in front of the process's system service interfaces and content providers so that
 * calls pass through hook handlers. For each service, installAllHooks wraps the current interface
 * in a java.lang.reflect.Proxy and hands the proxy back to its handler through setProxy. It then
 * registers the hook's binder in ServiceManager.sCache under the service name and writes the proxy
 * into the manager or static field that held the interface. hookService does this for services
 * looked up by name through a BinderHookFactory. Providers go through hookProvider, which uses
 * ProxyFactory instances registered by authority and caches their proxies in the shared hooks
 * array.
 */
package com.melvabex.sandbox.hook;

import android.accounts.AccountManager;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DropBoxManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UserManager;
import android.support.v4.util.ArrayMap;
import android.view.inputmethod.InputMethodManager;

import com.melvabex.sandbox.r.android.accounts.IAccountManager;
import com.melvabex.sandbox.r.android.app.ActivityManagerNative;
import com.melvabex.sandbox.r.android.app.ActivityThread;
import com.melvabex.sandbox.r.android.app.ApplicationPackageManager;
import com.melvabex.sandbox.r.android.app.ContextImpl;
import com.melvabex.sandbox.r.android.app.IActivityManager;
import com.melvabex.sandbox.r.android.app.IAlarmManager;
import com.melvabex.sandbox.r.android.app.INotificationManager;
import com.melvabex.sandbox.r.android.app.ISearchManager;
import com.melvabex.sandbox.r.android.app.JobSchedulerImpl;
import com.melvabex.sandbox.r.android.app.NotificationManager;
import com.melvabex.sandbox.r.android.app.admin.IDevicePolicyManager;
import com.melvabex.sandbox.r.android.app.backup.IBackupManager;
import com.melvabex.sandbox.r.android.app.job.IJobScheduler;
import com.melvabex.sandbox.r.android.appwidget.AppWidgetHost;
import com.melvabex.sandbox.r.android.appwidget.AppWidgetManagerLollipop;
import com.melvabex.sandbox.r.android.bluetooth.IBluetooth;
import com.melvabex.sandbox.r.android.bluetooth.IBluetoothManager;
import com.melvabex.sandbox.r.android.content.ClipboardManager;
import com.melvabex.sandbox.r.android.content.ContentResolver;
import com.melvabex.sandbox.r.android.content.IClipboard;
import com.melvabex.sandbox.r.android.content.IContentProvider;
import com.melvabex.sandbox.r.android.content.IContentService;
import com.melvabex.sandbox.r.android.content.IRestrictionsManager;
import com.melvabex.sandbox.r.android.content.pm.IPackageManager;
import com.melvabex.sandbox.r.android.hardware.display.DisplayManagerGlobal;
import com.melvabex.sandbox.r.android.hardware.display.IDisplayManager;
import com.melvabex.sandbox.r.android.hardware.location.IContextHubService;
import com.melvabex.sandbox.r.android.location.ILocationManager;
import com.melvabex.sandbox.r.android.media.AudioManager;
import com.melvabex.sandbox.r.android.media.IAudioService;
import com.melvabex.sandbox.r.android.media.IMediaRouterService;
import com.melvabex.sandbox.r.android.media.MediaRouter;
import com.melvabex.sandbox.r.android.media.session.ISessionManager;
import com.melvabex.sandbox.r.android.net.wifi.IWifiManager;
import com.melvabex.sandbox.r.android.os.IPowerManager;
import com.melvabex.sandbox.r.android.os.IUserManager;
import com.melvabex.sandbox.r.android.os.IVibratorService;
import com.melvabex.sandbox.r.android.os.ServiceManager;
import com.melvabex.sandbox.r.android.os.storage.IMountService;
import com.melvabex.sandbox.r.android.service.persistentdata.IPersistentDataBlockService;
import com.melvabex.sandbox.r.android.util.Singleton;
import com.melvabex.sandbox.r.android.view.Display;
import com.melvabex.sandbox.r.android.view.IGraphicsStats;
import com.melvabex.sandbox.r.android.view.IWindowManager;
import com.melvabex.sandbox.r.android.view.WindowManagerGlobal;
import com.melvabex.sandbox.r.android.widget.Toast;
import com.melvabex.sandbox.r.com.android.internal.app.IAppOpsService;
import com.melvabex.sandbox.r.com.android.internal.appwidget.IAppWidgetService;
import com.melvabex.sandbox.r.com.android.internal.os.IDropBoxManagerService;
import com.melvabex.sandbox.r.com.android.internal.policy.PhoneWindow;
import com.melvabex.sandbox.r.com.android.internal.telephony.IMms;
import com.melvabex.sandbox.r.com.android.internal.telephony.IPhoneSubInfo;
import com.melvabex.sandbox.r.com.android.internal.telephony.ISms;
import com.melvabex.sandbox.r.com.android.internal.telephony.ITelephony;
import com.melvabex.sandbox.r.com.android.internal.telephony.ITelephonyRegistry;
import com.melvabex.sandbox.r.com.android.internal.telephony.PhoneConstantsMtk;
import com.melvabex.sandbox.r.com.android.internal.view.IInputMethodManager;

import java.lang.reflect.Proxy;

public final class ServiceHooks {
    /**
     * Provider proxy cache indexed by ProxyFactory slot; allocated at the end of installAllHooks
     * with one entry per ProxyFactory built so far, and also the lock that getProxy holds.
     */
    public static IInterface[] hooks;

    /**
     * Starts at 1 and is incremented once at the end of each installAllHooks call.
     */
    private static volatile int generation = 1;
    /**
     * Authority to factory map consulted by hookProvider; registerFactory fills it, and a second
     * registration for the same authority replaces the first.
     */
    private static ArrayMap<String, ProxyFactory> providerCache = new ArrayMap<String, ProxyFactory>();
    /**
     * Count of ProxyFactory instances constructed; each constructor takes the current value as its
     * slot, so slots run 0, 1, 2 and hooks needs this many entries.
     */
    private static int cacheSlots = 0;

    /**
     * Builds the invocation handler for one named service from its raw binder; hookService then
     * creates the proxy, calls setProxy and publishes the binder.
     */
    interface BinderHookFactory {
        BinderHook createHook(Context appContext, IBinder binder);
    }

    /**
     * Creates one provider proxy per factory instance and keeps it in that instance's hooks slot,
     * rebuilding it when the provider object passed in changes.
     */
    abstract static class ProxyFactory {
        private final int slot;
        /**
         * Provider interface the cached proxy was last built around, compared by identity in
         * getProxy.
         */
        private IInterface wrapped;

        public ProxyFactory() {
            // The slot must be taken before hooks is allocated, or hooks[slot] would be out of
            // range; installAllHooks builds all its factories before sizing the array.
            slot = cacheSlots++;
        }

        public abstract IInterface createProxy(Context appContext, IInterface content);

        /**
         * Returns the slot's cached proxy unless none exists yet or the caller passes a different
         * provider object than last time. Example: a first call with provider A builds a proxy and
         * stores it, a second call with A returns that same proxy, and a call with B builds a new
         * proxy around B and overwrites the slot.
         */
        public final IInterface getProxy(Context context, IInterface local) {
            final IInterface[] hooks = ServiceHooks.hooks;
            // Check and replace run under the array's lock, so two threads cannot build competing
            // proxies for one slot.
            synchronized(hooks) {
                IInterface result = hooks[slot];
                if (result == null || local != wrapped) {
                    wrapped = local;
                    result = createProxy(context, wrapped);
                    hooks[slot] = result;
                }
                return result;
            }
        }
    }

    /**
     * Wraps a provider interface for an authority. A registered authority goes through its
     * factory's cached proxy, while a null or unregistered authority gets a new, uncached
     * ProviderProxy on every call.
     */
    public static IInterface hookProvider(Context appContext, String auth, IInterface original) {
        ProxyFactory factory;

        if (auth != null) {
            factory = providerCache.get(auth);
            if (factory != null) {
                return factory.getProxy(appContext, original);
            }
        }

        ProviderProxy hook = new ProviderProxy(appContext, original);
        // Exposes both IContentProvider and IInterface and uses the original object's class
        // loader; setProxy has to come after creation because the handler needs the proxy object.
        IInterface proxy = (IInterface) Proxy.newProxyInstance(original.getClass().getClassLoader(),
                new Class[]{IContentProvider.Class, IInterface.class}, hook);
        hook.setProxy(proxy);
        return proxy;
    }

    /**
     * Looks up a service binder by name, wraps it with the factory's hook and stores the hook's
     * binder in ServiceManager.sCache, so later lookups by that name return the hooked binder.
     * Returns null when the service is absent or its binder already carries HookedBinderMarker,
     * which stops a binder from being wrapped again. Callers overwrite manager fields only when
     * the result is non-null.
     */
    private static IInterface hookService(Context appContext, String name, Class<?> stubInterfaceClass,
                                          BinderHookFactory factory) {
        IBinder original = ServiceManager.checkService.invoke(name);
        IInterface proxy = null;
        if (original != null && !(original instanceof BinderHook.HookedBinderMarker)) {
            BinderHook hook = factory.createHook(appContext, original);
            // Unlike provider proxies, this proxy implements only the stub interface passed in.
            proxy = (IInterface) Proxy.newProxyInstance(original.getClass().getClassLoader(),
                    new Class[]{stubInterfaceClass}, hook);
            hook.setProxy(proxy);
            ServiceManager.sCache.get().put(name, hook.asBinder());
        }
        return proxy;
    }

    /**
     * Replaces only the activity manager interface, with ActivityManagerProxy as the handler;
     * installAllHooks repeats these steps with ActivityProxy.
     */
    public static void installHooks(Context appContext) {
        IInterface originalIAm = ActivityManagerNative.getDefault.invoke();
        if (originalIAm != null) {
            ActivityManagerProxy iamHook = new ActivityManagerProxy(appContext, originalIAm);
            IInterface iamProxy = (IInterface) Proxy.newProxyInstance(originalIAm.getClass().getClassLoader(),
                    new Class[]{IActivityManager.Class}, iamHook);
            iamHook.setProxy(iamProxy);

            // From ICE_CREAM_SANDWICH on, gDefault holds a Singleton whose mInstance is swapped;
            // on older releases gDefault holds the interface itself and is set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Object gDefaultInstance = ActivityManagerNative.gDefault.get();
                Singleton.mInstance.set(gDefaultInstance, iamProxy);
            } else {
                ActivityManagerNative.gDefault.set(iamProxy);
            }

            ServiceManager.sCache.get().put("activity", iamHook.asBinder());
        }
    }

    /**
     * Must run before hooks is allocated, so that the factory's slot falls inside the array.
     */
    private static void registerFactory(String auth, ProxyFactory factory) {
        providerCache.put(auth, factory);
    }

    /**
     * Wraps a content provider in a proxy that is not cached by authority.
     */
    public static IInterface hookNamedProvider(Context appContext, String name, IInterface original) {
        ProviderNameProxy hook = new ProviderNameProxy(appContext, original, name);
        IInterface proxy = (IInterface) Proxy.newProxyInstance(original.getClass().getClassLoader(),
                new Class[]{IContentProvider.Class, IInterface.class}, hook);
        hook.setProxy(proxy);
        return proxy;
    }

    /**
     * Installs every hook in a fixed order, with many steps gated on Build.VERSION.SDK_INT. Each
     * step either calls hookService or wraps an interface read from a manager or static field and
     * writes the proxy back; most steps skip when that interface is null. Provider factories are
     * registered and the hooks array is sized last.
     */
    public static void installAllHooks(Context appContext) {
        // Uses the ContextImpl behind the given context when one is found, so getPackageManager
        // and getSystemService below act on the base context.
        Context baseContext = ContextImpl.getImpl.invoke(appContext);
        if (baseContext != null) {
            appContext = baseContext;
        }

        PackageManager pm = appContext.getPackageManager();
        // The proxy replaces both this manager's mPM and ActivityThread.sPackageManager, so the
        // per-context and the process-wide package manager references both route through the hook.
        IInterface originalPM = ApplicationPackageManager.mPM.get(pm);
        if (originalPM != null) {
            PackageManagerProxy pmHook = new PackageManagerProxy(appContext, originalPM);
            IInterface pmProxy = (IInterface) Proxy.newProxyInstance(originalPM.getClass().getClassLoader(),
                    new Class[]{IPackageManager.Class}, pmHook);
            ApplicationPackageManager.mPM.set(pm, pmProxy);
            ActivityThread.sPackageManager.set(pmProxy);
            pmHook.setProxy(pmProxy);

            ServiceManager.sCache.get().put("package", pmHook.asBinder());
        }

        // The audio manager is fetched and getService is called first so that sService is
        // populated before it is read; reading it first could yield null and skip the hook.
        appContext.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.getService.invoke();
        IInterface audioService = AudioManager.sService.get();
        if (audioService != null) {
            AudioServiceProxy audioHook = new AudioServiceProxy(appContext, audioService);
            IInterface audioProxy = (IInterface) Proxy.newProxyInstance(audioService.getClass().getClassLoader(),
                    new Class[]{IAudioService.Class}, audioHook);
            audioHook.setProxy(audioProxy);
            ServiceManager.sCache.get().put("audio", audioHook.asBinder());
            AudioManager.sService.set(audioProxy);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, the mDm field of the DisplayManagerGlobal instance is replaced with
            // the proxy.
            Object dmGlobal = DisplayManagerGlobal.getInstance.invoke();
            IInterface originalDm = DisplayManagerGlobal.mDm.get(dmGlobal);
            DisplayManagerProxy dmProxy = new DisplayManagerProxy(appContext, originalDm);
            IInterface dmGlobalProxy = (IInterface) Proxy.newProxyInstance(
                    originalDm.getClass().getClassLoader(), new Class[]{IDisplayManager.Class}, dmProxy);
            dmProxy.setProxy(dmGlobalProxy);
            ServiceManager.sCache.get().put("display", dmProxy.asBinder());
            DisplayManagerGlobal.mDm.set(dmGlobal, dmGlobalProxy);
        }
        // Clipboard hooking may have to finish later on the main thread; see hookClipboard.
        hookClipboard(appContext);

        hookService(appContext, "graphicsstats", IGraphicsStats.Class,
                new GraphicsStatsFactory());

        {
            // Replaces mService inside the InputMethodManager instance returned for this context,
            // and registers the hook under the input method service name.
            InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            IInterface originalInputMethodService = com.melvabex.sandbox.r.android.view.inputmethod.InputMethodManager.mService.get(imm);
            if (originalInputMethodService != null) {
                InputMethodProxy imHook = new InputMethodProxy(appContext, originalInputMethodService);
                IInterface imProxy = (IInterface) Proxy.newProxyInstance(originalInputMethodService.getClass().getClassLoader(),
                        new Class[]{IInputMethodManager.Class}, imHook);
                imHook.setProxy(imProxy);
                ServiceManager.sCache.get().put(Context.INPUT_METHOD_SERVICE, imHook.asBinder());
                com.melvabex.sandbox.r.android.view.inputmethod.InputMethodManager.mService.set(imm, imProxy);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The media router service is requested first so MediaRouter.sStatic is set up; its
            // mMediaRouterService field is used only from LOLLIPOP, hence the second check.
            appContext.getSystemService(Context.MEDIA_ROUTER_SERVICE);
            Object routerStatic = MediaRouter.sStatic.get();
            if (routerStatic != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                IInterface binderMediaRouterService = MediaRouter.StaticLollipop.mMediaRouterService.get(routerStatic);
                if (binderMediaRouterService != null) {
                    MediaRouterProxy routerHook = new MediaRouterProxy(appContext, binderMediaRouterService);
                    IInterface routerProxy = (IInterface) Proxy.newProxyInstance(binderMediaRouterService.getClass().getClassLoader(),
                            new Class[]{IMediaRouterService.Class}, routerHook);
                    routerHook.setProxy(routerProxy);
                    ServiceManager.sCache.get().put(Context.MEDIA_ROUTER_SERVICE, routerHook.asBinder());
                    MediaRouter.StaticLollipop.mMediaRouterService.set(routerStatic, routerProxy);
                }
            }
        }

        hookService(appContext, "mount", IMountService.Class,
                new MountFactory());

        hookService(appContext, Context.MEDIA_SESSION_SERVICE, ISessionManager.Class,
                new SessionFactory());

        hookService(appContext, Context.WIFI_SERVICE, IWifiManager.Class,
                new WifiFactory());

        {
            // The window manager is looked up by name but not passed through hookService. The
            // proxy goes into WindowManagerGlobal from JELLY_BEAN_MR1 on, into Display before
            // that, and into PhoneWindow.WindowManagerHolder in both cases.
            IBinder binderIwm = ServiceManager.checkService.invoke("window");
            IInterface originalWm = IWindowManager.Stub.asInterface.invoke(binderIwm);
            if (originalWm != null) {
                WindowManagerProxy wmHook = new WindowManagerProxy(appContext, originalWm);
                IInterface wmProxy = (IInterface) Proxy.newProxyInstance(originalWm.getClass().getClassLoader(),
                        new Class[]{IWindowManager.Class}, wmHook);
                wmHook.setProxy(wmProxy);
                ServiceManager.sCache.get().put("window", wmHook.asBinder());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    WindowManagerGlobal.sWindowManagerService.set(wmProxy);
                } else {
                    Display.sWindowManager.set(wmProxy);
                }
                PhoneWindow.WindowManagerHolder.sWindowManager.set(wmProxy);
            }
        }

        // just check for 4.3 for AppOpsManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hookService(appContext, Context.APP_OPS_SERVICE, IAppOpsService.Class,
                    new AppOpsFactory());
        }

        {
            // hookService may return null; the manager then keeps the service it holds.
            IInterface binderIls = hookService(appContext, Context.LOCATION_SERVICE, ILocationManager.Class,
                    new LocationFactory());

            android.location.LocationManager lm = (android.location.LocationManager)
                    appContext.getSystemService(Context.LOCATION_SERVICE);
            if (binderIls != null) {
                com.melvabex.sandbox.r.android.location.LocationManager.mService.set(lm, binderIls);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IInterface binderJs = hookService(appContext, "jobscheduler", IJobScheduler.Class,
                    new JobSchedulerFactory());
            if (binderJs != null) {
                JobScheduler js = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                IInterface interfaceJs = JobSchedulerImpl.mBinder.get(js);
                // JobSchedulerImpl.mBinder is replaced only when it does not already hold the
                // proxy.
                if (interfaceJs != binderJs) {
                    JobSchedulerImpl.mBinder.set(js, binderJs);
                }
            }
        }

        {
            IInterface appWidgetService = hookService(appContext, Context.APPWIDGET_SERVICE, IAppWidgetService.Class,
                    new AppWidgetFactory());
            if (appWidgetService != null) {
                // The proxy goes into AppWidgetHost's static and also into the manager: from
                // LOLLIPOP on into the manager instance's mService, before that into a static
                // sService.
                AppWidgetHost.sService.set(appWidgetService);
                AppWidgetManager awm;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    awm = (AppWidgetManager) appContext.getSystemService(Context.APPWIDGET_SERVICE);
                    AppWidgetManagerLollipop.mService.set(awm, appWidgetService);
                } else {
                    com.melvabex.sandbox.r.android.appwidget.AppWidgetManager.sService.set(appWidgetService);
                }
            }
        }

        hookService(appContext, Context.TELEPHONY_SERVICE, ITelephony.Class,
                new TelephonyFactory());

        hookService(appContext, "iphonesubinfo", IPhoneSubInfo.Class,
                new PhoneSubInfoFactory());

        hookService(appContext, "telephony.registry", ITelephonyRegistry.Class,
                new TelephonyRegistryFactory());

        hookService(appContext, "isms", ISms.Class,
                new SmsFactory());

        // Extra SIM slots, used when PhoneConstantsMtk resolves and reports more than one. For a
        // count of 3 the loop hooks "isms2" and "isms3"; the first slot is the plain "isms" hooked
        // above.
        if (PhoneConstantsMtk.Class != null) {
            int simCount = PhoneConstantsMtk.GEMINI_SIM_NUM.get();
            if (simCount > 1) {
                for (int sim = 1; sim < simCount; sim++) {
                    hookService(appContext, "isms" + (sim + 1), ISms.Class, new SmsSlotFactory());
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hookService(appContext, "imms", IMms.Class, new MmsFactory());
        }

        {
            IInterface serviceAm = hookService(appContext, Context.ACCOUNT_SERVICE, IAccountManager.Class,
                    new AccountFactory());
            AccountManager am = (AccountManager) appContext.getSystemService(Context.ACCOUNT_SERVICE);
            // mService is replaced only when hookService produced a proxy.
            if (serviceAm != null) {
                com.melvabex.sandbox.r.android.accounts.AccountManager.mService.set(am, serviceAm);
            }
        }

        {
            IInterface contentService = hookService(appContext, "content", IContentService.Class,
                    new ContentServiceFactory());
            ContentResolver.sContentService.set(contentService);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IInterface serviceUm = hookService(appContext, Context.USER_SERVICE, IUserManager.Class,
                    new UserFactory());
            UserManager um = (UserManager) appContext.getSystemService(Context.USER_SERVICE);
            if (serviceUm != null) {
                com.melvabex.sandbox.r.android.os.UserManager.mService.set(um, serviceUm);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IInterface serviceRestrictions = hookService(appContext, Context.RESTRICTIONS_SERVICE, IRestrictionsManager.Class,
                    new RestrictionsFactory());
            RestrictionsManager restrictions = (RestrictionsManager) appContext.getSystemService(Context.RESTRICTIONS_SERVICE);
            if (serviceRestrictions != null) {
                com.melvabex.sandbox.r.android.content.RestrictionsManager.mService.set(restrictions, serviceRestrictions);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hookService(appContext, Context.VIBRATOR_SERVICE, IVibratorService.Class, new VibratorFactory());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Both branches register under BluetoothProxy.SERVICE_NAME, with IBluetoothManager
            // from JELLY_BEAN_MR1 on and IBluetooth before it.
            hookService(appContext, BluetoothProxy.SERVICE_NAME, IBluetoothManager.Class, new BluetoothManagerFactory());
        } else {
            hookService(appContext, BluetoothProxy.SERVICE_NAME, IBluetooth.Class, new BluetoothFactory());
        }

        // Any Throwable in the dropbox steps is swallowed, so dropbox stays unhooked while the
        // remaining hooks still install.
        try {
            DropBoxManager dm = (DropBoxManager) appContext.getSystemService(Context.DROPBOX_SERVICE);
            IInterface originalDm = com.melvabex.sandbox.r.android.os.DropBoxManager.mService.get(dm);
            DropBoxProxy dmHook = new DropBoxProxy(appContext, originalDm);
            IInterface dmProxy = (IInterface) Proxy.newProxyInstance(originalDm.getClass().getClassLoader(),
                    new Class[]{IDropBoxManagerService.Class}, dmHook);
            dmHook.setProxy(dmProxy);
            ServiceManager.sCache.get().put(Context.DROPBOX_SERVICE, dmHook.asBinder());
            com.melvabex.sandbox.r.android.os.DropBoxManager.mService.set(dm, dmProxy);
        } catch (Throwable ignore) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hookService(appContext, "persistent_data_block", IPersistentDataBlockService.Class, new PersistentDataFactory());
        }

        hookService(appContext, "backup", IBackupManager.Class, new BackupFactory());

        {
            // The power manager is fetched, and its mService replaced, only when a proxy was made.
            IInterface pmService = hookService(appContext, Context.POWER_SERVICE, IPowerManager.Class, new PowerFactory());
            if (pmService != null) {
                PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                com.melvabex.sandbox.r.android.os.PowerManager.mService.set(powerManager, pmService);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hookService(appContext, Context.ALARM_SERVICE, IAlarmManager.Class, new AlarmFactory());
        }

        hookService(appContext, Context.SEARCH_SERVICE, ISearchManager.Class, new SearchFactory());

        {
            IInterface serviceDpm = hookService(appContext, Context.DEVICE_POLICY_SERVICE, IDevicePolicyManager.Class,
                    new DevicePolicyFactory());
            DevicePolicyManager dpm = (DevicePolicyManager) appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (serviceDpm != null) {
                com.melvabex.sandbox.r.android.app.admin.DevicePolicyManager.mService.set(dpm, serviceDpm);
            }
        }

        {
            // Same steps as installHooks but with ActivityProxy as the handler; whatever
            // getDefault returns at this point is what gets wrapped.
            IInterface originalIAm = ActivityManagerNative.getDefault.invoke();
            if (originalIAm != null) {
                ActivityProxy iamHook = new ActivityProxy(appContext, originalIAm);
                IInterface iamProxy = (IInterface) Proxy.newProxyInstance(originalIAm.getClass().getClassLoader(),
                        new Class[]{IActivityManager.Class}, iamHook);
                iamHook.setProxy(iamProxy);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Object gDefaultInstance = ActivityManagerNative.gDefault.get();
                    Singleton.mInstance.set(gDefaultInstance, iamProxy);
                } else {
                    ActivityManagerNative.gDefault.set(iamProxy);
                }

                ServiceManager.sCache.get().put("activity", iamHook.asBinder());
            }
        }

        {
            // The notification proxy goes into NotificationManager.sService and, below LOLLIPOP,
            // into Toast.sService as well.
            IInterface inm = NotificationManager.getService.invoke();
            if (inm != null) {
                NotificationManagerProxy nmHook = new NotificationManagerProxy(appContext, inm);
                IInterface nmProxy = (IInterface) Proxy.newProxyInstance(inm.getClass().getClassLoader(),
                        new Class[]{INotificationManager.Class}, nmHook);
                nmHook.setProxy(nmProxy);
                ServiceManager.sCache.get().put("notification", nmHook.asBinder());
                NotificationManager.sService.set(nmProxy);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Toast.sService.set(nmProxy);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                hookService(appContext, "contexthub_service", IContextHubService.Class, new ContextHubFactory());
            }
        }

        // Each factory takes its slot at construction, so these six registrations have to come
        // before the hooks allocation below.
        registerFactory("downloads", new DownloadsHookFactory());
        registerFactory("com.teslacoilsw.notifier", new TeslaNotifierHookFactory());
        registerFactory("com.sec.badge", new SamsungBadgeHookFactory());
        registerFactory("com.huawei.android.launcher.settings", new HuaweiLauncherHookFactory());
        registerFactory("settings", new SettingsHookFactory());
        registerFactory("media", new MediaHookFactory());

        // Sized by cacheSlots, so every ProxyFactory constructed so far, including the six just
        // registered, has an in-range slot; the new array also drops any proxies cached earlier.
        ServiceHooks.hooks = new IInterface[ServiceHooks.cacheSlots];
        ServiceHooks.generation++;
    }

    /**
     * Hooks the clipboard service. If getSystemService throws off the main thread, a retry is
     * posted to the main looper and this call returns; on the main thread the failure is ignored
     * and hooking goes on.
     */
    private static void hookClipboard(final Context appContext) {
        // If the clipboard service cannot be fetched off the main thread, retry on the main thread.
        try {
            appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Throwable allocationFailure) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        hookClipboard(appContext);
                    }
                });
                return;
            }
        }

        // getService is called first so that sService is populated before it is read.
        ClipboardManager.getService.invoke();
        IInterface originalCs = ClipboardManager.sService.get();
        if (originalCs != null) {
            ClipboardProxy csHook = new ClipboardProxy(appContext, originalCs);
            IInterface csProxy = (IInterface) Proxy.newProxyInstance(originalCs.getClass().getClassLoader(),
                    new Class[]{IClipboard.Class}, csHook);
            csHook.setProxy(csProxy);
            ServiceManager.sCache.get().put("clipboard", csHook.asBinder());
            ClipboardManager.sService.set(csProxy);
        }
    }
}
