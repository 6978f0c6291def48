/*
 * Sends sharing analytics events under the category "Share". Each public method posts one fixed
 * label for a share target or watermark action through the shared private logEvent. Callers need
 * only a Context, and no state is kept between calls.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class ShareEvents {

    /**
     * Every share label passes through here, so changing the category affects all eight event
     * methods.
     */
    private static void logEvent(Context context, String type) {
        MobclickAgent.onEvent(context, "Share", type);
    }

    public static void logSaved(Context context) {
        logEvent(context, "share_saved");
    }

    public static void logInstagram(Context context) {
        logEvent(context, "share_instagram");
    }

    public static void logFacebook(Context context) {
        logEvent(context, "share_facebook");
    }

    public static void logWhatsapp(Context context) {
        logEvent(context, "share_whatsapp");
    }

    public static void logWeixin(Context context) {
        logEvent(context, "share_weixin");
    }

    public static void logMoreShare(Context context) {
        logEvent(context, "share_more");
    }

    /**
     * Uses a separate label from logAddWatermark, so the two watermark actions are counted apart.
     */
    public static void logWatermark(Context context) {
        logEvent(context, "share_watermark");
    }

    public static void logAddWatermark(Context context) {
        logEvent(context, "share_addwatermark");
    }
}
