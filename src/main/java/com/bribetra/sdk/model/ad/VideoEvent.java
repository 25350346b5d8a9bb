package com.bribetra.sdk.model.ad;

/**
 * An event of a native ad's video.
 */
public final class VideoEvent {

    public enum Type {
        STARTED,
        COMPLETED
    }

    public final Type type;

    /**
     * The type is stored as given; null is not rejected.
     */
    public VideoEvent(Type type) {
        this.type = type;
    }
}
