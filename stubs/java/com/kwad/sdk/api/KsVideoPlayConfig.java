// Stands in for the Kuaishou ad SDK's KsVideoPlayConfig (com.kwad.sdk.api): how a video ad plays. The stand-in SDK
// plays no video, so sound on or off changes nothing.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
