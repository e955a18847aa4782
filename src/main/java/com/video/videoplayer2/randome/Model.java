/*
 * Holds one list entry's drawable resource id, title and button text in public fields that also
 * have getter and setter pairs; ArrayListHelper fills them for the dashboard list.
 */
package com.video.videoplayer2.randome;

public class Model {
    public int imageRes;
    public String title;

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String buttonText;

    public void setVideoId(String s) {
    }
}
