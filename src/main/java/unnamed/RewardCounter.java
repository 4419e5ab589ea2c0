/*
 * Persists ad counters in a Preferences store obtained from InstanceCache. Three families, reward,
 * full and count, each keep one counter per Style name and one per page index, under separate key
 * prefixes. Each add method bumps the style counter and then the page counter for
 * AdRequestConfig.getPageIndex. The totals add up only the per-style counters, and missing keys
 * read as 0.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class RewardCounter {
    private static final String KEY_REWARD_STYLE_PREFIX = StringFog.decrypt("");
    private static final String KEY_COUNT_STYLE_PREFIX = StringFog.decrypt("");
    private static final String KEY_FULL_STYLE_PREFIX = StringFog.decrypt("");
    private static final String KEY_REWARD_PREFIX = StringFog.decrypt("");
    private static final String KEY_COUNT_PREFIX = StringFog.decrypt("");
    private static final String KEY_FULL_PREFIX = StringFog.decrypt("");
    public static RewardCounter instance;
    private Preferences sharedPreferences;

    private RewardCounter(Context context) {
        sharedPreferences = InstanceCache.getInstance(context, StringFog.decrypt(""));
    }

    /**
     * Example: if a style's stored count is 2 and the config is on page index 3 with no reward
     * count yet, the style key ends at 3 and the page key for 3 ends at 1.
     */
    public void addReward(Style style, AdRequestConfig config) {
        int count = getRewardStyleCount(style);
        count++;
        sharedPreferences.putInt(KEY_REWARD_STYLE_PREFIX + style.getName(), count);

        incrementReward(config.getPageIndex());
    }

    public void addFull(Style style, AdRequestConfig config) {
        int count = getFullStyleCount(style);
        count++;
        sharedPreferences.putInt(KEY_FULL_STYLE_PREFIX + style.getName(), count);

        incrementFull(config.getPageIndex());
    }

    /**
     * The argument is the page index appended to the count prefix, not a count.
     */
    public int getCount(int count) {
        return sharedPreferences.getInt(KEY_COUNT_PREFIX + count, 0);
    }

    /**
     * Returns the new value so callers need not read it back.
     */
    public int incrementReward(int index) {
        int count = getRewardCount(index) + 1;
        sharedPreferences.putInt(KEY_REWARD_PREFIX + index, count);
        return count;
    }

    /**
     * Same two-step update as addReward, applied to the count family.
     */
    public void addCount(Style type, AdRequestConfig config) {
        int count = getCountStyle(type);
        count++;
        sharedPreferences.putInt(KEY_COUNT_STYLE_PREFIX + type.getName(), count);

        incrementCount(config.getPageIndex());
    }

    public int incrementCount(int index) {
        int count = getCount(index) + 1;
        sharedPreferences.putInt(KEY_COUNT_PREFIX + index, count);
        return count;
    }

    public int incrementFull(int index) {
        int count = getFullCount(index) + 1;
        sharedPreferences.putInt(KEY_FULL_PREFIX + index, count);
        return count;
    }

    public int getRewardCount(int count) {
        return sharedPreferences.getInt(KEY_REWARD_PREFIX + count, 0);
    }

    public int getFullCount(int count) {
        return sharedPreferences.getInt(KEY_FULL_PREFIX + count, 0);
    }

    /**
     * Sums only the styles listed by Style.getAllReward; a counter stored under a style outside
     * that list is not included.
     */
    public int getTotalReward() {
        int count = 0;

        Style[] styles = Style.getAllReward();
        for (Style style : styles) {
            count += getRewardStyleCount(style);
        }
        return count;
    }

    /**
     * Same as getTotalReward but over Style.getAllFull. The count family has no matching total.
     */
    public int getTotalFull() {
        int count = 0;

        Style[] styles = Style.getAllFull();
        for (Style style : styles) {
            count += getFullStyleCount(style);
        }
        return count;
    }

    public int getRewardStyleCount(Style style) {
        return sharedPreferences.getInt(KEY_REWARD_STYLE_PREFIX + style.getName(), 0);
    }

    public int getFullStyleCount(Style style) {
        return sharedPreferences.getInt(KEY_FULL_STYLE_PREFIX + style.getName(), 0);
    }

    public int getCountStyle(Style style) {
        return sharedPreferences.getInt(KEY_COUNT_STYLE_PREFIX + style.getName(), 0);
    }

    /**
     * Only the first call's context is used; later calls return the existing object whatever
     * context they pass.
     */
    public static synchronized RewardCounter getInstance(Context context) {
        return instance == null
                ? (instance = new RewardCounter(context))
                : instance;
    }
}
