/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot (GroMore mediation of
 * ByteDance's ad SDK, not served here): the per-network options and reward details the app sets.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObjects = new HashMap<>();
    private String rewardName;
    private int rewardAmount;

    private MediationAdSlot() {
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            // These options are stored but never read here, whereas the mediation SDK hands them
            // on to the networks' adapters.
            slot.extraObjects.put(key, value);
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
