// Stand-in for a library-internal Handler.Callback that SyncLock hands to a main-looper Handler (no message is ever sent).
package app.handler;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public HandlerCallback(int kind, Object value) {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
