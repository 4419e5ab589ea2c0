package unnamed;

import android.app.Activity;
import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import org.json.JSONObject;

public class BuilderFactory {
	public RatioCalculator create() {
		return new RatioCalculator();
	}

	/** Maps an ad unit to the network's placement for it. */
	public interface PlacementMapper {
		String getPlacementId(String adKey);
	}

	// The host the ad networks run in: the app's context, its top activity, and their ids from the bundled ad config.
	public static Context getContext() {
		return AdSdkManager3.getAppContext();
	}

	public static Context getAppContext() {
		return getContext();
	}

	public static Context getHostContext() {
		return getContext();
	}

	public static Activity getActivity() {
		return ActivityTracker.getTopActivity();
	}

	public static Activity getTopActivity() {
		return getActivity();
	}

	private static JSONObject appSection() {
		JSONObject config = FsIdConfigLoader.getAd(getContext());
		JSONObject section = config == null ? null : config.optJSONObject(StringFog.decrypt(""));
		return section == null ? new JSONObject() : section;
	}

	public static String getSdkKey() {
		return appSection().optString(StringFog.decrypt("")).trim();
	}

	public static String getAppId() {
		return appSection().optString(StringFog.decrypt("")).trim();
	}

	public static String getGameId() {
		return appSection().optString(StringFog.decrypt("")).trim();
	}

	public static PlacementMapper getPlacementMapper() {
		return adKey -> {
			JSONObject placements = appSection().optJSONObject(StringFog.decrypt(""));
			return placements == null ? "" : placements.optString(adKey).trim();
		};
	}
}
