package com.bribetra.sdk.g.b.impression;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.model.ad.AdType;
import com.bribetra.sdk.util.ErrorReportingHelper;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.reporting.EventReporter;
import com.bribetra.sdk.view.VisibilityOverlayView;

public final class ImpressionTracker {

    private MediationNativeAd mediationAd;

    public ImpressionTracker(MediationNativeAd mediationAd) {
        this.mediationAd = mediationAd;
        // Field initializers run before this body, so this config value replaces the 1.0 default
        // declared below.
        this.visibleRatio = mediationAd.adapter.getConfig().getImpressionConfig().minVisibleRatio;
    }

    // Ratio attendu d'espace occupé à l'écran par la view pour compter l'empreinte
    private double visibleRatio = 1.0f;
    // Référence sur la vue de la native ad
    public ViewGroup container = null;
    // Allocation anticipée
    private Rect visibleRect = new Rect();
    // Overlay permettant de tracker la visibilité de la view
    VisibilityOverlayView overlayView = null;
    // Indique que l'empreinte a déjà été comptabilisé
    public boolean recorded = false;

    /**
     * Attache un nouveau overlayView au ViewGroup (qui permettra de détecter sa visibilité)
     *
     * @param container Le ViewGroup associé
     */
    public final synchronized void attach(ViewGroup container) {
        // Si la vue est déjà enregistrée, on ne prend plus en compte les demandes
        if (this.recorded) {
            // Once recorded, no overlay is added and the ad is not registered again.
            return;
        }

        this.container = container;
        this.overlayView = new VisibilityOverlayView(this.container.getContext());
        this.container.addView(this.overlayView);
        this.mediationAd.setImpressionTracker(this);

        // Registration comes last, after container and overlay are in place.
        ImpressionMonitor.getInstance().register(this.mediationAd);
    }

    /**
     * Mesure si la vue associée est visible "suffisamment"
     *
     * @return vrai si une impression est à comptabiliser, faux sinon
     */
    public final boolean isVisibleEnough() {
        // Any exception counts as not visible and is reported. This includes a null container
        // before attach.
        try {
            // Si la vue n'est plus parentée, on ne prend pas en compte ce calcul
            if (this.container.getParent() == null) {
                return false;
            }
            // Si la vue n'a pas de windowToken, on ne prend pas en compte ce calcul
            if (this.container.getWindowToken() == null) {
                return false;
            }
            // Si la vue n'est pas visible, on ne prend pas en compte ce calcul
            if (this.container.getVisibility() != View.VISIBLE) {
                return false;
            }
            // Si la fenêtre à laquelle cette vue est attachée n'est pas visible, on ne prend pas
            // en compte ce calcul
            if (this.container.getWindowVisibility() != View.VISIBLE) {
                return false;
            }
            // Si la vue est (quasiment) invisible, on ne prend pas en compte ce calcul.
            // (Cela ne fonctionne qu'à partir d'Android 3.0 ; on ignore cette
            //  condition sur les OS inférieurs).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                    this.container.getAlpha() < 0.9f) {
                return false;
            }
            // Si la vue n'a pas de dimension, elle n'est pas affichée
            if (this.container.getMeasuredHeight() == 0 &&
                    this.container.getMeasuredWidth() == 0) {
                return false;
            }

            // Si entièrement masqué, on ne prend pas en compte ce calcul
            boolean isAtLeastPartiallyVisible = this.container.getGlobalVisibleRect(this.visibleRect);
            // True means some part of the view is on screen. visibleRect then
            // holds that part in screen coordinates.
            if (!isAtLeastPartiallyVisible) {
                return false;
            }

            // On vérifie la surface survible par rapport à toute sa surface pour déterminer
            // si on la considère "suffisamment" visible.
            long visibleZoneSurface = this.visibleRect.width() * this.visibleRect.height();
            double totalSurface = this.container.getWidth() * this.container.getHeight();

            // The threshold is truncated to a whole pixel count. E.g. ratio 0.5 on a 300x200 view
            // gives 30000, so a visible 300x120 area (36000) passes.
            return visibleZoneSurface >= (long) (totalSurface * this.visibleRatio);
        } catch (Throwable e) {
            Logger.error("NativeAdImpressionManager.isVisibleEnough", e);
            ErrorReportingHelper.report("NativeAdImpressionManager.isVisibleEnough", AdType.NATIVE, e);
            return false;
        }
    }

    /**
     * Track an impression only if it hasn't been recorded yet
     */
    public final synchronized void trackImpression() {
        if (!this.recorded) {
            // The flag is set before reporting, so a repeated call does nothing. This holds even
            // for a re-entrant call from a callback below on the same thread.
            this.recorded = true;

            EventReporter.getInstance().reportImpression(this.mediationAd.adSource, AdType.NATIVE, null);

            NativeAdapter adapter = this.mediationAd.adapter;
            // The adapter's own recording is optional. The reporter and dispatcher are notified on
            // every first impression.
            if (adapter.shouldRecordImpression()) {
                adapter.recordImpression(this.mediationAd);
            }

            this.mediationAd.loader.eventDispatcher.onImpression(
                    false, this.mediationAd.requestInfo, adapter, this.mediationAd.adContext, adapter.getNetworkInfo()
            );
        }
    }

    /**
     * Does nothing when attach never set a container. container and recorded are left as they are.
     */
    public final synchronized void detach() {
        if (this.container != null) {
            // Enlève le listener
            ImpressionMonitor.getInstance().unregister(this.mediationAd);
            // Enlève la vue
            this.container.removeView(this.overlayView);
        }
    }

}
