package com.video.videoplayer2.localAd;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.video.videoplayer2.MyApplication;

/**
 * Where every splash route ends: fetches the start screen's promo apps, then opens the start
 * screen.
 */
public class GVD_OtherScreen extends AppCompatActivity implements MyApplication.StartAdListener {
    private boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set. The screen only waits for the promo fetch to report back through this
        // listener.
        MyApplication.getApp().setStartAdListener(this);
    }

    @Override
    public void onStartAdLoaded() {
        openStartScreen();
    }

    @Override
    public void onStartAdError() {
        openStartScreen();
    }

    // The fetch may report an error on each retry as well as its outcome, so this runs once.
    private void openStartScreen() {
        if (started) {
            return;
        }
        started = true;
        startActivity(new Intent(GVD_OtherScreen.this, GVD_TapToStartActivity.class));
        // Finished so that Back from the start screen does not come back to this empty screen.
        finish();
    }
}
