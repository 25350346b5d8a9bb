package com.ixdenor.analytics.mobile.ogury;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

final class WebViewBridge {
    private static long hashSeed = 714471315165331513L;
    private static char[] encodedChars = {};
    int eventCount = 0;

    /**
     * Delivery modes of a {@link WebViewBridge}
     */
    static final class DeliveryMode {
        public static final int IMMEDIATE = 1;
        public static final int BATCHED = 2;
        public static final int DEFERRED = 3;
        private static final int[] VALUES = new int[]{1, 2, 3};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * WeakReference to the {@link android.webkit.WebView}
     */
    private final WeakReference<WebView> webViewRef;
    /**
     * Delivery mode, decides what happens when a session ends
     */
    private final int mode;
    /**
     * Messages waiting to be flushed
     */
    private final LinkedList<String> pendingMessages;
    /**
     * Scripts waiting to be sent via this bridge
     */
    private final List<String> queuedScripts;
    /**
     * Currently tracked {@link AdSession}s
     */
    private final Map<AdSession, String> trackedSessions;
    /**
     * Set once the WebView had a URL
     */
    private boolean pageLoaded = false;
    /**
     * Tracks when the script environment initialization has ran
     */
    private boolean initialized = false;
    /**
     * Time that this {@link WebViewBridge} was created
     */
    private final long startTime;
    /**
     * Environment script sent to the web page
     */
    private final String environmentJson;
    /**
     * Set once the queued scripts were flushed; scripts are sent directly afterwards
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    boolean ready = false;
    boolean jsReady = false;
    /**
     * Tracks if this bridge has been ended
     */
    private boolean stopped = false;
    /**
     * Receiver that sends the environment script again and
     * unregisters the receivers once 30 seconds have passed
     */
    private final BroadcastReceiver flushReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context c, Intent i) {
            try {
                initialize();
            } catch (Exception e) {
                BridgeException.report(e);
            }
            if (System.currentTimeMillis() - startTime > 30 * 1000) {
                unregisterReceivers();
            }
        }
    };
    /**
     * Receiver that checks the tracked sessions and releases
     * this bridge once the page is gone
     */
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context c, Intent i) {
            try {
                try {
                    if (AppState.getInstance().state == AppState.State.ACTIVE) return;
                    if (stopped) {
                        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), WebViewBridge.this, decryptString(35, 2829, '\0').intern());
                        return;
                    }
                    if (webViewRef.get() != null && !(pageLoaded && webViewRef.get().getUrl() == null)) {
                        if (webViewRef.get().getUrl() != null) {
                            pageLoaded = true;
                        }
                        // A copy, since endSession removes the session from the map or clears it.
                        for (Map.Entry<AdSession, String> entry : new HashMap<>(trackedSessions).entrySet()) {
                            AdSession session = entry.getKey();
                            if (session == null || session.getView() == null) {
                                DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), WebViewBridge.this,
                                        decryptString(22, 2924, '\0').intern());
                                if (session == null || !session.detached) {
                                    endSession(session);
                                    continue;
                                }
                            }
                            if (!session.isActive()) {
                                continue;
                            }
                            if (!finished.get()) {
                                String startScript = String.format(decryptString(67, 2443, '\u972a').intern(), session.sessionId);
                                executeScript(startScript);
                            }
                            String sessionKey = session.getSessionKey();
                            String keyScript = String.format(decryptString(65, 2946, '\0').intern(), sessionKey);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) webViewRef.get().loadUrl(keyScript);
                            else webViewRef.get().evaluateJavascript(keyScript, new ScriptResultCallback(WebViewBridge.this));
                        }
                        return;
                    }

                    DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), WebViewBridge.this,
                            new StringBuilder().append(decryptString(19, 2864, '\u7685').intern()).append(webViewRef.get() == null
                                    ? ""
                                    : decryptString(17, 2883, '\0').intern()).append(decryptString(24, 2900, '\0').intern())
                                          .toString());

                    release();
                } catch (Exception e) {
                    BridgeException.report(e);
                    release();
                }
            } catch (Exception e2) {
                BridgeException.report(e2);
            }
        }
    };

    /**
     * Creates a new instance of the {@link WebViewBridge}
     *
     * @param view     WebView to track and send scripts to
     * @param mode     Delivery mode of this bridge
     * @throws BridgeException If the WebView isn't valid
     */
    WebViewBridge(WebView view, int mode) throws BridgeException {
        webViewRef = new WeakReference<>(view);
        this.mode = mode;
        pendingMessages = new LinkedList<>();
        queuedScripts = new ArrayList<>();
        trackedSessions = new WeakHashMap<>();
        startTime = System.currentTimeMillis();
        String json = buildEnvironmentJson();
        environmentJson = String.format(decryptString(2151, 0, '\ua13a').intern(), json);
        checkJavaScriptEnabled(decryptString(10, 2151, '\u0b9e').intern());
        //Initialize local broadcast receivers
        IntentFilter flushFilter = new IntentFilter(decryptString(15, 2161, '\u2260').intern());
        IntentFilter stopFilter = new IntentFilter(decryptString(16, 2176, '\0').intern());
        LocalBroadcastManager.getInstance(DeviceInfo.getContext()).registerReceiver(flushReceiver, flushFilter);
        LocalBroadcastManager.getInstance(DeviceInfo.getContext()).registerReceiver(stopReceiver, stopFilter);
        initialize();
        SessionRegistry.getInstance().register(DeviceInfo.getContext(), this);
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(31, 2208, '\0').intern());
    }

    /**
     * Tracks a new {@link AdSession}
     *
     * @param session AdSession to track for page cleanup
     */
    final void trackSession(AdSession session) {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this,
                decryptString(14, 2239, '\u28e9').intern() + session.sessionId);
        trackedSessions.put(session, "");
    }

    /**
     * Sends the given script to the web page if it is ready,
     * otherwise it gets added to the queue to be sent later.
     *
     * @param script Script to attempt send over the bridge.
     */
    final void sendScript(String script) {
        String wrappedScript = String.format(decryptString(65, 2253, '\0').intern(), script);
        if (finished.get())
            executeScript(wrappedScript);
        else
            queueScript(wrappedScript);
    }

    /**
     * Logs the given script and sends it to the web page if it is ready,
     * otherwise it gets added to the queue to be sent later.
     *
     * @param script Script to attempt send over the bridge.
     */
    final void sendLoggedScript(String script) {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this,
                decryptString(25, 2318, '\ue40e').intern() + script);
        String wrappedScript = String.format(decryptString(65, 2343, '\ud035').intern(), script);
        if (finished.get())
            executeScript(wrappedScript);
        else
            queueScript(wrappedScript);
    }

    /**
     * Marks this bridge as finished, sends all queued scripts once
     * and sends the start script of every active session.
     */
    final void flushPending() {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(12, 2408, '\0').intern());

        if (finished.compareAndSet(false, true)) {
            DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(23, 2420, '\0').intern());
            unregisterReceivers();

            for (String script : queuedScripts) executeScript(script);

            queuedScripts.clear();
        }

        for (Map.Entry<AdSession, String> entry : trackedSessions.entrySet()) {
            AdSession session = entry.getKey();
            if (session.isActive()) {
                String sessionScript = String.format(decryptString(67, 2443, '\u972a').intern(), session.sessionId);
                executeScript(sessionScript);
            }
        }
    }

    /**
     * Sends the initial script for the given {@link AdSession} object
     *
     * @param session {@link AdSession} object to send the sessionStart event for.
     */
    final void startSession(AdSession session) throws BridgeException {
        checkJavaScriptEnabled(decryptString(13, 2510, '\0').intern());
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(28, 2523, '\0').intern() + session.sessionId);
        String script = String.format(decryptString(67, 2443, '\u972a').intern(), session.sessionId);
        executeScript(script);
        SessionRegistry.getInstance().register(DeviceInfo.getContext(), session);
    }

    /**
     * Sends the end script for the given {@link AdSession} and stops tracking it.
     *
     * @param session {@link AdSession} to stop and clean-up.
     */
    final void endSession(AdSession session) throws BridgeException {
        BridgeException error = null;
        if (!stopped) {
            try {
                checkJavaScriptEnabled(decryptString(12, 2551, '\0').intern());
                try {
                    DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(26, 2563, '\0').intern() + session.sessionId);
                    String script = String.format(decryptString(67, 2589, '\0').intern(), session.sessionId);
                    executeScript(script);
                } catch (Exception e) {
                    DebugLog.logError(decryptString(16, 2192, '\0').intern(), this,
                            decryptString(25, 2656, '\u1d76').intern(), e);
                }
            } catch (BridgeException e) {
                error = e;
            }
            if (mode == DeliveryMode.BATCHED)
                unregisterSession(session);
            else
                release();

            trackedSessions.remove(session);
        }

        if (error != null) throw error;
    }

    /**
     * Sends the environment script to the web page.
     */
    private void initialize() {
        AppState appState = AppState.getInstance();

        try {
            if (appState.state == AppState.State.ACTIVE) return;

            if (!initialized) {
                DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(70, 2681, '\u0ec4').intern());
                initialized = true;
            }

            executeScript(environmentJson);
        } catch (Exception e) {
            DebugLog.logError(decryptString(16, 2192, '\0').intern(), this, decryptString(78, 2751, '\u55c0').intern(), e);
        }
    }

    /**
     * Checks to see if the tracked {@link WebView} has JavaScript enabled
     *
     * @param logText Text added to the log message on failure
     * @return If JavaScript is enabled
     * @throws BridgeException If the WebView is gone or JavaScript is disabled.
     */
    private boolean checkJavaScriptEnabled(String logText) throws BridgeException {
        WebView view = webViewRef.get();
        if (view == null) {
            DebugLog.log(Log.ERROR, decryptString(16, 2192, '\0').intern(), this,
                    decryptString(23, 3011, '\0').intern() + logText);
            throw new BridgeException(decryptString(15, 3034, '\0').intern());
        }

        boolean enabled = view.getSettings().getJavaScriptEnabled();
        if (!enabled) {
            DebugLog.log(Log.ERROR, decryptString(16, 2192, '\0').intern(), this,
                    decryptString(54, 3049, '\0').intern() + logText);
            throw new BridgeException(decryptString(40, 3103, '\ua01e').intern());
        }
        return true;
    }

    /**
     * Builds a JSON string with device, network and app information
     *
     * @return The JSON string, or a fallback string if building it failed
     */
    private String buildEnvironmentJson() {
        try {
            Map<String, Object> map = new HashMap<>();
            DeviceInfo.IdentityInfo identityInfo = DeviceInfo.getIdentityInfo();
            DeviceInfo.NetworkInfo networkInfo = DeviceInfo.getNetworkInfo();
            String advertisingID = identityInfo.getAdvertisingId();
            String deviceID = identityInfo.getDeviceId();
            String vendorID = identityInfo.getVendorId();
            String androidVersion = Integer.toString(Build.VERSION.SDK_INT);
            String extraId = DeviceInfo.getExtraId();
            String deliveryMode = (mode == DeliveryMode.IMMEDIATE ? decryptString(1, 3193, '\u9c77')
                    : decryptString(1, 3194, '\ua2e9')).intern();
            String networkConnected = (networkInfo.available ? decryptString(1, 3194, '\ua2e9')
                    : decryptString(1, 3193, '\u9c77')).intern();
            String limitAdTracking = (networkInfo.limitAdTracking ? decryptString(1, 3194, '\ua2e9')
                    : decryptString(1, 3193, '\u9c77')).intern();
            String integrationType = (((AnalyticsConfig) MoatAnalytics.getInstance()).getIntegrationType()
                    ? decryptString(1, 3193, '\u9c77') : decryptString(1, 3194, '\ua2e9')).intern();

            map.put(decryptString(11, 3195, '\u80ba').intern(),
                    decryptString(40, 3143, '\ua877').intern());
            map.put(decryptString(7, 3206, '\udcfa').intern(),
                    advertisingID);
            map.put(decryptString(9, 3213, '\0').intern(),
                    decryptString(5, 3183, '\u7668').intern());
            map.put(decryptString(7, 3222, '\u547e').intern(),
                    decryptString(5, 3188, '\uf5a8').intern());
            map.put(decryptString(8, 3229, '\u632b').intern(),
                    androidVersion);
            map.put(decryptString(8, 3237, '\0').intern(), deliveryMode);
            map.put(decryptString(5, 3245, '\0').intern(), deviceID);
            map.put(decryptString(6, 3250, '\u52b1').intern(), vendorID);
            map.put(decryptString(7, 3256, '\0').intern(), networkInfo.carrier);
            map.put(decryptString(3, 3263, '\u56ad').intern(), networkInfo.networkType);
            map.put(decryptString(5, 3266, '\0').intern(),
                    String.valueOf(networkInfo.connectionSpeed));
            map.put(decryptString(7, 3271, '\u8fae').intern(), Build.FINGERPRINT);
            map.put(decryptString(10, 3278, '\u0965').intern(), Build.MODEL);
            map.put(decryptString(8, 3288, '\uec65').intern(), Build.MANUFACTURER);
            map.put(decryptString(10, 3296, '\u8da0').intern(), Build.BRAND);
            map.put(decryptString(12, 3306, '\0').intern(), Build.PRODUCT);
            map.put(decryptString(9, 3318, '\ua919').intern(), Build.TAGS);
            map.put(decryptString(2, 3327, '\0').intern(), limitAdTracking);
            map.put(decryptString(2, 3329, '\0').intern(), networkConnected);
            map.put(decryptString(15, 3331, '\0').intern(), integrationType);
            if (extraId != null) map.put(decryptString(4, 3346, '\0').intern(), extraId);
            return new JSONObject(map).toString();
        } catch (Exception ignored) {
            return decryptString(2, 3350, '\ufa3d').intern();
        }
    }

    /**
     * Sends as many pending messages as fit into one script
     *
     * @param handler Name passed into the message script
     */
    final void flushMessages(String handler) throws BridgeException {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(18, 3352, '\0').intern());

        if (pendingMessages.size() >= 200) {
            //Keep the first 10 messages
            LinkedList<String> msgQ = new LinkedList<>();
            for (int i = 0; i < 10; i++)
                msgQ.addFirst(pendingMessages.removeFirst());

            //Jettison some messages
            int jettisonCount = Math.min(Math.min(pendingMessages.size() / 200, 10) + 200, pendingMessages.size());
            for (int i = 0; i < jettisonCount; i++)
                pendingMessages.removeFirst();

            //Put the kept messages back in the front of the queue
            for (String s : msgQ)
                pendingMessages.addFirst(s);
        }

        if (!pendingMessages.isEmpty()) {
            String format = decryptString(32, 3370, '\uc9c0').intern();
            StringBuilder json = new StringBuilder();
            String separator = "";
            int k = 1;
            while (!pendingMessages.isEmpty() && (k < 200)) {
                ++k;
                String message = pendingMessages.removeFirst();
                if (json.length() + message.length() > 2000) {
                    break;
                }
                json.append(separator);
                json.append(message);
                separator = decryptString(1, 3402, '\u4174').intern();
            }
            String script = String.format(format, handler, json.toString());
            executeScript(script);
        }
        pendingMessages.clear();
    }

    /**
     * Sends a message to the web page if this bridge is finished and the
     * WebView still exists, otherwise stores it in a queue to send later.
     *
     * @param handler Name passed into the message script
     * @param message JSONObject message to be sent across.
     */
    final void postMessage(String handler, JSONObject message) {
        if (stopped) {
            DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(34, 3403, '\u5873').intern());
            return;
        }

        String messageString = message.toString();
        if (finished.get() && webViewRef.get() != null) {
            String script = String
                    .format(decryptString(32, 3437, '\0').intern(), handler, messageString);
            executeScript(script);
            return;
        }

        // Queue the message until it can be sent
        pendingMessages.add(messageString);
    }

    /**
     * Adds the given script to the queue, dropping the oldest ones when it is full.
     *
     * @param script Script to be sent to the web page
     */
    private void queueScript(String script) {
        if (queuedScripts.size() >= 50)
            queuedScripts.subList(0, 25).clear();
        queuedScripts.add(script);
    }

    /**
     * Executes the script on the web page if possible
     *
     * @param script Script that will be sent to the website to be executed.
     */
    private void executeScript(String script) {
        if (stopped) {
            DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(30, 3469, '\0').intern());
            return;
        }
        if (webViewRef.get() != null) {
            DebugLog.debug(decryptString(16, 2192, '\0').intern(), this, script);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) webViewRef.get().loadUrl(script);
            else webViewRef.get().evaluateJavascript(script, null);
        }
    }

    /**
     * Unregisters this bridge and the flush receiver
     */
    private void unregisterReceivers() {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(32, 3499, '\u95c6').intern());
        SessionRegistry.getInstance().unregister(this);
        LocalBroadcastManager.getInstance(DeviceInfo.getContext()).unregisterReceiver(flushReceiver);
    }

    /**
     * Unregisters {@link AdSession}s.
     */
    private void unregisterSession(AdSession session) {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(25, 3531, '\u30e8').intern());
        if (session != null)
            SessionRegistry.getInstance().unregisterSession(session);
    }

    /**
     * Ends all tracking on the current page, stops sending scripts
     * and unregisters the receivers and sessions
     */
    final void release() {
        DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(11, 3556, '\u566f').intern());
        stopped = true;
        unregisterReceivers();

        for (Map.Entry<AdSession, String> entry : trackedSessions.entrySet())
            unregisterSession(entry.getKey());
        trackedSessions.clear();
        LocalBroadcastManager.getInstance(DeviceInfo.getContext()).unregisterReceiver(stopReceiver);
    }

    /**
     * Releases this bridge when it is garbage collected.
     *
     * @throws Throwable Since this overrides the {@link Object#finalize()} method
     */
    @Override
    protected final void finalize() throws Throwable {
        try {
            super.finalize();
            DebugLog.log(Log.DEBUG, decryptString(16, 2192, '\0').intern(), this, decryptString(8, 3567, '\u117d').intern());
            release();
        } catch (Exception e) {
            BridgeException.report(e);
        }
    }

    /*
    * Decodes the encoded strings used by this class
    */
    private static String decryptString(int len, int key1, char key2) {
        char[] title = new char[len];
        for (int i = 0; i < len; ++i) {
            title[i] = (char) (encodedChars[key1 + i] ^ (((long) i * hashSeed) ^ key2));
        }

        return new String(title);
    }
}
