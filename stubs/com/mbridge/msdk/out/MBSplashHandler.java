// Stand-in for the Mintegral splash ad; nothing in the app creates one, so it shows and releases nothing.
package com.mbridge.msdk.out;

import android.view.ViewGroup;

public class MBSplashHandler {
    public void show(ViewGroup container) {
    }

    public void onDestroy() {
    }
}
