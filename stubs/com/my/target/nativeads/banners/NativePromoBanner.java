// Stand-in for the myTarget SDK: the texts and images of a native ad, made from its slot id.
package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

public final class NativePromoBanner {
    private final int slotId;

    public NativePromoBanner(int slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Title " + this.slotId;
    }

    public String getDescription() {
        return "Description " + this.slotId;
    }

    public String getCtaText() {
        return "Install";
    }

    public String getNavigationType() {
        return "store";
    }

    public float getRating() {
        return 4.5f;
    }

    public ImageData getIcon() {
        return new ImageData("https://ads.example/" + this.slotId + "/icon.png", 128, 128);
    }

    public ImageData getImage() {
        return new ImageData("https://ads.example/" + this.slotId + "/image.png", 1200, 628);
    }
}
