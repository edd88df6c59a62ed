/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
 * Only what the app calls; loads answer at once with one blank ad, nothing goes to a server.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** Dislike reasons of an ad; the stand-in has no server to give any. */
public class DislikeInfo {
    private final List<FilterWord> mFilterWords = new ArrayList<>();

    public List<FilterWord> getFilterWords() {
        return mFilterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
