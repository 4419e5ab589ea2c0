/*
 * Routes analytics events to handlers; each handler's handleResult decides from an event's type
 * and name whether it takes the event. deliverEvent calls onAdLoaded, and dispatchEvent calls
 * onAdClicked, on every matching handler in registration order. dispatchItem reads an action code
 * and tag from a stored row's JSON and passes the row and its JSON to onEventReceived. Handlers in
 * the static pending list move into the next dispatcher built, and the list is then cleared, so
 * each joins only that dispatcher.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 这个类负责事件的调配。它包含一个侦听器列表，把事件分发给匹配的侦听器。
 */
public class AnalyticsDispatcher {

    /**
     * Static, so handlers can be queued before any dispatcher exists.
     */
    static List<AnalyticsHandler> pendingHandlers = new ArrayList<>();  //待处理的处理者
    List<AnalyticsHandler> handlers = new ArrayList<>();     //处理者们
    //事件分发者
    public AnalyticsDispatcher(final AppServices context) {
        // The tracking handler goes in first, so it sees each event before the pending handlers.
        addHandler(new TrackingDataProvider(context));   // 跟踪数据供应商
        // 加入先前登记的处理者
        this.handlers.addAll(pendingHandlers);  // 处理者们

        // 列表清空
        pendingHandlers.clear();
    }
    //交付事件
    public void deliverEvent(final EventBuilder builder) {
        int type = builder.getType();   // 获取类型
        String zone = builder.getName();  // 获取名字

        for (AnalyticsHandler handler : handlers) {
            // Every matching handler is called; a match does not end the loop.
            if (handler.handleResult(type, zone)) {   //如果类型，区域
                handler.onAdLoaded(builder);
            }
        }
    }
    // 调度事件
    public void dispatchEvent(final EventBuilder builder) {
        int type = builder.getType();   // 获取类型
        String zone = builder.getName();  // 获取名字

        for (AnalyticsHandler handler : handlers) {
            if (handler.handleResult(type, zone)) {   //如果类型，区域
                handler.onAdClicked(builder);
            }
        }
    }
    // 添加处理者（不重复）
    public void addHandler(final AnalyticsHandler eventHandler) {
        if ((eventHandler != null) && !this.handlers.contains(eventHandler)) {
            this.handlers.add(eventHandler);   //加事件处理者
        }
    }
    //分发缓存项
    public void dispatchItem(final CachedResponse item) {
        JSONObject json = item.getJson();   // 得到json
        if (json == null) {                 //如果json为空
            return;
        }
        // 事件动作码，事件动作标记
        int actionCode = json.optInt(NaVqFF.Shkqas(""), 0);      //事件动作码
        String actionTag = json.optString(NaVqFF.Shkqas(""), "");      //事件动作标记

        if (actionCode != 0 && !TextUtils.isEmpty(actionTag)) {  //动作码非0且标记非空时

            for (AnalyticsHandler handler : handlers) {
                if (handler.handleResult(actionCode, actionTag)) {   //如果(事件行为代码，事件动作标记)
                    handler.onEventReceived(item, json);    //那么处理器。(项目，json)
                }
            }
        }
    }

}
