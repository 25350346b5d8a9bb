/*
 * Declares every call that a native adapter of any network may receive. Nearly every member has a
 * default that does nothing or answers false or null, so an adapter overrides only what its
 * network supports. Setup, loading and view handling each have several overlapping entry points,
 * and each is a separate default. The only default that calls another member is onAdClicked, which
 * calls performClick.
 */
package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.model.ad.NativeAdStyle;
import com.bribetra.sdk.mediation.info.NetworkInfoProvider;
import com.bribetra.sdk.model.callback.NativeAdCallback;
import com.bribetra.sdk.model.layout.LayoutSpec;
import com.bribetra.sdk.model.layout.NativeAdLayout;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;
import com.bribetra.sdk.model.template.AdTemplate;
import com.bribetra.sdk.model.view.NativeViewSize;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads a network's native ads and ties them to the views that the app renders. The members that
 * only some adapters have do nothing, or answer false or null, unless the adapter has them.
 */
public interface NativeAdapter extends MediationAdapter {

    default void setUserInfo(MediationUserInfo userInfo) {
    }

    default void onAdShown(Context context, NativeAd ad) {
    }

    /**
     * A click on a linked ad; an adapter that has only performClick gets it there.
     */
    default void onAdClicked(Context context, NativeAd ad) {
        // performClick's own default is empty, so a click reaches the network only when the
        // adapter overrides one of the two.
        performClick(context, ad);
    }

    default View createNetworkBadgeView(Context context) {
        return null;
    }

    default Drawable getNetworkBadgeDrawable(Context context) {
        return null;
    }

    default Drawable getAdChoicesIcon(Context context) {
        return null;
    }

    default View createAdChoicesView(Context context) {
        return null;
    }

    /**
     * Overload that takes the ad; the context-only form above is a separate default and is not
     * called from here.
     */
    default View createAdChoicesView(Context context, NativeAd ad) {
        return null;
    }

    default View createMediaView(Context context, NativeAd ad) {
        return null;
    }

