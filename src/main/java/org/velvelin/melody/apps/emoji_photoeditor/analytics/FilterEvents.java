/*
 * Sends filter analytics events under the category "Filter": one per filter position, plus fixed
 * labels for blur and original.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class FilterEvents {

    private static void logEvent(Context context, String type) {
        MobclickAgent.onEvent(context, "Filter", type);
    }

    public static void logFilter(Context context, int position) {
        // Position 5 gives "filter_05" and position 10 gives "filter_010", since "0" is always
        // prefixed.
        logEvent(context, "filter_0" + position);
    }

    public static void logBlur(Context context) {
        logEvent(context, "blru");
    }

    public static void logOriginal(Context context) {
        logEvent(context, "orignal");
    }
}
