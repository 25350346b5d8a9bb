// Stand-in for the Flurry SDK: hears a native ad's events.
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
    void onAppExit(FlurryAdNative ad);

    void onClicked(FlurryAdNative ad);

    void onCloseFullscreen(FlurryAdNative ad);

    void onCollapsed(FlurryAdNative ad);

    void onError(FlurryAdNative ad, FlurryAdErrorType type, int errorCode);

    void onExpanded(FlurryAdNative ad);

    void onFetched(FlurryAdNative ad);

    void onImpressionLogged(FlurryAdNative ad);

    void onShowFullscreen(FlurryAdNative ad);
}
