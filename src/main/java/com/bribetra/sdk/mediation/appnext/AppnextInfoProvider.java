package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.info.NetworkInfoProvider;

/**
 * Tells the core about the Appnext network.
 */
final class AppnextInfoProvider implements NetworkInfoProvider {
}
