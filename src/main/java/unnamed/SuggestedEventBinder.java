/*
 * Wraps a view's click handling so that, after the view's existing listener runs, a conversion
 * event is logged for the click. A cached mapping from screen name to event is tried first;
 * otherwise an on-device model predicts the event from features of the view hierarchy, and its
 * answer is cached. Every resolved event goes through routeEvent, which either logs a regular app
 * event locally or posts a suggested event with its dense features to the Graph API. Each entry
 * point checks CrashGuard first and reports any Throwable to it, instead of letting the error
 * reach the app's click handling.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.GraphRequest;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.Utility;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SuggestedEventBinder implements View.OnClickListener {

    /**
     * Holds the constructor's rootView argument, while targetView holds its hostView argument.
     * Both are weak, so binding does not keep views alive.
     */
    private WeakReference<View> hostView;
    private WeakReference<View> targetView;
    @Nullable
    private View.OnClickListener originalClickListener;
    private String screenName;
    /**
     * This set is static, so it lasts for the process and is shared by every binder. A root view
     * whose hashCode is already present is never bound again.
     */
    private static final Set<Integer> boundViewHashes = new HashSet<>();

    private SuggestedEventBinder(View rootView, View hostView, String componentName) {
        // The existing listener is read before bind replaces it, so onClick can still forward
        // clicks to it.
        this.originalClickListener = com.facebook.appevents.codeless.internal.ViewHierarchy.getExistingOnClickListener(rootView);

        this.hostView = new WeakReference<>(rootView);
        this.targetView = new WeakReference<>(hostView);
        // For example, "MainActivity" becomes "mainactivity" and then "main".
        this.screenName = componentName.toLowerCase().replace("activity", "");
    }

    /**
     * Names that are neither regular nor suggested events are dropped without any logging.
     */
    private static void routeEvent(final String eventName, final String buttonText, final float[] denseData) {
        if (CrashGuard.isCrashing(SuggestedEventBinder.class)) {
            return;
        }
        try {
            if (EventTypeChecker.isRegularEvent(eventName)) {
                com.facebook.appevents.InternalAppEventsLogger logger = new com.facebook.appevents.InternalAppEventsLogger(com.facebook.FacebookSdk.getApplicationContext());
                logger.logEventFromSE(eventName, buttonText);
            } else if (EventTypeChecker.isSuggestedEvent(eventName)) {
                sendSuggestedEvent(eventName, buttonText, denseData);
            }
        } catch (Throwable t) {
            CrashGuard.handleCrash(t, SuggestedEventBinder.class);
        }
    }

    private static void sendSuggestedEvent(final String eventName, final String buttonText, final float[] denseData) {
        if (CrashGuard.isCrashing(SuggestedEventBinder.class)) {
            return;
        }
        try {
            Bundle parameters = new Bundle();
            try {
                parameters.putString("event_name", eventName);
                JSONObject metadata = new JSONObject();
                StringBuilder denseString = new StringBuilder();
                // Each value is followed by a comma, so {1.0, 2.5} gives "1.0,2.5,". The empty
                // array passed from maybeSendEvent gives "".
                for (float v : denseData) {
                    denseString.append(v).append(",");
                }
                metadata.put("dense", denseString.toString());
                metadata.put("button_text", buttonText);
                parameters.putString("metadata", metadata.toString());

                // The Graph path is the application id followed by "/suggested_events", formatted
                // with Locale.US so the digits do not depend on the device locale.
                GraphRequest postRequest = GraphRequest.newPostRequest(
                        null,
                        String.format(
                                Locale.US,
                                "%s/suggested_events",
                                com.facebook.FacebookSdk.getApplicationId()),
                        null,
                        null);
                postRequest.setParameters(parameters);
                // This call blocks until the request finishes. Both callers therefore reach it
                // from runnables given to runOnNonUiThread.
                postRequest.executeAndWait();
            } catch (JSONException e) {
                // ignore
            }

        } catch (Throwable t) {
            CrashGuard.handleCrash(t, SuggestedEventBinder.class);
        }
    }

    @Override
    public void onClick(View view) {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            // The app's own listener runs before any logging, and it is skipped when the view had
            // none.
            if (originalClickListener != null) {
                originalClickListener.onClick(view);
            }
            logViewEvent();
        } catch (Throwable t) {
            CrashGuard.handleCrash(t, this);
        }
    }

    /**
     * bind Suggested Event
     */
    static void bind(final View rootView, final View hostView, final String screenName) {
        if (CrashGuard.isCrashing(SuggestedEventBinder.class)) {
            return;
        }
        try {
            // Because the hash is recorded only after setOnClickListener succeeds, a bind that
            // throws leaves nothing recorded, so a later bind can try again.
            int viewHash = rootView.hashCode();
            if (!boundViewHashes.contains(viewHash)) {
                SuggestedEventBinder binder = new SuggestedEventBinder(rootView, hostView, screenName);
                com.facebook.appevents.codeless.internal.ViewHierarchy.setOnClickListener(rootView, binder);

                boundViewHashes.add(viewHash);
            }
        } catch (Throwable t) {
            CrashGuard.handleCrash(t, SuggestedEventBinder.class);
        }
    }

    private void logViewEvent() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            // Note the crossed names: this local holds the constructor's hostView argument. If
            // either view has been collected, the click is not logged.
            @Nullable final View rootView = targetView.get();

            @Nullable final View hostView = this.hostView.get();

            if (rootView == null || hostView == null) {
                return;
            }

            try {
                // The button text is the path built from the view stored in the hostView field,
                // which is the constructor's rootView.
                final String buttonText = ViewHierarchyBuilder.buildPath(hostView);
                final String lowerCaseScreenName = ScreenNameResolver.resolveScreenName(hostView, buttonText);
                if (lowerCaseScreenName == null) {
                    return;
                }

                // The result is true whenever a mapping already exists, so the model runs only for
                // screens that have no cached event.
                boolean maybeSentEvent = maybeSendEvent(lowerCaseScreenName, buttonText);

                if (!maybeSentEvent) {
                    final JSONObject viewJSON = new JSONObject();
                    // The features combine the serialized view tree with the screen name that was
                    // derived in the constructor.
                    viewJSON.put("view", ViewHierarchyBuilder.buildViewJson(rootView, hostView));
                    viewJSON.put("screenname", screenName);

                    predictEvent(lowerCaseScreenName, buttonText, viewJSON);
                }
            } catch (Exception e) {
                // Swallow
            }

        } catch (Throwable t) {
            CrashGuard.handleCrash(t, this);
        }
    }

    // Returns true when a known event name exists, so no prediction is needed
    private static boolean maybeSendEvent(final String lowerCaseScreenName, final String buttonText) {
        if (CrashGuard.isCrashing(SuggestedEventBinder.class)) {
            return false;
        }
        try {
            final String eventName = ScreenNameResolver.mapToEvent(lowerCaseScreenName);
            if (eventName == null) {
                return false;
            }
            // A cached "other" counts as a known answer: the method returns true without logging
            // anything, so no new prediction is made.
            if (!eventName.equals("other")) {
                Utility.runOnNonUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CrashGuard.isCrashing(this)) {
                            return;
                        }
                        try {
                            // An empty dense array stands for no model features on this cached
                            // path.
                            routeEvent(eventName, buttonText, new float[0]);
                        } catch (Throwable t) {
                            CrashGuard.handleCrash(t, this);
                        }
                    }
                });
            }
            return true;
        } catch (Throwable t) {
            CrashGuard.handleCrash(t, SuggestedEventBinder.class);
            return false;
        }
    }

    //predict the event by dense features generated by the view information
    private void predictEvent(final String lowerCaseScreenName, final String buttonText, final JSONObject viewJSON) {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            // Feature building, prediction and the blocking network post all run here, off the UI
            // thread.
            Utility.runOnNonUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (CrashGuard.isCrashing(this)) {
                            return;
                        }
                        try {
                            String appName = Utility.getAppName(com.facebook.FacebookSdk.getApplicationContext()).toLowerCase();
                            float[] denseData = DenseFeatureBuilder.buildDense(viewJSON, appName);

                            String textFeature =
                                    DenseFeatureBuilder.buildFeatures(buttonText, screenName, appName);

                            // When dense data is null, the method returns before predict is
                            // called, so the text feature built above goes unused.
                            if (denseData == null) {
                                return;
                            }
                            String[] predictedEvents =
                                    ModelManager.predict(
                                            ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                            new float[][] {denseData},
                                            new String[] {textFeature});

                            if (predictedEvents == null) {
                                return;
                            }
                            // The batch holds one input, so only the first result is used.
                            String predictedEvent = predictedEvents[0];

                            // Caching happens before routing, including "other", so the next click
                            // on this screen takes the maybeSendEvent path instead of predicting
                            // again.
                            ScreenNameResolver.cachePrediction(lowerCaseScreenName, predictedEvent);

                            if (!predictedEvent.equals("other")) {
                                routeEvent(predictedEvent, buttonText, denseData);
                            }

                        } catch (Exception e) {
                            // ignore
                        } catch (Throwable t) {
                            CrashGuard.handleCrash(t, this);
                        }
                    }
                });
        } catch (Throwable t) {
            CrashGuard.handleCrash(t, this);
        }
    }
}
