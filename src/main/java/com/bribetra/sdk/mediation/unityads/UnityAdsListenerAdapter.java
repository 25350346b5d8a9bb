/*
 * Receives each Unity Ads SDK callback for the network and forwards it to the registered
 * AdListenerContainer whose placement id matches. Adapters add their container in load and remove
 * it in destroy; the set is guarded by a lock on the class object, which all instances share.
 * Placement events go to one matching container, while SDK errors carry no placement id and are
 * sent to every registered container. Each SDK callback catches any Throwable, logs it and reports
 * it, so a failing listener does not throw back into the SDK.
 */
package com.bribetra.sdk.mediation.unityads;

import com.bribetra.sdk.mediation.AdListenerContainer;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.util.ErrorReportingHelper;
import com.bribetra.sdk.util.Logger;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UnityAdsListenerAdapter implements IUnityAdsExtendedListener {

    /**
     * Every read and write of this set happens while holding the class lock.
     */
    private Set<AdListenerContainer> listeners = new HashSet<>();

    /**
     * Returns the first container whose placement id equals the given one, or null for a null id,
     * no match, or a caught exception; if two containers share an id, which one wins depends on
     * HashSet iteration order.
     */
    private AdListenerContainer findListener(String placementId) {
        if (placementId == null) {
            return null;
        }

        try {
            AdListenerContainer container;
            synchronized (UnityAdsListenerAdapter.class) {
                Iterator<AdListenerContainer> i_listeners = this.listeners.iterator();

                while (i_listeners.hasNext()) {
                    container = i_listeners.next();

                    if (placementId.equals(container.placementId)) {
                        return container;
                    }
                }
            }

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.getAdListenerContainer", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.getAdListenerContainer", tr);
        }

        return null;
    }

    public final void addListener(AdListenerContainer container) {
        synchronized (UnityAdsListenerAdapter.class) {
            this.listeners.add(container);
        }
    }

    /**
     * Turns a DISABLED or NO_FILL placement state into a NO_MORE_INVENTORY load failure; an
     * unknown placement, a destroyed adapter, a null state or any other state sends nothing.
     */
    public final void checkPlacementState(String placementId) {
        try {
            AdListenerContainer container = this.findListener(placementId);

            if (container == null) {
                return;
            }

            // Containers registered by the shown Unity Ads adapters hold a UnityAdsAdapter, so the
            // cast gives access to the destroyed flag.
            if (((UnityAdsAdapter) container.adapter).isDestroyed()) { //The adapter was destroyed
                return;
            }

            UnityAds.PlacementState state = UnityAds.getPlacementState(placementId);

            if (state == null) {
                return;
            }

            // Other states such as READY or WAITING fall through with no callback; readiness is
            // reported by onUnityAdsReady.
            switch (state) {
                case DISABLED:
                case NO_FILL:
                    MediationError.ErrorType errorType = MediationError.ErrorType.NO_MORE_INVENTORY;
                    MediationError ex = new MediationError(container.adapter, errorType);
                    container.notifyLoadFailed(ex);
                    break;
            }

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.checkPlacementState", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.checkPlacementState", tr);
        }
    }

    public final void removeListener(AdListenerContainer container) {
        synchronized (UnityAdsListenerAdapter.class) {
            this.listeners.remove(container);
        }
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        try {
            AdListenerContainer container = this.findListener(placementId);

            if (container != null) {
                container.notifyClicked();
            }

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.onUnityAdsClick", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.onUnityAdsClick", tr);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        try {
            MediationError.ErrorType errorType;
            // NOT_INITIALIZED and INVALID_ARGUMENT map to INTEGRATION; every other code, listed or
            // not, maps to UNKNOWN.
            switch (error) {
                case NOT_INITIALIZED:
                case INVALID_ARGUMENT:
                    errorType = MediationError.ErrorType.INTEGRATION;
                    break;
                case INITIALIZE_FAILED:
                case VIDEO_PLAYER_ERROR:
                case INIT_SANITY_CHECK_FAIL:
                case AD_BLOCKER_DETECTED:
                case FILE_IO_ERROR:
                case DEVICE_ID_ERROR:
                case SHOW_ERROR:
                case INTERNAL_ERROR:
                default:
                    errorType = MediationError.ErrorType.UNKNOWN;
                    break;
            }

            synchronized (UnityAdsListenerAdapter.class) {
                // A copy, so that a listener that destroys its adapter does not end the loop.
                Iterator<AdListenerContainer> i_listeners = new ArrayList<>(this.listeners).iterator();
                AdListenerContainer container;

                while (i_listeners.hasNext()) {
                    container = i_listeners.next();
                    // E.g. INVALID_ARGUMENT with message "bad id" gives "INVALID_ARGUMENT - bad
                    // id"; a separate MediationError is built per container so each names its own
                    // adapter.
                    String detailedMsg = error.name() + " - " + message;
                    MediationError ex = new MediationError(container.adapter, errorType, detailedMsg);
                    container.notifyError(ex);
                }
            }

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.onUnityAdsError", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.onUnityAdsError", tr);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
        // Every state change is rechecked against the current state, but only DISABLED and NO_FILL
        // lead to a callback.
        this.checkPlacementState(placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        try {
            AdListenerContainer container = this.findListener(placementId);

            if (container == null) {
                return;
            }

            // Only a COMPLETED finish notifies completion, and it does so before close; a skipped
            // or failed finish notifies just the close.
            if (state == UnityAds.FinishState.COMPLETED) {
                container.notifyCompleted();
            }

            container.notifyClosed();

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.onUnityAdsFinish", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.onUnityAdsFinish", tr);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        try {
            AdListenerContainer container = this.findListener(placementId);

            if (container == null) {
                return;
            }

            // No isDestroyed check here; a destroyed adapter is left out only because destroy
            // removes its container.
            container.notifyLoaded();

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.onUnityAdsReady", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.onUnityAdsReady", tr);
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        try {
            AdListenerContainer container = this.findListener(placementId);

            if (container == null) {
                return;
            }

            // The start of playback is forwarded as the ad being shown.
            container.notifyShown();

        } catch (Throwable tr) {
            Logger.error("UnityAdsListenerAdapter.onUnityAdsStart", tr);
            ErrorReportingHelper.report("UnityAdsListenerAdapter.onUnityAdsStart", tr);
        }
    }

}
