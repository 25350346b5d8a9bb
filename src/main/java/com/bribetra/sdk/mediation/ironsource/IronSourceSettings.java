package com.bribetra.sdk.mediation.ironsource;

import com.bribetra.sdk.mediation.settings.MediationSettings;

/**
 * The IronSource settings shown to the core; it has none of its own.
 */
final class IronSourceSettings implements MediationSettings {
}
