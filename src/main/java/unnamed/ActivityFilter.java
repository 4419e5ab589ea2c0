/*
 * Sorts the app's own manifest activities by their meta-data so that, for any Activity, the code
 * can tell whether it is the launcher screen or a ready screen. The constructor reads each
 * non-null declared activity once through PackageManager. It fills the interstitial and excluded
 * sets and picks a launcher name, falling back to the package's launch intent. After that,
 * isVisibleIn and isReadyFor only compare the activity's class name against this state. Both first
 * reject whatever isSkipped reports: interstitial classes and intents that carry a boolean skip
 * extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.HashSet;
import java.util.Set;

public class ActivityFilter implements ActivityVisibilityChecker {
    /**
     * Class names of activities whose meta-data flag is missing or false; isReadyFor can return
     * true only for members.
     */
    Set<String> excludedActivities = new HashSet<>();  //排除活动
    /**
     * Class names whose meta-data boolean flag is true; isSkipped treats any member as skipped.
     */
    Set<String> interstitialActivities = new HashSet<>(); //间质活动
    /**
     * Null until set; the first activity with the launcher meta-data flag wins, otherwise the
     * launch intent's component class is used.
     */
    String launcherActivity;  // 启动活动

    public ActivityFilter(Context context) {
        try {
            PackageManager pkgman = context.getPackageManager();
            // GET_ACTIVITIES fills packageInfo.activities and GET_META_DATA fills each
            // ActivityInfo.metaData; without metaData, every activity would fall into the excluded
            // set.
            PackageInfo packageInfo = pkgman.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            for (ActivityInfo activity : activities) {
                if (activity == null) {
                    continue;
                }
                // Only logs a warning naming the activity when a certain meta-data key is present;
                // no state changes here.
                if (activity.metaData != null && activity.metaData.containsKey(NaVqFF.Shkqas(""))) {
                    Logger.warn(AdsManager.logTag, NaVqFF.Shkqas("") + activity.name
                            + NaVqFF.Shkqas("") + NaVqFF.Shkqas("")
                            + NaVqFF.Shkqas(""));
                }
                // Every non-null activity lands in exactly one of the two sets, and a missing
                // metaData bundle counts as false.
                if (activity.metaData != null && activity.metaData.getBoolean(NaVqFF.Shkqas(""))) {
                    addInterstitialActivity(activity.name);  //添加间质活动
                } else {
                    addExcludedActivity(activity.name);  //加排除在外的活动
                }


                // The null check keeps the first flagged activity in manifest order, so later
                // flagged ones are ignored.
                if (launcherActivity == null && activity.metaData != null && activity.metaData.getBoolean(NaVqFF.Shkqas(""))) {

                    launcherActivity = activity.name;
                }
            }
            // Fallback when no activity was flagged: take the class of the component that the
            // package's launch intent points at.
            if (TextUtils.isEmpty(launcherActivity)) {
                Intent launcherIntent = pkgman.getLaunchIntentForPackage(context.getPackageName());
                if (launcherIntent != null && launcherIntent.getComponent() != null) {
                    launcherActivity = launcherIntent.getComponent().getClassName();
                }
                if (!TextUtils.isEmpty(launcherActivity)) {
                    Logger.warn(AdsManager.logTag, NaVqFF.Shkqas("") + launcherActivity + NaVqFF.Shkqas(""));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, both sets stay empty and launcherActivity stays null,
            // so isVisibleIn returns false for every activity.
            e.printStackTrace();
        }
    }

    public void addExcludedActivity(String activity) {//排除活动
        this.excludedActivities.add(activity);
    }


    /**
     * True only for the launcher class when not skipped; e.g. with launcherActivity "a.Main", an
     * a.Main instance gives true, but the same instance started with the skip extra gives false.
     */
    @Override	//判断是否为启动活动
    public boolean isVisibleIn(Activity activity) {
        if (activity == null) {  //如果活动为空
            return false;
        }
        if (isSkipped(activity)) {
            return false;
        }
        if (TextUtils.isEmpty(launcherActivity)) {
            return false;
        }
        return launcherActivity.equals(activity.getComponentName().getClassName());
    }
    public void addInterstitialActivity(String activity){
        interstitialActivities.add(activity);
    }  //间质活动

    /**
     * True only when the class is in the excluded set and isSkipped is false, so an unknown class
     * or an interstitial class gives false.
     */
    @Override
    public boolean isReadyFor(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (isSkipped(activity)) {
            return false;
        }
        return excludedActivities.contains(activity.getComponentName().getClassName());
    }

    /**
     * Reads a boolean extra with default false, so an intent without the extra, or a null intent,
     * does not mark a skip.
     */
    public boolean hasSkipExtra(Intent intent) {
        if (intent != null) {
            return intent.getBooleanExtra(NaVqFF.Shkqas(""), false);
        }
        return false;
    }

    /**
     * Skipped means the class is registered as interstitial or the starting intent has the skip
     * extra; null gives false here, though both callers already reject null first.
     */
    public boolean isSkipped(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (interstitialActivities.contains(activity.getComponentName().getClassName())) {
            return true;
        }
        return hasSkipExtra(activity.getIntent());
    }

}
