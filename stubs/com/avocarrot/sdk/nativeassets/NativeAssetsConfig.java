// Stand-in for the Avocarrot SDK: which images of a native ad are fetched with it.
package com.avocarrot.sdk.nativeassets;

public final class NativeAssetsConfig {

    public static final class Builder {
        boolean prefetchIcon = true;
        boolean prefetchImage = true;
        boolean prefetchAdChoiceIcon = true;

        public Builder prefetchIcon(boolean prefetch) {
            this.prefetchIcon = prefetch;
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            this.prefetchImage = prefetch;
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            this.prefetchAdChoiceIcon = prefetch;
            return this;
        }
    }
}
