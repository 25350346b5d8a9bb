// Stand-in for the Avocarrot SDK: the rating of a native ad.
package com.avocarrot.sdk.nativeassets.model;

public final class Rating {
    private final double value;

    public Rating(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }
}
