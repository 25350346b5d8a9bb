package com.bribetra.sdk.mediation.settings;

/**
 * A provider's own settings.
 */
public interface ProviderSettings {
}
