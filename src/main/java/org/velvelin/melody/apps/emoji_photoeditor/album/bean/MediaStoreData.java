/*
 * Image item whose Uri is a file Uri built from the copied path.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.bean;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class MediaStoreData extends ImageMediaData implements Serializable{

	public MediaStoreData(MediaData data) {
		super(data);
	}

	@Override
	public Uri getUri() {
		return Uri.fromFile(new File(getPath()));
	}

}
