/*
 * Reads screen size in pixels from the display metrics, finds the navigation bar height from the
 * system dimen resource, and converts dp to pixels.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the on-screen navigation bar, or 0 when the device has hardware menu or back
     * keys instead.
     */
    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            return 0;
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource is absent, which yields 0 below.
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 1.5 dp at density 2.625 is 3.94, giving 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
