package org.velvelin.melody.apps.emoji_photoeditor.util;

import java.io.File;

/**
 * Creates the folders the app writes into. Safe to call again: existing folders are left alone.
 */
public class AppInitializer {
    private static AppInitializer instance;

    private AppInitializer() {
    }

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * tempSourceFile is a folder: the editor copies each opened image into it.
     */
    public void initialize() {
        String[] dirs = { PathConfig.appDir, PathConfig.stickerDir, PathConfig.tempSourceFile,
                PathConfig.tempDir, PathConfig.cacheDir };
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
    }
}
