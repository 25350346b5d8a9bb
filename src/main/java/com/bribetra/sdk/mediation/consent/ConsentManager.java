package com.bribetra.sdk.mediation.consent;

import com.bribetra.sdk.model.consent.ConsentStatus;

/**
 * Takes the user's consent, as the core learns it, to a network.
 */
public interface ConsentManager {

    /**
     * Takes one status for the whole network, not one per vendor.
     */
    void setConsentStatus(ConsentStatus status);
}
