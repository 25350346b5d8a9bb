package com.bribetra.sdk.mediation.rtb;

import com.bribetra.sdk.mediation.MediationProvider;

/**
 * The SDK's own RTB ads as the mediation core sees them.
 */
public final class RtbProvider implements MediationProvider {

    @Override
    public String getName() {
        // A fixed name, the same for every instance.
        return "RTB";
    }
}
