package org.velvelin.melody.apps.emoji_photoeditor.album.bean;

import java.io.Serializable;

/**
 * One image row of the MediaStore: its id, file path, display name, time added (milliseconds) and
 * size in bytes.
 */
public class MediaData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long fileId;
    private String path;
    private String displayName;
    private long addedTime;
    private long size;

    public MediaData(long fileId, String path, String displayName, long addedTime, long size) {
        this.fileId = fileId;
        this.path = path;
        this.displayName = displayName;
        this.addedTime = addedTime;
        this.size = size;
    }

    public long getFileId() {
        return fileId;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public long getSize() {
        return size;
    }
}
