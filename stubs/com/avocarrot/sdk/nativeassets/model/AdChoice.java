// Stand-in for the Avocarrot SDK: the AdChoices icon of a native ad.
package com.avocarrot.sdk.nativeassets.model;

public final class AdChoice {
    private final Image icon;

    public AdChoice(Image icon) {
        this.icon = icon;
    }

    public Image getIcon() {
        return this.icon;
    }
}
