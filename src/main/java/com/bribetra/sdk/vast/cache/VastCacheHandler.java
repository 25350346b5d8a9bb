/*
 * Resolves a VAST document from its required downloadable meta data down to one media file, and
 * reports whether a document already holds a cacheable media asset. selectMetaData picks the first
 * required downloadable meta data asset and hands it to resolveVast. resolveVast parses its ads,
 * expands wrapper ads for up to five rounds, and copies each wrapper's trackers, impressions,
 * clicks and events into the ads it wraps. It then picks a linear inline ad and filters and sorts
 * its media files, and turns the best one into a streaming or progressive cache task attached to
 * the document. Attaching always notifies the listener, and each failure in resolveVast is sent to
 * the error trackers of the ads it carries and then to the listener.
 */
package com.bribetra.sdk.vast.cache;

import android.content.Context;
import android.graphics.Point;

import com.bribetra.sdk.media.vast.tracking.ErrorTracker;
import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.AssetType;
import com.bribetra.sdk.model.vast.asset.MetaDataAsset;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.vast.MediaFileSelector;
import com.bribetra.sdk.vast.WrapperChain;
import com.bribetra.sdk.vast.error.VastError;
import com.bribetra.sdk.vast.error.VastException;
import com.bribetra.sdk.vast.model.AdSet;
import com.bribetra.sdk.vast.model.ad.Ad;
import com.bribetra.sdk.vast.model.ad.AdType;
import com.bribetra.sdk.vast.model.ad.LinearAd;
import com.bribetra.sdk.vast.model.creative.DeliveryType;
import com.bribetra.sdk.vast.model.creative.Element;
import com.bribetra.sdk.vast.model.creative.ElementType;
import com.bribetra.sdk.vast.model.creative.LinearElement;
import com.bribetra.sdk.vast.model.creative.MediaFile;
import com.bribetra.sdk.vast.task.ProgressiveCacheTask;
import com.bribetra.sdk.vast.task.StreamingCacheTask;
import com.bribetra.sdk.util.AdLog;
import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.util.AssetFinder;
import com.bribetra.sdk.util.ScreenUtils;
import com.bribetra.sdk.util.display.DisplayUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Manage asset caching.
 */
public final class VastCacheHandler extends BaseVastHandler {

    /**
     * Used only in resolveVast's final catch, to fire one error event per ad carried by a
     * VastException.
     */
    private ErrorTracker errorTracker = new ErrorTracker(false, false);

    /**
     * The document's asset list is what canHandle and resolveVast's early return search for a
     * media asset, so attaching a media task here makes later resolves of the same document stop.
     */
    private void attachFile(VastDocument document, VastAsset asset) {
        document.addAsset(asset);
        listener.onAttached();
    }

    @Override
    public final boolean canHandle(VastDocument document) {
        // False when the document has no media asset yet; otherwise the answer depends only on
        // whether that asset is cacheable.
        VastAsset asset = AssetFinder.findAsset(document, AssetType.MEDIA);
        if (asset == null) {
            return false;
        }

        return BaseVastHandler.isCacheable(asset);
    }

    @Override
    public final void selectMetaData(VastDocument document) {
        // we want required downloadable meta data
        List<VastAsset> data = new ArrayList<>();
        // Keeps document order. Only the first match is used, so later required meta data assets
        // are ignored here.
        for (VastAsset asset : document.getAssets()) {
            if (asset.type == AssetType.META_DATA && asset.required && asset.isDownloadable()) {
                data.add(asset);
            }
        }

        VastAsset metaData;
        if (data.isEmpty()) {
            metaData = null;
        } else {
            metaData = data.get(0);
        }

        // we may have the expected asset
        if (metaData == null) {
            // The document is passed with the exception, and nothing is resolved or attached.
            listener.onError(new VastException(VastError.UNDEFINED_ERROR, document, "No required VAST meta data in document."));
        } else {
            resolveVast(metaData);
        }
    }

