/*
 * Turns native ad images and videos into download resources and keeps a per-kind on/off flag, all
 * in a lazily created singleton. toImageInfo and toVideoInfo set a preload percentage for the kind
 * and copy the size and user agent. Both then call applyDisplayConstraints, which stamps the
 * current SDK config's download option and connect and read timeouts on the resource. Only the
 * ICON and COVER image types map to a kind; any other type throws.
 */
package com.bribetra.sdk.g.b.impression;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.model.config.SdkConfig;
import com.bribetra.sdk.model.resource.ImageResource;
import com.bribetra.sdk.model.resource.MediaResource;

import java.util.HashMap;
import java.util.Map;

public class NativeAdImageManager {

    /**
     * COVER_VIDEO and AD_CHOICES_ICON are only ever used directly by name, since fromImageType
     * yields ICON or COVER_IMAGE and nothing else.
     */
    public enum ImageKind {
        ICON,
        COVER_IMAGE,
        COVER_VIDEO,
        AD_CHOICES_ICON;

        public static ImageKind fromImageType(NativeAd.Image.Type type) {
            switch (type) {
                case ICON: {
                    return ImageKind.ICON;
                }
                case COVER: {
                    return ImageKind.COVER_IMAGE;
                }
                default: {
                    // Any type other than ICON or COVER lands here, so toImageInfo and
                    // setImageEnabled throw IllegalStateException for it.
                    throw new IllegalStateException("Unknown image type '" + type + "'.");
                }
            }
        }

        public static ImageKind[] valuesArray() {
            return values();
        }
    }

    /**
     * The field is volatile so that the double-checked lazy init in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile NativeAdImageManager instance;
    private ConfigManager configManager = null;
    /**
     * Kinds never put in this map, such as AD_CHOICES_ICON, read as disabled in isEnabled.
     */
    private Map<ImageKind, Boolean> imageEnabled = new HashMap<>();

    private NativeAdImageManager() {
        this.configManager = ConfigManager.getInstance();

        // par défaut, l'icon et l'image sont activées
        this.setEnabled(ImageKind.ICON, true);
        this.setEnabled(ImageKind.COVER_IMAGE, true);
        // par défaut, la vidéo est désactivée
        this.setEnabled(ImageKind.COVER_VIDEO, false);
    }

    public static NativeAdImageManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdImageManager.class) {
                if (instance == null) {
                    instance = new NativeAdImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Niveau de préchargement (en %) appliqué selon le type d'image.
     */
    public static int getPreloadPercent(ImageKind imageKind) {
        // For example, COVER_IMAGE has no case of its own and gets the default 50. ICON gets 25,
        // COVER_VIDEO gets 75 and AD_CHOICES_ICON gets 10.
        switch (imageKind) {
            case ICON:
                return 25;
            case COVER_VIDEO:
                return 75;
            case AD_CHOICES_ICON:
                return 10;
            default:
                // par défaut, 50%
                return 50;
        }
    }

    public final ImageResource toImageInfo(NativeAd.Image image) {
        ImageKind imageKind = ImageKind.fromImageType(image.getType());
        ImageResource imageInfo = new ImageResource(image.getUrl());

        // on ajoute un niveau de préchargement personnalisé à chaque image
        imageInfo.imagePreloadPercent = NativeAdImageManager.getPreloadPercent(imageKind);

        // The size is copied only when both dimensions are known; a lone width or height is
        // dropped.
        if (image.getWidth() != null && image.getHeight() != null) {
            imageInfo.width = image.getWidth();
            imageInfo.height = image.getHeight();
        }

        // Only mediation images carry a user agent; for other images it stays unset.
        if (image instanceof MediationNativeAd.MediationImage) {
            imageInfo.userAgent = ((MediationNativeAd.MediationImage) image).userAgent;
        }

        this.applyDisplayConstraints(imageInfo);

        return imageInfo;
    }

    public final MediaResource toVideoInfo(MediationNativeAd.Video video) {
        MediaResource videoInfo = new MediaResource(video.url);

        // on ajoute un niveau de préchargement personnalisé à la vidéo
        videoInfo.preloadPercent = NativeAdImageManager.getPreloadPercent(ImageKind.COVER_VIDEO);

        videoInfo.userAgent = video.userAgent;

        this.applyDisplayConstraints(videoInfo);

        return videoInfo;
    }

    public final void setImageEnabled(NativeAd.Image.Type imageType, boolean enabled) {
        ImageKind kind = ImageKind.fromImageType(imageType);
        this.setEnabled(kind, enabled);
    }

    public final void setEnabled(ImageKind imageKind, boolean enabled) {
        this.imageEnabled.put(imageKind, enabled);
    }

    public final void applyDisplayConstraints(MediaResource resource) {
        // The config is fetched on each call rather than kept here, so each resource gets the
        // values current when it is built.
        SdkConfig config = this.configManager.getConfig(true, true);
        resource.downloadOption = config.videoDownloadOption;
        // on récupère les timeouts de la configuration courante
        Integer videoTimeout = config.videoConnectTimeout;
        // A missing or non-positive timeout becomes null, and ResourceDownloader then leaves the
        // connection's default in place. For example, 0 gives null and 5000 gives 5000.
        if (videoTimeout == null || videoTimeout <= 0) {
            resource.connectTimeout = null;
        } else {
            resource.connectTimeout = videoTimeout;
        }
        videoTimeout = config.videoReadTimeout;
        if (videoTimeout == null || videoTimeout <= 0) {
            resource.readTimeout = null;
        } else {
            resource.readTimeout = videoTimeout;
        }
    }

    public final boolean isEnabled(ImageKind imageKind) {
        Boolean res = this.imageEnabled.get(imageKind);
        if (res == null) {
            return false;
        }

        return res;
    }

}
