package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;
import com.smaato.sdk.video.vast.exceptions.cd.QENtXt;

import java.util.ArrayList;

import org.json.JSONObject;

public class SdkManager implements NetworkListener {
    public static final String TAG = NaVqFF.Shkqas("");
    private static SdkManager instance = new SdkManager();

    private Context context;
    private Preferences settings;
    private boolean initialized;
    private AdConfigManager adManager;
    private ArrayList<Callback2> listeners = new ArrayList<>();
    private boolean testMode;
    private boolean ignoreFirst = true;

    private SdkManager() {
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) instance = new SdkManager();
        return instance;
    }

    private void runStep(int step) {
        new BackgroundSyncWorker(context, listeners, settings).setLimit(step);
    }

    private void runSync() {
        new BackgroundSyncWorker(context, listeners, settings).scheduleWork();
    }

    public String getSessionId() {
        return RegionSettings.getCountry2();
    }

    public JSONObject getJson(@NonNull String key) {
        return adManager.getAdData(key);
    }

    public int getIntValue(@NonNull String key) {
        return adManager.getSlotId(key);
    }

    public <T extends BaseAdConfig> T getByIdType(int id, Class<T> cls) {
        return adManager.getAdUnit(id, cls);
    }

    public <T extends BaseAdConfig> T getByKey(@NonNull String key, Class<T> cls) {
        return adManager.getAdUnit(key, cls);
    }

    public SdkInfo getSdkInfo() {
        return SdkInfo.INSTANCE;
    }

    public void runLater(int step) {
        MainThreadUtils.postToBackground(() -> runStep(step));
    }

    public void addOption(int key, BooleanResultCallback cb, boolean loadNow) {
        adManager.addListener(key, cb, loadNow);
    }

    public void addListener(NetworkListener l) {
        NetworkMonitor.getInstance().addListener(l);
    }

    public void init(Context ctx) {
        if (initialized) return;
        initialized = true;
        context = ctx.getApplicationContext();

        settings = InstanceCache.getInstance(ctx, NaVqFF.Shkqas(""));
        adManager = AdConfigManager.getInstance();
        adManager.init(ctx, settings);

        PrefsStore.getInstance().init(ctx);
        SdkInfo.INSTANCE.init(context);
        RegionSettings.init(context);

        AdRequestManager.instance.init(ctx, settings);

        NetworkMonitor.getInstance().init(ctx).addListener(this);
        SessionStore.getInstance(context).setCallback(this::scheduleTask);
        scheduleTask();
        QENtXt.Shkqas(context);
    }

    public void addListener(@NonNull String adType, BooleanResultCallback cb, boolean auto) {
        adManager.addListener(adType, cb, auto);
    }

    public void setTestMode(boolean value) {
        testMode = value;
    }

    @Override
    public void onStateChanged(boolean online, String status) {
        if (ignoreFirst) {
            ignoreFirst = false;
            return;
        }
        Logger.debugMessage(TAG,
                NaVqFF.Shkqas("") + AdRequestManager.isRequesting + NaVqFF.Shkqas("") + online + NaVqFF.Shkqas("") + status);
        if (!AdRequestManager.isRequesting && online) scheduleTask();
    }

    public boolean isTestMode() {
        return testMode || RemoteConfig.getBoolean(NaVqFF.Shkqas(""));
    }

    public void scheduleTask() {
        MainThreadUtils.runInBackgroundDelayed(this::runSync, 3000L);
    }

    public interface Callback2 {
        void onDone();
    }
}
