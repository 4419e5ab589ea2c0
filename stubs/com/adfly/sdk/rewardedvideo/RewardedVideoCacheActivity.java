// Stand-in for adfly's video activity: it plays nothing here; the intent carries the video to play.
package com.adfly.sdk.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adfly.sdk.a_2;

public class RewardedVideoCacheActivity extends Activity {
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_FILE_URL = "file_url";
    public static final String EXTRA_MIME_TYPE = "mime_type";

    public static Intent HDw(Context context, String title, String description, String style, String videoUrl,
                             String fileUrl, String mimeType, int minTime, a_2 adInfo) {
        return new Intent(context, RewardedVideoCacheActivity.class)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
                .putExtra(EXTRA_FILE_URL, fileUrl)
                .putExtra(EXTRA_MIME_TYPE, mimeType);
    }
}
