package com.bribetra.sdk.mediation.unityads;

import com.bribetra.sdk.mediation.metadata.NetworkMetadata;

/**
 * What the Unity Ads network tells the core about itself; it adds nothing of its own.
 */
final class UnityAdsMetadata implements NetworkMetadata {
}
