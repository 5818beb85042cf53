/*
 * Stand-in for com.bytedance.applog.IOaidObserver (ByteDance AppLog SDK, not served here): the
 * OAID callback the app registers, with the Oaid value type it reads.
 */
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
