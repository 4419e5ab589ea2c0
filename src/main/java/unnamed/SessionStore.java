/*
 * Keeps account, alias, session, consent and ad flags in memory, backed by a Preferences store
 * from InstanceCache, and loads them all once when getInstance first builds the object. Each
 * string setter turns null or empty into "", returns early when the value is unchanged, and
 * otherwise writes the new value under its key. Only the consent, alias, client id, device id,
 * session id, primary and secondary alias setters also set dirty. notifyListeners later reports
 * those changes to live listeners and clears the flag, so callers change values first and notify
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Persisted session, account and consent state with change listeners.
 */

public class SessionStore {

    /**
     * Shared object, created on first use by getInstance. getDisplayName reads primaryAlias
     * through this field.
     */
    private static SessionStore instance;
    private boolean adsEnabled;
    private boolean optedOut;
    private boolean ready;
    private boolean consentGiven;
    /**
     * True once a reporting setter has changed a value. Only notifyListeners clears it, after
     * calling the listeners, and the constructor resets it last.
     */
    private boolean dirty;
    private Callback2 callback;
    /**
     * Listeners are held weakly, so registering one does not keep it alive. Cleared references are
     * skipped in loops but never removed from the list.
     */
    private List<WeakReference<Listener>> listeners;
    private String fallbackAlias;
    private String token;
    private String sessionId;
    private String userId;
    private String primaryAlias;
    private String secondaryAlias;
    private String alias;
    private String deviceId;
    private String clientId;
    private String accountKey;
    private String overrideName;

    /**
     * Keys under which the setters write each value. They are resolved once in the static block,
     * so every setter uses the same strings.
     */
    private static final String KEY_FALLBACK_ALIAS;
    private static final String KEY_OVERRIDE_NAME;
    private static final String KEY_PRIMARY_ALIAS;
    private static final String KEY_SECONDARY_ALIAS;
    private static final String KEY_CLIENT_ID;
    private static final String KEY_ALIAS;
    private static final String KEY_SESSION_ID;
    private static final String KEY_DEVICE_ID;
    private static final String KEY_TOKEN;
    private static final String KEY_ACCOUNT_KEY;
    public static final String PLATFORM_NAME;
    private static final String KEY_CONSENT;
    private static final String KEY_OPTED_OUT;
    private static final String KEY_READY;
    private static final String KEY_ADS_ENABLED;

    static {
        // Some decoded values are not kept.
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        KEY_FALLBACK_ALIAS = NaVqFF.Shkqas("");
        KEY_OVERRIDE_NAME = NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        KEY_PRIMARY_ALIAS = NaVqFF.Shkqas("");
        KEY_SECONDARY_ALIAS = NaVqFF.Shkqas("");
        KEY_CLIENT_ID = NaVqFF.Shkqas("");
        KEY_ALIAS = NaVqFF.Shkqas("");
        KEY_SESSION_ID = NaVqFF.Shkqas("");
        KEY_DEVICE_ID = NaVqFF.Shkqas("");
        KEY_TOKEN = NaVqFF.Shkqas("");
        KEY_ACCOUNT_KEY = NaVqFF.Shkqas("");
        PLATFORM_NAME = NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        KEY_CONSENT = NaVqFF.Shkqas("");
        KEY_OPTED_OUT = NaVqFF.Shkqas("");
        KEY_READY = NaVqFF.Shkqas("");
        KEY_ADS_ENABLED = NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }

    public interface Callback2 {
        void onFired();
    }

    public interface Listener {
        void onStateChanged(SessionStore store);
    }

    /**
     * Backing preferences. Every setter writes through it, but within this class only the
     * constructor calls commit.
     */
    private Preferences store;