    @Override
    public final void resolveVast(VastAsset asset) {
        if (asset.type == AssetType.MEDIA) {
            // a media asset needs no further resolution
            listener.onMediaReady();
        } else {
            // The document comes from the asset itself, so any attached meta data asset resolves
            // the document that owns it.
            VastDocument document = asset.document;
            // Fetches that end together each resolve the document; once one has reached its media,
            // the others stop.
            if (AssetFinder.findAsset(document, AssetType.MEDIA) != null) {
                return;
            }
            try {
                // initialize wrapper chain
                Iterator<VastAsset> iterator = AssetFinder.findAssets(document, AssetType.META_DATA, true).iterator();
                MetaDataAsset downloadable = null;
                // Stops at the first downloadable entry. The cast assumes every META_DATA asset
                // returned is a MetaDataAsset.
                while (iterator.hasNext() && downloadable == null) {
                    VastAsset metaData = iterator.next();
                    if (metaData.isDownloadable()) {
                        downloadable = (MetaDataAsset) metaData;
                    }
                }
                WrapperChain chain;
                if (downloadable == null) {
                    // Thrown inside the outer try, so it ends in the catch at the bottom and
                    // reaches listener.onError.
                    throw new VastException(VastError.UNDEFINED_ERROR, document, "No required VAST meta data in document.");
                } else {
                    // The chain keeps the document and the parsed ad set, and wrappers are
                    // expanded in place inside chain.ads.
                    AdSet ads = WrapperChain.parseAds(downloadable);
                    chain = new WrapperChain(document, ads);
                }

                // resolve all wrapper if any
                chain.pendingWrappers = chain.ads.getAds(AdType.WRAPPER);
                // Counts expansion passes. If wrappers are still pending after round 5, round is 6
                // and WRAPPER_LIMIT_REACHED is thrown below.
                int round = 1;
                try {
                    while (!chain.pendingWrappers.isEmpty() && round <= 5) {
                        int numberOfWrappersToResolve = chain.pendingWrappers.size();

                        // count pending wrappers whose content can be cached
                        int numberOfCacheableWrappers = 0;
                        for (Ad wrapper : chain.pendingWrappers) {
                            VastAsset meta = chain.toAsset(wrapper);
                            if (BaseVastHandler.isCacheable(meta)) {
                                numberOfCacheableWrappers++;
                            }
                        }
                        // For example, with three pending wrappers and none cacheable, three meta
                        // assets are attached and downloaded. The break leaves the pending list
                        // non-empty, so neither the limit error nor inline selection runs, and the
                        // method returns without error.
                        if (numberOfCacheableWrappers == 0) {
                            // no wrapper can be cached: attach their meta data directly
                            for (Ad wrapper : chain.pendingWrappers) {
                                VastAsset meta = chain.toAsset(wrapper);
                                attachFile(chain.document, meta);
                                startDownload(meta);
                            }
                            break;
                        }
                        // With a mix of cacheable and non-cacheable wrappers nothing is expanded:
                        // the meta data of each non-cacheable wrapper that is not attached yet is
                        // attached and downloaded; an attached one is being downloaded already.
                        // The pending list stays non-empty, so inline selection below is skipped.
                        if (numberOfCacheableWrappers != numberOfWrappersToResolve) {
                            // only some wrappers can be cached: fetch the others, then stop resolving
                            for (Ad wrapper : chain.pendingWrappers) {
                                VastAsset meta = chain.toAsset(wrapper);
                                boolean attached = false;
                                // Compares the wrapper's file with every known asset, and the OR
                                // keeps the flag true after a match. A wrapper attached by an
                                // earlier call is therefore not downloaded twice.
                                for (VastAsset known : chain.document.getAssets()) {
                                    attached |= meta.file.equals(known.file);
                                }
                                if (!attached && !BaseVastHandler.isCacheable(meta)) {
                                    attachFile(chain.document, meta);
                                    startDownload(meta);
                                }
                            }
                            break;
                        }
                        // Reached only when every pending wrapper is cacheable. Each wrapper is
                        // removed from the ad set and replaced by the ads parsed from its own meta
                        // data.
                        for (Ad wrapper : chain.pendingWrappers) {
                            AdSet ads = chain.ads;
                            ads.getAds().remove(wrapper);
                            AdSet wrappedAds = WrapperChain.parseAds(chain.toAsset(wrapper));
                            for (Ad wrappedAd : wrappedAds.getAds()) {
                                // Every wrapped ad gets all of the wrapper's trackers and
                                // impressions, so reporting on the inner ad also reaches the outer
                                // one.
                                wrappedAd.getTrackers().addAll(wrapper.getTrackers());
                                wrappedAd.getImpressions().addAll(wrapper.getImpressions());

                                // Only linear wrapper elements pass anything down. Their clicks
                                // and events are added to every linear element of each wrapped ad,
                                // while other element types are dropped.
                                for (Element wrapperElement : wrapper.getElements()) {
                                    if (wrapperElement.getType() == ElementType.LINEAR) {
                                        LinearElement wrapperLinear = (LinearElement) wrapperElement;
                                        for (Element inlineElement : wrappedAd.getElements(ElementType.LINEAR)) {
                                            LinearElement inlineLinear = (LinearElement) inlineElement;
                                            inlineLinear.getClicks().addAll(wrapperLinear.getClicks());
                                            inlineLinear.getEvents().addAll(wrapperLinear.getEvents());
                                        }
                                    }
                                }
                            }
                            // Wrapped ads are appended after the ads that remain in the set.
                            ads.getAds().addAll(wrappedAds.getAds());
                        }

                        // get newly added ones
                        chain.pendingWrappers = chain.ads.getAds(AdType.WRAPPER);
                        round++;
                    }
                } catch (MalformedURLException e) {
                    throw new VastException(VastError.GENERAL_WRAPPER_ERROR);
                } catch (Exception e) {
                    AdLog.error("Exception thrown while resolving vast wrapper.", e);
                    throw new VastException(VastError.UNDEFINED_ERROR, e);
                }
                // Inline selection runs only when every wrapper was expanded. The partial-attach
                // breaks above fall through both branches.
                if (!chain.pendingWrappers.isEmpty() && round > 5) {
                    throw new VastException(VastError.WRAPPER_LIMIT_REACHED, chain.pendingWrappers);
                } else if (chain.pendingWrappers.isEmpty()) {
                    List<Ad> inlines = chain.ads.getAds(AdType.INLINE);
                    LinearAd inline = null;
                    Iterator<Ad> adIterator = inlines.iterator();
                    // Takes the first inline ad that has a linear element and casts it to
                    // LinearAd.
                    while (adIterator.hasNext() && inline == null) {
                        Ad ad = adIterator.next();
                        if (ad.hasElement(ElementType.LINEAR)) {
                            inline = (LinearAd) ad;
                        }
                    }
                    // When no inline ad has a linear element, this fallback fails its own check.
                    // For example, two inline ads without linears give TRAFFICKING_ERROR carrying
                    // the inline list, whose trackers then receive the error.
                    if (inline == null) {
                        // expect a single inline ad holding a linear element
                        List<Ad> ads = new ArrayList<>();
                        for (Ad ad : chain.ads.getAds()) {
                            if (ad.getType() == AdType.INLINE) {
                                ads.add(ad);
                            }
                        }
                        if (ads.size() != 1 || !ads.get(0).hasElement(ElementType.LINEAR)) {
                            throw new VastException(VastError.TRAFFICKING_ERROR, inlines);
                        }
                        inline = (LinearAd) ads.get(0);
                    }

                    // extract linear data
                    List<Element> linears = inline.getElements(ElementType.LINEAR);
                    // The inline ad must hold at least one linear element. Only the first one is
                    // used below.
                    if (linears.isEmpty()) {
                        throw new VastException(VastError.EXPECTING_DIFFERENT_LINEARITY, inline);
                    }
                    LinearElement element = (LinearElement) linears.get(0);

                    // select the media file
                    Context context = AppContext.get();
                    // Screen size in pixels and display density let the selector judge each media
                    // file's dimensions against the device.
                    Point screenSize = ScreenUtils.getScreenSize(context);
                    float density = DisplayUtils.getDensity(context);
                    MediaFileSelector mediaFileSelector = new MediaFileSelector(chain.config.mediaSettings, screenSize.x, screenSize.y, density);
                    // Candidates come from the linear element's delivery files and are narrowed in
                    // place by MIME type, then dimensions, then bitrate. If none survive, the
                    // inline ad receives UNSUPPORTED_MEDIA_FILES.
                    List<MediaFileSelector.Candidate> candidates = mediaFileSelector.toCandidates(element.getDeliveryFiles());
                    mediaFileSelector.filterByMimeType(candidates);
                    mediaFileSelector.filterByDimensions(candidates);
                    mediaFileSelector.filterByBitrate(candidates);
                    if (candidates.isEmpty()) {
                        throw new VastException(VastError.UNSUPPORTED_MEDIA_FILES, inline);
                    }

                    // sort candidates by preference
                    Collections.sort(candidates, new MediaFileSelector.CandidateOrder(mediaFileSelector));
                    MediaFile file = candidates.get(0).mediaFile;

                    // This exception carries no ads, so no error tracker fires for it.
                    if (file == null) {
                        throw new VastException(VastError.UNSUPPORTED_MEDIA_FILES);
                    } else if (file.getDelivery() == DeliveryType.STREAMING) {
                        try {
                            // Parsing the URL first means a malformed address fails as
                            // XML_PARSING_ERROR before any task is created or attached.
                            URL url = new URL(file.getUrl());
                            StreamingCacheTask streamingCacheTask = new StreamingCacheTask(document, file, url);
                            attachFile(document, streamingCacheTask);
                            // The task is attached first and then resolved immediately, without
                            // starting a download.
                            resolveVast(streamingCacheTask);
                        } catch (MalformedURLException e) {
                            AdLog.error("MediaFile URL is malformed.", e);
                            throw new VastException(VastError.XML_PARSING_ERROR, e);
                        }
                    } else if (file.getDelivery() == DeliveryType.PROGRESSIVE) {
                        try {
                            URL url = new URL(file.getUrl());
                            ProgressiveCacheTask progressiveCacheTask = new ProgressiveCacheTask(document, file, url);
                            attachFile(document, progressiveCacheTask);
                            // The download's boolean result decides the path. On false the task is
                            // resolved at once, just like a streaming file.
                            if (!startDownload(progressiveCacheTask)) {
                                resolveVast(progressiveCacheTask);
                            }
                        } catch (MalformedURLException e) {
                            AdLog.error("MediaFile URL is malformed.", e);
                            throw new VastException(VastError.XML_PARSING_ERROR, e);
                        } catch (Exception e) {
                            AdLog.error("Exception thrown while caching progressive media file.", e);
                            throw new VastException(VastError.UNDEFINED_ERROR, e);
                        }
                    } else {
                        // Reached when the chosen file's delivery is neither streaming nor
                        // progressive.
                        throw new VastException(VastError.XML_PARSING_ERROR, file.asset.document,
                                "No progressive or streaming media in VAST document.");
                    }
                }
            } catch (VastException vastException) {
                // Each ad in the exception gets one tracking call named "Error-" followed by the
                // error's code, and the listener hears of the failure only after all of those
                // calls.
                for (Ad ad : vastException.ads) {
                    this.errorTracker.track(
                            "Error-" + vastException.error.code,
                            ad.getTrackers(),
                            null,
                            null
                    );
                }
                listener.onError(vastException);
            }
        }
    }
}
