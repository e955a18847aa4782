/*
 * Drives the app's start screen and its exit screen in Robolectric, clicking each control and
 * checking which activity or link it starts. Every test shares static state: @Before fills
 * MyApplication's promo list and the GVD_Ziontech_Const mode, link and switches, and tests then
 * change one of these before tapping. The behaviour checked most is that in "qureka" mode with its
 * switch on, the random button first opens the app link and runs only when the screen resumes. In
 * every other mode it acts at once, and it also acts at once when nothing can open the link.
 */
package com.video.videoplayer2.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videoplayer2.MyApplication;
import com.video.videoplayer2.R;
import com.video.videoplayer2.activity.FolderListActivity;
import com.video.videoplayer2.randome.RandomVdoDashboard;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private static final String APP_LINK = "https://applink.example/";
    /**
     * Holds the screen built by the latest tap, so a test can read its views or pause and resume
     * it afterwards; every tap replaces it with a freshly built screen.
     */
    private ActivityController<GVD_TapToStartActivity> controller;

    /**
     * Static fields keep their values from test to test, so this rebuilds the promo list and
     * rewrites every value a test here changes; the exit-screen test relies on the second entry
     * being "Promo two" with package com.example.two.
     */
    @Before
    public void promoAppsAndSwitchesOn() {
        MyApplication.arrAdDataStart = new ArrayList<>();
        for (String name : new String[] {"one", "two"}) {
            MyApplication.AdDataStart app = new MyApplication.AdDataStart();
            app.setApp_name("Promo " + name);
            app.setPackage_name("com.example." + name);
            MyApplication.arrAdDataStart.add(app);
        }
        GVD_Ziontech_Const.CHECK_AD = "admob";
        GVD_Ziontech_Const.AppLink = APP_LINK;
        // The chained assignment turns add_three, add_four and add_ten on; with CHECK_AD "admob"
        // the buttons tested here still act at once.
        GVD_Ziontech_Const.add_three = GVD_Ziontech_Const.add_four = GVD_Ziontech_Const.add_ten = "on";
    }

    /**
     * Builds and resumes a new start screen, clicks the view with this id and returns the first
     * intent the click started, or null when it started nothing.
     */
    private Intent tap(int id) {
        controller = Robolectric.buildActivity(GVD_TapToStartActivity.class).setup();
        controller.get().findViewById(id).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Only for explicit intents: an intent with no component, such as a link view intent, makes
     * getComponent() return null and this line throw NullPointerException.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void tapToStartOpensVideoFolders() {
        Intent intent = tap(R.id.btn_taptostart);
        assertEquals(FolderListActivity.class.getName(), target(intent));
        // The folder list is told through this extra to show videos.
        assertEquals("video", intent.getStringExtra("MEDIA_TYPE"));
    }

    @Test
    public void randomOpensDashboard() {
        assertEquals(RandomVdoDashboard.class.getName(), target(tap(R.id.btn_random)));
    }

    @Test
    public void shareAppSharesItsStoreLink() {
        Intent chooser = tap(R.id.btn_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT; only the end of its text is
        // checked, so any message before the store link passes.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.video.videoplayer2"));
    }

    @Test
    public void moreAppOpensThisAppsStorePage() {
        assertEquals("market://details?id=com.video.videoplayer2", tap(R.id.btn_moreapp).getDataString());
    }

    @Test
    public void playShowsOnlyInQurekaModeWithAppLinkAndOpensIt() {
        GVD_Ziontech_Const.CHECK_AD = "qureka";
        assertEquals(APP_LINK, tap(R.id.plyLayout).getDataString());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.plyLayout).getVisibility());

        // The next tap builds a new screen, so the visibility read below belongs to a screen
        // created after AppLink became "none", and there the play layout is gone.
        GVD_Ziontech_Const.AppLink = "none";
        tap(R.id.plyLayout);
        assertEquals(View.GONE, controller.get().findViewById(R.id.plyLayout).getVisibility());
    }

    @Test
    public void backOpensExitScreenAfterClosingAnOpenPromoDialog() {
        // Opens the promo dialog that the first back press must close.
        tap(R.id.local_moreapp);
        // The first back only dismisses the dialog and starts nothing; the second back then opens
        // the exit screen.
        controller.get().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.get().onBackPressed();
        assertEquals(GVD_AdViewExitActivity.class.getName(), target(shadowOf(controller.get()).getNextStartedActivity()));
    }

    @Test
    public void buttonActsAtOnceUnlessQurekaWithItsSwitchOnDefersItUntilReturn() {
        // Eight cases, four modes each with add_four on and off; only "qureka" with "on" defers
        // the random button, e.g. its tap starts the app link, the first pause and resume start
        // the dashboard, and the second resume starts nothing more.
        for (String mode : new String[] {"admob", "fb", "qureka", "other"}) {
            for (String on : new String[] {"on", "off"}) {
                GVD_Ziontech_Const.CHECK_AD = mode;
                GVD_Ziontech_Const.add_four = on;
                Intent first = tap(R.id.btn_random);
                if (mode.equals("qureka") && on.equals("on")) {
                    assertEquals(APP_LINK, first.getDataString());
                    // Resuming runs the deferred action; the second pause and resume checks that
                    // it does not run again.
                    controller.pause().resume();
                    first = shadowOf(controller.get()).getNextStartedActivity();
                    controller.pause().resume();
                }
                // The message, such as "fboff", names the failing case.
                assertEquals(mode + on, RandomVdoDashboard.class.getName(), target(first));
                assertNull(shadowOf(controller.get()).getNextStartedActivity());
            }
        }
    }

    @Test
    public void qurekaActionsRunAtOnceWhenNothingOpensAppLink() {
        GVD_Ziontech_Const.CHECK_AD = "qureka";
        GVD_Ziontech_Const.AppLink = "none";
        // From here startActivity throws when no activity resolves an intent, as for the link
        // "none", and the assertions show the screen then runs each action at once, back included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(RandomVdoDashboard.class.getName(), target(tap(R.id.btn_random)));
        assertEquals(FolderListActivity.class.getName(), target(tap(R.id.btn_taptostart)));
        controller.get().onBackPressed();
        assertEquals(GVD_AdViewExitActivity.class.getName(), target(shadowOf(controller.get()).getNextStartedActivity()));
        // Nothing was deferred, so resuming starts no further activity.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // With an empty link the play layout stays visible, yet its click starts nothing.
        GVD_Ziontech_Const.AppLink = "";
        assertNull(tap(R.id.plyLayout));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.plyLayout).getVisibility());
    }

    @Test
    public void exitScreenListsPromoAppsAndItsButtonsLeaveOrReturn() {
        ActivityController<GVD_AdViewExitActivity> exit = Robolectric.buildActivity(GVD_AdViewExitActivity.class).setup();
        GVD_AdViewExitActivity screen = exit.get();
        // Runs posted main-looper work so the promo list has laid out its rows before getChildAt
        // reads them.
        shadowOf(screen.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.ad_recycle_view_trending);
        // Row 1 is the second promo app from @Before.
        assertEquals("Promo two", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(1).performClick();
        // Clicking a row opens that app's market page, built from its package name.
        assertEquals("market://details?id=com.example.two", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.onBackPressed();
        // Back alone leaves the exit screen open; only its two buttons leave it.
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.exit_no).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(GVD_TapToStartActivity.class.getName(), target(back));
        // The mask checks that CLEAR_TOP is set while allowing any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        screen.findViewById(R.id.exit_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
