/*
 * Holds one analytics event until it goes out. Its type and name are fixed at construction,
 * attributes are set through put under a lock, and params are added without it. A sender asks
 * shouldSend or shouldReport, then commit or prepareReport hands the event to the event store, and
 * route passes it to AnalyticsQueue by the chosen action; the sent flag then stops a second send.
 * getPayload flattens everything into one JSON object.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * An analytics event: its type and name, its attributes, and the parameters added to it. It is sent once; the
 * subclasses choose the route (send now, queue, put, update).
 */
@SuppressWarnings("unchecked")
public abstract class EventBuilder<T extends EventBuilder<T>> {
    private final int type;
    private final String name;
    private final TypedAttributes attributes = new TypedAttributes();
    private final TypedAttributes params = new TypedAttributes();
    /**
     * Guards attribute writes. Because it is reentrant, one thread can hold it across beginUpdate
     * and endUpdate and still make its own puts, while puts from other threads wait.
     */
    private final ReentrantLock updateLock = new ReentrantLock();
    /**
     * Volatile so that a send marked on one thread is seen by shouldSend on another.
     */
    private volatile boolean sent;

    protected EventBuilder(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public TypedAttributes getAttributes() {
        return attributes;
    }

    public boolean has(String key) {
        return attributes.get(key) != null;
    }

    /**
     * The unchecked cast to T keeps the subclass type through chained calls, so LoadRequest.put
     * returns a LoadRequest.
     */
    public T put(String key, Object value) {
        updateLock.lock();
        try {
            attributes.put(key, value);
        } finally {
            updateLock.unlock();
        }
        return (T) this;
    }

    /**
     * Params are written without updateLock and end up nested as one object in the payload.
     */
    public T addParam(String key, Object value) {
        params.put(key, value);
        return (T) this;
    }

    public T addParams(Map<String, Object> values) {
        // A null map adds nothing.
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return (T) this;
    }

    // Several puts made as one update.
    public void beginUpdate() {
        updateLock.lock();
    }

    /**
     * Must be called once by the same thread that called beginUpdate; otherwise ReentrantLock
     * throws IllegalMonitorStateException.
     */
    public void endUpdate() {
        updateLock.unlock();
    }

    public T setStatus(int status) {
        return put(NaVqFF.Shkqas(""), status);
    }

    public T setReason(int reason) {
        return put(NaVqFF.Shkqas(""), reason);
    }

    public T setEventType(int eventType) {
        return put(NaVqFF.Shkqas(""), eventType);
    }

    public T setSessionId(String sessionId) {
        return put(NaVqFF.Shkqas(""), sessionId);
    }

    public T setDetail(String detail) {
        return put(NaVqFF.Shkqas(""), detail);
    }

    // Not sent yet, and not held back by the filter of repeated values.
    public boolean shouldSend() {
        if (sent) {
            return false;
        }
        AdsManager manager = AdsManager.getInstance();
        // With no manager or no config, the filter is skipped and an unsent event always passes.
        return manager == null || manager.getConfig() == null || manager.getConfig().getAdsConfig().test(this);
    }

    public boolean shouldReport() {
        return shouldSend();
    }

    // Adds the device and app fields just before the event goes out.
    public void commit() {
        AdsManager manager = AdsManager.getInstance();
        // Without a manager and a config, the event is not stored and no error is raised.
        if (manager != null && manager.getConfig() != null) {
            manager.getConfig().getEventStore().dispatchEvent(this);
        }
    }

    public void prepareReport() {
        commit();
    }

    // Hands the event to the queue on its route; with none it is stored and sent at once.
    protected void route(com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind action) {
        AnalyticsQueue queue = AnalyticsQueue.peekInstance();
        // Any Kind not listed here is ignored.
        if (action == null) {
            queue.dispatch(this);
        } else if (action == com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind.NaVqFF_2) {
            queue.enqueue(this);
        } else if (action == com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind.QENtXt) {
            queue.put(this);
        } else if (action == com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind.KoNJkl) {
            queue.update(this);
        }
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSent() {
        return sent;
    }

    // The event as it is stored and uploaded.
    public JSONObject getPayload() {
        // Type, name and the nested params are put after the attributes, so an attribute under one
        // of those keys is overwritten.
        JSONObject payload = attributes.toJson();
        JsonUtil.put(payload, NaVqFF.Shkqas(""), type);
        JsonUtil.put(payload, NaVqFF.Shkqas(""), name);
        JsonUtil.put(payload, NaVqFF.Shkqas(""), params.toJson());
        return payload;
    }
}
