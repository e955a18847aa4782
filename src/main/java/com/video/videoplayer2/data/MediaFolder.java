package com.video.videoplayer2.data;

/**
 * A folder that holds media files: its path, its name and how many of the files lie in it.
 */
public class MediaFolder {
    /**
     * The folder list hands this path on as FOLDER_PATH when the folder is tapped.
     */
    private String path;
    private String displayName;
    // A folder is made for its first file, so the count starts with that file.
    private int numberOfMediaFiles = 1;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Shown in the folder list with its unit, e.g. "3 videos" or "1 video".
     */
    public int getNumberOfMediaFiles() {
        return numberOfMediaFiles;
    }

    public void setNumberOfMediaFiles(int numberOfMediaFiles) {
        this.numberOfMediaFiles = numberOfMediaFiles;
    }
}
