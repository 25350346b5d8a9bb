package com.bribetra.sdk.mediation;

/**
 * The core's side of an adapter: hears how its load ended.
 */
public interface AdapterDelegate extends LoadListener {
}
