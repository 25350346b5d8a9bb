package com.bribetra.sdk.model.ad;

import android.content.Context;

import com.bribetra.sdk.model.AdInfo;

/**
 * An ad unit that the core asks a network for.
 */
public interface AdUnit {

    /**
     * Implementers build the core's ad info for this unit from the context.
     */
    AdInfo toAdInfo(Context context);
}
