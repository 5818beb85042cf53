/*
 * Stand-in for com.qq.e.ads.cfg.VideoOption (Tencent GDT / 优量汇 ad SDK options, which no registry
 * here serves): the video options the app hands to the mediation slot, values only.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
