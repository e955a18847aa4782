// Stand-in for the Audience Network SDK's load configs: it only carries the listener to loadAd.
package com.facebook.ads;

public class LoadAdConfig<L> {

    final L listener;

    private LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L> {

        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
