/*
 * Plays one of ten bundled videos, chosen by the "VdoPosition" intent extra, and loads ads
 * according to GVD_Ziontech_Const.CHECK_AD. For "admob" it loads a native ad and an interstitial
 * from Google Mobile Ads; for "fb" it loads a banner and an interstitial from the Facebook ads
 * SDK. onCreate starts the loads for the chosen network. onBackPressed reads the same CHECK_AD
 * together with add_six and then shows a loaded interstitial, opens AppLink, or finishes directly.
 * Each interstitial's close callback finishes the activity, and the id field carries the link case
 * from onBackPressed to onResume.
 */
package com.video.videoplayer2.randome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.video.videoplayer2.R;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

public class CallingScreenActivity extends AppCompatActivity {
    /**
     * Facebook interstitial; created only by LoadFBInter, so it stays null unless CHECK_AD is
     * "fb".
     */
    private InterstitialAd interstitialAd;
    /**
     * Google interstitial; created only by loadInter, which onCreate calls for "admob", the one
     * back-press branch that uses it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when a back press opens AppLink; onResume sees it on return and finishes.
     */
    int id =0;

    /**
     * Initialises Mobile Ads with the app id, then requests one unified native ad and, once it
     * arrives, shows it in the template view with the default style.
     */
    public void loadnative() {


        MobileAds.initialize(this, GVD_Ziontech_Const.ADMOB_APP_ID);
        AdLoader adLoader = new AdLoader.Builder(this,  GVD_Ziontech_Const.ADMOB_NATIVE_AD)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is made visible only after an ad has loaded; with no ad it
                        // keeps the visibility set by the layout.
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);


                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }









    /**
     * Adds a 320x50 banner to the l_adview container and starts loading it; any exception is
     * swallowed, so the video still plays without a banner.
     */
    public void loadfbbanner() {
        try {
            // Instantiate an AdView view
            LinearLayout adContainer = findViewById(R.id.l_adview);
            AdView adView = new AdView(this, GVD_Ziontech_Const.banner1, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();



        }catch (Exception e){

        }
    }

    /**
     * Creates the interstitial for placement inter3 and loads it; of all the callbacks, only
     * dismissal does anything.
     */
    public void LoadFBInter() {
        this.interstitialAd = new InterstitialAd(this, GVD_Ziontech_Const.inter3);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // onBackPressed shows the ad instead of finishing, so closing the ad completes the
            // exit.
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
     * Loads a fresh ad into mInterstitialAd, so loadInter must have created it first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the Google interstitial, attaches its unit id and listener, and requests the first
     * ad. A failure during setup is swallowed and leaves an ad that never loads, so onBackPressed
     * then just finishes.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the ad ends the screen, which completes the back press that showed
                    // it; a new ad is then requested.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_screen);

        VideoView videoView = findViewById(R.id.videoView);

        // The comparison ignores case; a CHECK_AD other than "admob" or "fb" loads no ads here.
        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")){
            loadnative();
            loadInter();
        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")){
            loadfbbanner();
            LoadFBInter();

        }



        // Positions 1 to 30 map to video ((p-1) mod 10)+1, so 14 gives video4 and 30 gives
        // video10. For 0, the default when the extra is absent, or any other value, no branch sets
        // a URI before start is called.
        int position=getIntent().getIntExtra("VdoPosition",0);
        if (position==1||position==11||position==21)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video1));
        if (position==2||position==12||position==22)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video2));
        if (position==3||position==13||position==23)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video3));
        if (position==4||position==14||position==24)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video4));
        if (position==5||position==15||position==25)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video5));
        if (position==6||position==16||position==26)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video6));
        if (position==7||position==17||position==27)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video7));
        if (position==8||position==18||position==28)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video8));
        if (position==9||position==19||position==29)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video9));
        if (position==10||position==20||position==30)
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.video10));
        videoView.start();


    }

    /**
     * Decides how back leaves the screen from CHECK_AD and the add_six switch; each path either
     * finishes now or shows an ad or link whose return finishes later.
     */
    @Override
    public void onBackPressed() {


        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")){

            // When add_six is not "on", no ad is shown and back finishes at once.
            if (GVD_Ziontech_Const.add_six.equalsIgnoreCase("on")){

                // An ad that is still loading or has failed is not waited for; the screen just
                // finishes.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();

                }


            }else {
                finish();

            }







        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {


            if (GVD_Ziontech_Const.add_six.equalsIgnoreCase("on")) {
                // Both checks keep back from doing nothing when the Facebook ad is absent or not
                // ready.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    interstitialAd.show();


                } else {
                    finish();
                }


            } else {
                finish();
            }


        }else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka")) {

            if (GVD_Ziontech_Const.add_six.equalsIgnoreCase("on")) {
                // The screen stays open while the link is viewed; onResume closes it on return.
                // When nothing opens the link, it closes at once.
                id=1;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    id=0;
                    finish();
                }





            } else {
                finish();
            }





        }else {
            // An unknown CHECK_AD value finishes without any ad.
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting id before finishing makes this act only once; the first resume after onCreate
        // sees 0 and does nothing.
        if (id==1){
            id=0;
            finish();
        }


    }



}
