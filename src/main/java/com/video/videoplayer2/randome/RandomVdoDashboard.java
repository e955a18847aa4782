/*
 * Shows the 30 entries from ArrayListHelper in a one-column RecyclerView through vidAdapter. It
 * also requests camera and storage permissions with EasyPermissions and preloads an interstitial
 * from the network named by CHECK_AD. Back handling follows the same scheme as
 * CallingScreenActivity but is switched by add_seven. The static id field steers onResume: 1 makes
 * it call vidAdapter.onSetUp, 2 (set when back opens AppLink) makes it finish, and onCreate sets 3
 * so neither branch fires.
 */
package com.video.videoplayer2.randome;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.video.videoplayer2.R;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class RandomVdoDashboard extends AppCompatActivity {
    RecyclerView mainRecycler;
    ArrayList<Model> models;
    vidAdapter vvidAdapter;
    /**
     * All three are requested together in onCreate under request code 123.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Being static, its value outlives a single instance and can be set without a reference to
     * one.
     */
    public static int id =0;




    @Override
    protected void onResume() {
        super.onResume();
        // Each branch resets id to 0 first, so a value acts on only one resume.
        if (id==1){
            id=0;
           vidAdapter.onSetUp();
        }else if (id ==2){
            id=0;
            finish();
        }
    }


    /**
     * Works as in CallingScreenActivity but uses placement inter2; dismissal finishes the
     * dashboard.
     */
    public void LoadFBInter() {
        this.interstitialAd = new InterstitialAd(this, GVD_Ziontech_Const.inter2);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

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
     * Needs loadInter to have created mInterstitialAd first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Setup errors are swallowed, so a later back press falls through to finish.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the ad shown from a back press finishes the dashboard, and then
                    // another ad is requested.
                    finish();
                    requestNewInterstitial();
                }

                @Override
                public void onAdLoaded() {

                }
            });
            requestNewInterstitial();
        }catch (Exception e){

        }
    }










    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_vdo_dashboard);
        mainRecycler = findViewById(R.id.mainRecycler);

        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")){

            loadInter();

        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")){

            LoadFBInter();

        }




        // 3 matches neither onResume branch, and because the field is static it also clears any 1
        // or 2 left by an earlier instance.
        id=3;
        // Shows the rationale text if needed and asks for all three permissions; the result is not
        // awaited, so the list is built either way.
        EasyPermissions.requestPermissions(this, "For the best Random Video Call experience, please Allow Permission", 123, permissions);
        ArrayListHelper arrayListHelper = new ArrayListHelper();
        models = arrayListHelper.loadModels(this);

        vvidAdapter =new vidAdapter(this,models);
        // A span count of 1 gives a single column.
        mainRecycler.setLayoutManager(new GridLayoutManager(this,1));
        mainRecycler.setAdapter(vvidAdapter);
    }



    /**
     * Uses the same decision tree as CallingScreenActivity.onBackPressed, switched by add_seven
     * instead of add_six.
     */
    @Override
    public void onBackPressed() {

        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")){

            if (GVD_Ziontech_Const.add_seven.equalsIgnoreCase("on")){

                // An unloaded ad is not waited for; back finishes at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();

                }


            }else {
                finish();

            }






        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")){


            if (GVD_Ziontech_Const.add_seven.equalsIgnoreCase("on")){
                // interstitialAd is null unless the "fb" path ran in onCreate, hence the null
                // check.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    interstitialAd.show();

                } else {
                    finish();
                }



            }else {
                finish();
            }








        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka")){

            if (GVD_Ziontech_Const.add_seven.equalsIgnoreCase("on")){
                // Finishing is deferred to onResume so the link opens over this activity first.
                // When nothing opens the link, it finishes at once.
                id=2;
                // If startActivity succeeds, onResume finishes the dashboard when the user
                // returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    id=0;
                    finish();
                }





            }else {
                finish();
            }






        }else {
            // Any other CHECK_AD value finishes with no ad.
            finish();
        }

    }
}
