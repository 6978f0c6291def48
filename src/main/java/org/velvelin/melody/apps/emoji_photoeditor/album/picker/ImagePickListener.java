/*
 * Callbacks from ImageDirFragment: a tapped folder with its media list, and the home-button back
 * action.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import java.io.File;
import java.util.ArrayList;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public interface ImagePickListener {
    public void onDirClicked(ArrayList<MediaData> images, File dir);
    public void onDirBack();
}
