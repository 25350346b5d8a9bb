package com.bribetra.sdk.core;

import android.content.Context;

import com.bribetra.sdk.mediation.info.NetworkInfoProvider;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.model.ad.AdRequestConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of a loader's ads to the listeners added to it.
 */
public class AdEventDispatcher {

    /**
     * Hears the events of a loader's ads; byNetwork says that the network counted the impression.
     */
    public interface Listener {

        void onImpression(boolean byNetwork, AdRequestConfig requestInfo, NativeAdapter adapter, Context adContext, NetworkInfoProvider networkInfo);
    }

    /**
     * Copy-on-write lets listeners be added while an event is being handed out; a loop sees the
     * list as it was when it began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * Listeners hear events in the order they were added; one that throws stops the rest.
     */
    public void onImpression(boolean byNetwork, AdRequestConfig requestInfo, NativeAdapter adapter, Context adContext, NetworkInfoProvider networkInfo) {
        for (Listener listener : this.listeners) {
            listener.onImpression(byNetwork, requestInfo, adapter, adContext, networkInfo);
        }
    }
}
