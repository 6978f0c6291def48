/*
 * Base for picked images: copies another MediaData's id, path, name, time and size, and leaves
 * building the Uri to subclasses.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.bean;

import android.net.Uri;

import java.io.Serializable;

public abstract class ImageMediaData extends MediaData implements Serializable{

	public ImageMediaData(MediaData data){
		super(data.getFileId(), data.getPath(), data.getDisplayName(),
				data.getAddedTime(), data.getSize());
	}

	public abstract Uri getUri();

}
