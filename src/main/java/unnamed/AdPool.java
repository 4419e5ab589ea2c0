/*
 * Keeps one request's waterfall creatives in a queue, filtered by the request's allowed and
 * blocked styles and sorted by CreativeIndexComparator, and hands them out one at a time as
 * network loaders. Each add call sorts only its own batch and appends it after what is already
 * queued, so order holds within a batch, not across calls. take polls until a creative's style
 * maps to a loader, then binds the creative and this pool to that loader. Both methods are
 * synchronized on the pool, so adding and taking from different threads never interleave.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** The creatives of a request's waterfall in order, each made into the loader of its network when taken. */
public class AdPool {
    /**
     * Shared id counter, read and incremented only under the class lock in the constructor, so ids
     * start at 1 and no two pools made in one process share an id.
     */
    private static int lastPoolId;
    private final AdRequestConfig request;
    private final LinkedList<CreativeInfo> creatives = new LinkedList<>();
    private final int poolId;

    public AdPool(AdRequestConfig request) {
        this.request = request;
        synchronized (AdPool.class) {
            poolId = ++lastPoolId;
        }
    }

    // Adds the waterfall's creatives that the request allows.
    public synchronized void add(AdData data) {
        List<CreativeInfo> ordered = new ArrayList<>(data.getAllAds());
        Collections.sort(ordered, new CreativeIndexComparator());
        Set<Style> allowed = request.getAdStyles();
        Set<Style> blocked = request.getBlockedStyles();
        for (CreativeInfo creative : ordered) {
            Style style = creative.getStyle();
            // A null set means no limit on that side, and a style in both sets is blocked: with
            // allowed {A, B} and blocked {B}, only A is queued.
            if ((allowed == null || allowed.contains(style)) && (blocked == null || !blocked.contains(style))) {
                creatives.add(creative);
            }
        }
    }

    // The loader of the next creative whose network the app has; null when none is left.
    public synchronized AdLoaderBase take() {
        while (!creatives.isEmpty()) {
            // poll removes the creative even when no loader is made for it, so a later take never
            // comes back to it.
            CreativeInfo creative = creatives.poll();
            AdLoaderBase loader = createLoader(creative.getStyle());
            if (loader != null) {
                loader.setConfig(creative);
                loader.setAdRequest(this);
                return loader;
            }
        }
        return null;
    }

    public int getPoolId() {
        return poolId;
    }

    /**
     * Makes a fresh loader for each listed style; any other style gives null, and take then skips
     * that creative even if the request allowed it.
     */
    private static AdLoaderBase createLoader(Style style) {
        switch (style) {
            case applovin_interstitial:
                return new InterstitialAdLoader();
            case applovin_rewards_vedio:
                return new RewardedAdLoader();
            case max_banner:
                return new MaxBannerAd();
            case applovin_incentivized:
                return new AppLovinRewardedAdapter();
            case ironsource_full:
                return new IronSourceInterstitialAd();
            case ironsource_rewards_video:
                return new IronSourceRewardedAdapter();
            case unity_full:
                return new UnityInterstitialAd();
            case unity_interstitial:
                return new UnityInterstitialAdapter();
            case vungle_full:
                return new VungleInterstitialLoader();
            case chartboost_full:
                return new ChartboostInterstitial();
            case chartboost_rewards_video:
                return new RewardedVideoAdapter();
            case adcolony_full:
                return new AdColonyInterstitialLoader();
            case mintegral_rewards_video:
                return new MintegralRewardedAdapter();
            case pangle_full_video:
                return new PangleFullScreenVideoLoader();
            case pangle_rewards_video:
                return new RewardVideoLoader();
            default:
                return null;
        }
    }
}
