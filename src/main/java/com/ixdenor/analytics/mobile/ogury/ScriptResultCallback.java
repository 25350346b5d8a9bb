package com.ixdenor.analytics.mobile.ogury;

import android.webkit.ValueCallback;

/**
 * Gets the page's answer to a session-key script: an answer means the page's script is ready,
 * so the bridge sends what it queued.
 */
final class ScriptResultCallback implements ValueCallback<String> {
    private final WebViewBridge bridge;

    ScriptResultCallback(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReceiveValue(String value) {
        // WebView hands the script result over as JSON text, so a null or undefined result arrives
        // as the string "null".
        if (value != null && !"null".equals(value)) {
            bridge.jsReady = true;
            bridge.flushPending();
        }
    }
}
