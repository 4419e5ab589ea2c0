/*
 * Handler bound to its own background thread that calls a timeout callback after a delay. create
 * starts a new HandlerThread and builds the handler on its looper. postMessage schedules a message
 * under a code, first removing any pending message with that code. cancelMessage removes it early,
 * and handleMessage calls onTimeout when the message carries a Callback2.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class DelayedMessageHandler extends Handler {
    interface Callback2 {
        void onTimeout();
    }

    private DelayedMessageHandler(Looper looper) {
        super(looper);
    }

    static DelayedMessageHandler create() {
        // The thread is named after HandlerThread's simple class name and is given priority 1.
        HandlerThread handlerThread = new HandlerThread(HandlerThread.class.getSimpleName(), 1);
        handlerThread.start();
        return new DelayedMessageHandler(handlerThread.getLooper());
    }

    private void scheduleMessage(int i, long j, Callback2 postCallback) {
        // Only the latest callback for each message code stays queued, so posting twice with code
        // 1 leaves one pending timeout.
        cancelMessage(i);
        Message obtainMessage = obtainMessage(i);
        obtainMessage.obj = postCallback;
        sendMessageDelayed(obtainMessage, j);
    }

    void cancelMessage(int i) {
        removeMessages(i);
    }

    void postMessage(int i, Callback2 postCallback) {
        // The delay is fixed at 10000 ms, that is 10 seconds from the latest post.
        scheduleMessage(i, 10000, postCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            Object obj = msg.obj;
            if (obj instanceof Callback2) {
                ((Callback2) obj).onTimeout();
            }
        }
    }
}
