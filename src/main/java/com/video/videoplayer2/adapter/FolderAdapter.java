/*
 * Lists media folders, each row showing the folder name and a file count, and opens the tapped
 * folder in VideoListActivity. A tap first stores the folder in mF, and the open may then wait
 * behind an interstitial ad; callPage reads mF only when it finally runs, either at once or from
 * an ad's close callback. The constructor picks one ad network from the constants class and
 * preloads its interstitial, so the ad field for the other network stays unset. When no ad is
 * ready or ads are switched off, the folder opens straight away.
 */
package com.video.videoplayer2.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.video.videoplayer2.R;
import com.video.videoplayer2.activity.FolderListActivity;
import com.video.videoplayer2.activity.VideoListActivity;
import com.video.videoplayer2.data.MediaFolder;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder> {
    /**
     * Folder from the latest tap; it must be set before any path that ends in callPage, because
     * the ad callbacks fire later and carry no item of their own.
     */
    public MediaFolder mF;
    String type;
    Activity context;
    private InterstitialAd interstitialAd;

    public void callPage() {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("FOLDER_PATH", mF.getPath());
        // Passes the folder path under the key FOLDER_PATH and uses request code 1002, so the
        // launching activity receives the result.
        context.startActivityForResult(intent, 1002);
    }

    public void callUrl() {
        callPage();
    }

    /**
     * Builds and loads the com.facebook.ads interstitial; when the user dismisses it, the folder
     * held in mF opens.
     */
    public void LoadFBInter() {
        interstitialAd = new InterstitialAd(context, GVD_Ziontech_Const.inter4);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                callUrl();


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Reloads the Google interstitial; this is valid only after loadInter has created
     * mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        // Any failure while setting up is swallowed and leaves no ad loaded, so taps then open the
        // folder directly.
        try {
            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }



                @Override
                public void onAdClosed() {
                    // Closing the ad opens the pending folder, then a fresh ad is requested so the
                    // next qualifying tap can show one.
                    callUrl();
                    requestNewInterstitial();

                }
            });
            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;





    public FolderAdapter(Activity context, int resource, ArrayList<MediaFolder> objects, String type) {
        super(context, resource, objects);
        this.type = type;
        this.context = context;

        // Only "admob" or "fb" preload an ad; any other value, such as "qureka", loads none.
        if(GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
            loadInter();
        }
        else if(GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")){
            LoadFBInter();
        }


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.file_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        final MediaFolder mediaFolder = getItem(position);
        holder.folderName.setText(mediaFolder.getDisplayName());
        // Appends "s" only for counts above one: with type "video", 1 gives "1 video" and 3 gives
        // "3 videos", while 0 stays "0 video".
        String s = " " + type;
        if (mediaFolder.getNumberOfMediaFiles() > 1) {
            s = s + "s";
        }
        String text = mediaFolder.getNumberOfMediaFiles() + s;
        holder.videos.setText(text);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mF = mediaFolder;
                // Interstitial ads are only offered on every third item
                if(position%3 == 0 || position == 0) {
                    // An ad shows only when add_eight is "on" and the network matches; showing it
                    // hands the folder open to the close callback.
                    if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_eight.equalsIgnoreCase("on")) {
                        // With no ready ad the folder opens now rather than waiting.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            callUrl();
                        }
                    } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_eight.equalsIgnoreCase("on")) {
                        // The null check is needed because interstitialAd is set only when the
                        // constructor chose "fb".
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            callUrl();
                        }

                    } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_eight.equalsIgnoreCase("on")) {
                        // Opens the external link instead of the folder. The id flag lets
                        // FolderListActivity tell on return that this path was taken. When
                        // nothing opens the link, the folder opens at once.
                        FolderListActivity.id = 1;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink));
                        try {
                            context.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            FolderListActivity.id = 0;
                            callPage();
                        }
                    } else {
                        callUrl();
                    }
                }else{
                    // Other positions always open the folder with no ad.
                    callUrl();
                }

            }
        });
        return view;
    }


    /**
     * Holds the row's views; getView makes a new holder on every call.
     */
    static class ViewHolder {
        TextView folderName;
        TextView videos;
        LinearLayout llFolderListItemContainer;

        public ViewHolder(View view) {
            this.folderName = view.findViewById(R.id.folder_name);
            this.videos = view.findViewById(R.id.no_of_videos);
            this.llFolderListItemContainer = view.findViewById(R.id.llFolderListItemContainer);
        }
    }

}
