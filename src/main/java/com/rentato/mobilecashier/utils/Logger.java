/*
 * Wraps android.util.Log so every entry uses the single tag mobilecashier and carries the caller's
 * tag inside the message as "tag - msg". The d and i methods and the two-argument e log only while
 * DBG is true, and they skip empty tags. v, w and the three-argument e always log. log appends
 * timestamped lines to a file on external storage, independent of DBG.
 */
package com.rentato.mobilecashier.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class Logger {

    private static final String APP_TAG = "mobilecashier";

    /**
     * Mutable switch read on every gated call; it defaults to false, so gated output stays off
     * until it is set to true.
     */
    public static boolean DBG;
    public static final boolean LogSD = false;// 是否转换log为文件

    /**
     * disable default constructor for utils class
     */
    private Logger() {
    }

    public static void d(String tag, String msg) {
        if (DBG) {
            if ("".equals(tag)) {
                // empty tags are not logged
            } else {
                Log.d(APP_TAG, formatMsg(tag, msg));
            }
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DBG) {
            if ("".equals(tag)) {
                // empty tags are not logged
            } else {
                Log.d(APP_TAG, formatMsg(tag, msg), tr);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (DBG) {
            if ("".equals(tag)) {
                // empty tags are not logged
            } else {
                Log.e(APP_TAG, formatMsg(tag, msg));
            }
        }
    }

    /**
     * Not gated by DBG or the empty-tag check, so errors passed with a Throwable are always
     * logged.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(APP_TAG, formatMsg(tag, msg), tr);
    }

    /**
     * Example: tag "Pay" and msg "done" give "Pay - done".
     */
    private static String formatMsg(String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(" - ");
        sb.append(msg);
        return sb.toString();
    }

    public static void i(String tag, String msg) {
        if (DBG) {
            if ("".equals(tag)) {
                // empty tags are not logged
            } else {
                Log.i(APP_TAG, formatMsg(tag, msg));
            }
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DBG) {
            if ("".equals(tag)) {
                // empty tags are not logged
            } else {
                Log.i(APP_TAG, formatMsg(tag, msg), tr);
            }
        }
    }

    /**
     * 记录到文件中
     */
    public static void log(String tag, String msg) {

        // Nothing is written unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

            String path = Environment.getExternalStorageDirectory().getPath() + java.io.File.separator
                    + "mobilecashier.txt";
            File file = new File(path);
            // A failed create is only logged; the append below still tries to open the file.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Log.d("Log", "IOException :", e);
                }
            }

            try {
                // Opened in append mode; each call writes one line of local time, [tag] and the
                // message, ending in CRLF.
                FileOutputStream fops = new FileOutputStream(path, true);
                String str = new Date().toLocaleString() + "[" + tag + "]" + ": " + msg + "\r\n";
                fops.write(str.getBytes());
                fops.flush();
                fops.close();
            } catch (IOException e) {
                Log.d("Log", "IOException :", e);
            }
        }
    }

    /**
     * A null class gives the application tag; otherwise the simple class name is used, which is
     * empty for anonymous classes, so the gated methods then skip it.
     */
    public static String makeTag(Class classInstance) {
        if (classInstance == null) {
            return APP_TAG;
        } else {
            return classInstance.getSimpleName();
        }

    }

    @Deprecated
    public static void setDebug(boolean debug) {
    }

    public static void v(String tag, String msg) {
        Log.v(APP_TAG, formatMsg(tag, msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v(APP_TAG, formatMsg(tag, msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(APP_TAG, formatMsg(tag, msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(APP_TAG, formatMsg(tag, msg), tr);
    }

}
