/*
 * Turns calls from other code into Android Messages on the given Looper, then routes them by what
 * code to an AnalyticsQueue on that looper's thread. Codes 1 to 3 apply a JSON config with
 * different Kind values, 4 to 8 act on the queue's storage, and 9 and 10 drive scheduling. Codes
 * 11 to 14 are lifecycle events forwarded to LoadRequest, TimedRequest or AdTimingController
 * objects. Because handling runs on one looper thread, messages are processed one at a time, with
 * code 9 posted after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

// 处理发往控制器的各种消息
public class MessageHandler extends Handler {
    /**
     * Weak, so pending messages do not keep the controller alive after everything else drops it.
     */
    private WeakReference<AnalyticsQueue> controllerRef;


    MessageHandler(AnalyticsQueue theController, Looper looper) {
        super(looper);
        this.controllerRef = new WeakReference<>(theController);
    }


    // 按消息类型把 11~14 号消息分派给对应的对象
    private void dispatchLifecycleMessage(Message msg) {
        // Messages without a payload are ignored, and for each code an object of any other type is
        // dropped silently.
        if (msg == null || msg.obj == null) {
            return;
        }
        // Code 11 calls instance methods: a LoadRequest finishes its task, a TimedRequest
        // finishes, an AdTimingController goes to background. Codes 12 to 14 call static methods
        // that take the object instead.
        if (11 == msg.what) {
            if (msg.obj instanceof LoadRequest) {
                ((LoadRequest) msg.obj).finishTask();
                return;
            } else if (msg.obj instanceof TimedRequest) {
                ((TimedRequest) msg.obj).finish();
                return;
            } else if (msg.obj instanceof AdTimingController) {
                ((AdTimingController) msg.obj).onBackground();
                return;
            } else {
                return;
            }
        }
        // Code 13 maps to remove, primary submit and start, in that type order.
        if (13 == msg.what) {
            if (msg.obj instanceof LoadRequest) {
                LoadRequest.removeRequest((LoadRequest) msg.obj);
                return;
            } else if (msg.obj instanceof TimedRequest) {
                TimedRequest.submitPrimary((TimedRequest) msg.obj);
                return;
            } else if (msg.obj instanceof AdTimingController) {
                AdTimingController.onStart((AdTimingController) msg.obj);
                return;
            } else {
                return;
            }
        }
        // Code 12 maps to cancel, tertiary submit and resume; checking 13 before 12 makes no
        // difference because every branch returns.
        if (12 == msg.what) {
            if (msg.obj instanceof LoadRequest) {
                LoadRequest.cancelRequest((LoadRequest) msg.obj);
                return;
            } else if (msg.obj instanceof TimedRequest) {
                TimedRequest.submitTertiary((TimedRequest) msg.obj);
                return;
            } else if (msg.obj instanceof AdTimingController) {
                AdTimingController.onResume((AdTimingController) msg.obj);
                return;
            } else {
                return;
            }
        }
        // Code 14 maps to schedule, secondary submit and dismiss.
        if (14 == msg.what) {
            if (msg.obj instanceof LoadRequest) {
                LoadRequest.scheduleRequest((LoadRequest) msg.obj);
                return;
            } else if (msg.obj instanceof TimedRequest) {
                TimedRequest.submitSecondary((TimedRequest) msg.obj);
                return;
            } else if (msg.obj instanceof AdTimingController) {
                AdTimingController.onDismiss((AdTimingController) msg.obj);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * A null or empty list sends nothing; otherwise code 6 makes storage enqueueAll the list.
     */
    void sendBatch(List<CachedResponse> events) {
        if (events == null || events.size() == 0) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = events;
        sendMessage(msg);
    }

    // 当发送回应
    void sendResponse(JSONObject data) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = data;
        sendMessage(msg);
    }

    /**
     * Code 10 has no payload and runs scheduleNext on the looper thread.
     */
    void sendFlush() {
        Message msg = Message.obtain();
        msg.what = 10;
        sendMessage(msg);
    }

    /**
     * Only one code 9 is pending at a time, because the earlier one is removed first, so
     * rescheduling replaces the old timer. A negative delay is clamped to 0, e.g. -500 posts at
     * once, and arg1 reaches onTaskComplete unchanged.
     */
    void scheduleFlush(int checkIntervalNextCall, long checkIntervalMillis) {
        removeMessages(9);
        long interval = Math.max(0L, checkIntervalMillis);
        Message msg = Message.obtain();
        msg.what = 9;
        msg.arg1 = checkIntervalNextCall;
        this.sendMessageDelayed(msg, interval);
    }

    /**
     * Code 8 makes storage storeAll the list, unlike code 6 which uses enqueueAll; null or empty
     * lists are skipped.
     */
    void sendBatchItems(List<CachedResponse> responseList) {
        if (responseList == null || responseList.size() == 0) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = responseList;
        this.sendMessage(msg);
    }

    void sendRequest(JSONObject json) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = json;
        sendMessage(msg);
    }

    // 当发送配置
    void sendConfig(JSONObject json) {
        // Codes 1, 2 and 3 all carry a JSONObject and differ only in the Kind passed to
        // applyConfig.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = json;
        sendMessage(msg);
    }

    @Override//重写处理消息
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once the controller has been collected, every queued message becomes a no-op.
        AnalyticsQueue controller = (AnalyticsQueue) this.controllerRef.get();
        if (controller == null) {
            return;
        }
        if (10 == msg.what) {
            controller.scheduleNext();
        } else if (9 == msg.what) {
            controller.onTaskComplete(msg.arg1);
        } else {
            if (1 == msg.what) {
                controller.applyConfig(Kind.NaVqFF_2, (JSONObject) msg.obj); // 应用配置

                return;

            }
            if (2 == msg.what) {
                controller.applyConfig(Kind.QENtXt, (JSONObject) msg.obj); // 应用配置
                return;
            }
            if (3 == msg.what) {
                controller.applyConfig(Kind.KoNJkl, (JSONObject) msg.obj); // 应用配置
                return;
            }
            if (4 == msg.what) {
                // Code 4 reads its long argument from the message Bundle rather than from obj.
                controller.getStorage().removeOlderThan(msg.getData().getLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas("DwU=")));
                return;
            }
            if (6 == msg.what) {
                controller.getStorage().enqueueAll((List) msg.obj);
                return;
            }
            // No method of this class sends codes 4, 5 or 7; code 7 expects one CachedResponse and
            // code 5 a long[] of ids.
            if (7 == msg.what) {
                controller.getStorage().put((CachedResponse) msg.obj);
                return;
            }
            if (5 == msg.what) {
                controller.getStorage().removeIds((long[]) msg.obj);
                return;
            }
            if (8 == msg.what) {
                controller.getStorage().storeAll((List) msg.obj);
                return;
            }
            // Any other code is ignored.
            if (11 != msg.what && 12 != msg.what && 13 != msg.what && 14 != msg.what) {
                return;
            }
            dispatchLifecycleMessage(msg);
        }
    }
}
