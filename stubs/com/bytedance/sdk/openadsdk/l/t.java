// Stand-in for the Pangle SDK's internal device check that picks the alternate video player; this stand-in has none.
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;

public final class t {
    public static boolean l(Context context) {
        return false;
    }
}
