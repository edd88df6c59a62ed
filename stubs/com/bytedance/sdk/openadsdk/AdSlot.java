/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
 * Only what the app calls; loads answer at once with one blank ad, nothing goes to a server.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private float mExpressViewAcceptedWidth;
    private float mExpressViewAcceptedHeight;

    public String getCodeId() {
        return mCodeId;
    }

    public float getExpressViewAcceptedWidth() {
        return mExpressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mExpressViewAcceptedHeight;
    }

    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        /** The stand-in always answers with one ad. */
        public Builder setAdCount(int adCount) {
            return this;
        }

        /** Size in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mAdSlot.mExpressViewAcceptedWidth = width;
            mAdSlot.mExpressViewAcceptedHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
