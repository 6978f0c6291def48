/*
 * Tracks two counters in the crazyemoj_grid_send_perf preferences, one for start and one for
 * share-or-save, which decide when their dialogs appear. Each advance stores the value read plus
 * one, and a read of 4 or more returns 1, so a counter cycles 1, 2, 3. A dialog is due when its
 * counter reads 3 and its flag holds. The reset and enable methods write the counters and flags
 * directly.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

public class SendDialogTracker {
	public static void resetAll(Context context) {
		// Storing -1 makes the next advance store 0, so the start counter needs four more advances
		// before it reads 3 again.
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","start_time", -1);
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","show_dialog", false);
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","share_save_dialog", false);
	}

	public static void enableStartDialog(Context context) {
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","start_time", 0);
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","show_dialog", true);
	}

	public static void resetShareSave(Context context) {
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","share_save_start_time", -1);
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","share_save_dialog", false);
		// This also clears show_dialog, which turns off the start dialog as well.
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","show_dialog", false);
	}

	public static void enableShareSaveDialog(Context context) {
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","share_save_start_time", 0);
		SharedPrefs.putBooleanPref(context, "crazyemoj_grid_send_perf","share_save_dialog", true);
	}

	public static void advanceShareSaveCount(Context context) {
		// For example, a stored 5 reads as 1, so this stores 2.
		long count = getShareSaveCount(context);
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","share_save_start_time", count + 1);
	}

	public static long getShareSaveCount(Context context) {
		// When unset, this counter reads 2, so a single advance brings the share-save dialog due.
		long value = SharedPrefs.getLongPref(context, "crazyemoj_grid_send_perf","share_save_start_time", 2);
		if (value >= 4) {
			value = 1;
		}
		return value;
	}

	private static boolean isShowDialog(Context context) {
		// show_dialog defaults to true when unset.
		return SharedPrefs.getBooleanPref(context, "crazyemoj_grid_send_perf","show_dialog", true);
	}

	public static void advanceStartCount(Context context) {
		long count = getStartCount(context);
		SharedPrefs.putLongPref(context, "crazyemoj_grid_send_perf","start_time", count + 1);
	}

	public static long getStartCount(Context context) {
		// When unset, the start counter reads 0, so three advances are needed before the dialog is
		// due.
		long value = SharedPrefs.getLongPref(context, "crazyemoj_grid_send_perf","start_time", 0);
		if (value >= 4) {
			value = 1;
		}
		return value;
	}

	public static boolean shouldShowStartDialog(Context context) {
		long startCount = getStartCount(context);
		return isShowDialog(context) && startCount == 3;
	}

	/**
	 * Gated by share_save_dialog, which enableShareSaveDialog sets and resetAll and resetShareSave
	 * both clear.
	 */
	public static boolean shouldShowShareSaveDialog(Context context) {
		long shareSaveCount = getShareSaveCount(context);
		return SharedPrefs.getBooleanPref(context, "crazyemoj_grid_send_perf","share_save_dialog", true)
				&& shareSaveCount == 3;
	}
}
