/*
 * Lists the device folders that hold video or audio files and shows, for each folder, how many
 * files it contains. The media type comes from the "MEDIA_TYPE" extra. Every onResume queries
 * MediaStore for that type, groups the rows by parent directory into MediaFolder objects, and
 * shows them through FolderAdapter, or shows an empty message instead. The scroll position saved
 * in onPause or onActivityResult is restored after the list is rebuilt. When the static id flag is
 * 1, the next onResume asks the existing adapter to refresh instead of querying again. A banner ad
 * from AdMob or Audience Network is added to l_adview, chosen by CHECK_AD.
 */
package com.video.videoplayer2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.videoplayer2.R;
import com.video.videoplayer2.adapter.FolderAdapter;
import com.video.videoplayer2.data.MediaFolder;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import java.util.ArrayList;

public class FolderListActivity extends AppCompatActivity implements View.OnClickListener {
    Bundle getBundle;
    String folderType;
    ListView folderList;
    private Cursor mediaCursor;
    /**
     * Row count of the latest cursor; zero skips grouping and leads straight to the empty message.
     */
    int count;
    FolderAdapter adptr;
    /**
     * Set to 1 by other code so that the next onResume skips the query and calls callPage on the
     * current adapter.
     */
    public static int id = 0;
    /**
     * First visible row saved on pause; it is reapplied only when it falls inside the rebuilt
     * folder list.
     */
    int resumePosition = 0;
    Toolbar toolbar;
    int snowDensity;
    private ImageView ivBack;
    /**
     * Builds the AdMob banner in code and appends it to l_adview; exceptions are swallowed so an
     * ad failure does not stop the screen from opening.
     */
    public void loadbanner() {
        try {
            AdView mAdView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdUnitId(GVD_Ziontech_Const.ADMOB_BANNER_AD);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.loadAd(adRequest);
            LinearLayout l_adview = findViewById(R.id.l_adview);
            l_adview.addView(mAdView);

        } catch (Exception e) {

        }
    }

    public void loadfbbanner()
    {
        try {
            LinearLayout l_adview = findViewById(R.id.l_adview);
            // A 320x50 banner; the view is attached before loadAd, so it occupies the layout while
            // loading.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,GVD_Ziontech_Const.banner1, com.facebook.ads.AdSize.BANNER_320_50);
            l_adview.addView(adView);
            adView.loadAd();

        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView so that they apply to the first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder_list);
        // Compared case-insensitively; any value other than "admob" or "fb" leaves l_adview empty.
        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
            loadbanner();
        } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
            loadfbbanner();
        }
        bindView();
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        SharedPreferences preferences = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
        snowDensity = preferences.getInt("SNOW_DENSITY", 0);

        // getBundle is dereferenced right away, so the starting intent must carry extras.
        getBundle = getIntent().getExtras();
        // Every later check uses contains("video"), so any value without that text is handled as
        // audio.
        folderType = getBundle.getString("MEDIA_TYPE", "video");

        folderList = findViewById(R.id.folderListView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    private void bindView() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    private void init_phone_music_grid() {
        System.gc();
        String[] proj = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE};
        // No selection or sort order, so all external audio rows are returned in the provider's
        // order; managedQuery ties the cursor to this activity's lifecycle.
        mediaCursor = managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null,
                null, null);
        count = mediaCursor.getCount();
        setMediaFolderData();
    }

    private void init_phone_video_grid() {
        System.gc();
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        // Same as the audio query but over external video, and it also requests DURATION.
        mediaCursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null,
                null, null);
        count = mediaCursor.getCount();
        setMediaFolderData();
    }

    private void setMediaFolderData() {
        // Group the media files by their parent folder, counting files per folder
        ArrayList<MediaFolder> folders = new ArrayList<>();
        // The cursor is read from its start because each caller passes in a freshly queried one.
        if (mediaCursor != null && count > 0) {
            while (mediaCursor.moveToNext()) {
                MediaFolder folder = new MediaFolder();
                String data, name;
                if (folderType.contains("video")) {
                    data = mediaCursor
                            .getString(mediaCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA));
                    name = mediaCursor
                            .getString(mediaCursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                } else {
                    data = mediaCursor
                            .getString(mediaCursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA));
                    name = mediaCursor
                            .getString(mediaCursor
                                    .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                }
                // Strips "/" plus the file name from the full path to get the parent directory;
                // for "/storage/emulated/0/Movies/clip.mp4" with name "clip.mp4", the path is
                // "/storage/emulated/0/Movies" and the display name is "Movies".
                folder.setPath(data.replace("/" + name, ""));
                folder.setDisplayName(folder.getPath().substring(
                        folder.getPath().lastIndexOf("/") + 1));

                // A linear scan of the folders found so far: a match increments that folder's
                // count, and otherwise the new object becomes the folder's entry, so the work
                // grows with files times folders.
                boolean isExist = false;
                if (folders.size() > 0) {
                    for (MediaFolder f : folders) {
                        if (f.getPath().equals(folder.getPath())) {
                            f.setNumberOfMediaFiles(f.getNumberOfMediaFiles()
                                    + 1);
                            isExist = true;
                            break;
                        }
                    }
                }

                if (!isExist) {
                    folders.add(folder);
                }
            }
        }
        // The early return on empty skips creating an adapter, so adptr keeps whatever it held
        // before and may be null.
        if (folders.size() > 0) {
            findViewById(R.id.empty_message).setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
        } else {
            folderList.setVisibility(View.GONE);
            findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
            return;
        }

        adptr = new FolderAdapter(FolderListActivity.this,
                R.layout.file_item, folders, folderType);
        folderList.setAdapter(adptr);

        // Position 0 needs no call, and an index at or beyond the new size is ignored.
        if (resumePosition > 0 && resumePosition < folders.size()) {
            folderList.setSelection(resumePosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before use so the refresh happens once; this path needs adptr to
        // have been built by an earlier non-empty listing.
        if (id == 1) {
            id = 0;
            adptr.callPage();
        } else {
            if (folderType.contains("video")) {
                init_phone_video_grid();
            } else {
                init_phone_music_grid();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumePosition = folderList.getFirstVisiblePosition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1002 with RESULT_OK; onResume runs afterward and, unless id is 1,
        // queries once more.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                resumePosition = folderList.getFirstVisiblePosition();
                if (folderType.contains("video")) {
                    init_phone_video_grid();
                } else {
                    init_phone_music_grid();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
