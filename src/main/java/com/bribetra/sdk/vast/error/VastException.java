/*
 * Carries a VastError, together with the ads whose error URLs are to be called, from the resolving
 * code to a listener. Each public constructor goes through the private one, which takes an empty
 * ad list and the error's name and code as the message when none are given.
 */
package com.bribetra.sdk.vast.error;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.vast.model.ad.Ad;

import java.util.Collections;
import java.util.List;

/**
 * A VAST error, with the ads whose error URLs are to be told.
 */
public class VastException extends Exception {

    public final VastError error;
    public final List<Ad> ads;

    public VastException(VastError error) {
        this(error, Collections.emptyList(), null, null);
    }

    public VastException(VastError error, Throwable cause) {
        this(error, Collections.emptyList(), null, cause);
    }

    public VastException(VastError error, List<Ad> ads) {
        this(error, ads, null, null);
    }

    public VastException(VastError error, Ad ad) {
        this(error, Collections.singletonList(ad), null, null);
    }

    /**
     * @param document the document the error was found in
     */
    public VastException(VastError error, VastDocument document, String message) {
        this(error, Collections.emptyList(), message, null);
    }

    private VastException(VastError error, List<Ad> ads, String message, Throwable cause) {
        // With no message, the text is the enum name and its code, for example
        // "GENERAL_WRAPPER_ERROR (300)".
        super(message == null ? error + " (" + error.code + ")" : message, cause);
        this.error = error;
        this.ads = ads;
    }
}
