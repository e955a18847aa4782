/*
 * Short aliases for MediaStore audio column names, used as projection or column keys when querying
 * the audio media table.
 */
package com.video.videoplayer2.data;

import android.provider.MediaStore;

public class AudioModel {
    public static final String _ID = MediaStore.Audio.Media._ID;
    public static final String DATA = MediaStore.Audio.Media.DATA;
    public static final String SIZE = MediaStore.Audio.Media.SIZE;
    public static final String DURATION = MediaStore.Audio.Media.DURATION;
    public static final String DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
}
