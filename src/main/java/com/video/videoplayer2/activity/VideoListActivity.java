/*
 * Shows the videos that the media store lists directly inside one folder, and lets the user play,
 * share, rename, delete or inspect each one, with banner and interstitial ads around playback.
 * onCreate loads the ads, builds the popup menu entries and reads the folder from the intent.
 * onResume then calls init_phone_video_grid, which queries the media store and copies the matching
 * rows, position for position, into both a MatrixCursor kept in videocursor and the videoModels
 * list. Taps and long presses copy the tapped row into shared fields such as filename,
 * fileDisplyName and str, which callPage, showProperties, renameDialog and confirmDelete read
 * afterwards. The id flag and resumePosition carry state across leaving and returning to the
 * screen.
 */
package com.video.videoplayer2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.videoplayer2.R;
import com.video.videoplayer2.data.PropertiesModel;
import com.video.videoplayer2.data.VideoModel;
import com.video.videoplayer2.dialogs.MediaFilePropertiesDialog;
import com.video.videoplayer2.helperClasses.FileDataHelper;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends Activity implements View.OnClickListener {
    /**
     * Key under which each popup menu label is stored in data; showCustomPopUpMenu maps this key
     * to the item_text view.
     */
    static final String TITLE = "item_title";
    ImageButton button_audio;
    int count;
    int counts;
    MediaPlayer mMediaPlayer;
    Animation myAnimation;
    ListPopupWindow popupWindow;
    Spinner spinner2;
    /**
     * After init_phone_video_grid, holds the filtered MatrixCursor whose rows match videoModels
     * one to one, so a list position indexes both. It is null until the first onResume.
     */
    public Cursor videocursor;
    ListView videolist;
    /**
     * State of the last tapped or long-pressed row; str holds its formatted duration, while size
     * and txtduration are set only by the long press.
     */
    String str,size,txtduration,fileDisplyName,filename;
    public int video_column_index;
    int duration_column_index,pos;
    /**
     * Popup menu entries in the order Properties, Rename, Delete; this order must match the
     * position switch in showCustomPopUpMenu.
     */
    List<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * Stays null unless the FOLDER_PATH extra is present; it serves as the LIKE prefix in the
     * query and as the parent directory when renaming.
     */
    String folderPath = null;
    Bundle getBundle;
    Handler handler = new Handler();
    boolean isWritePermissionGranted = false;
    int snowDensity;
    /**
     * Set to 1 only just before the tap listener opens the external link, so the next onResume
     * opens the player once instead of reloading the list.
     */
    int id = 0;
    ImageView move;
    public ArrayList<VideoModel> videoModels;

    /**
     * Only one of the two interstitials is created, chosen by CHECK_AD in onCreate.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    String pos2,songDuration;
    private ImageView ivBack;


    //Popup list
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        // Copies path, display name and duration of row i into the shared fields, records
        // selectedItem, formats the size from the matching VideoModel and opens the popup on the
        // row. Returning true consumes the press, so no item click follows.
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
            System.gc();
            video_column_index = videocursor.getColumnIndexOrThrow("_data");
            videocursor.moveToPosition(i);
            filename = videocursor.getString(video_column_index);

            fileDisplyName = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

            selectedItem = i;

            duration_column_index = videocursor.getColumnIndexOrThrow("duration");
            int durationMillis = videocursor.getInt(duration_column_index);

            // Splits the duration in milliseconds. The remainder after whole hours gives minutes,
            // and the remainder after whole minutes gives seconds. Example: 3725000 ms makes hours
            // 1, minutes 2 and seconds 5, shown as "01:02:05". Anything under an hour is shown as
            // "mm:ss".
            int restOfHour = durationMillis % 3600000;
            int restOfMinute = restOfHour % 60000;
            int hours = durationMillis / 3600000;
            if (hours > 0) {
                str = String.format("%02d:%02d:%02d", hours, restOfHour / 60000, restOfMinute / 1000);
            } else {
                str = String.format("%02d:%02d", restOfHour / 60000, restOfMinute / 1000);
            }

            txtduration = str;
            // videoModels.get(i) matches cursor row i because both were filled in the same loop;
            // the size is stored as a string of bytes.
            size = FileDataHelper.getFileSize(Long.parseLong(videoModels.get(i).getStrSize()));

            showCustomPopUpMenu(view);
            return true;

        }
    };


    /**
     * First visible row, saved in onPause, rename and delete. init_phone_video_grid restores it
     * only when it lies in 1..count-1; with 10 rows, a saved 12 is ignored and the list starts at
     * the top.
     */
    int resumePosition = 0;

    /**
     * Adds an AdMob banner to the l_adview container; any exception is swallowed, so a failure
     * only leaves the container empty.
     */
    public void loadbanner() {
        try {
            AdView adView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(GVD_Ziontech_Const.ADMOB_BANNER_AD);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);
        } catch (Exception e) {
        }
    }

    /**
     * Request code 100 lets onActivityResult recognise the player's result. The extras come from
     * the shared fields, so a tap or long press must run first.
     */
    public void callPage() {

        Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);

        intent.putExtra("videofilename", filename);
        // The cursor is moved to the tapped row again, since onResume may have queried the list
        // anew since the click.
        videocursor.moveToPosition(selectedItem);
        intent.putExtra("VideoDisplayName", videocursor.getString(videocursor.getColumnIndex("_display_name")));
        intent.putExtra("durations", str);
        intent.putExtra("pos2", pos2);
        startActivityForResult(intent, 100);
    }
    /**
     * Both ad close callbacks and the tap listener start playback through here.
     */
    public void callUrl() {
        callPage();


    }

    /**
     * Facebook counterpart of loadbanner, using the same container; errors are swallowed.
     */
    public void loadfbbanner() {
        try {
            LinearLayout adContainer = findViewById(R.id.l_adview);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,  GVD_Ziontech_Const.banner2, com.facebook.ads.AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Loads a Facebook interstitial. Its dismissal starts the player, so a tap that showed the ad
     * still leads to playback.
     */
    public void LoadFBInter() {
        interstitialAd = new InterstitialAd(this, GVD_Ziontech_Const.inter3);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callUrl();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Requires loadInter to have created mInterstitialAd first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the AdMob interstitial. Closing the ad starts the player and loads the next ad, so a
     * later qualifying tap can show one again. Exceptions are swallowed.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {

                }

                public void onAdClosed() {

                    callUrl();
                    requestNewInterstitial();
                }

            });

            requestNewInterstitial();
        } catch (Exception e3) {
        }
    }

    String[] thumbColumns = {"_data", "video_id"};

    /**
     * The back button is the only view registered here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }


    /**
     * The list is not built here. onResume always follows onCreate and builds it there.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);

        // For any other CHECK_AD value no ads are loaded here, and the tap listener plays at once
        // or opens the link instead.
        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
            loadInter();
            loadbanner();
        } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
            loadfbbanner();
            LoadFBInter();
        }

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        data.clear();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(TITLE, "Properties");
        data.add(properties);

        HashMap<String, Object> rename = new HashMap<>();
        rename.put(TITLE, "Rename");
        data.add(rename);

        HashMap<String, Object> delete = new HashMap<>();
        delete.put(TITLE, "Delete");
        data.add(delete);
        // Read from private preferences, with 0 when the key is absent.
        snowDensity = getSharedPreferences("YOUR_PREF_NAME", Activity.MODE_PRIVATE).getInt("SNOW_DENSITY", 0);

        getBundle = getIntent().getExtras();

        if (getBundle.getString("FOLDER_PATH") != null) {

            folderPath = getBundle.getString("FOLDER_PATH");

        }


    }

    /**
     * Rebuilds videoModels, videocursor and a new adapter on every onResume and after a rename or
     * delete, then restores the scroll position.
     */
    public void init_phone_video_grid() {
        videoModels = new ArrayList<>();

        System.gc();
        String[] proj =
                {MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION};

        String whereClause = null;
        String[] whereArgs = null;
        if (folderPath != null) {

            // LIKE with folderPath + "%" matches every path that starts with the folder, so
            // "/sdcard/Movies" also matches "/sdcard/Movies/x/b.mp4" and "/sdcard/Movies2/a.mp4";
            // the loop below narrows this down.
            whereClause = MediaStore.Video.Media.DATA + " like?";
            whereArgs = new String[]{folderPath + "%"};

        }
         // managedQuery ties the returned cursor to the activity lifecycle.
         videocursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj,
                whereClause,
                whereArgs,
                null);


        // keep only videos lying directly in the folder, not in its subfolders
        final MatrixCursor matrixCursor = new MatrixCursor(proj);
        if (videocursor.moveToFirst()) {
            do {

                // Keeps a row only when its path is exactly the folder, a slash and the display
                // name. For folder "/sdcard/Movies", "/sdcard/Movies/a.mp4" named "a.mp4" is kept
                // and "/sdcard/Movies/x/b.mp4" is dropped.
                if (videocursor.getString(
                        videocursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        .equals(folderPath + "/" + videocursor.getString(
                                videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)))) {

                    // Values follow the order of proj, which gives the MatrixCursor its column
                    // order.
                    String[] row =
                            {videocursor.getString(
                                    videocursor.getColumnIndex(MediaStore.Video.Media._ID)),
                                    videocursor.getString(
                                            videocursor.getColumnIndex(MediaStore.Video.Media.DATA)),
                                    videocursor.getString(
                                            videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)),
                                    videocursor.getString(
                                            videocursor.getColumnIndex(MediaStore.Video.Media.SIZE)),
                                    videocursor.getString(
                                            videocursor.getColumnIndex(MediaStore.Video.Media.DURATION))

                            };
                    matrixCursor.addRow(row);

                    // Arguments are path, duration and size, all as strings taken from the same
                    // row.
                    videoModels.add(new VideoModel(videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA)), videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION)), videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE))));
                }
            } while (videocursor.moveToNext());

        }

        // Replacing the query cursor with the filtered one keeps cursor positions equal to list
        // positions for the click listeners.
        this.videocursor = matrixCursor;

        this.count = this.videocursor.getCount();

        // When no video is left, for example after deleting the last one, it reports RESULT_OK and
        // leaves the screen.
        if (this.count <= 0) {

            setResult(RESULT_OK);
            onBackPressed();

        } else {
            videolist = findViewById(R.id.PhoneVideoList);
            videolist.setAdapter(new VideoAdapter2());
            videolist.setOnItemClickListener(videogridlistener);
            videolist.setOnItemLongClickListener(onItemLongClickListener);


            if (resumePosition > 0 && resumePosition < count)
                videolist.setSelection(resumePosition);

        }
    }

    /**
     * Holds the views of one item_video row; it is created anew in every getView call.
     */
    static class ViewHolder {
        ImageView imgShare;
        TextView txtTitle, txtSize, txtDuration;

        ImageView thumbImage;
        LinearLayout llVideoListItemContainer;

        ViewHolder(View v) {
            imgShare = v.findViewById(R.id.share);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtSize = v.findViewById(R.id.txtSize);
            thumbImage = v.findViewById(R.id.imgIcon);
            llVideoListItemContainer = v.findViewById(R.id.llVideoListItemContainer);

        }
    }

    /**
     * Rows come from videoModels, whose positions equal those of videocursor.
     */
    public class VideoAdapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            return videoModels.size();
        }

        @Override
        public Object getItem(int position) {
            return videoModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {

                view = LayoutInflater.from(VideoListActivity.this).inflate(R.layout.item_video, null);
            }
            // Logs the duration field converted from milliseconds to seconds, when the media store
            // holds one.
            if (videoModels.get(position).getStrDuration() != null)
                Log.e("TAG", "getView:--> " + (Double.parseDouble(videoModels.get(position).getStrDuration()) / 1000.0));
            ViewHolder holder = new ViewHolder(view);
            // Glide loads the thumbnail from the video file itself.
            Glide.with(VideoListActivity.this).load(new File(videoModels.get(position).getStrVideoPath())).into(holder.thumbImage);
            holder.txtSize.setText(" Size: " + FileDataHelper.getFileSize(Long.parseLong(videoModels.get(position).getStrSize())));
            holder.txtTitle.setText(new File(videoModels.get(position).getStrVideoPath()).getName());
            // The listener captures this row's position and shares the file as a file Uri through
            // a chooser; exceptions are only printed.
            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoModels.get(position).getStrVideoPath())));
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }
    }


    /**
     * Builds a new popup each time, anchored on the long-pressed row and filled from data.
     */
    public void showCustomPopUpMenu(View anchorView) {
        popupWindow = new ListPopupWindow(VideoListActivity.this);
        SimpleAdapter adapter = new SimpleAdapter(
                VideoListActivity.this,
                data,
                R.layout.media_menu_item,
                new String[]{VideoListActivity.TITLE},
                new int[]{R.id.item_text}
        );

        popupWindow.setAnchorView(anchorView);
        popupWindow.setAdapter(adapter);
        // Converts 130 dp to pixels with rounding; at density 2.0, 260.5 becomes 260.
        int width = (int) (130 * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        popupWindow.setWidth(width);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of data set in onCreate.
                switch (position) {
                    case 0: {
                        showProperties(view);
                        break;
                    }
                    case 1: {
                        renameDialog();
                        break;
                    }
                    case 2: {
                        confirmDelete().show();
                        break;
                    }
                }
                // The popup closes after any choice, while the dialogs it opened stay up.
                popupWindow.dismiss();
            }
        });
        // Aligns the popup's right edge with the anchor's; a 1080 px row and a 260 px popup give
        // offset 820.
        popupWindow.setHorizontalOffset(anchorView.getWidth() - popupWindow.getWidth());
        popupWindow.show();
    }


    /**
     * Reads the frame size of the long-pressed file and combines it with the name, path, duration
     * and size fields set by the long press. Any failure is rethrown unchanged through
     * sneakyThrow.
     */
    public void showProperties(View view) {
        try {

            PropertiesModel mPropertiesModel = new PropertiesModel();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filename);

            String metaHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String metaWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // Width comes first, as in "1920 x 1080".
            mPropertiesModel.setResolution(metaWidth + " x " + metaHeight);
            retriever.release();

            mPropertiesModel.setFileName(fileDisplyName);
            mPropertiesModel.setLocation(filename);
            mPropertiesModel.setDuration(txtduration);
            mPropertiesModel.setSize(size);


            new MediaFilePropertiesDialog(VideoListActivity.this, mPropertiesModel);

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime, and callers need no
        // throws clause.
        throw (T) t;
    }

    /**
     * Lets the user change the base name while the extension is kept.
     */
    public void renameDialog() {


        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rename file");
        final EditText editText = new EditText(this);
        // The part before the last dot is the editable base name, so the extension is kept on
        // rename. A display name with no dot is all base name.
        final int dotIndex = fileDisplyName.lastIndexOf('.');
        final String substring = dotIndex < 0 ? fileDisplyName : fileDisplyName.substring(0, dotIndex);
        editText.setText(substring);
        alertDialog.setView(editText);
        alertDialog.setPositiveButton("Ok", null);
        alertDialog.setNegativeButton("Cancel", null);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        // Replacing the button's listener after show keeps the dialog open on invalid input; it
        // closes only when done is true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean done = false;
                String trim = editText.getText().toString().trim();
                // This path equals the listed row's _data, because the filter in
                // init_phone_video_grid kept only files named folderPath/displayName.
                File file = new File(folderPath, fileDisplyName);
                file.setWritable(true);
                // The new name is the new base name followed by the old extension.
                File file2 = new File(folderPath, trim + fileDisplyName.substring(substring.length()));
                if (trim.isEmpty()) {
                    editText.setError("Invalid input");
                } else if (!trim.equals(substring)) {
                    if (file2.exists()) {
                        editText.setError("File name already exists");
                    } else if (!file.renameTo(file2)) {
                        editText.setError("Invalid format");
                    } else {
                        resumePosition = videolist.getFirstVisiblePosition();
                        // Both the old and the new path are scanned so the media store can drop
                        // the old entry and add the new one; the list is queried again after 2
                        // seconds to give the scanner time.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                        videolist.postDelayed(new Runnable() {
                            public void run() {
                                init_phone_video_grid();
                            }
                        }, 2000);
                        done = true;
                    }
                } else {
                    // An unchanged name just closes the dialog.
                    done = true;
                }
                if (done) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns the dialog without showing it; the popup menu shows it.
     */
    public AlertDialog confirmDelete() {
        return new AlertDialog.Builder(this).setTitle("Delete").setMessage("Do you want to delete following video?\n " + fileDisplyName).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                resumePosition = videolist.getFirstVisiblePosition();
                // Removes the media store entry whose _data equals the long-pressed path, then
                // rebuilds the list at once.
                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{filename});
                Toast.makeText(VideoListActivity.this, "Deleted: " + fileDisplyName, Toast.LENGTH_SHORT).show();
                init_phone_video_grid();
                dialogInterface.dismiss();
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create();
    }
    /**
     * Cursor position of the last tapped or long-pressed row, or -1 before any.
     */
    int selectedItem = -1;

    private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
        // Copies the tapped row's path and duration into the shared fields, then either plays at
        // once or first shows an ad or opens a link.
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            System.gc();
            video_column_index = videocursor.getColumnIndexOrThrow("_data");
            videocursor.moveToPosition(i);
            // callPage reads the display name from this row.
            selectedItem = i;
            filename = videocursor.getString(video_column_index);

            duration_column_index = videocursor.getColumnIndexOrThrow("duration");
            int durationMillis = videocursor.getInt(duration_column_index);
            // Same split as in the long-press listener; 59999 ms gives "00:59", since partial
            // seconds are dropped.
            int restOfHour = durationMillis % 3600000;
            int restOfMinute = restOfHour % 60000;
            int hours = durationMillis / 3600000;
            if (hours > 0) {
                str = String.format("%02d:%02d:%02d", hours, restOfHour / 60000, restOfMinute / 1000);
            } else {
                str = String.format("%02d:%02d", restOfHour / 60000, restOfMinute / 1000);
            }

            Log.e("pos", "pos is: " + i);

            // the first item and every third one may show an ad before playback
            if (i == 0 || i % 3 == 0) {
                if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_nine.equalsIgnoreCase("on")) {
                    // An ad that is not loaded yet never delays playback; a shown ad starts the
                    // player when it is closed.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        callUrl();

                    }
                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_nine.equalsIgnoreCase("on")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        callUrl();
                    }
                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_nine.equalsIgnoreCase("on")) {
                    // No player is started here. Setting id to 1 makes onResume call callPage when
                    // the user returns from the browser, instead of reloading the list.
                    // When nothing opens the link, the player opens at once.
                    id = 1;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink));
                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        id = 0;
                        callPage();
                    }
                } else {
                    callUrl();
                }
            } else {
                callUrl();
            }
        }
    };


    /**
     * Any other result, including the player being backed out of, lets this list show again;
     * onResume then reloads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 100 is the player started by callPage. RESULT_OK from it sends the whole task
        // to the background instead of showing this list again.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            moveTaskToBack(true);
        }
    }

    /**
     * Returning from the link opens the player without reloading the list; every other resume
     * requeries, so renamed or deleted files show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (id == 1) {
            id = 0;
            callPage();
        } else {
            init_phone_video_grid();
        }
    }

    /**
     * Saved so that the next init_phone_video_grid can scroll back to it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videolist != null) {
            resumePosition = videolist.getFirstVisiblePosition();
        }
    }

    /**
     * init_phone_video_grid also calls this to leave the screen when the folder is empty.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

}
