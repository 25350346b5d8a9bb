package com.bribetra.sdk.mediation.consent;

import com.bribetra.sdk.model.consent.ConsentStatus;

/**
 * A vendor known by its id, with the consent status that the core sets; unknown until then.
 */
public class DefaultConsentVendor implements ConsentVendor {

    public final String id;
    /**
     * Public and mutable, since the core writes it; UNKNOWN means no status yet.
     */
    public ConsentStatus status = ConsentStatus.UNKNOWN;

    public DefaultConsentVendor(String id) {
        this.id = id;
    }
}
