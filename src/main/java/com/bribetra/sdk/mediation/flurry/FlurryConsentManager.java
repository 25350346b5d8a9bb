package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.consent.ConsentManager;
import com.bribetra.sdk.model.consent.ConsentStatus;

/**
 * Keeps the user's consent for Flurry, which the network's initializer hands to the Flurry agent:
 * true when accepted, false when declined, null while unknown.
 */
final class FlurryConsentManager implements ConsentManager {
    Boolean flurryConsent = null;

    FlurryConsentManager(FlurryNetwork network) {
    }

    @Override
    public void setConsentStatus(ConsentStatus status) {
        // UNKNOWN clears the consent to null. ACCEPTED gives true, and any other status gives
        // false.
        this.flurryConsent = status == ConsentStatus.UNKNOWN ? null : status == ConsentStatus.ACCEPTED;
    }
}
