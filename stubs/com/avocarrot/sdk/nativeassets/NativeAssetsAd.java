// Stand-in for the Avocarrot SDK: a native ad that loads by the plain fill rule with assets made
// from the ad unit id and the ad's index; a tap on a view registered for clicks reports a click.
package com.avocarrot.sdk.nativeassets;

import android.view.View;

import com.avocarrot.sdk.mediation.FakeAd;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill needs no network request, and the impression and AdChoices views are only stored: no
 * impression is reported and AdChoices taps do nothing, unlike the real SDK, which tracks
 * impressions and opens its AdChoices page.
 */
public final class NativeAssetsAd extends FakeAd {
    private final String adUnitId;
    private final int index;
    private final NativeAssetsAdCallback callback;
    private final List<View> clickViews = new ArrayList<>();
    private View impressionView;
    private View adChoiceView;

    NativeAssetsAd(String adUnitId, int index, NativeAssetsAdCallback callback) {
        this.adUnitId = adUnitId;
        this.index = index;
        this.callback = callback;
        load(adUnitId);
    }

    public void registerViewForImpression(View view) {
        this.impressionView = view;
    }

    public void registerViewsForClick(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    NativeAssetsAd.this.callback.onAdClicked(NativeAssetsAd.this);
                }
            });
            this.clickViews.add(view);
        }
    }

    public void registerAdChoiceViewForClick(View view) {
        this.adChoiceView = view;
    }

    public void unregisterViews() {
        for (View view : this.clickViews) {
            view.setOnClickListener(null);
        }
        this.clickViews.clear();
        this.impressionView = null;
        this.adChoiceView = null;
    }

    public void destroy() {
        unregisterViews();
        onActivityDestroyed();
    }

    @Override
    protected void onLoaded() {
        this.callback.onAdLoaded(this, new NativeAssets(this.adUnitId, this.index));
    }

    @Override
    protected void onFailed(ResponseStatus status) {
        this.callback.onAdFailed(this, status);
    }
}