    default View createMediaView(Context context, NativeAd ad, MediaRenderingOptions options, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    default void attachMediaView(Context context, NativeAd ad) {
    }

    default void attachIconView(Context context, NativeAd ad) {
    }

    default void unlink(NativeAd ad) {
    }

    default void unregisterAdView(NativeAd ad) {
    }

    /**
     * load and loadAd both default to doing nothing, so an adapter that overrides neither never
     * requests an ad and never reports to any listener.
     */
    default void load() {
    }

    default void show() {
    }

    default void prepare(NativeAd ad) {
    }

    default void prepareAd(NativeAd ad) {
    }

    default void link(NativeAd ad, ViewGroup container) {
    }

    default void registerAdView(NativeAd ad, ViewGroup adView) {
    }

    default void applyLayout(NativeAd ad, LayoutSpec layout) {
    }

    default View renderAdView(Context context, NativeAd ad, AdTemplate template, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    default void setNativeAdCallback(NativeAd ad, NativeAdCallback callback) {
    }

    default void setNativeAdListener(NativeAdListener listener) {
    }

    /**
     * BaseNativeAdapter overrides this: it stores the count and makes that many requests on each
     * load.
     */
    default void setAdCount(int adCount) {
    }

    default void setCallback(MediationCallback callback) {
    }

    default void setDelegate(AdapterDelegate delegate) {
    }

    default void setParameters(AdapterParameters parameters) {
    }

    /**
     * Capability checks answer false by default, so an adapter counts as lacking a feature until
     * it overrides them; for example, supportsAutoRefresh(30) is false.
     */
    default boolean supportsParam(int param) {
        return false;
    }

    default boolean supportsAutoRefresh(int refreshIntervalInSeconds) {
        return false;
    }

    /**
     * The default accepts any config, null included, without throwing; only an override can reject
     * one with ConfigException.
     */
    default void setConfig(JSONObject config) throws ConfigException {
    }

    default void initialize(JSONObject config) throws AdapterConfigException {
    }

    /**
     * The only member here without a default, so every implementing class must supply it.
     */
    AdapterConfig getConfig();

    default MediationProvider getProvider() {
        return null;
    }

    default MediationNetwork getNetwork() {
        return null;
    }

    default boolean handlesRendering() {
        return false;
    }

    default boolean hasCustomRendering() {
        return false;
    }

    default JSONObject getConfigJson() {
        return null;
    }

    default JSONObject getJson() {
        return null;
    }

    default void setViewLinker(ViewLinker viewLinker) {
    }

    default void setNativeAdOptions(NativeAdOptions options) {
    }

    /**
     * Null by default rather than an empty list, so callers must check for null. The two base
     * adapter classes return their own list, not a copy.
     */
    default List<MediationNativeAd> getAds() {
        return null;
    }

    default void checkIntegration() {
    }

    /**
     * Both base adapter classes override this to answer true once they hold at least one ad.
     */
    default boolean isLoaded() {
        return false;
    }

    default boolean supportsMultipleAds() {
        return false;
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setLoadListener(AdapterLoadListener loadListener) {
    }

    default void setNativeListener(NativeAdapterListener listener) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default void configure(JSONObject config) {
    }

    default void prepare() {
    }

    default JSONObject getExtras() {
        return null;
    }

    /**
     * Empty by default. The base adapter classes override it to pass each held network ad to their
     * destroy hook and then clear their list.
     */
    default void destroy() {
    }

    default void initialize() {
    }

    default void setEventListener(MediationEventListener eventListener) {
    }

    /**
     * BaseNativeAdapter overrides this to wrap the listener as a NativeAdListener that forwards
     * clicks.
     */
    default void setListener(NativeAdapterListener listener) {
    }

    default void setOptions(MediationOptions options) {
    }

    default void parseConfig(JSONObject config) throws AdapterConfigException {
    }

    default JSONObject getRawConfig() {
        return null;
    }

    /**
     * False for every width by default; for example, canShow(320) stays false until overridden.
     */
    default boolean canShow(int width) {
        return false;
    }

    default void setSlotIndex(int slotIndex) {
    }

    default void loadAd() {
    }

    default boolean isAdReady() {
        return false;
    }

    default View createSizedMediaView(Context context, NativeAd ad, NativeViewSize size, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    /**
     * Same name as the earlier setNativeAdCallback, but it takes the NativeAdCallback from the
     * model.ad package, so the callback's type selects the overload.
     */
    default void setNativeAdCallback(NativeAd ad, com.bribetra.sdk.model.ad.NativeAdCallback callback) {
    }

    default void preloadAssets(Context context, NativeAd ad) {
    }

    default void performClick(Context context, NativeAd ad) {
    }

    default void trackImpression(NativeAd ad) {
    }

    default boolean isReady() {
        return false;
    }

    default List<MediationNativeAd> buildAds() {
        return null;
    }

    default boolean isFullscreen() {
        return false;
    }

    default Drawable getIcon(Context context) {
        return null;
    }

    default View createView(Context context) {
        return null;
    }

    default View createViewFor(Context context, NativeAd ad) {
        return null;
    }

    default View createStyledView(Context context, NativeAd ad, NativeAdLayout layout, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    default void prepareView(Context context, NativeAd ad) {
    }

    default void registerView(NativeAd ad, ViewGroup viewGroup) {
    }

    default void unregisterView(NativeAd ad) {
    }

    default void applyStyle(NativeAd ad, NativeAdStyle style) {
    }

    default void recycleView(Context context, NativeAd ad) {
    }

    /**
     * A context-free overload of onAdShown(Context, NativeAd); the two defaults are independent,
     * so overriding one leaves calls to the other unchanged.
     */
    default void onAdShown(NativeAd ad) {
    }

    /**
     * Whether the network counts an impression that the SDK saw, through recordImpression.
     */
    default boolean shouldRecordImpression() {
        return false;
    }

    /**
     * Paired with shouldRecordImpression. This default records nothing, while
     * NativeMediationAdapter makes it abstract and answers true to that check.
     */
    default void recordImpression(NativeAd ad) {
    }

    /**
     * Null unless the adapter supplies information about its network.
     */
    default NetworkInfoProvider getNetworkInfo() {
        return null;
    }
}
