/*
 * Runs the path from the splash to the start screen against a local ad-config server whose answers
 * each test either writes itself or takes from stubs/adconfig. Every step waits with Wait.until
 * for the next started intent, then builds that screen from it. The tests therefore check both
 * which screen comes next and what the start screen shows: its promo grid, store links and
 * more-apps dialog. The cases are each mode, missing, empty or unreachable config, a link nothing
 * opens, and no network at two API levels.
 */
package com.video.videoplayer2.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videoplayer2.R;
import com.video.videoplayer2.Wait;
import com.video.videoplayer2.stubs.AdConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String APP_LINK = "https://applink.example/";
    /**
     * One promo app with an empty icon; a test repeats it under a new name to get two entries.
     */
    private static final String APP = "{\"app_name\":\"Promo A\",\"package_name\":\"com.example.a\",\"app_icon\":\"\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AdConfigServer server;

    /**
     * Each test that calls serve starts its own server, so it is stopped after every test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Points both hosts at the new server, which answers from files under data named by package
     * and endpoint, as write lays them out.
     */
    private void serve(Path data) {
        server = AdConfigServer.start(data, 0);
        GVD_Ziontech_Const.AD_CONFIG_HOST = server.url();
        GVD_Ziontech_Const.LOCAL_AD_HOST = server.url();
    }

    // Writes the server's answers for this app: every add_* switch on, the given mode and promo apps.
    private void write(String mode, String apps) throws Exception {
        Path app = folder.getRoot().toPath().resolve("com.video.videoplayer2");
        Files.createDirectories(app);
        JSONObject add = new JSONObject();
        for (String key : "add_one add_two add_three add_four ad_five ad_six ad_sevn ad_eight ad_nine ad_ten".split(" ")) {
            add.put(key, "on");
        }
        // app_link is the link the qureka route opens; every other key is given the text "id".
        JSONObject db = new JSONObject().put("mode", mode).put("app_link", APP_LINK);
        for (String key : ("fb_inter1 fb_inter2 fb_inter3 fb_inter4 fb_banner1 fb_banner2 fb_native1 fb_native2"
                + " admob_app_id admob_banner admob_inter admob_native app_link_mode").split(" ")) {
            db.put(key, "id");
        }
        // Each endpoint answers success 1 with a data array. apps is spliced in as raw JSON, so an
        // empty string gives an empty array.
        Files.writeString(app.resolve("add.php.json"), "{\"success\":1,\"data\":[" + add + "]}");
        Files.writeString(app.resolve("db.php.json"), "{\"success\":1,\"data\":[" + db + "]}");
        Files.writeString(app.resolve("get_localad.php.json"), "{\"success\":1,\"data\":[" + apps + "]}");
    }

    /**
     * Waits until the activity has started something, then consumes that intent, so a later call
     * sees only the next start.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String afterSplash() throws InterruptedException {
        // Builds a splash with no intent and returns the class name it goes on to.
        return next(Robolectric.buildActivity(GVD_Splash_Screen.class).setup().get()).getComponent().getClassName();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the target class before building, so a wrong route fails here with both names
        // shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // The other screen fetches the promo apps and then opens the start screen.
    private static GVD_TapToStartActivity startScreen(Intent toOtherScreen) throws InterruptedException {
        return open(GVD_TapToStartActivity.class, next(open(GVD_OtherScreen.class, toOtherScreen)));
    }

    private static RecyclerView grid(Activity activity, View root, int id) {
        // Idles the looper so the adapter's rows are laid out before children are read.
        shadowOf(activity.getMainLooper()).idle();
        return root.findViewById(id);
    }

    @Test
    public void launchReachesStartScreenListingPromoAppsThatOpenTheirStorePages() throws Exception {
        serve(Paths.get("stubs/adconfig"));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GVD_Splash_Screen splash = open(GVD_Splash_Screen.class, launch);

        GVD_TapToStartActivity start = startScreen(next(splash));

        RecyclerView promos = grid(start, start.getWindow().getDecorView(), R.id.ad_recycle_view_trending);
        assertEquals(3, promos.getAdapter().getItemCount());
        View first = promos.getChildAt(0);
        assertEquals("Promo One", ((TextView) first.findViewById(R.id.appname)).getText().toString());
        // Tapping a grid cell starts a market details intent for that app's package.
        first.performClick();
        assertEquals("market://details?id=com.example.promo.one",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void everySplashRouteReachesStartScreen() throws Exception {
        // One server is reused for every mode, and its answers are rewritten before each splash.
        serve(folder.getRoot().toPath());
        for (String mode : new String[] {"admob", "fb", "qureka", "none"}) {
            write(mode, APP);
            ActivityController<GVD_Splash_Screen> splash = Robolectric.buildActivity(GVD_Splash_Screen.class).setup();
            Intent intent = next(splash.get());
            // In qureka mode the splash first opens app_link. Pausing and resuming it, as on
            // return from that link, makes it go on.
            if (mode.equals("qureka")) {
                assertEquals(APP_LINK, intent.getDataString());
                splash.pause().resume();
                intent = next(splash.get());
            }
            int shown = splash.get().findViewById(R.id.showingAd).getVisibility();
            // The showingAd view is visible only in the admob and fb modes.
            assertEquals(mode, mode.equals("admob") || mode.equals("fb") ? View.VISIBLE : View.GONE, shown);
            // CHECK_AD ends up holding the mode the server sent.
            assertEquals(mode, GVD_Ziontech_Const.CHECK_AD);
            startScreen(intent);
        }
    }

    @Test
    public void splashGoesOnWhenItsConfigIsMissingBrokenOrUnreachableOrItsLinkOpensNothing() throws Exception {
        String other = GVD_OtherScreen.class.getName();
        GVD_Ziontech_Const.add_one = "";
        serve(folder.getRoot().toPath());
        assertEquals("success 0", other, afterSplash());

        // Both answers report success but hold an empty object, so every key is missing.
        Path app = Files.createDirectories(folder.getRoot().toPath().resolve("com.video.videoplayer2"));
        Files.writeString(app.resolve("add.php.json"), "{\"success\":1,\"data\":[{}]}");
        Files.writeString(app.resolve("db.php.json"), "{\"success\":1,\"data\":[{}]}");
        assertEquals("no keys", other, afterSplash());

        write("qureka", APP);
        // With checkActivities on, the app link resolves to no activity and starting it throws,
        // which the splash must get past.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("dead link", other, afterSplash());

        // An address with nothing serving config. Zero retries and zero timeout let the failure
        // arrive within Wait.until's limit.
        GVD_Ziontech_Const.AD_CONFIG_HOST = "http://127.0.0.1:9";
        GVD_Splash_Screen splash = Robolectric.buildActivity(GVD_Splash_Screen.class).setup().get();
        splash.client_snaptube.setMaxRetriesAndTimeout(0, 0);
        assertEquals("unreachable", other, next(splash).getComponent().getClassName());
    }

    @Test
    public void offlineSplashGoesStraightOnAtEveryApiLevel() throws Exception {
        GVD_Ziontech_Const.AD_CONFIG_HOST = "http://127.0.0.1:9";
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network. SDK_INT is forced only around the idle, so the posted work sees that
        // level, and it is restored in finally for later tests.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int sdk = Build.VERSION.SDK_INT;
        for (int level : new int[] {sdk, Build.VERSION_CODES.LOLLIPOP}) {
            GVD_Splash_Screen splash = Robolectric.buildActivity(GVD_Splash_Screen.class).setup().get();
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
            try {
                shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(500));
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            assertEquals("API " + level, GVD_OtherScreen.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsDialogListsPromoAppsOrSaysThereAreNone() throws Exception {
        // An empty app list gives an empty grid and a toast, and the more-apps button starts
        // nothing.
        write("none", "");
        serve(folder.getRoot().toPath());
        GVD_TapToStartActivity start = startScreen(new Intent(RuntimeEnvironment.getApplication(), GVD_OtherScreen.class));
        assertEquals(0, grid(start, start.getWindow().getDecorView(), R.id.ad_recycle_view_trending).getAdapter().getItemCount());
        start.findViewById(R.id.local_moreapp).performClick();
        assertEquals("No More Apps Availble", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // With two entries the dialog's grid lists both, and Promo B is second.
        write("none", APP + "," + APP.replace("Promo A", "Promo B"));
        start = startScreen(new Intent(RuntimeEnvironment.getApplication(), GVD_OtherScreen.class));
        start.findViewById(R.id.local_moreapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView listed = grid(start, dialog.getWindow().getDecorView(), R.id.ad_recycle_view);
        assertTrue(dialog.isShowing());
        assertEquals(2, listed.getAdapter().getItemCount());
        assertEquals("Promo B", ((TextView) listed.getChildAt(1).findViewById(R.id.appname)).getText().toString());
    }
}
