// Stand-in for the adfly SDK's activity tracker (see uqgH6e).
package com.adfly.sdk.core;

import android.app.Activity;

public class rvw {
    private Activity activity;

    public Activity SC() {
        return activity;
    }
}
