/*
 * Base for one-shot background requests. A subclass stores its own input, calls begin, and
 * supplies request(). run turns the returned ResData into exactly one handler message, whose what
 * is one of the three codes fixed at construction. sessionKey is package-visible so that request()
 * can send it.
 */
package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.ResData;

import java.io.IOException;

/**
 * Runs one request off the main thread and reports to the handler: the ok code with the answer as
 * obj when the server answers 0, the fail code with the server code under "errorcode" otherwise,
 * the error code when the request fails.
 */
abstract class ResultThread extends Thread {
    private final int ok;
    private final int fail;
    private final int error;
    String sessionKey;
    private Handler handler;

    ResultThread(int ok, int fail, int error) {
        this.ok = ok;
        this.fail = fail;
        this.error = error;
    }

    /**
     * Stores the session and handler before start(), so run on the new thread sees them. A Thread
     * starts only once, so a second begin on the same object throws IllegalThreadStateException.
     */
    final void begin(String sessionKey, Handler handler) {
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    abstract ResData request() throws IOException;

    @Override
    public void run() {
        // Taken from the handler so the message already targets it, and sendMessage delivers the
        // reply on the handler's thread.
        Message msg = handler.obtainMessage();
        try {
            // A null answer throws in getCode and lands in the catch, so it is reported with the
            // error code.
            ResData answer = request();
            if (answer.getCode() == 0) {
                msg.what = ok;
                msg.obj = answer;
            } else {
                msg.what = fail;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", answer.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = error;
        }
        handler.sendMessage(msg);
    }
}
