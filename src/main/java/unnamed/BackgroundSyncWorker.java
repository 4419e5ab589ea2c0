/*
 * Runs a throttled background job that flushes pending ad requests and then tells registered
 * listeners it has finished. scheduleWork passes the job name, an eight-hour interval and two tags
 * to the throttle method inherited from RateLimitedTask. execute flushes through AdRequestManager
 * first, then calls onDone on each listener in list order.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class BackgroundSyncWorker extends RateLimitedTask {
    private static final String tag = NaVqFF.Shkqas("");
    public static final String classTag = NaVqFF.Shkqas("") + BackgroundSyncWorker.class.getSimpleName();
    public static final String jobName = NaVqFF.Shkqas("");
    /**
     * The caller's list reference is stored as given. It may be null, in which case execute skips
     * notification.
     */
    ArrayList<SdkManager.Callback2> listeners;
    
    public BackgroundSyncWorker(Context context, ArrayList<SdkManager.Callback2> listeners, Preferences preferences) {
        super(context, preferences);
        this.listeners = listeners;
    }
    
    /**
     * Forwards days straight to AdRequestManager.scheduleSend and stores nothing in this worker.
     */
    public void setLimit(int days) {
        AdRequestManager.instance.scheduleSend(days);
    }
    
    @Override
    public void execute() {
        // The flush comes before the null check, so it still runs when no listeners were supplied.
        AdRequestManager.instance.flushPending();
        
        if (this.listeners == null) {
            return;
        }
        
        Iterator<SdkManager.Callback2> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            SdkManager.Callback2 callback = iterator.next();
            callback.onDone();
        }
    }
    
    public void scheduleWork() {
        // TimeUnit converts 8 hours to 28,800,000 ms for the throttle interval.
        this.throttle(jobName, TimeUnit.HOURS.toMillis(8), tag, classTag);
    }
}
