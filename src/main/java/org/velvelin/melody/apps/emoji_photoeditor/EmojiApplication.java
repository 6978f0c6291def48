/*
 * Application start-up that clears stale sticker data, then prepares shared app services in a
 * fixed order. It compares an emoji version stored in shared preferences against emojiVersion. A
 * missing preference counts as 1, so on a fresh start 1 < 2 and the deletion runs. After that,
 * paths are sized, the app initializer and default stickers run, and the image loader is
 * configured. The static instance gives other code access to the running application once onCreate
 * has run.
 */
package org.velvelin.melody.apps.emoji_photoeditor;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.util.AppInitializer;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.SharedPrefs;

public class EmojiApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static EmojiApplication instance;

    public static int emojiVersion = 2;

    private List<Activity> activities = new ArrayList<Activity>();

    public static EmojiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The key "emoji_version_key" is read from the "emoji_update" preferences, defaulting to 1
        // when absent.
        final int storedVersion = SharedPrefs.getIntPref(this, "emoji_update", "emoji_version_key", 1);
        if (storedVersion < emojiVersion) {
            // A failure while deleting is only printed, so start-up continues with whatever files
            // remain.
            try {
                FileUtils.deleteFile(new File(PathConfig.rootDir + ".sticker/"));
                File temp = new File(PathConfig.tempSourceFile);
                if (temp.exists()) {
                    FileUtils.deleteFile(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the cleanup and before the initializer and the sticker install, so those
        // steps see the adjusted path sizes.
        PathConfig.adjustSizes(this);
        AppInitializer.getInstance().initialize();
        EmojiShareHelper.installDefaultStickers(this);
        initImageLoader();
    }

    /**
     * Sets up the image loader's disk cache. File names are MD5 hashes of image keys, and the
     * cache has no size cap.
     */
    public void initImageLoader() {

        try {
            File cacheDir = new File(PathConfig.cacheDir);
            // The directory is created first so the disk cache has a place to write.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).discCacheFileNameGenerator(new Md5FileNameGenerator()).discCache(new UnlimitedDiscCache(cacheDir)).build();
            ImageLoader.getInstance().init(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = this;
    }
}
