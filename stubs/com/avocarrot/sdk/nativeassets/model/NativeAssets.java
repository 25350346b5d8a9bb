// Stand-in for the Avocarrot SDK: the assets of a native ad, made from the ad unit id and the
// ad's index.
package com.avocarrot.sdk.nativeassets.model;

import android.net.Uri;

public final class NativeAssets {
    private final String name;
    private final String url;

    public NativeAssets(String adUnitId, int index) {
        this.name = adUnitId + " #" + index;
        this.url = "https://ads.example/" + Uri.encode(adUnitId) + "/" + index;
    }

    public String getTitle() {
        return "Title " + this.name;
    }

    public String getText() {
        return "Text " + this.name;
    }

    public String getCallToAction() {
        return "Install " + this.name;
    }

    public Rating getRating() {
        return new Rating(5);
    }

    public Image getIcon() {
        return new Image(this.url + "/icon.png", 64, 64);
    }

    public Image getImage() {
        return new Image(this.url + "/cover.png", 1200, 628);
    }

    public AdChoice getAdChoice() {
        return new AdChoice(new Image(this.url + "/adchoice.png", 20, 20));
    }
}
