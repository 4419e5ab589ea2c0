/*
 * Declares a measurement API for logging events, reading user properties, and setting, listing and
 * clearing conditional user properties. `ConditionalUserProperty` is the plain data holder passed
 * in and returned. The annotations mark which methods are meant for worker threads and the allowed
 * name lengths. Behaviour lives entirely in implementations.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface AppMeasurementSdk {

    /**
     * `name` is limited to 1–24 characters here, while the lookup below allows at most 23.
     */
    @KeepForSdk
    void clearConditionalUserProperty(@Size(max = 24, min = 1) @NonNull String name, @Nullable String origin, @Nullable Bundle params);

    @WorkerThread
    @KeepForSdk
    @NonNull List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @Nullable @Size(max = 23, min = 1) String name);

    @KeepForSdk
    @WorkerThread
    int getMaxUserProperties(@NonNull @Size(min = 1) String origin);

    @KeepForSdk
    @WorkerThread
    @NonNull Map<java.lang.String, java.lang.Object> getUserProperties(boolean includeInternal);

    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty property);

    /**
     * Mutable holder with public fields and no validation, so the `NonNull` markers on `name` and
     * `origin` are not enforced here. Each trigger, timed-out and expired event is a name paired
     * with its own `Bundle` of parameters.
     */
    @KeepForSdk
    class ConditionalUserProperty {
        @KeepForSdk
        public boolean active;
        @KeepForSdk
        public long creationTimestamp;
        @Nullable
        @KeepForSdk
        public Object value;
        @Nullable
        @KeepForSdk
        public String expiredEventName;
        @Nullable
        @KeepForSdk
        public Bundle expiredEventParams;
        @NonNull
        @KeepForSdk
        public String name;
        @NonNull
        @KeepForSdk
        public String origin;
        @KeepForSdk
        public long timeToLive;
        @Nullable
        @KeepForSdk
        public String timedOutEventName;
        @Nullable
        @KeepForSdk
        public Bundle timedOutEventParams;
        @Nullable
        @KeepForSdk
        public String triggerEventName;
        @Nullable
        @KeepForSdk
        public String triggerEventOrigin;
        @Nullable
        @KeepForSdk
        public Bundle triggerEventParams;
        @KeepForSdk
        public long triggerTimeout;
	    @KeepForSdk
	    public long lastEventTimestamp;
    }
}
