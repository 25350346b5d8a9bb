package com.bribetra.sdk.mediation.settings;

/**
 * The settings that a network shows the core.
 */
public interface MediationSettings extends ProviderSettings {
}
