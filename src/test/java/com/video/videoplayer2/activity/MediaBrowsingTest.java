/*
 * Drives the folder list, the video list, the player and the video list's long-press actions over
 * a media store filled by inserting rows or by scan broadcasts. Helpers build each screen from the
 * intent the previous screen started, so the tests follow the user's path: folders, then one
 * folder's videos, then the player or a popup action. Assertions read the texts of rows built by
 * the adapters and of the dialogs these actions open.
 */
package com.video.videoplayer2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.video.videoplayer2.R;
import com.video.videoplayer2.helperClasses.FileDataHelper;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;
import com.video.videoplayer2.stubs.MediaStoreProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaBrowsingTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private File movies;
    private ActivityController<VideoListActivity> opened;

    @Before
    public void setUp() throws IOException {
        // CHECK_AD is static, and a test in this class changes it, so it is reset before each
        // test.
        GVD_Ziontech_Const.CHECK_AD = "none";
        // The provider is registered under the media store authority, so the app's queries and
        // this class's inserts reach the same store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        movies = tmp.newFolder("Movies");
    }

    /**
     * Writes a file of zero bytes and inserts a matching video row by hand, so size and duration
     * come from the row, not from scanning. Duration is in milliseconds: 3725000 is 3725 s and
     * shows as 01:02:05.
     */
    private File video(File dir, String name, int bytes, long duration) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[bytes]);
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("_size", bytes);
        v.put("duration", duration);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds the folder list for the given MEDIA_TYPE, "video" or "audio", and takes it through
     * create, start and resume.
     */
    private FolderListActivity folders(String type) {
        Intent i = new Intent(app, FolderListActivity.class).putExtra("MEDIA_TYPE", type);
        return Robolectric.buildActivity(FolderListActivity.class, i).setup().get();
    }

    /**
     * Passing a null convertView to getView builds a fresh row for each index without layout; the
     * method throws if no row has that folder name.
     */
    private static View folderRow(FolderListActivity a, String name) {
        ListView lv = a.findViewById(R.id.folderListView);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (text(row, R.id.folder_name).equals(name)) return row;
        }
        throw new AssertionError("no folder row " + name);
    }

    /**
     * Goes through the folder list as a tap does and keeps the controller, so a test can later
     * pause and resume the opened list.
     */
    private VideoListActivity open(File dir) {
        FolderListActivity f = folders("video");
        folderRow(f, dir.getName()).performClick();
        Intent next = shadowOf(f).getNextStartedActivityForResult().intent;
        opened = Robolectric.buildActivity(VideoListActivity.class, next).setup();
        return opened.get();
    }

    /**
     * Returns titles in adapter order; the rename and delete tests compare them after the list has
     * changed.
     */
    private static List<String> titles(VideoListActivity a) {
        ListView lv = a.findViewById(R.id.PhoneVideoList);
        ListAdapter ad = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) out.add(text(ad.getView(i, null, lv), R.id.txtTitle));
        return out;
    }

    /**
     * getChildAt returns only rows the ListView has laid out, so the looper is idled first, and a
     * missing row fails with the mode in its message.
     */
    private static View laidOutRow(Activity a, int list, String mode) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ListView) a.findViewById(list)).getChildAt(0);
        assertNotNull(mode + ": no row on screen", row);
        return row;
    }

    /**
     * Long-presses the laid-out row at index row and picks popup item item; the tests use 0 for
     * properties, 1 for rename and 2 for delete.
     */
    private static void popup(VideoListActivity a, int row, int item) {
        ListView lv = a.findViewById(R.id.PhoneVideoList);
        shadowOf(Looper.getMainLooper()).idle();
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        a.popupWindow.performItemClick(item);
    }

    @Test
    public void folderListCountsVideosPerFolderAndOpensTheTappedFolder() throws IOException {
        File camera = tmp.newFolder("Camera");
        // Three videos in Movies and one in Camera give "3 videos" and the singular "1 video".
        for (String n : new String[] {"a.mp4", "b.mp4", "c.mp4"}) video(movies, n, 10, 0);
        video(camera, "d.mp4", 10, 0);
        FolderListActivity a = folders("video");
        assertEquals("3 videos", text(folderRow(a, "Movies"), R.id.no_of_videos));
        assertEquals("1 video", text(folderRow(a, "Camera"), R.id.no_of_videos));

        folderRow(a, "Camera").performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // The folder list starts the video list for a result, with request code 1002 and the
        // tapped folder's path as FOLDER_PATH.
        assertEquals(1002, next.requestCode);
        assertEquals(VideoListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(camera.getAbsolutePath(), next.intent.getStringExtra("FOLDER_PATH"));
    }

    @Test
    public void foldersAndVideosOpenAtOnceWhenTheirInterstitialDoesNotFillOrTheirLinkOpensNothing() throws IOException {
        video(movies, "a.mp4", 10, 0);
        // Both switches are on, and AppLink is something no activity handles. With checkActivities
        // on, starting it throws ActivityNotFoundException, so each mode has to fall through to
        // the next screen on its own.
        GVD_Ziontech_Const.add_eight = GVD_Ziontech_Const.add_nine = "on";
        GVD_Ziontech_Const.AppLink = "none";
        shadowOf(app).checkActivities(true);
        for (String mode : new String[] {"admob", "fb", "qureka"}) {
            GVD_Ziontech_Const.CHECK_AD = mode;
            FolderListActivity f = folders("video");
            laidOutRow(f, R.id.folderListView, mode).performClick();
            Intent i = shadowOf(f).getNextStartedActivityForResult().intent;
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
            View row = laidOutRow(list, R.id.PhoneVideoList, mode);
            ((ListView) list.findViewById(R.id.PhoneVideoList)).performItemClick(row, 0, 0);
            Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
            assertEquals(mode, VideoViewActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void audioFilesAreListedOnlyInAudioMode() throws IOException {
        // The song is only announced by a scan broadcast, not inserted, so the scan must class the
        // .mp3 as audio: the video folder list shows its empty message.
        File song = tmp.newFolder("Music").toPath().resolve("s.mp3").toFile();
        Files.write(song.toPath(), new byte[10]);
        app.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(song)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, folders("video").findViewById(R.id.empty_message).getVisibility());
        View row = folderRow(folders("audio"), "Music");
        assertEquals("1 audio", text(row, R.id.no_of_videos));
    }

    @Test
    public void videoListShowsDirectVideosWithSizeAndSharesThem() throws IOException {
        // 1536 bytes is 1536 / 1024 = 1.5 KB. The video in Movies/Sub is left out because only
        // files directly inside the folder are listed.
        File a = video(movies, "a.mp4", 1536, 0);
        video(new File(movies, "Sub"), "b.mp4", 10, 0);
        VideoListActivity list = open(movies);
        assertEquals(List.of("a.mp4"), titles(list));

        ListView lv = list.findViewById(R.id.PhoneVideoList);
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(text(row, R.id.txtSize).contains("1.5 KB"));
        // The share button starts a chooser whose inner intent carries the file's Uri as
        // EXTRA_STREAM.
        row.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void folderWithoutDirectVideosClosesTheListWithResultOk() throws IOException {
        // Movies holds a video only in its subfolder, so the list finishes during setup and
        // reports RESULT_OK.
        video(new File(movies, "Sub"), "b.mp4", 10, 0);
        Intent i = new Intent(app, VideoListActivity.class).putExtra("FOLDER_PATH", movies.getAbsolutePath());
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void tappedVideoPlaysInThePlayer() throws IOException {
        video(movies, "a.mp4", 10, 0);
        File b = video(movies, "b.mp4", 10, 0);
        VideoListActivity list = open(movies);
        ((ListView) list.findViewById(R.id.PhoneVideoList)).performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());

        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, next).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(b.getAbsolutePath(), video.getVideoPath());
        // The player is given the file's absolute path, is started at once, and shows the display
        // name as its title.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("b.mp4", text(player.getWindow().getDecorView(), R.id.txtTitle));

        // An interstitial closes after the list has resumed and queried its videos again.
        opened.pause().resume();
        list.callPage();
        // After the re-query the extra must still be b.mp4, so the tapped entry has to survive the
        // list being reloaded on resume.
        assertEquals("b.mp4", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("VideoDisplayName"));
    }

    @Test
    public void propertiesShowNameLocationSizeDurationAndScannedResolution() throws IOException {
        // 3725000 ms is 3725 s, shown as 01:02:05. The 125000 ms of b.mp4 is 125 s, shown as 02:05
        // with no hours field.
        File a = video(movies, "a.mp4", 1536, 3725000);
        video(movies, "b.mp4", 10, 125000);
        File red = new File(movies, "red.mp4");
        // red.mp4 is copied from the stubs and scanned, not inserted, so its duration and
        // resolution come from the scan of the real file.
        Files.copy(new File("stubs/media/Movies/red.mp4").toPath(), red.toPath());
        app.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(red)));
        shadowOf(Looper.getMainLooper()).idle();
        VideoListActivity list = open(movies);

        // Rows 0, 1 and 2 are a.mp4, b.mp4 and red.mp4. Item 0 opens the properties dialog, read
        // from the latest dialog.
        popup(list, 0, 0);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("a.mp4", text(d, R.id.file_name));
        assertEquals(a.getAbsolutePath(), text(d, R.id.file_location));
        assertEquals("01:02:05", text(d, R.id.file_duration));
        assertEquals("1.5 KB", text(d, R.id.file_size));

        popup(list, 1, 0);
        assertEquals("02:05", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.file_duration));

        popup(list, 2, 0);
        d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("00:01", text(d, R.id.file_duration));
        assertEquals("64 x 64", text(d, R.id.file_resolution));
    }

    @Test
    public void renameRejectsEmptyAndTakenNamesAndRenamesTheFile() throws IOException {
        File a = video(movies, "a.mp4", 10, 0);
        video(movies, "b.mp4", 10, 0);
        VideoListActivity list = open(movies);
        popup(list, 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Empty input gets the error "Invalid input", and "b" clashes with b.mp4. The extension is
        // added to the typed name, so "c" becomes c.mp4.
        name.setText("");
        ok.performClick();
        assertEquals("Invalid input", name.getError().toString());
        name.setText("b");
        ok.performClick();
        assertEquals("File name already exists", name.getError().toString());
        name.setText("c");
        ok.performClick();
        assertFalse(a.exists());
        assertTrue(new File(movies, "c.mp4").exists());

        // The list shows the new name only after delayed work, so 2.5 s of looper time runs before
        // the titles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of("b.mp4", "c.mp4"), titles(list));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws IOException {
        File a = video(movies, "a.mp4", 10, 0);
        video(movies, "b.mp4", 10, 0);
        VideoListActivity list = open(movies);
        popup(list, 0, 2);
        // Confirming the delete dialog removes the file, shows a toast with its name and drops its
        // row once the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        assertEquals("Deleted: a.mp4", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("b.mp4"), titles(list));
    }

    @Test
    public void fileSizeUsesTheLargestFittingUnit() {
        // 0 bytes gives a bare "0" with no unit; 1536 / 1024 = 1.5 KB and 2621440 / 1048576 = 2.5
        // MB.
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
        assertEquals("2.5 MB", FileDataHelper.getFileSize(2621440));
    }
}
