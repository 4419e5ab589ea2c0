/*
 * Each constant pairs a waterfall style name with a short source id and a private format kind. The
 * format predicates and the getAllFull and getAllReward lists are all derived from that kind.
 * getAdStyle maps a waterfall's name back to a constant by exact, case-sensitive match.
 * getBannerName goes the other way, from a loaded AdHolder to a name.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import unnamed.AdHolder;

import java.util.ArrayList;
import java.util.List;

/** The ad styles of the waterfall: a network and a format each, named as the waterfall names them. */
public enum Style {
    applovin_interstitial(1, Kind.FULL),
    applovin_rewards_vedio(2, Kind.REWARD),
    max_banner(3, Kind.BANNER),
    applovin_incentivized(4, Kind.REWARD),
    ironsource_full(5, Kind.FULL),
    ironsource_rewards_video(6, Kind.REWARD),
    unity_full(7, Kind.FULL),
    unity_interstitial(8, Kind.FULL),
    vungle_full(9, Kind.FULL),
    chartboost_full(10, Kind.FULL),
    chartboost_rewards_video(11, Kind.REWARD),
    adcolony_full(12, Kind.FULL),
    mintegral_rewards_video(13, Kind.REWARD),
    pangle_full_video(14, Kind.FULL),
    pangle_rewards_video(15, Kind.REWARD),
    /**
     * The fallback for names that match no constant; its kind, NONE, keeps it out of every format
     * list and predicate.
     */
    unknown(0, Kind.NONE);

    private enum Kind { FULL, REWARD, BANNER, NONE }

    private final short sourceId;
    private final Kind kind;

    Style(int sourceId, Kind kind) {
        this.sourceId = (short) sourceId;
        this.kind = kind;
    }

    public String getName() {
        // This is the constant's declared name, so renaming a constant changes the name the
        // waterfall must send.
        return name();
    }

    public short getSourceId() {
        return sourceId;
    }

    /**
     * Every FULL style counts, including applovin_interstitial and unity_interstitial; rewarded
     * styles do not.
     */
    public boolean isInterstitial() {
        return kind == Kind.FULL;
    }

    public boolean isBannerAd() {
        return kind == Kind.BANNER;
    }

    public boolean isNativeAd() {
        // No style is native.
        return false;
    }

    // The AppLovin MAX styles.
    public boolean isMax() {
        return this == applovin_interstitial || this == applovin_rewards_vedio || this == max_banner;
    }

    public boolean isIronsourceFull() {
        return this == ironsource_full;
    }

    public boolean isIronsourceRewardVideo() {
        return this == ironsource_rewards_video;
    }

    // The style of the name; unknown for a name the app does not know.
    public static Style getAdStyle(String name) {
        for (Style style : values()) {
            // Exact match only: "Max_Banner" or a null name finds nothing and yields unknown.
            if (style.name().equals(name)) {
                return style;
            }
        }
        return unknown;
    }

    private static Style[] ofKind(Kind kind) {
        List<Style> styles = new ArrayList<>();
        for (Style style : values()) {
            if (style.kind == kind) {
                styles.add(style);
            }
        }
        // Built fresh on each call in declaration order; for example, getAllReward gives
        // applovin_rewards_vedio, applovin_incentivized, ironsource_rewards_video,
        // chartboost_rewards_video, mintegral_rewards_video and pangle_rewards_video.
        return styles.toArray(new Style[0]);
    }

    public static Style[] getAllFull() {
        return ofKind(Kind.FULL);
    }

    public static Style[] getAllReward() {
        return ofKind(Kind.REWARD);
    }

    // The style name of a loaded ad's holder; unknown's name for anything else.
    public static String getBannerName(Object ad) {
        // A holder whose style was never set also yields unknown's name.
        if (ad instanceof AdHolder && ((AdHolder<?>) ad).getStyle() != null) {
            return ((AdHolder<?>) ad).getStyle().getName();
        }
        return unknown.getName();
    }
}
