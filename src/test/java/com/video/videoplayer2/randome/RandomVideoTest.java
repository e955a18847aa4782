/*
 * Checks the random-video flow in Robolectric: the dashboard lists thirty numbered entries, a tap
 * on one starts CallingScreenActivity with its one-based position, and that screen plays a bundled
 * raw clip chosen from the position. setUp resets the static ad mode, the add_five, add_six and
 * add_seven switches and the app link. Tests then change these through mode() to show that in
 * "qureka" mode a tap or back press first opens AppLink and completes only when the screen
 * resumes. Helpers build the dashboard, tap a row's play button and read the URI a calling screen
 * hands to its VideoView.
 */
package com.video.videoplayer2.randome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videoplayer2.R;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RandomVideoTest {
    /**
     * The calling screen plays this prefix followed by the raw resource id, e.g. CLIP + 2131689472
     * for R.raw.video1.
     */
    private static final String CLIP = "android.resource://com.video.videoplayer2/";
    private static final String LINK = "https://applink.example/";

    /**
     * Static values keep their values from test to test, so every test starts with CHECK_AD
     * "none", all three switches off, the test link and RandomVdoDashboard.id at 0.
     */
    @Before
    public void setUp() {
        mode("none", "off");
        GVD_Ziontech_Const.AppLink = LINK;
        RandomVdoDashboard.id = 0;
    }

    /**
     * Sets the mode and all three switches together; the qureka tap test shows that add_five alone
     * decides whether a dashboard tap is deferred.
     */
    private static void mode(String checkAd, String onOff) {
        GVD_Ziontech_Const.CHECK_AD = checkAd;
        GVD_Ziontech_Const.add_five = onOff;
        GVD_Ziontech_Const.add_six = onOff;
        GVD_Ziontech_Const.add_seven = onOff;
    }

    /**
     * Sets the dashboard up, idles so posted work such as the list layout runs, then clears
     * started intents so a test sees only what its own taps start.
     */
    private static ActivityController<RandomVdoDashboard> dashboard() {
        ActivityController<RandomVdoDashboard> c = Robolectric.buildActivity(RandomVdoDashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(c.get()).clearNextStartedActivities();
        return c;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
     * scrolls to the position and the looper idles before the play button is clicked.
     */
    private static Intent tap(RandomVdoDashboard activity, int position) {
        RecyclerView list = activity.findViewById(R.id.mainRecycler);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnPlay).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts a calling screen with this intent and returns the URI its VideoView was given.
     */
    private static String played(Intent intent) {
        CallingScreenActivity screen = Robolectric.buildActivity(CallingScreenActivity.class, intent).setup().get();
        return shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoURIString();
    }

    /**
     * Same, for a bare intent carrying only the position, as the dashboard sends it.
     */
    private static String playedAt(int position) {
        return played(new Intent().putExtra("VdoPosition", position));
    }

    @Test
    public void dashboardListsThirtyEntriesAndAsksPermissions() {
        RandomVdoDashboard activity = dashboard().get();
        RecyclerView list = activity.findViewById(R.id.mainRecycler);
        assertEquals(30, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Titles start at "1", one more than the adapter position.
        assertEquals("1", ((TextView) first.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Play Video", ((Button) first.itemView.findViewById(R.id.btnPlay)).getText().toString());
        // The three permissions are requested in exactly this order when the dashboard opens.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void tappingEntryPlaysItsClip() {
        RandomVdoDashboard activity = dashboard().get();
        Intent first = tap(activity, 0);
        assertEquals(CallingScreenActivity.class.getName(), first.getComponent().getClassName());
        // Adapter position 0 sends VdoPosition 1; tapping position 9 sends 10 and plays
        // R.raw.video10.
        assertEquals(1, first.getIntExtra("VdoPosition", 0));
        assertEquals(CLIP + "2131689472", played(first));
        assertEquals(CLIP + "2131689473", played(tap(activity, 9)));
    }

    @Test
    public void positionsMapToBundledClips() {
        // Pins the two resource ids that the expected URIs use, so a change in R fails here rather
        // than looking like a wrong mapping.
        assertEquals(2131689472, R.raw.video1);
        assertEquals(2131689473, R.raw.video10);
        // Position and expected clip id in pairs; positions past ten reuse earlier clips, 11
        // giving the clip of 1 and 30 that of 10.
        int[] positions = {1, 10, 2, 9, 11, 30};
        int[] clips = {2131689472, 2131689473, 2131689474, 2131689481, 2131689472, 2131689473};
        for (int i = 0; i < positions.length; i++) {
            assertEquals("position " + positions[i], CLIP + clips[i], playedAt(positions[i]));
        }
    }

    @Test
    public void qurekaTapOpensAppLinkThenCallingScreen() {
        mode("qureka", "on");
        ActivityController<RandomVdoDashboard> c = dashboard();
        // In qureka mode with the switches on, a tap on row 2 opens the link first and holds back
        // the calling screen.
        Intent link = tap(c.get(), 2);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(LINK), link.getData());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        // Resuming releases the held tap: VdoPosition 3 for row 2.
        c.pause().resume();
        assertEquals(3, shadowOf(c.get()).getNextStartedActivity().getIntExtra("VdoPosition", 0));

        // With only add_five off, a tap on row 3 starts VdoPosition 4 at once.
        GVD_Ziontech_Const.add_five = "off";
        assertEquals(4, tap(c.get(), 3).getIntExtra("VdoPosition", 0));
    }

    @Test
    public void backClosesBothScreensInEveryMode() {
        // Four modes with the switches on; back is checked on the dashboard and on a calling
        // screen for position 1.
        for (String checkAd : new String[] {"admob", "fb", "qureka", "none"}) {
            mode(checkAd, "on");
            ActivityController<RandomVdoDashboard> d = dashboard();
            ActivityController<CallingScreenActivity> s =
                    Robolectric.buildActivity(CallingScreenActivity.class, new Intent().putExtra("VdoPosition", 1)).setup();
            for (ActivityController<? extends Activity> c : new ActivityController<?>[] {d, s}) {
                c.get().onBackPressed();
                // In qureka mode back opens the link and the screen finishes only after it
                // resumes; every other mode finishes at once.
                if (checkAd.equals("qureka")) {
                    Intent link = shadowOf(c.get()).getNextStartedActivity();
                    assertEquals(Uri.parse(LINK), link.getData());
                    assertFalse(c.get().isFinishing());
                    c.pause().resume();
                }
                assertTrue(checkAd + " " + c.get().getClass().getSimpleName(), c.get().isFinishing());
            }
        }
    }

    @Test
    public void qurekaTapAndBackActAtOnceWhenNothingOpensAppLink() {
        mode("qureka", "on");
        GVD_Ziontech_Const.AppLink = "none";
        ActivityController<RandomVdoDashboard> d = dashboard();
        // From here an intent that no activity resolves, like the link "none", makes startActivity
        // throw, and the flow acts at once: row 2 starts VdoPosition 3 straight away.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(3, tap(d.get(), 2).getIntExtra("VdoPosition", 0));
        CallingScreenActivity screen =
                Robolectric.buildActivity(CallingScreenActivity.class, new Intent().putExtra("VdoPosition", 3)).setup().get();
        // The calling screen's back finishes it without waiting for a resume.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The failed link left nothing deferred, so resuming starts nothing and back then finishes
        // the dashboard.
        d.pause().resume();
        assertNull(shadowOf(d.get()).getNextStartedActivity());
        d.get().onBackPressed();
        assertTrue(d.get().isFinishing());
    }
}
