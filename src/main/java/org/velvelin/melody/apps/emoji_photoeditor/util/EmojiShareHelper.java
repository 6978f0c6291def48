/*
 * Shares edited images to other apps through ACTION_SEND intents and installs the bundled sticker
 * packs. installDefaultStickers sets the shared needExtract flag first. Then prepareSticker either
 * copies each zip out of the app assets on a new thread or installs it at once. installSticker
 * clears the category's database rows and unzips through ZipStickerExtractor, or re-extracts on a
 * new thread when needExtract is set. The static ready flag is only stored and returned here.
 * isLargeScreen measures the display diagonal in inches.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.dao.sqlite.StickerDao;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.data.local.LocalEmojiDataSource;

public class EmojiShareHelper {
	private static boolean ready = false;

	public static boolean getReady() {
		return ready;
	}

	public static void setReady(boolean ready) {
		EmojiShareHelper.ready = ready;
	}

	/**
	 * Builds an ACTION_SEND intent for any app that accepts images, with EXTRA_STREAM pointing at
	 * a file URI; callers may narrow it to one package.
	 */
	private static Intent createShareIntent(File file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.setType("image/*");
		return intent;
	}

	public static void showConfirmDialog(Context context, String message,
			String cancelText, String confirmText,
			DialogInterface.OnClickListener onClickListener) {
		// The negative button has no listener, so it only dismisses the dialog; onClickListener
		// runs only for the confirm button.
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(confirmText, onClickListener)
				.setNegativeButton(cancelText, null).create();
		alertDialog.show();
	}

	/**
	 * share the file to whatsapp
	 * @param context
	 * @param uriToImage
	 */
	public static void shareToWhatsApp(Context context, Uri uriToImage) {

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		// NEW_TASK lets startActivity work when context is not an Activity.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Limiting the intent to one package makes startActivity throw ActivityNotFoundException
		// when that app is absent, and the catch turns this into the not-installed toast.
		shareIntent.setPackage("com.whatsapp");

		shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
		try{
			// The waiting toast follows a successful startActivity call; it does not wait for the
			// share to finish.
			context.startActivity(shareIntent);
			ToastHelper.showWaitingShareToast(context, "WhatsApp");
		}catch (android.content.ActivityNotFoundException ex){
			ToastHelper.showNotInstalledToast(context, "WhatsApp");
		}
	}

	public static void shareToWeixin(Context context, Uri uriToImage) {

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The target here is a named activity class rather than only a package, so a missing app
		// or a missing activity both end up in the catch below.
		shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

		shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
		try{
			context.startActivity(shareIntent);
			ToastHelper.showWaitingShareToast(context, context.getString(R.string.share_weixin_btn_str));
		} catch (android.content.ActivityNotFoundException ex) {
			ToastHelper.showNotInstalledToast(context, context.getString(R.string.share_weixin_btn_str));
		}
	}

	public static void shareToInstagram(Context context, File file) {
		// Any exception, not only a missing app, ends in the not-installed toast.
		try {
			// Create the new Intent using the 'Send' action.
			Intent share = createShareIntent(file);
			// Set the Instagram Package
			share.setPackage("com.instagram.android");
			context.startActivity(share);
			ToastHelper.showWaitingShareToast(context, "Instagram");
		} catch (Exception e) {
			ToastHelper.showNotInstalledToast(context, "Instagram");
		}
	}

	/**
	 * Builds the same intent as createShareIntent inline and narrows it to one package; any
	 * exception shows the not-installed toast.
	 */
	public static void shareToFacebook(Context context, File file) {
		try {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setPackage("com.facebook.katana");
			Uri uri = Uri.fromFile(file);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			context.startActivity(share);
			ToastHelper.showWaitingShareToast(context, "Facebook");
		} catch (Exception e) {
			ToastHelper.showNotInstalledToast(context, "Facebook");
		}
	}

	/**
	 * The intent has no package, so the system picks the receiving app; nothing here catches
	 * ActivityNotFoundException, so it reaches the caller.
	 */
	public static void shareImageGeneric(Context context, File file) {

		Intent shareImageIntent = createShareIntent(file);

		shareImageIntent.removeExtra(Intent.EXTRA_TEXT);

		context.startActivity(shareImageIntent);

	}

	/**
	 * The saved toast appears whenever insertToGallery returns without throwing.
	 */
	public static void saveToAlbum(Context context, File file) {
		BitmapUtils.insertToGallery(context, file);
		ToastHelper.showToast(context, context.getString(R.string.saved_in_album));
	}

	/**
	 * stickerName is the asset and zip file name, such as emoji_01.zip. When the zip is missing
	 * from stickerDir, the copy and then the install run on a new thread; otherwise installSticker
	 * runs on the calling thread.
	 */
	public static void prepareSticker(final Context context, String stickerName) {
		File stickerZipFile = new File(PathConfig.stickerDir + stickerName);
		if (FileUtils.isMissing(stickerZipFile)) {
			new Thread(new AssetCopyTask(context, stickerName)).start();
		} else {
			installSticker(context, stickerName);
		}
	}

	/**
	 * The asset and the copy share stickerName. The copy is written to a temporary file and renamed
	 * to stickerName only when complete, so a copy cut short leaves no zip and the next start copies
	 * again. On IOException the copy stops, its temporary file is deleted and no install follows.
	 */
	static void copyAssetToStorage(final Context context, String stickerName) {
		File part = null;
		try {
			File stickerDir = new File(PathConfig.stickerDir);
			if (!stickerDir.exists()) {
				stickerDir.mkdirs();
			}
			// createTempFile picks a unique name in stickerDir with stickerName as prefix and .tmp
			// as suffix, so a partial copy never carries the final name; a prefix shorter than
			// three characters throws IllegalArgumentException, which the IOException catch does
			// not handle.
			part = File.createTempFile(stickerName, null, stickerDir);
			try (InputStream is = context.getResources().getAssets().open(stickerName);
					FileOutputStream fos = new FileOutputStream(part)) {
				byte[] buffer = new byte[512];
				int count = 0;
				// read returns -1 at the end of the asset, which ends the loop.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
			}
			// renameTo returns false instead of throwing, so the failure is turned into an
			// IOException to reach the cleanup below.
			if (!part.renameTo(new File(PathConfig.stickerDir + stickerName))) {
				throw new IOException("Cannot rename " + part);
			}

			Log.e("initData","initSuccess..." + stickerName);
			installSticker(context, stickerName);
		} catch (IOException e) {
			e.printStackTrace();
			if (part != null) {
				part.delete();
			}
		}
	}

	/**
	 * Set by installDefaultStickers when emoji_01 has no rows. When set, stickers whose folder
	 * already exists are extracted again.
	 */
	private static boolean needExtract = false;

	private static void installSticker(final Context context, String stickerName) {
		// The folder name is stickerName up to its last dot: emoji_03.zip gives
		// stickerDir/emoji_03. A name with no dot makes substring throw
		// StringIndexOutOfBoundsException.
		File unzipDir = new File(PathConfig.stickerDir + stickerName.substring(0, stickerName.lastIndexOf(".")));
		if (FileUtils.isMissing(unzipDir)) {
			// The category's rows are cleared before the unzip starts, and the unzip runs on the
			// current thread.
			clearStickerRows(context, stickerName);
			String unzipDirName = stickerName.substring(0,
					stickerName.lastIndexOf("."));
			ZipStickerExtractor.unzipStickers(context, PathConfig.stickerDir + stickerName,
                    PathConfig.stickerDir + unzipDirName + "/",
                    EmojiCategory.getLocalStickerCategory(unzipDirName));
		} else {

			// When the folder already exists, extraction repeats only if needExtract is set; it
			// runs on a new thread and does not clear rows first.
			if (needExtract) {
                new Thread(new ExtractStickerTask(stickerName, context)).start();
			}
		}
	}

	/**
	 * async call to unzip sticker zip
	 * @param context
	 * @param stickerName
     */
	public static void installStickerAsync(Context context, String stickerName) {
		// Unlike prepareSticker, this takes stickerName without an extension: ExtractZipTask
		// appends .zip for the archive and uses the bare name for the folder and the category.
		new Thread(new ExtractZipTask(context, stickerName)).start();
	}

	/**
	 * Removes every stored sticker row for the category mapped from the zip's base name, so
	 * emoji_02.zip maps to the category for emoji_02.
	 */
	private static void clearStickerRows(Context context, String stickerName) {
		String unzipDirName = stickerName.substring(0, stickerName.lastIndexOf("."));
		int categoryId = EmojiCategory.getLocalStickerCategory(unzipDirName);
		StickerDao writer=new StickerDao(context);
		writer.deleteCategory(categoryId);
	}

	/**
	 * The emoji_01 category alone decides needExtract for all eight packs.
	 */
	public static void installDefaultStickers(final Context context) {
		LocalEmojiDataSource localEmojiDataSource = new LocalEmojiDataSource(context);
		// needExtract must be decided before the prepareSticker calls, because installSticker
		// reads it.
		int categoryId = EmojiCategory.getLocalStickerCategory("emoji_01");
		List<String> emojiList = localEmojiDataSource.queryEmojiPaths(categoryId);
		needExtract = false;
		// A null or empty path list for emoji_01 means its rows are gone, so packs whose folders
		// already exist are extracted again.
		if (emojiList == null){
			needExtract = true;
		}else {
			if (emojiList != null && emojiList.size() == 0){
				needExtract = true;
			}
		}

		// Each call may start its own copy thread, so the eight packs can install at the same time
		// and finish in any order.
		prepareSticker(context, "emoji_01.zip");
		prepareSticker(context, "emoji_02.zip");
		prepareSticker(context, "emoji_03.zip");
		prepareSticker(context, "emoji_04.zip");
		prepareSticker(context, "emoji_05.zip");
		prepareSticker(context, "emoji_06.zip");
		prepareSticker(context, "emoji_07.zip");
		prepareSticker(context, "emoji_08.zip");
	}

	/**
	 * The diagonal in inches comes from pixel counts divided by physical dpi on each axis. For
	 * example, 1080x1920 at 400 dpi gives 2.7 and 4.8 inches and a diagonal near 5.51, so the
	 * result is false. The 6.0 threshold is inclusive.
	 */
	public static boolean isLargeScreen(Context context){
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		double widthInchesSquared = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
		double heightInchesSquared = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
		double screenInches = Math.sqrt(widthInchesSquared + heightInchesSquared);
		return screenInches >= 6.0;
	}

}
