/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
 * Only what the app calls; loads answer at once with one blank ad, nothing goes to a server.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String mName;

    public String getName() {
        return mName;
    }
}
