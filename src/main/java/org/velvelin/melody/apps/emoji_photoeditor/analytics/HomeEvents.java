/*
 * Sends home-screen analytics events under the category "Home", with one fixed label per action.
 * MainActivity calls these for its gallery, camera and more buttons, and ImagePickActivity calls
 * them before a camera capture.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class HomeEvents {

    /**
     * Every public method routes through here, so all events share the "Home" category.
     */
    private static void logEvent(Context context, String type) {
        MobclickAgent.onEvent(context, "Home", type);
    }

    public static void logGallery(Context context) {
        logEvent(context, "home_gallery");
    }

    public static void logCamera(Context context) {
        logEvent(context, "home_camera");
    }

    public static void logMore(Context context) {
        logEvent(context, "home_more");
    }

    public static void logGalleryCamera(Context context) {
        logEvent(context, "gallery_camera");
    }
}
