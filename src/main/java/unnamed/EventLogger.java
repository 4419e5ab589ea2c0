/*
 * Each public method reports one ad event by building a LoadRequest through newBuilder, stamping
 * it with the container's current index and poll interval, and then putting fixed fields drawn
 * from the AdContainer and, where given, an AdSessionTracker or AdError. Most events then get the
 * container's extras and behavior through addCommonFields, and send writes the payload to the
 * debug log. Every method calls finishTask last, after any send, so all fields must be in place
 * before that call. Boolean state is coded as 1 for true and 2 for false.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.Map;
import java.util.Set;

public class EventLogger {

	/**
	 * Puts the style label from getStyleLabel, the load-ready flag (1 ready, 2 not), the timeout
	 * and the layout width and height. Only the caller's extras are merged, not addCommonFields,
	 * so the container's extras and behavior are left out. logEvent builds the same request.
	 */
	public static void logEventWithExtras(final AdContainer adContainer, Map<String, Object> extras) {
		final LoadRequest r
			= newBuilder(StringFog.decrypt(""))
			  .setIndex(adContainer.getCurrentIndex())
			  .setInterval(adContainer.getPollInterval())
			  .put(StringFog.decrypt(""), getStyleLabel(adContainer))
			  .put(StringFog.decrypt(""), adContainer.isLoadReady() ? 1 : 2)
			  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
			  .put(StringFog.decrypt(""), adContainer.getView().layout.width)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.height);
		// A null map adds nothing, and the event is still sent with only its fixed fields.
		if (extras != null) {
			r.addParams(extras);
		}
		// send reads the payload at this point, so the debug line shows every field added above.
		send(r);
		r.finishTask();
	}

	/**
	 * Every event starts here; the payload string picks the event, and the singleton is looked up
	 * again on each call.
	 */
	private static LoadRequest newBuilder(String payload) {
		return AdsManager.getInstance().newAppOpenRequest(payload);
	}

	/**
	 * Carries only the timeout, the layout size and the common fields, and is finished without
	 * passing through send, so no debug line is written for it.
	 */
	public static void logSessionStart(AdContainer adContainer) {
		LoadRequest r
			= newBuilder(StringFog.decrypt(""))
			  .setIndex(adContainer.getCurrentIndex())
			  .setInterval(adContainer.getPollInterval())
			  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
			  .put(StringFog.decrypt(""), adContainer.getView().layout.width)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.height);
		addCommonFields(adContainer, r);
		r.finishTask();
	}

	/**
	 * The tracker gives the adapter name, position, secondary config, style name and source id,
	 * and isPaused is coded 1 or 2. Only the layout height is put, not the width. logImpression
	 * and logView put the same values and differ only in the payload given to newBuilder.
	 */
	public static void logClick(final AdContainer adContainer, long totalSessionDuration, final AdSessionTracker adSessionTracker) {
		LoadRequest event = newBuilder(StringFog.decrypt(""))
								.setIndex(adContainer.getCurrentIndex())
								.setInterval(adContainer.getPollInterval())
								.put(StringFog.decrypt(""), adContainer.getRequestTimeout())
								.put(StringFog.decrypt(""), adSessionTracker.getConfigSecondary())
								.put(StringFog.decrypt(""), adContainer.getView().layout.height)
								.put(StringFog.decrypt(""), adSessionTracker.getAdapterName())
								.put(StringFog.decrypt(""), totalSessionDuration)
								.put(StringFog.decrypt(""), adSessionTracker.getPosition())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getName())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getSourceId())
								.put(StringFog.decrypt(""), adSessionTracker.isPaused() ? 1 : 2);
		// The common fields go in after the event fields, with the container extras first and the
		// behavior last.
		addCommonFields(adContainer, event);
		send(event);
		event.finishTask();
	}

	public static void logEvent(final AdContainer adContainer, Map<String, Object> extras) {
		final LoadRequest r
				= newBuilder(StringFog.decrypt(""))
				.setIndex(adContainer.getCurrentIndex())
				.setInterval(adContainer.getPollInterval())
				.put(StringFog.decrypt(""), getStyleLabel(adContainer))
				.put(StringFog.decrypt(""), adContainer.isLoadReady() ? 1 : 2)
				.put(StringFog.decrypt(""), adContainer.getRequestTimeout())
				.put(StringFog.decrypt(""), adContainer.getView().layout.width)
				.put(StringFog.decrypt(""), adContainer.getView().layout.height);
		if (extras != null) {
			r.addParams(extras);
		}
		send(r);
		r.finishTask();
	}

	/**
	 * Same field set and order as logClick, under its own payload string.
	 */
	public static void logImpression(AdContainer adContainer, long totalSessionDuration, AdSessionTracker adSessionTracker) {
		LoadRequest event = newBuilder(StringFog.decrypt(""))
								.setIndex(adContainer.getCurrentIndex())
								.setInterval(adContainer.getPollInterval())
								.put(StringFog.decrypt(""), adContainer.getRequestTimeout())
								.put(StringFog.decrypt(""), adSessionTracker.getConfigSecondary())
								.put(StringFog.decrypt(""), adContainer.getView().layout.height)
								.put(StringFog.decrypt(""), adSessionTracker.getAdapterName())
								.put(StringFog.decrypt(""), totalSessionDuration)
								.put(StringFog.decrypt(""), adSessionTracker.getPosition())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getName())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getSourceId())
								.put(StringFog.decrypt(""), adSessionTracker.isPaused() ? 1 : 2);
		addCommonFields(adContainer, event);
		send(event);
		event.finishTask();
	}

	/**
	 * Same field set and order as logClick, under its own payload string.
	 */
	public static void logView(AdContainer adContainer, long totalSessionDuration, AdSessionTracker adSessionTracker) {
		LoadRequest event = newBuilder(StringFog.decrypt(""))
								.setIndex(adContainer.getCurrentIndex())
								.setInterval(adContainer.getPollInterval())
								.put(StringFog.decrypt(""), adContainer.getRequestTimeout())
								.put(StringFog.decrypt(""), adSessionTracker.getConfigSecondary())
								.put(StringFog.decrypt(""), adContainer.getView().layout.height)
								.put(StringFog.decrypt(""), adSessionTracker.getAdapterName())
								.put(StringFog.decrypt(""), totalSessionDuration)
								.put(StringFog.decrypt(""), adSessionTracker.getPosition())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getName())
								.put(StringFog.decrypt(""), adSessionTracker.getStyle().getSourceId())
								.put(StringFog.decrypt(""), adSessionTracker.isPaused() ? 1 : 2);
		addCommonFields(adContainer, event);
		send(event);
		event.finishTask();
	}

	/**
	 * Builds the same fields as logEvent, but takes the container's extras and behavior through
	 * addCommonFields instead of a caller's map.
	 */
	public static void logSession(final AdContainer adContainer) {
		final LoadRequest r
			= newBuilder(StringFog.decrypt(""))
			  .setIndex(adContainer.getCurrentIndex())
			  .setInterval(adContainer.getPollInterval())
			  .put(StringFog.decrypt(""), getStyleLabel(adContainer))
			  .put(StringFog.decrypt(""), adContainer.isLoadReady() ? 1 : 2)
			  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
			  .put(StringFog.decrypt(""), adContainer.getView().layout.width)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.height);
		addCommonFields(adContainer, r);
		send(r);
		r.finishTask();
	}

	/**
	 * adError is dereferenced for its code and message with no null check, so callers must pass a
	 * non-null error; logPlayback is the method that accepts a null one.
	 */
	public static void logError(final AdContainer adContainer, long totalSessionDuration, AdError adError) {
		final LoadRequest r
			= newBuilder(StringFog.decrypt(""))
			  .setIndex(adContainer.getCurrentIndex())
			  .setInterval(adContainer.getPollInterval())
			  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
			  .put(StringFog.decrypt(""), adContainer.getView().layout.width)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.height)
			  .put(StringFog.decrypt(""), adError.getCode())
			  .put(StringFog.decrypt(""), adError.getMessage())
			  .put(StringFog.decrypt(""), totalSessionDuration);
		addCommonFields(adContainer, r);
		send(r);
		r.finishTask();
	}

	/**
	 * The label comes from the settings' styles set when it is non-null, and otherwise from three
	 * boolean flags on the settings. The precedence is the same either way: default, then custom,
	 * then any, then a fallback label. For example, names A (matching the custom marker) and then
	 * B (matching the default marker) set hasCustomStyle on A, and then B sets hasDefaultStyle and
	 * breaks, so the default label is returned.
	 */
	private static String getStyleLabel(AdContainer adContainer) {
		Set<Style> styles = adContainer.getView().settings.styles;
		// An empty but non-null set skips the flags below and returns the fallback label from the
		// loop branch.
		if (styles != null) {
			boolean hasDefaultStyle = false;
			boolean hasCustomStyle = false;
			boolean hasAnyStyle = false;
			for (Style style : styles) {
				String name = style.getName();
				// Null and empty names are skipped, so they can't set any of the three flags.
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				// A default match outranks everything, so the scan stops at the first one.
				if (name.contains(StringFog.decrypt(""))) {
					hasDefaultStyle = true;
					break;
				} else if (name.contains(StringFog.decrypt(""))) {
					hasCustomStyle = true;
				}
				// This test runs for each non-empty name that reaches it, including a name that
				// just set hasCustomStyle.
				if (name.contains(StringFog.decrypt("")) || name.contains(StringFog.decrypt(""))) {
					hasAnyStyle = true;
				}
			}
			return hasDefaultStyle ? StringFog.decrypt("")
									   : (hasCustomStyle ? StringFog.decrypt("")
															 : (hasAnyStyle ? StringFog.decrypt("")
																				: StringFog.decrypt("")));
		}
		return adContainer.getView().settings.hasDefaultStyle ? StringFog.decrypt("")
																: (adContainer.getView().settings.hasCustomStyle ? StringFog.decrypt("")
																															: (adContainer.getView().settings.hasMinimalStyle ? StringFog.decrypt("")
																																																  : StringFog.decrypt("")));
	}

	/**
	 * eventType is passed through as given, and the error code and message are added only when
	 * adError is non-null. Like logSessionStart, this method finishes the request without calling
	 * send.
	 */
	public static void logPlayback(final AdContainer adContainer, long totalSessionDuration, int eventType, AdError adError) {
		final LoadRequest r
			= newBuilder(StringFog.decrypt(""))
			  .setIndex(adContainer.getCurrentIndex())
			  .setInterval(adContainer.getPollInterval())
			  .put(StringFog.decrypt(""), eventType)
			  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
			  .put(StringFog.decrypt(""), totalSessionDuration)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.width)
			  .put(StringFog.decrypt(""), adContainer.getView().layout.height);
		if (adError != null) {
			r.put(StringFog.decrypt(""), adError.getCode())
			 .put(StringFog.decrypt(""), adError.getMessage());
		}
		addCommonFields(adContainer, r);
		r.finishTask();
	}

	/**
	 * Puts the same tracker and container values as logClick, in a different order, and then the
	 * common fields.
	 */
	public static void logMetric(AdContainer adContainer, long totalSessionDuration, AdSessionTracker adSessionTracker) {
		final LoadRequest r = newBuilder(StringFog.decrypt(""))
								  .setIndex(adContainer.getCurrentIndex())
								  .setInterval(adContainer.getPollInterval())
								  .put(StringFog.decrypt(""), adContainer.getRequestTimeout())
								  .put(StringFog.decrypt(""), adContainer.getView().layout.height)
								  .put(StringFog.decrypt(""), adSessionTracker.getAdapterName())
								  .put(StringFog.decrypt(""), totalSessionDuration)
								  .put(StringFog.decrypt(""), adSessionTracker.getPosition())
								  .put(StringFog.decrypt(""), adSessionTracker.getConfigSecondary())
								  .put(StringFog.decrypt(""), adSessionTracker.getStyle().getName())
								  .put(StringFog.decrypt(""), adSessionTracker.isPaused() ? 1 : 2)
								  .put(StringFog.decrypt(""), adSessionTracker.getStyle().getSourceId());
		addCommonFields(adContainer, r);
		send(r);
		r.finishTask();
	}

	/**
	 * Null container extras are skipped, while the behavior value is always put, and put last.
	 */
	private static void addCommonFields(AdContainer adContainer, LoadRequest r) {
		final Map<String, Object> extras = adContainer.getExtras();
		if (extras != null) {
			r.addParams(extras);
		}
		r.put(StringFog.decrypt(""), adContainer.getBehavior());
	}

	/**
	 * Writes only the payload's string form to the debug log and doesn't change the request.
	 */
	private static void send(LoadRequest r) {
		AdLogger.logDebug(StringFog.decrypt(""), r.getPayload().toString());
	}

}
