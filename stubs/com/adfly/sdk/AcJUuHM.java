// Stand-in for the adfly video cache: a video's file in the app's cache, by its url (nothing is downloaded here).
package com.adfly.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class AcJUuHM {
    private final File dir;

    private AcJUuHM(Context context) {
        dir = new File(context.getCacheDir(), "adfly_video");
    }

    public static AcJUuHM SC(Context context) {
        return new AcJUuHM(context);
    }

    public File SC(String url) {
        if (url == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        try {
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
