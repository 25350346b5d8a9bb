/*
 * Reads the VAST XML kept in an asset's file into an AdSet of inline and wrapper ads, with their
 * Linear creatives, tracking, media files, error and impression URLs. A wrapper's tag URI can then
 * become a new required meta-data asset of the same document. That XML can then be fetched and
 * parsed the same way. An instance ties the document to its ads and its settings, and holds a list
 * of pending wrappers.
 */
package com.bribetra.sdk.vast;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.MetaDataAsset;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.vast.error.VastError;
import com.bribetra.sdk.vast.error.VastException;
import com.bribetra.sdk.vast.model.AdSet;
import com.bribetra.sdk.vast.model.ad.Ad;
import com.bribetra.sdk.vast.model.ad.AdType;
import com.bribetra.sdk.vast.model.ad.LinearAd;
import com.bribetra.sdk.vast.model.creative.DeliveryType;
import com.bribetra.sdk.vast.model.creative.LinearElement;
import com.bribetra.sdk.vast.model.creative.MediaFile;
import com.bribetra.sdk.vast.model.creative.TrackingEvent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The ads of a VAST document while its wrappers are replaced by the ads they point to.
 */
public final class WrapperChain {

    public final VastDocument document;
    public final AdSet ads;
    public final VastConfig config;
    /**
     * Null until assigned; the constructor leaves it unset.
     */
    public List<Ad> pendingWrappers;

    public WrapperChain(VastDocument document, AdSet ads) {
        this.document = document;
        this.ads = ads;
        // This is the document's own settings object, so a change made through either one is seen
        // by both.
        this.config = document.config;
    }

    /**
     * Reads the ads of the VAST XML kept in the asset's file: an InLine or Wrapper ad becomes a
     * {@link LinearAd} when it has a Linear creative.
     */
    public static AdSet parseAds(VastAsset asset) throws VastException {
        try {
            // The asset's file must already hold the XML; any failure here or below, whether I/O,
            // XML or a bad number, is rethrown as an XML parsing error.
            Element vast = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(asset.file).getDocumentElement();
            AdSet set = new AdSet();
            // getElementsByTagName searches all descendants, so Ad elements are found at any
            // depth, in document order.
            for (Element ad : elements(vast, "Ad")) {
                AdType type = AdType.INLINE;
                List<Element> body = elements(ad, "InLine");
                // An Ad with an InLine body is taken as inline even if it also has a Wrapper.
                if (body.isEmpty()) {
                    type = AdType.WRAPPER;
                    body = elements(ad, "Wrapper");
                }
                // An Ad with neither body is dropped without error.
                if (body.isEmpty()) {
                    continue;
                }
                List<LinearElement> linears = new ArrayList<>();
                // Only the first body is read, and its Linear elements may sit at any depth, such
                // as inside Creatives.
                for (Element linear : elements(body.get(0), "Linear")) {
                    LinearElement element = new LinearElement();
                    element.getClicks().addAll(texts(linear, "ClickTracking"));
                    for (Element tracking : elements(linear, "Tracking")) {
                        element.getEvents().add(new TrackingEvent(tracking.getAttribute("event"), tracking.getTextContent().trim()));
                    }
                    for (Element file : elements(linear, "MediaFile")) {
                        // A missing width, height or bitrate attribute reads as an empty string
                        // and becomes 0, so filterByDimensions later drops a file without a size.
                        element.getDeliveryFiles().add(new MediaFile(asset, file.getTextContent().trim(),
                                delivery(file.getAttribute("delivery")), file.getAttribute("type").trim(),
                                number(file.getAttribute("width")), number(file.getAttribute("height")),
                                number(file.getAttribute("bitrate"))));
                    }
                    linears.add(element);
                }
                List<String> tagUri = texts(body.get(0), "VASTAdTagURI");
                // Only the first VASTAdTagURI counts; without one the URI is null.
                String uri = tagUri.isEmpty() ? null : tagUri.get(0);
                // A LinearAd is made only when at least one Linear was found; otherwise a plain Ad
                // keeps the type and URI.
                Ad result = linears.isEmpty() ? new Ad(type, uri) : new LinearAd(type, uri);
                result.getElements().addAll(linears);
                result.getTrackers().addAll(texts(body.get(0), "Error"));
                result.getImpressions().addAll(texts(body.get(0), "Impression"));
                set.getAds().add(result);
            }
            return set;
        } catch (Exception e) {
            throw new VastException(VastError.XML_PARSING_ERROR, e);
        }
    }

    /**
     * @return the VAST XML that the wrapper points to
     */
    public VastAsset toAsset(Ad wrapper) throws MalformedURLException {
        // The new asset is marked required and belongs to the same document.
        return new MetaDataAsset(this.document, new URL(wrapper.getTagUri()), true);
    }

    private static List<Element> elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> found = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            found.add((Element) nodes.item(i));
        }
        return found;
    }

    private static List<String> texts(Element parent, String tag) {
        List<String> texts = new ArrayList<>();
        for (Element element : elements(parent, tag)) {
            texts.add(element.getTextContent().trim());
        }
        return texts;
    }

    private static DeliveryType delivery(String value) {
        for (DeliveryType type : DeliveryType.values()) {
            // Matching ignores case and surrounding spaces; an empty or unknown delivery value
            // yields null.
            if (type.name().equalsIgnoreCase(value.trim())) {
                return type;
            }
        }
        return null;
    }

    private static int number(String value) {
        // An empty value gives 0, while a value such as "12.5" throws NumberFormatException, which
        // parseAds reports as an XML parsing error.
        return value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
    }
}
