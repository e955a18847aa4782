/*
 * Reads the display name and file path from the launching intent, shows the name as the title and
 * starts playing the path in the VideoView at once.
 */
package com.video.videoplayer2.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.videoplayer2.R;

/**
 * Plays the video file that the video list hands on, under its display name.
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up, or findViewById returns null.
        setContentView(R.layout.activity_video_view);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("VideoDisplayName"));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        videoView.start();
    }
}
