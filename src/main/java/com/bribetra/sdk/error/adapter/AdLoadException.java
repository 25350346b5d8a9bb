package com.bribetra.sdk.error.adapter;

/**
 * An adapter could not start a load.
 */
public class AdLoadException extends Exception {
}
