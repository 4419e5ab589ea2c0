/*
 * Reports the media volume as a ratio to a SessionStateListener. start sends the current value and
 * then observes all system settings. onChange recomputes the ratio and passes it on only when it
 * differs from the last one; stop unregisters. The constructor's Handler is where ContentObserver
 * posts the onChange calls.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/** Watches the device's media volume and hands each change, as a ratio of the maximum, to the listener. */
public class VideoAdSessionTimer extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final RatioCalculator ratioCalculator;
    private final SessionStateListener listener;
    private float volume;

    public VideoAdSessionTimer(Handler handler, Context context, RatioCalculator ratioCalculator, SessionStateListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    private float currentVolume() {
        // Music stream, current against maximum, through RatioCalculator.clampedRatio.
        return ratioCalculator.clampedRatio(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void start() {
        // The listener hears the starting value before any change arrives.
        volume = currentVolume();
        listener.setVolume(volume);
        // true also watches descendants of the settings URI, so any settings change wakes
        // onChange; the comparison there filters out changes that leave the volume the same.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float current = currentVolume();
        if (current != volume) {
            volume = current;
            listener.setVolume(volume);
        }
    }
}
