/*
 * Holds five display strings for one media file: name, location, duration, size and resolution.
 * Each is set and read back as it is, with no parsing or checks, so a field stays null until it is
 * set.
 */
package com.video.videoplayer2.data;

/**
 * The values the properties dialog shows for one media file, as display strings.
 */
public class PropertiesModel {
    private String fileName;
    private String location;
    /**
     * Kept as text that is already formatted, not as milliseconds, so callers format the value
     * before setting it.
     */
    private String duration;
    private String size;
    private String resolution;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
