package org.velvelin.melody.apps.emoji_photoeditor.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it. A missing file is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * The app's visible folder, ending with a separator.
     */
    public static String getAppDirPath() {
        return PathConfig.appDir;
    }
}
