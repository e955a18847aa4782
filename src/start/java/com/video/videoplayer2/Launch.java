/*
 * Sets up the app's surroundings, then follows the chain of started activities. Each started
 * intent is built into a real activity, its texts are printed, the main looper is advanced, and
 * the next started intent is taken from that activity. The loop stops once the tap-to-start screen
 * is built, or after 300 rounds.
 */
package com.video.videoplayer2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.videoplayer2.localAd.GVD_TapToStartActivity;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;
import com.video.videoplayer2.stubs.AdConfigServer;
import com.video.videoplayer2.stubs.MediaStoreProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device's launcher does, hosted by Robolectric, and prints each screen that
 * shows (its name and visible texts) up to the start screen. The ad-config server's stand-in
 * serves stubs/adconfig, and the media store's stand-in holds the files of -Dmedia (stubs/media
 * by default). Run: mvn -q test -Dtest=Launch [-Dmedia=FOLDER]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        AdConfigServer server = AdConfigServer.start(Paths.get("stubs/adconfig"), 0);
        // Both the config host and the promo host point at one server, so every fetch made during
        // launch is answered from stubs/adconfig.
        GVD_Ziontech_Const.AD_CONFIG_HOST = server.url();
        GVD_Ziontech_Const.LOCAL_AD_HOST = server.url();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("media", "stubs/media")))) {
            // Each regular file is announced with a scan-file broadcast, so it is in the media
            // store before the launcher activity starts.
            files.filter(Files::isRegularFile).forEach(f -> app.sendBroadcast(new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(f.toAbsolutePath().toFile()))));
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // At most 300 rounds of 100 ms looper time. A round in which the previous screen has
        // started nothing skips the build and only waits.
        for (int i = 0; i < 300 && !(screen instanceof GVD_TapToStartActivity); i++) {
            if (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                print(screen);
            }
            // Looper time moves on by 100 ms, and the real 20 ms sleep lets background threads
            // post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Null means nothing has started yet, so the same screen is polled again in the next
            // round.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        server.stop();
    }

    private static void print(Activity screen) {
        // Idling first lets posted layout and text updates land before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so its children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
