// Stands in for the Tencent GDT ad SDK's VideoOption (com.qq.e.ads.cfg): how a video ad plays. The stand-in SDK plays
// no video, so the options change nothing.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
