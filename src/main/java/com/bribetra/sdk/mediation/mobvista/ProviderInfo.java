package com.bribetra.sdk.mediation.mobvista;

import com.bribetra.sdk.mediation.tracking.ProviderTracker;

/**
 * What the core records about the Mobvista provider.
 */
final class ProviderInfo implements ProviderTracker {
    ProviderInfo(MobvistaProvider provider) {
    }
}
