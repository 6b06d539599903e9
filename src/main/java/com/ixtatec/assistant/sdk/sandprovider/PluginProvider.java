/*
 * Serves named operations to a plugin side through ContentProvider.call: the caller passes a
 * method string and extras, and gets back a bundle with RESULT_CODE (0 on success, -1 otherwise)
 * plus method-specific values. Most methods read stored preferences or delegate to helpers and
 * return at once. Payment works synchronously across components: call launches PluginPayActivity,
 * then blocks on payCondition. It resumes only when the receiver registered in onCreate gets the
 * success or fail broadcast, writes the code into the shared resultBundle field and opens the
 * condition. Tracking and config reads also emit analytics events.
 */
package com.ixtatec.assistant.sdk.sandprovider;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixtatec.assistant.ApiClient;
import com.ixtatec.assistant.CallInfoBuilder;
import com.ixtatec.assistant.DeviceInfoBuilder;
import com.ixtatec.assistant.ChannelUtils;
import com.ixtatec.assistant.Logger;
import com.ixtatec.assistant.NetworkUtils;
import com.ixtatec.assistant.AppPrefs;
import com.ixtatec.assistant.AdLoader;
import com.ixtatec.assistant.Analytics;
import com.ixtatec.assistant.PackageResolver;
import com.ixtatec.assistant.sdk.BoxApplication;
import com.ixtatec.assistant.sdk.biz.other.incentive.IncentiveManager;
import com.ixtatec.assistant.sdk.biz.other.loader.DialogMsgConfigloader;
import com.melvabex.sandbox.s.service.SandboxActivityManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginProvider extends ContentProvider {

    public static final String AUTHORITY = "com.ixtatec.assistant.arrow.io.cn.plugin.PluginProvider";
    public static final String PLUGIN_PROVIDER = "PluginProvider";
    public static final Uri PLUGIN_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Closed by call before each payment and opened by the receiver. block() returns at once while
     * the condition is open, so the close before launching is what makes the wait real.
     */
    private ConditionVariable payCondition;
    /**
     * Written on the receiver's thread and read by call after the condition opens. It only ever
     * holds the RESULT_CODE of the latest pay broadcast.
     */
    private Bundle resultBundle;
    /**
     * Created in the constructor but only registered in onCreate, with a filter for the two pay
     * actions handled below.
     */
    private final BroadcastReceiver payResultReceiver;

    public PluginProvider() {
        payCondition = new ConditionVariable(false);
        resultBundle = new Bundle();
        payResultReceiver =  new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                // Any action other than these two does nothing. In both branches RESULT_CODE is
                // stored before open(), so the woken call reads the new value rather than a stale
                // one.
                switch(intent.getAction()) {
                    case "action_yyhudong_iplayalipay_fail":
                        resultBundle.putInt("RESULT_CODE", -1);
                        payCondition.open();
                        // The analytics event copies product id, pay platform and source page from
                        // the broadcast extras and marks the result false.
                        Map failParams = new HashMap();
                        failParams.put("param_task_action_type", "pay_result");
                        failParams.put("param_page_request_result", String.valueOf(false));
                        failParams.put("param_task_tag", extras.getString("PRODUCT_ID"));
                        failParams.put("param_pay_platform", extras.getString("payType"));
                        failParams.put("param_from_page", extras.getString("param_from_page"));
                        failParams.put("param_other_msg", "支付错误码：-1");
                        Analytics.onEvent("action_pay", failParams);
                        break;
                    case "action_yyhudong_iplayalipay_success":
                        resultBundle.putInt("RESULT_CODE", 0);
                        // On success, ad data and the dialog message config are reloaded before
                        // the waiting caller is released.
                        AdLoader.load(getContext());
                        (new DialogMsgConfigloader(getContext())).startLoading();
                        payCondition.open();
                        Map successParams = new HashMap();
                        successParams.put("param_task_action_type", "pay_result");
                        successParams.put("param_page_request_result", String.valueOf(true));
                        successParams.put("param_task_tag", extras.getString("PRODUCT_ID"));
                        successParams.put("param_pay_platform", extras.getString("payType"));
                        successParams.put("param_from_page", extras.getString("param_from_page"));
                        successParams.put("param_other_msg", "支付错误码：0");
                        Analytics.onEvent("action_pay", successParams);
                }

            }
        } ;
    }

    static {
        new UriMatcher(UriMatcher.NO_MATCH).addURI(AUTHORITY, PLUGIN_PROVIDER, 1);
    }

    /**
     * Returns the stored config text unchanged; the freeAdGoods report is only a side effect.
     */
    private String getConfigMessage(){
        String config = AppPrefs.getConfigMessage();
        reportMissingFreeAdGoods(config);
        return config;
    }

    /**
     * Reports server_data_no_freeAdGoods_action when the config parses but freeAdGoods is absent
     * or empty. The freeGoods param is null when absent and "[]" when empty. Text that fails to
     * parse lands in the catch and reports nothing.
     */
    private void reportMissingFreeAdGoods(String config){
        HashMap params;
        try {
            JSONObject object = new JSONObject(config);
            if (object != null) {
                JSONArray freeAdGoods = object.optJSONArray("freeAdGoods");
                if (freeAdGoods == null || freeAdGoods.length() == 0) {
                    params = new HashMap();
                    params.put("freeGoods", freeAdGoods == null?null:freeAdGoods.toString());
                    Analytics.onEvent("server_data_no_freeAdGoods_action", params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Adds param_from_process=MOD to every event. A caller-supplied map is modified in place, and
     * a null map is replaced by a new one holding only that tag.
     */
    private void trackEvent(String eventAction, Map<String, String> params){
        if(params!=null){
            params.put("param_from_process", "MOD");
        }else {
            params = new HashMap<>();
            params.put("param_from_process", "MOD");
        }
        Analytics.onEvent(eventAction, params);
    }

    /**
     * Yields JSON such as {"showQQPay":true,"showAlipay":false,"showWeChatPay":true}, one flag per
     * stored preference.
     */
    private String buildPayPlatforms(){
        JSONObject object = null;

        try {
            object = new JSONObject();
            object.put("showQQPay", AppPrefs.isShowQQPay());
            object.put("showAlipay", AppPrefs.isShowAlipay());
            object.put("showWeChatPay", AppPrefs.isShowWeChatPay());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private String getProtectTime(){
        return AdLoader.getProtectTime(getContext());
    }

    private String getConfig(){
        return AppPrefs.getPluginConfig();
    }

    /**
     * Without this registration nothing would open payCondition, and the pay branch of call would
     * wait indefinitely.
     */
    private void registerPayReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_yyhudong_iplayalipay_fail");
        filter.addAction("action_yyhudong_iplayalipay_success");
        if(getContext()!=null) {
            getContext().registerReceiver(this.payResultReceiver, filter);
        }
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Stays true unless the request names wechat or alipay and that platform is unavailable,
        // so requests for other platforms keep the host package name.
        boolean platformAvailable = true;
        // Each call fills its own bundle; the field only carries the pay result from the receiver.
        Bundle resultBundle = new Bundle();
        // -1 is what the caller gets for unknown methods, an empty EVENT_ACTION, a failed network
        // request and the device-info branch.
        resultBundle.putInt("RESULT_CODE", -1);
        if (TextUtils.equals("ACTION_PAY", method)) {
            payCondition.close();
            PluginPayActivity.startPay(getContext(), extras);
            // waits until the pay result broadcast opens the condition
            payCondition.block();
            // Copies the receiver's code from the field into this call's own bundle.
            resultBundle.putInt("RESULT_CODE", this.resultBundle.getInt("RESULT_CODE"));

            // After payment, relaunches the plugin's launcher activity in the sandbox. The package
            // comes from the first activity PackageResolver resolves for PACKAGE_NAME and the
            // class from ACTIVITY_NAME. A failure such as no match is printed and leaves the pay
            // result as set.
            try {
                String packageName = PackageResolver.queryActivities(getContext(), extras.getString("PACKAGE_NAME")).iterator().next().activityInfo.packageName;
                String activityName = extras.getString("ACTIVITY_NAME");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(packageName, activityName));
                SandboxActivityManager.get(getContext()).startActivity(BoxApplication.getInstance().getSandboxUid(), intent);
                Logger.d("<plugin_params> %s", extras.getString("PACKAGE_NAME") + "---" + extras.getString("ACTIVITY_NAME"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (TextUtils.equals("ACTION_TO_TRACKEREVENT", method)) {
                String eventAction = extras.getString("EVENT_ACTION");
                if (TextUtils.isEmpty(eventAction)) {
                    resultBundle.putString("ERROR_MSG_KEY", "action is Empty");
                } else {
                    // EVENT_HASHMAP_PARAMS must be a HashMap of strings or absent. If absent, the
                    // cast yields null and trackEvent supplies a map.
                    trackEvent(eventAction, (HashMap<String, String>) extras.getSerializable("EVENT_HASHMAP_PARAMS"));
                    resultBundle.putInt("RESULT_CODE", 0);
                }
            } else if (TextUtils.equals("ACTION_GET_CONFIG_MESSAGE", method)) {
                resultBundle.putString("CONFIG_MESSAGE", getConfigMessage());
            } else if (TextUtils.equals("ACTION_NET_WORKREQUEST", method)) {
                try {
                    String requestUrl = extras.getString("REQUEST_URL");
                    String requestParams = extras.getString("REQUEST_PARAMS");
                    // REQUEST_PARAMS must be JSON object text; if parsing fails, no request is
                    // sent and RESULT_CODE stays -1.
                    JSONObject params = new JSONObject(requestParams);
                    try {
                        // Example: platform "wechat" with the WeChat flag on but no stored app id
                        // makes platformAvailable false. proxyPkgName is then set to the fixed
                        // package string instead of this app's package name.
                        String platform = params.optString("platform");
                        if (TextUtils.equals("wechat", platform)) {
                            platformAvailable = AppPrefs.isShowWeChatPay() && !TextUtils.isEmpty(AppPrefs.getWeChatAppId());
                        } else if (TextUtils.equals("alipay", platform)) {
                            platformAvailable = AppPrefs.isShowAlipay();
                        }
                        if (platformAvailable) {
                            if (getContext() != null) {
                                params.put("proxyPkgName", getContext().getPackageName());
                            }
                        } else {
                            params.put("proxyPkgName", "yyhd.com.iplayalipay");
                        }
                    } catch (Exception ignored) {
                    }
                    // The request runs on the calling thread, and its response string is returned
                    // under REQUEST_RESULT.
                    String result = ApiClient.request(requestUrl, params.toString());
                    resultBundle.putString("REQUEST_RESULT", result);
                    resultBundle.putInt("RESULT_CODE", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals("ACTION_PAY_PLATFORM", method)) {
                resultBundle.putString("REQUEST_RESULT", buildPayPlatforms());
                resultBundle.putInt("RESULT_CODE", 0);
            } else if (TextUtils.equals("ACTION_PROTECT_TIME", method)) {
                resultBundle.putString("REQUEST_RESULT", getProtectTime());
                resultBundle.putInt("RESULT_CODE", 0);
            } else if (TextUtils.equals("ACTION_CONFIG", method)) {
                resultBundle.putString("REQUEST_RESULT", getConfig());
                resultBundle.putInt("RESULT_CODE", 0);
            } else if (TextUtils.equals("ACTION_REWARD_METHOD", method)) {
                resultBundle.putInt("cutCoolDownTime", IncentiveManager.getCutCoolDownTime());
                resultBundle.putInt("addTryPlayTime", IncentiveManager.getAddTryPlayTime());
                resultBundle.putInt("RESULT_CODE", 0);
            } else if (TextUtils.equals("ACTION_DEVICE_CALL_INFO", method)) {
                String channel = ChannelUtils.getChannel(getContext());
                String networkCode  = NetworkUtils.getNetworkCode(getContext());
                // Uses the network code as the device id when it is non-empty, otherwise the
                // stored device id. Only the keys whose built object is non-null are added, and
                // RESULT_CODE is left at -1 in this branch.
                String deviceId = TextUtils.isEmpty(networkCode)?AppPrefs.getDeviceId():networkCode;
                JSONObject callInfoObj = CallInfoBuilder.build(getContext(), channel);
                JSONObject deviceObj = DeviceInfoBuilder.build(getContext(), deviceId);
                if(callInfoObj!=null){
                    resultBundle.putString("callInfo", callInfoObj.toString());
                }
                if(deviceObj!=null){
                    resultBundle.putString("deviceInfo", deviceObj.toString());
                }
            }
        }
        return resultBundle;
    }

    /**
     * The table operations are stubs; callers use this provider only through call.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Must run before any ACTION_PAY so the pay result broadcasts can open payCondition.
        registerPayReceiver();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
