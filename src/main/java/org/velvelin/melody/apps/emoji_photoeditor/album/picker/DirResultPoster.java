/*
 * Runs on the UI thread with the loaded folder map: it feeds the map to the folder adapter, then
 * closes the progress dialog that ImageDirFragment.loadDirectories opened.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import java.util.Map;

import org.velvelin.melody.apps.emoji_photoeditor.album.activity.ImagePickActivity;

class DirResultPoster
        implements Runnable {

    final DirLoader loader;
    final Map dirs;

    DirResultPoster(DirLoader loader, Map dirs) {
        this.loader = loader;
        this.dirs = dirs;
    }

    public void run() {
        this.loader.fragment.adapter.setData(this.dirs);
        // The screen may have been left after the result was posted.
        if (this.loader.fragment.getActivity() != null) {
            ((ImagePickActivity)this.loader.fragment.getActivity()).dismissProgressDialog();
        }
    }
}
