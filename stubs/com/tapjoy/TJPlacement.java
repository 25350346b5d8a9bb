// Stand-in for the Tapjoy SDK: a placement whose content request fails while the SDK is not
// connected and otherwise follows the plain fill rule (an empty name has no content); shown
// content reports shown, its video started and completed, then dismissed.
package com.tapjoy;

public class TJPlacement {
    private static final int NOT_CONNECTED = -1;
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private String mediationName;
    private String adapterVersion;
    private boolean contentAvailable;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            if (!Tapjoy.connected) {
                this.listener.onRequestFailure(this, new TJError(NOT_CONNECTED, "Tapjoy is not connected"));
                return;
            }
            this.contentAvailable = this.name != null && !this.name.isEmpty();
            this.listener.onRequestSuccess(this);
            if (this.contentAvailable) {
                this.contentReady = true;
                this.listener.onContentReady(this);
            }
        });
    }

    public boolean isContentAvailable() {
        return this.contentAvailable;
    }

    public boolean isContentReady() {
        return this.contentReady;
    }

    public void showContent() {
        if (!this.contentReady) {
            return;
        }
        this.contentReady = false;
        Tapjoy.post(() -> {
            this.listener.onContentShow(this);
            if (this.videoListener != null) {
                this.videoListener.onVideoStart(this);
                this.videoListener.onVideoComplete(this);
            }
            this.listener.onContentDismiss(this);
        });
    }
}