    private SessionStore(Context context) {
        listeners = new ArrayList<>();
        // The application context is passed instead of the caller's context, so the store does not
        // depend on the Context handed in.
        store = InstanceCache.getInstance(context.getApplicationContext(), NaVqFF.Shkqas(""));
        userId = store.getString(NaVqFF.Shkqas(""), "");
        clientId = store.getString(NaVqFF.Shkqas(""), "");
        // Values under older keys are read so that they can be moved to the current ones.
        String oldPrimaryAlias = store.getString(NaVqFF.Shkqas(""), "");
        String oldSecondaryAlias = store.getString(NaVqFF.Shkqas(""), "");
        primaryAlias = store.getString(NaVqFF.Shkqas(""), "");
        secondaryAlias = store.getString(NaVqFF.Shkqas(""), "");
        // For example, with an old primary alias "a" and an empty current one,
        // setPrimaryAlias("a") stores it under the current key.
        if (TextUtils.isEmpty(primaryAlias) && !TextUtils.isEmpty(oldPrimaryAlias)) {
            setPrimaryAlias(oldPrimaryAlias);
        }
        if (TextUtils.isEmpty(secondaryAlias) && !TextUtils.isEmpty(oldSecondaryAlias)) {
            setSecondaryAlias(oldSecondaryAlias);
        }
        // Each old entry is removed and committed whenever it is non-empty. This happens even when
        // the current alias already had a value, in which case the old value is dropped.
        if (!TextUtils.isEmpty(oldPrimaryAlias)) {
            store.remove(NaVqFF.Shkqas(""));
            store.commit();
        }
        if (!TextUtils.isEmpty(oldSecondaryAlias)) {
            store.remove(NaVqFF.Shkqas(""));
            store.commit();
        }
        alias = store.getString(NaVqFF.Shkqas(""), "");
        sessionId = store.getString(NaVqFF.Shkqas(""), "");
        deviceId = store.getString(NaVqFF.Shkqas(""), "");
        token = store.getString(NaVqFF.Shkqas(""), "");
        accountKey = store.getString(NaVqFF.Shkqas(""), "");
        consentGiven = store.getBoolean(NaVqFF.Shkqas(""), false);
        optedOut = store.getBoolean(NaVqFF.Shkqas(""), false);
        ready = store.getBoolean(NaVqFF.Shkqas(""), false);
        adsEnabled = store.getBoolean(NaVqFF.Shkqas(""), false);
        // The value read here is not kept.
        store.getBoolean(NaVqFF.Shkqas(""), false);
        fallbackAlias = store.getString(NaVqFF.Shkqas(""), "");
        overrideName = store.getString(NaVqFF.Shkqas(""), "");
        // Cleared last because the migration setters above can set dirty, and loading saved state
        // is not a change that listeners should receive.
        dirty = false;
    }

