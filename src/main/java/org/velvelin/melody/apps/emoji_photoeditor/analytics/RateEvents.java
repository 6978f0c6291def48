/*
 * Sends rate-prompt analytics events under the category "Rate", with separate fixed labels for the
 * save and main prompts.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class RateEvents {

    private static void logEvent(Context context, String type) {
        MobclickAgent.onEvent(context, "Rate", type);
    }

    public static void logRateSave(Context context) {
        logEvent(context, "Rate_Save");
    }

    public static void logRateMain(Context context) {
        logEvent(context, "Rate_Main");
    }
}
