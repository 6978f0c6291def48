/*
 * Downloads the image at the activity's downloadUrl into a timestamped .jpg under
 * PathConfig.appDir and reports the outcome as a long toast. onPreExecute opens the activity's
 * loading dialog, downloadImage runs in the background and returns a message string, and
 * onPostExecute dismisses the dialog and toasts that string. The execute arguments are passed
 * along but never read.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;

class DownloadImageTask extends AsyncTask<String, Long, String> {
	final RecommandActivity activity;

	DownloadImageTask(RecommandActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog();
	}

	@Override
	protected String doInBackground(String... param) {
		return downloadImage(param);
	}

	@Override
	protected void onPostExecute(String res) {
		showResult(res);
	}

	protected String downloadImage(String... param) {
		File file = null;
		HttpURLConnection conn = null;
		try {
			String downloadPath = PathConfig.appDir + System.currentTimeMillis() + ".jpg";
			file = new File(downloadPath);
			conn = (HttpURLConnection) new URL(activity.downloadUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(20 * 1000);
			InputStream is = null;
			// Any status other than 200 leaves is null, so the read below throws; the catch then
			// deletes the file and returns the failure text.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
			}
			int length = 0;
			byte[] buffer = new byte[1024 * 4];
			try (FileOutputStream fos = new FileOutputStream(file)) {
				while ((length = is.read(buffer)) != -1) {
					fos.write(buffer, 0, length);
				}
			}
			return activity.getString(R.string.download_msg) + file.getAbsolutePath();
		} catch (Exception e) {
			// file is null only if building the path itself threw, so there is nothing to delete
			// in that case.
			if (file != null) {
				file.delete();
			}
			return activity.getString(R.string.operation_fail);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	protected void showResult(String result) {
		activity.dismissProgressDialog();
		Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
	}
}
