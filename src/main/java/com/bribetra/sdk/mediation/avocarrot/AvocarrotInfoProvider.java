package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.mediation.info.InfoProvider;

/**
 * Tells the core about the Avocarrot network.
 */
final class AvocarrotInfoProvider implements InfoProvider {
}
