// Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport (the served crashreport AAR has an
// empty classes.jar; there is no crash-report service here): caught exceptions go to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable thr) {
        Log.e("CrashReport", "caught exception", thr);
    }
}
