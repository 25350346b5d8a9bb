// Stand-in for the IronSource SDK: the placement that an ad was shown in.
package com.ironsource.mediationsdk.model;

public final class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
