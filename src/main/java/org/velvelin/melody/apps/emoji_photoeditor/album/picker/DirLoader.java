/*
 * A background thread that groups media by folder through MediaLoader, then posts the map to the
 * UI thread through DirResultPoster.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.util.MediaLoader;

class DirLoader extends Thread {

    final ImageDirFragment fragment;

    DirLoader(ImageDirFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Map<File, List<MediaData>> dirs = MediaLoader.groupMediaByFolder(this.fragment.getActivity());
        // Posting is skipped when the fragment has no activity or its activity is finishing.
        if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing())) {
            this.fragment.getActivity().runOnUiThread(new DirResultPoster(this, dirs));
        }
    }
}
