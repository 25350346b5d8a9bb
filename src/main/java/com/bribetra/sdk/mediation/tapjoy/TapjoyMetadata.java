package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.mediation.metadata.NetworkMetadata;

/**
 * What the Tapjoy network tells the core about itself; it adds nothing of its own.
 */
final class TapjoyMetadata implements NetworkMetadata {
}
