// Stand-in for the meeting SDK's log (no registry serves the SDK), onto android.util.Log.
package us.zoom.proguard;

import android.util.Log;

public class b13 {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void b(String tag, Throwable error, String message) {
        Log.e(tag, message, error);
    }

    public static void e(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
