package com.bribetra.sdk.vast;

import com.bribetra.sdk.vast.model.creative.MediaFile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Chooses the media file to play on this screen: the files of a type the player plays, with a
 * size, and within the bitrate limit, the one whose size (taken in dp) is nearest the screen's
 * first, then the higher bitrate.
 */
public final class MediaFileSelector {

    private final VastConfig.MediaSettings settings;
    private final float screenArea;

    /**
     * @param screenWidth the screen's width in pixels
     * @param screenHeight the screen's height in pixels
     * @param density the display density, pixels per dp
     */
    public MediaFileSelector(VastConfig.MediaSettings settings, int screenWidth, int screenHeight, float density) {
        this.settings = settings;
        // Area in square dp: 1080 x 1920 px at density 3 is 360 x 640 = 230400.
        this.screenArea = screenWidth / density * (screenHeight / density);
    }

    /**
     * @return a new list, one candidate per file
     */
    public List<Candidate> toCandidates(List<MediaFile> files) {
        List<Candidate> candidates = new ArrayList<>();
        for (MediaFile file : files) {
            candidates.add(new Candidate(file));
        }
        return candidates;
    }

    public void filterByMimeType(List<Candidate> candidates) {
        // The MIME type must match exactly, case included; a null type never matches.
        candidates.removeIf(c -> !this.settings.mimeTypes.contains(c.mediaFile.getMimeType()));
    }

    public void filterByDimensions(List<Candidate> candidates) {
        // Files whose width or height attribute was missing were read as 0 and are dropped here.
        candidates.removeIf(c -> c.mediaFile.getWidth() <= 0 || c.mediaFile.getHeight() <= 0);
    }

    public void filterByBitrate(List<Candidate> candidates) {
        // A limit of 0 or below keeps every bitrate.
        candidates.removeIf(c -> this.settings.maxBitrate > 0 && c.mediaFile.getBitrate() > this.settings.maxBitrate);
    }

    /**
     * A media file being chosen.
     */
    public static final class Candidate {

        public final MediaFile mediaFile;

        Candidate(MediaFile mediaFile) {
            this.mediaFile = mediaFile;
        }
    }

    /**
     * The best candidate first.
     */
    public static final class CandidateOrder implements Comparator<Candidate> {

        private final MediaFileSelector selector;

        public CandidateOrder(MediaFileSelector selector) {
            this.selector = selector;
        }

        @Override
        public int compare(Candidate a, Candidate b) {
            int bySize = Float.compare(this.selector.distance(a.mediaFile), this.selector.distance(b.mediaFile));
            // On equal distance, b is compared before a, so the higher bitrate comes first.
            return bySize != 0 ? bySize : Integer.compare(b.mediaFile.getBitrate(), a.mediaFile.getBitrate());
        }
    }

    private float distance(MediaFile file) {
        // Only areas are compared, so shape and orientation do not count: on that screen 640x360
        // and 360x640 both give 0.
        return Math.abs((float) file.getWidth() * file.getHeight() - this.screenArea);
    }
}
