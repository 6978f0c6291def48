/*
 * Sends emoji analytics events under the category "Emoji", with a label built from a position.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EmojiEvents {

    private static void logEvent(Context context, String type) {
        MobclickAgent.onEvent(context, "Emoji", type);
    }

    public static void logEmoji(Context context, int position) {
        // The label is "emoji_0" followed by the number, so 3 gives "emoji_03" and 12 gives
        // "emoji_012".
        logEvent(context, "emoji_0" + position);
    }
}
