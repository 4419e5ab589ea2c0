/*
 * Shkqas takes the app's Context and does nothing with it, so calling it at any time, or never,
 * has no effect.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.content.Context;

/** Starts the string hiding module with the app's context; its calls hand back their argument, so nothing is set up. */
public final class QENtXt {
    public static void Shkqas(Context context) {
    }
}
