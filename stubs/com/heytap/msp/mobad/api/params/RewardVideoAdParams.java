package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the mobile ad SDK's request parameters, which no registry here serves. The
 * stand-in ad loads at once, so the fetch timeout is taken and not kept.
 */
public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
