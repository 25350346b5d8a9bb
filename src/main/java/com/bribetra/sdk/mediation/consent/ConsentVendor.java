package com.bribetra.sdk.mediation.consent;

/**
 * A vendor that the user's consent is asked for.
 */
public interface ConsentVendor {
}
