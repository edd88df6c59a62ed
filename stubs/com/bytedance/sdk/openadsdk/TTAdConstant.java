/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
 * Only what the app calls; loads answer at once with one blank ad, nothing goes to a server.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** The stand-in's ads open a page; none is a download. */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
