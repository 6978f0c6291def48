/*
 * Image item that carries only a Uri string: its MediaData fields are zero and empty placeholders,
 * and getUri parses the stored string.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.bean;

import android.net.Uri;

import java.io.Serializable;

public class AlbumData extends ImageMediaData implements Serializable{
	private String mUriString;

	public AlbumData(String uri){
		super(new MediaData(0, "","", 0, 0));
		mUriString = uri;
	}

	@Override
	public Uri getUri() {
		return Uri.parse(mUriString);
	}

}
