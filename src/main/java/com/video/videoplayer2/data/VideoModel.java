/*
 * Mutable holder for one video's path, duration and size, all kept as strings exactly as passed
 * in, with no parsing or checks. The getters and setters read and write the public fields
 * directly, so both routes see the same values.
 */
package com.video.videoplayer2.data;

public class VideoModel {
    public String strVideoPath;
    public String strDuration;
    public String strSize;

    public VideoModel(String strVideoPath, String strDuration, String strSize) {
        this.strVideoPath = strVideoPath;
        this.strDuration = strDuration;
        this.strSize = strSize;
    }

    public String getStrVideoPath() {
        return this.strVideoPath;
    }

    public void setStrVideoPath(String strVideoPath) {
        this.strVideoPath = strVideoPath;
    }

    public String getStrDuration() {
        return this.strDuration;
    }

    public void setStrDuration(String strDuration) {
        this.strDuration = strDuration;
    }

    public String getStrSize() {
        return this.strSize;
    }

    public void setStrSize(String strSize) {
        this.strSize = strSize;
    }


}
