/*
 * Builds log tags and writes through android.util.Log: tagFor turns a class's simple name into a
 * prefixed tag, joinMessage concatenates varargs into one string, and only the error and info
 * levels produce output.
 */
package com.garbeno.abssstations.util;

import android.util.Log;

public class LogHelper {

    private static final int TAG_RESERVED_CHARS = 3;

    /**
     * Build a logging tag for a given class. It transforms the class name into a tag that fits the
     * 23 character tag limit, prefixed with "ar_".
     */
    public static String buildTag(String name) {
        int tagMaxSize = 23;
        // Names longer than 20 characters are cut to 19; for example, a 25-character name yields
        // "ar_" plus 19 characters, 22 in all.
        if (name.length() > tagMaxSize - TAG_RESERVED_CHARS) {
            return "ar_" + name.substring(0, tagMaxSize - TAG_RESERVED_CHARS - 1);
        } else {
            return "ar_" + name;
        }
    }

    public static void logError(String tag, Object... messages) {
        Log.e(tag, joinMessage(messages));
    }

    // Debug logging is disabled
    public static void logDebug(String tag, Object... messages) {
    }

    // Verbose logging is disabled
    public static void logVerbose(String tag, Object... messages) {
    }

    public static void logInfo(String tag, Object... messages) {
        Log.i(tag, joinMessage(messages));
    }

    public static String tagFor(Class clazz) {
        return LogHelper.buildTag(clazz.getSimpleName());
    }

    public static String joinMessage(Object... messages) {
        // One argument uses its toString; several are appended with no separator, so ("state=", 2)
        // gives "state=2", and a null or empty array gives "".
        if (messages != null && messages.length == 1) {
            return messages[0].toString();
        } else {
            StringBuilder sb = new StringBuilder();
            if (messages != null) {
                for (Object o : messages) {
                    sb.append(o);
                }
            }
            return sb.toString();
        }
    }
}
