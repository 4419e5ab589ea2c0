/*
 * Drives a repeating check that sends report payloads to a list of ReportListener, which starts
 * with one InstallTracker. The checkRunnable first runs 200 ms after construction on the handler's
 * thread; each run drops queued copies of itself, sends a periodic report when ScheduleChecker
 * says one is due, then calls scheduleAlarm. scheduleAlarm sends a daily report when the saved
 * last-check time is at least the interval away from now, registers the receiver once, sets an
 * exact wake-up alarm that broadcasts a package-scoped action, and reposts the runnable one hour
 * later. The alarm broadcast and refresh both post the same runnable, so all triggers share one
 * loop. The constructor uses new Handler(), so it must run on a thread with a Looper.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;
import java.util.List;

public class ReportScheduler {
    private ReportScheduler.ActionReceiver receiver;
    private AppServices contextProvider;
    private Handler handler;
    private static final String actionSuffix  = "";
    private List<ReportListener> listeners;

    /**
     * 8 * 60 * 60 * 1000 = 28,800,000 ms, which is eight hours; scheduleAlarm falls back to the
     * same value if this is not positive.
     */
    private int checkIntervalMs=8 * 60 * 60 * 1000;
    private Runnable checkRunnable=new Runnable() {
        @Override
        public void run() {
            // Removes queued copies so that posts from the receiver, refresh and the hourly repost
            // do not stack up.
            handler.removeCallbacks(this);
            if(ScheduleChecker.check(contextProvider.getContext(),System.currentTimeMillis()).isDue()){
                reportPeriodicEvent();
            }
            scheduleAlarm();
        }
    };

    public ReportScheduler(AppServices serviceProvider) {
        this.contextProvider = serviceProvider;
        this.listeners=new ArrayList<>();
        this.listeners.add(new InstallTracker(contextProvider.getContext()));
        handler=new Handler();
        handler.postDelayed(checkRunnable,200);
    }

    private void scheduleAlarm() {

        long alarmInterval = this.checkIntervalMs > 0 ? (long) this.checkIntervalMs : 8 * 60 * 60 * 1000;

        long lastCheckTime=contextProvider.getPreferences().getLong(NaVqFF.Shkqas(""),0);
        long now=System.currentTimeMillis();

        // Math.abs makes a saved time lying in the future count too. With an 8-hour interval, a
        // last check 30 hours ago triggers a report now.
        long duration=now-lastCheckTime;
        if(Math.abs(duration)>=alarmInterval){
            // commit writes synchronously, so the new time is saved before the report is sent.
            contextProvider.getPreferences().edit().putLong(NaVqFF.Shkqas(""),now).commit();
            reportDailyEvent();
        }


        try {
            registerReceiver2();
            Intent intent = new Intent(getActionName());
            intent.setPackage(contextProvider.getContext().getPackageName());
            PendingIntent pendingIntent;
            // Both branches use the action name's hashCode as the request code with the same
            // intent, so each call yields the same PendingIntent and the new alarm replaces the
            // previous one.
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getBroadcast(this.contextProvider.getContext(), getActionName().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this.contextProvider.getContext(), getActionName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) this.contextProvider.getContext().getSystemService(NaVqFF.Shkqas(""));
            // Without an AlarmManager the method returns before the hourly repost below.
            if (alarmManager == null) {
                return;
            }
            long triggerTime;
            // Example with an 8-hour interval: a last check 10 hours ago gives now + 8 h; one 3
            // hours ago gives last + 8 h, which is now + 5 h; a saved time 2 hours ahead gives now
            // + 8 h.
            if(Math.abs(duration)>=alarmInterval) {
                triggerTime = now + alarmInterval;
            }
            else{
                triggerTime=Math.min(lastCheckTime,now)+alarmInterval;
            }

            if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }
                // The hourly repost keeps the check running between alarms.
                handler.postDelayed(checkRunnable,1 * 60 * 60 * 1000);
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private LoadRequest createPayload(String s) {
        LoadRequest metricTracking = createBasePayload(s);
        // Adds the installer package name and the name resolved by SessionStore to the base
        // payload.
        metricTracking.addParam(NaVqFF.Shkqas(""), getInstallerPackage(contextProvider.getContext()));
        metricTracking.addParam(NaVqFF.Shkqas(""), SessionStore.getInstance(contextProvider.getContext()).resolveName());

        return metricTracking;
    }

    private String getInstallerPackage(Context context) {
        String installer="";
        try {
            // getInstallerPackageName can return null; the result is then "", and exceptions also
            // leave "".
            String installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (installerName != null) {
                installer += installerName;
            }
        }
        catch (Exception e){

        }
        return installer;
    }

    private LoadRequest createBasePayload(String str) {
        AdsManager instance = AdsManager.getInstance();
        // Initializes AdsManager on demand when no instance exists yet.
        if (instance == null) {
            instance = AdsManager.initialize(this.contextProvider.getContext());
        }
        return instance.newInterstitialRequest(str);
    }

    public static boolean isPackageAllowed(Context context){
        String allowPackageName = AdsManager.getInstance().getConfig().getSessionInfo().getName();
        // An empty configured name allows every process; a name without the fixed prefix allows
        // none.
        if (TextUtils.isEmpty(allowPackageName)) {
            return true;
        }

        if(!allowPackageName.startsWith(NaVqFF.Shkqas(""))){
            return false;
        }

        // Otherwise allowed only when the current process name equals the package name joined to
        // the configured name.
        return ProcessUtils.isCurrentProcess(context,context.getPackageName()+NaVqFF.Shkqas("")+allowPackageName);
    }

    private void registerReceiver2() {
        // The receiver is created and registered at most once per scheduler.
        if (this.receiver == null) {
            this.receiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getActionName());
            this.contextProvider.getContext().registerReceiver(this.receiver, intentFilter);
        }
    }

    // Checks at once whether the periodic report is due.
    public void refresh() {
        // Posted rather than run directly, so it runs on the handler's thread.
        handler.post(checkRunnable);
    }

    /**
     * Sends through onReport, as reportDailyEvent does, but under a different event name;
     * finishTask runs after all listeners.
     */
    public void reportInstallEvent() {
        LoadRequest createPayload = createPayload(NaVqFF.Shkqas(""));
        List<ReportListener> list = this.listeners;
        if (list != null) {
            for (ReportListener next : list) {
                if (next != null) {
                    next.onReport(createPayload);
                }
            }
        }
        createPayload.finishTask();
    }

    String getActionName() {
        // The action is scoped by package name, and scheduleAlarm restricts the intent to this
        // package.
        return this.contextProvider.getContext().getPackageName() + NaVqFF.Shkqas("") + actionSuffix;
    }

     void reportPeriodicEvent() {
        LoadRequest createPayload = createPayload(NaVqFF.Shkqas(""));
        List<ReportListener> list = this.listeners;
        if (list != null) {
            for (ReportListener next : list) {
                if (next != null) {
                    // Periodic reports go through onPeriodicReport, while install and daily
                    // reports use onReport.
                    next.onPeriodicReport(createPayload);
                }
            }
        }
        createPayload.finishTask();
    }

    public void reportDailyEvent() {
        LoadRequest createPayload = createPayload(NaVqFF.Shkqas(""));
        List<ReportListener> list = this.listeners;
        if (list != null) {
            for (ReportListener next : list) {
                if (next != null) {
                    next.onReport(createPayload);
                }
            }
        }
        createPayload.finishTask();
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Only this scheduler's own action reposts the check.
                if (ReportScheduler.this.getActionName().equals(action)) {
                    handler.post(checkRunnable);
                }
            }
        }
    }
}
