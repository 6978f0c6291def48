package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

/**
 * A download link in the page goes to the system as a view intent, so a browser or store app can
 * fetch it. With no app to take it, a toast says the operation failed.
 */
class WebDownloadListener implements DownloadListener {
	final RecommandActivity activity;

	WebDownloadListener(RecommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.operation_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
