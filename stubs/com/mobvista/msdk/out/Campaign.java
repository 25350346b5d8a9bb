// Stand-in for the Mobvista SDK: one native ad, its texts and image URLs made from the unit id and
// its index.
package com.mobvista.msdk.out;

public final class Campaign {
    private final String name;

    public Campaign(Object unitId, int index) {
        this.name = unitId + "/" + index;
    }

    public String getAppName() {
        return "App " + this.name;
    }

    public String getAppDesc() {
        return "Description " + this.name;
    }

    public String getAdCall() {
        return "Install";
    }

    public String getIconUrl() {
        return "https://ads.example/" + this.name + "/icon.png";
    }

    public String getImageUrl() {
        return "https://ads.example/" + this.name + "/image.png";
    }
}
