/*
 * Stand-in for the sj.mblog log library (sj.mblog.L), which is not served: only the members the
 * app calls, in the callers' one-letter names.
 */
package sj.mblog;

import android.util.Log;

/**
 * Writes its arguments, joined by spaces, to android.util.Log: a = info, b = debug, c = error.
 * The tag is the calling class and line, found past this class and the registered wrapper class.
 */
public class L {

    private static String wrapperClass;

    /** Registers the app's wrapper class, so that the tag names the wrapper's caller. */
    public static void a(String wrapperClassName) {
        wrapperClass = wrapperClassName;
    }

    public static void a(Object... objects) {
        Log.i(tag(), join(objects));
    }

    public static void b(Object... objects) {
        Log.d(tag(), join(objects));
    }

    public static void c(Object... objects) {
        Log.e(tag(), join(objects));
    }

    private static String join(Object[] objects) {
        StringBuilder sb = new StringBuilder();
        if (objects != null) {
            for (Object object : objects) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(object);
            }
        }
        return sb.toString();
    }

    private static String tag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(L.class.getName()) && !name.equals(wrapperClass)) {
                return name.substring(name.lastIndexOf('.') + 1) + ":" + element.getLineNumber();
            }
        }
        return "L";
    }
}
