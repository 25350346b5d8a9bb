package com.bribetra.sdk.mediation.startapp;

import com.bribetra.sdk.mediation.settings.ProviderSettings;

/**
 * The StartApp provider's settings; it has none of its own.
 */
final class StartAppSettings implements ProviderSettings {
}
