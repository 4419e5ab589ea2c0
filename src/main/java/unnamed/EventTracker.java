/*
 * Static helpers that send analytics records. Each record is a rewarded request from `AdsManager`,
 * cast to `LoadRequest`, tagged with `SessionStore`'s resolved name, filled, and then sent by
 * `finishTask`. `trackEvent` first fetches the install referrer asynchronously and sends from the
 * callback. `sendEvent` may also forward the event to AppsFlyer or Adjust, depending on provider
 * flags. `flush` drains `AnalyticsQueue` and drops any exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

	public static void trackSession() {
		// The cast assumes `newRewardedRequest` returns a `LoadRequest`; any other type throws
		// `ClassCastException`.
		LoadRequest builder = (LoadRequest) AdsManager.getInstance()
				.newRewardedRequest(NaVqFF.Shkqas(""));
		builder.put(NaVqFF.Shkqas(""), SessionStore.getInstance(AdSdkManager.getInstance().getContext()).resolveName());
		builder.finishTask();
	}

	public static void trackSession(String sessionId) {
		LoadRequest builder = (LoadRequest) AdsManager.getInstance()
				.newRewardedRequest(NaVqFF.Shkqas(""));
        builder.put(NaVqFF.Shkqas(""), sessionId);
		builder.put(NaVqFF.Shkqas(""), SessionStore.getInstance(AdSdkManager.getInstance().getContext()).resolveName());
		builder.finishTask();
	}

	/**
	 * Returns an unsent request; callers must add their fields and call `finishTask` themselves.
	 */
	private static LoadRequest newRequest(String eventName) {
		LoadRequest builder = (LoadRequest) AdsManager.getInstance()
				.newRewardedRequest(eventName);
        builder.put(NaVqFF.Shkqas(""), SessionStore.getInstance(AdSdkManager.getInstance().getContext()).resolveName());
		return builder;
	}

	public static void flush() {
		// Any `Exception` from getting or flushing the queue is swallowed, so callers never see
		// one.
		try {
			AnalyticsQueue.peekInstance().flush();
		} catch (Exception ignored) {
		}
	}

	public static void trackEvent(Context context, String event) {
		// Nothing is sent until the referrer callback runs, so sending happens at whatever time
		// the fetch completes.
		InstallReferrerFetcher.fetch(context, referrer -> sendEvent(event, context, referrer));
	}

	private static void sendEvent(String event, Context context, String referrer) {
		// Elapsed time since SDK start, made positive and capped at 3,600,000 ms. For example, 90
		// minutes gives 3,600,000, and a clock moved 5 s before the start time gives 5,000.
		long gameTime = Math.min(Math.abs(System.currentTimeMillis() - AdSdkManager.getInstance().getStartTime()), 1000 * 60 * 60);

		LoadRequest builder = newRequest(NaVqFF.Shkqas(""));
		builder.put(NaVqFF.Shkqas(""), event);
		builder.put(NaVqFF.Shkqas(""), referrer);
		builder.put(NaVqFF.Shkqas(""), gameTime);
		builder.finishTask();

		// The provider checks are independent, so one event can go to AppsFlyer and Adjust as well
		// as to the request above.
		if (AdSdkManager.isProviderTwo()) {
			Map<String, Object> data = new HashMap<>();
			data.put(NaVqFF.Shkqas(""), event);
			data.put(NaVqFF.Shkqas(""), referrer);
			AppsFlyerLib.getInstance().logEvent(context, NaVqFF.Shkqas(""), data);
		}

		if (AdSdkManager.isProviderThree()) {
			String id = AdjustIdProvider.getInstance().getId();
			// Adjust needs an event token; with a null or empty id the Adjust event is skipped.
			if (!TextUtils.isEmpty(id)) {
				AdjustEvent adjustEvent = new AdjustEvent(id);
				adjustEvent.addCallbackParameter(NaVqFF.Shkqas(""), event);
				adjustEvent.addCallbackParameter(NaVqFF.Shkqas(""), referrer);
				Adjust.trackEvent(adjustEvent);
			}
		}
	}

}