    public boolean isOptedOut() {
        return optedOut;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    /**
     * Only a real change is written and marks the state dirty, so setting the same value twice
     * does nothing the second time.
     */
    public void setConsentGiven(boolean val) {
        if (consentGiven == val) {
            return;
        }
        consentGiven = val;
        store.putBoolean(KEY_CONSENT, consentGiven);
        dirty = true;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Null and empty both become "", so the field stays non-null and equals() cannot fail.
        // Unlike setAlias or setSessionId, this setter leaves dirty alone, so a token change by
        // itself does not reach listeners.
        String cleanToken = TextUtils.isEmpty(token) ? "" : token;
        if (this.token.equals(cleanToken)) {
            return;
        }
        this.token = cleanToken;
        store.putString(KEY_TOKEN, cleanToken);
    }

    public String getCombinedId() {
        // Returns "" only when both parts are empty. With sessionId "s1" and an empty deviceId,
        // the result is still "s1" followed by the separator string.
        if (TextUtils.isEmpty(sessionId) && TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return sessionId + NaVqFF.Shkqas("") + deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        String cleanVal = TextUtils.isEmpty(alias) ? "" : alias;
        if (this.alias.equals(cleanVal)) {
            return;
        }
        this.alias = cleanVal;
        store.putString(KEY_ALIAS, cleanVal);
        dirty = true;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String id) {
        String cleanVal = TextUtils.isEmpty(id) ? "" : id;
        if (this.clientId.equals(cleanVal)) {
            return;
        }
        this.clientId = cleanVal;
        store.putString(KEY_CLIENT_ID, cleanVal);
        dirty = true;
    }

    public String getDisplayName() {
        // When the shared instance's primaryAlias matches PLATFORM_NAME, ignoring case, and a
        // token exists, the token is returned. Otherwise clientId and alias are joined with a
        // separator, or "" is returned when both are empty.
        if (PLATFORM_NAME.equalsIgnoreCase(instance.primaryAlias)
                && !TextUtils.isEmpty(token)) {
            return token;
        }
        if (TextUtils.isEmpty(clientId) && TextUtils.isEmpty(alias)) {
            return "";
        }
        return clientId + NaVqFF.Shkqas("") + alias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        // Same rules as the other setters: "" for null or empty, no write when unchanged, and
        // dirty on a real change.
        String cleanDeviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        if (this.deviceId.equals(cleanDeviceId)) {
            return;
        }
        this.deviceId = cleanDeviceId;
        if (store != null) {
            store.putString(KEY_DEVICE_ID, cleanDeviceId);
        }
        dirty = true;
    }

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String id) {
        String cleanVal = TextUtils.isEmpty(id) ? "" : id;
        if (this.sessionId.equals(cleanVal)) {
            return;
        }
        this.sessionId = cleanVal;
        store.putString(KEY_SESSION_ID, cleanVal);
        dirty = true;
    }

    public void setPrimaryAlias(String alias) {
        String cleanAlias = TextUtils.isEmpty(alias) ? "" : alias;
        if (this.primaryAlias.equals(cleanAlias)) {
            return;
        }
        this.primaryAlias = cleanAlias;
        store.putString(KEY_PRIMARY_ALIAS, cleanAlias);
        dirty = true;
    }

    public void setSecondaryAlias(String alias) {
        String cleanAlias = TextUtils.isEmpty(alias) ? "" : alias;
        if (this.secondaryAlias.equals(cleanAlias)) {
            return;
        }
        this.secondaryAlias = cleanAlias;
        store.putString(KEY_SECONDARY_ALIAS, cleanAlias);
        dirty = true;
    }

    public void setOverrideName(String overrideName) {
        // Writes the new name but does not set dirty, so listeners are not told.
        String cleanName = TextUtils.isEmpty(overrideName) ? "" : overrideName;
        if (this.overrideName.equals(cleanName)) {
            return;
        }
        this.overrideName = cleanName;
        this.store.putString(KEY_OVERRIDE_NAME, cleanName);
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        // Like setToken, this setter changes the stored value without setting dirty.
        String cleanKey = TextUtils.isEmpty(accountKey) ? "" : accountKey;
        if (this.accountKey.equals(cleanKey)) {
            return;
        }
        this.accountKey = cleanKey;
        store.putString(KEY_ACCOUNT_KEY, cleanKey);
    }

    public void setFallbackAlias(String fallbackAlias) {
        // Stores the value used by resolveName when no override name is set, and leaves dirty
        // unchanged.
        String cleanAlias = TextUtils.isEmpty(fallbackAlias) ? "" : fallbackAlias;
        if (this.fallbackAlias.equals(cleanAlias)) {
            return;
        }
        this.fallbackAlias = cleanAlias;
        store.putString(KEY_FALLBACK_ALIAS, cleanAlias);
        this.fallbackAlias = cleanAlias;
    }

    public String resolveFallbackAlias() {
        // A non-empty remote config value wins over the locally stored primary alias.
        String test = RemoteConfig.getString(NaVqFF.Shkqas(""));
        if (!TextUtils.isEmpty(test)) {
            return test;
        }
        return primaryAlias;
    }

    public String resolveSecondaryAlias() {
        // A non-empty remote config value wins over the locally stored secondary alias.
        String test = RemoteConfig.getString(NaVqFF.Shkqas(""));
        if (!TextUtils.isEmpty(test)) {
            return test;
        }
        return secondaryAlias;
    }

    public String resolveName() {
        // Order of choice is overrideName, then fallbackAlias, then "". For example, an empty
        // override with fallback "x" gives "x".
        if (!TextUtils.isEmpty(overrideName)) {
            return overrideName;
        }
        if (!TextUtils.isEmpty(fallbackAlias)) {
            return fallbackAlias;
        }
        return "";
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void enableAds() {
        // enableAds, markReady and optOut only ever set their flag to true, and nothing in this
        // class sets one back. None of them sets dirty.
        adsEnabled = true;
        store.putBoolean(KEY_ADS_ENABLED, true);
    }

    public boolean isReady() {
        return ready;
    }

    public void markReady() {
        ready = true;
        store.putBoolean(KEY_READY, true);
    }

    public void optOut() {
        optedOut = true;
        store.putBoolean(KEY_OPTED_OUT, true);
    }

    public void addListener(Listener listener, boolean notify) {
        // Duplicates are found with equals against the live references. When notify is true, the
        // new listener is called at once, whatever the dirty flag holds.
        if (listener == null) {
            return;
        }
        for (WeakReference<Listener> webRef : listeners) {
            Listener l = webRef.get();
            if (l != null && l.equals(listener)) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
        if (notify) {
            listener.onStateChanged(this);
        }
    }

    public void notifyListeners() {
        // With no listeners, the method returns before clearing dirty. A change made then stays
        // pending until a later call that has listeners.
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        if (!dirty) {
            return;
        }
        for (WeakReference<Listener> webRef : listeners) {
            Listener l = webRef.get();
            if (l == null) {
                continue;
            }
            l.onStateChanged(this);
        }
        dirty = false;
    }

    /**
     * Only one callback is kept. A new one replaces the old, and null makes fireCallback do
     * nothing.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void fireCallback() {
        if (callback != null) {
            callback.onFired();
        }
    }

    /**
     * The first call builds the store from its Context. Later calls return that object and ignore
     * the Context they pass.
     */
    public static SessionStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new SessionStore(context);
        return instance;
    }
}
