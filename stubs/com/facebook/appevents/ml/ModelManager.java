// Stand-in for the Facebook Android SDK: its on-device models. No model is downloaded here, so no
// prediction is made, as the SDK answers before its model arrives.
package com.facebook.appevents.ml;

public final class ModelManager {
    public enum Task {
        MTML_APP_EVENT_PREDICTION
    }

    // predict
    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }
}
