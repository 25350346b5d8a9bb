package com.bribetra.sdk.mediation;

/**
 * What the app tells about its user, for targeting.
 */
public interface MediationUserInfo {
}
