/*
 * Runs the video player's start screen and sends every button through an ad-or-link gate before
 * its action. Depending on GVD_Ziontech_Const.CHECK_AD, it loads an AdMob or Facebook interstitial
 * and native ad, or in qureka mode shows the play layout when AppLink is set. It also fills a
 * four-column grid of promo apps from MyApplication.arrAdDataStart. Each click stores an action
 * code in iconst, then shows a loaded interstitial, opens AppLink, or calls callUrl directly.
 * Interstitial dismissal and the id flag checked in onResume both lead back to callUrl, which
 * opens AppLink for code 2 and otherwise hands the code to onSetUp. Because iconst is one shared
 * field, the latest click decides what runs after an ad closes or the user returns.
 */
package com.video.videoplayer2.localAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.video.videoplayer2.MyApplication;
import com.video.videoplayer2.R;
import com.video.videoplayer2.activity.FolderListActivity;
import com.video.videoplayer2.randome.RandomVdoDashboard;

import java.util.ArrayList;
import java.util.List;

public class GVD_TapToStartActivity extends AppCompatActivity {

    Context ctx;
    RelativeLayout playLay;
    ImageView ShareAPP;
    ImageView local_moreapp;
    ImageView MoreAPP;
    ImageView btnTapToStart;
    ImageView btn_random;

    /**
     * Set to 1 just before AppLink opens; onResume clears it and runs onSetUp, so the pending
     * action runs once when the user comes back.
     */
    int id = 0;
   public static GVD_TapToStartActivity homeActivity;
    private Context mContext;
    public boolean vibratee = false;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private Vibrator v1;
    /**
     * Promo dialog built by showLocalAdd; onBackPressed closes it first when it is showing.
     */
    Dialog dialog;
    /**
     * Action code of the latest click: 1 video folders, 2 AppLink, 3 share, 4 promo dialog, 5
     * rate, 6 exit screen, 7 random videos. It starts at 0, which matches no branch in onSetUp, so
     * nothing runs before a click.
     */
    private int iconst = 0;
    private NativeAdLayout nativeAdContainer, nativeAdLayout;
    private Activity activity;
    /**
     * Creates a Facebook interstitial for unit inter3 and starts loading it. Only dismissal has an
     * effect: it runs the pending iconst action through callUrl. Load errors are not acted on, so
     * the click handlers check isAdLoaded and fall back to callUrl themselves.
     */
    public void LoadFBInter() {
        interstitialAd = new InterstitialAd(GVD_TapToStartActivity.this, GVD_Ziontech_Const.inter3);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callUrl();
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
     * Requests a Facebook native ad for unit native2; when it loads, inflateAd draws it into
     * native_ad_container.
     */
    public void loadNativeAd() {

        nativeAd = new NativeAd(this, GVD_Ziontech_Const.native2);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Skips callbacks for any ad other than the instance currently held in
                    // nativeAd.
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the native ad view: it drops earlier view registration, inflates fb_ad_unit into the
     * container, adds the AdChoices view, fills the text fields, and registers the clickable
     * views.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Detaches views registered for an earlier display before new ones are registered at the
        // end of this method.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        nativeAdContainer.setVisibility(View.VISIBLE);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdLayout, false);
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(this, nativeAd, nativeAdLayout);
        // Removes any earlier AdOptionsView, so repeated inflation leaves only one at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media and icon views are handed to the SDK to render into; only the title and the
        // CTA button respond to clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Starts a fresh AdMob load into mInterstitialAd. It runs once at setup and again after each
     * close, so a later click can show another ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Creates the AdMob interstitial for ADMOB_INTER_AD and starts the first load. Exceptions
     * during setup are caught and ignored; if the ad never loads, the click handlers take their
     * callUrl branch instead.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {

            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Runs the action chosen before the ad appeared, then reloads so the next
                    // gated click can show an ad again.
                    callUrl();
                    requestNewInterstitial();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            requestNewInterstitial();

        } catch (Exception e) {

        }
    }

    /**
     * Initializes the AdMob SDK and requests a unified native ad. On load, it makes
     * admobnativetemplate visible and fills it using default styles. No failure listener is set,
     * so without an ad the template keeps the visibility its layout gives it.
     */
    public void loadnative() {
        MobileAds.initialize(this, GVD_Ziontech_Const.ADMOB_APP_ID);

        AdLoader adLoader = new AdLoader.Builder(this, GVD_Ziontech_Const.ADMOB_NATIVE_AD)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Binds the views, starts the ad loads for the configured mode, fills the promo grid, and
     * wires each button to its iconst code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tapstart);

        mContext = this;
        activity = this;
        ctx = this;

        homeActivity = this;
        btnTapToStart = findViewById(R.id.btn_taptostart);
        playLay = findViewById(R.id.plyLayout);
        ShareAPP = findViewById(R.id.btn_shareapp);
        local_moreapp = findViewById(R.id.local_moreapp);
        MoreAPP = findViewById(R.id.btn_moreapp);
        btn_random = findViewById(R.id.btn_random);

        // Admob and fb modes hide the play layout. Qureka mode shows it only when AppLink is not
        // "none", compared ignoring case. Any other mode loads no ads and leaves playLay as the
        // layout defines it.
        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
            loadInter();
            loadnative();
            playLay.setVisibility(View.GONE);
        } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
            LoadFBInter();
            loadNativeAd();
            playLay.setVisibility(View.GONE);
        } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka")) {


            Log.e("link",GVD_Ziontech_Const.AppLink);
            if(GVD_Ziontech_Const.AppLink.equalsIgnoreCase("none"))
            {
                playLay.setVisibility(View.GONE);
            }
            else
            {
                playLay.setVisibility(View.VISIBLE);
            }
        }
        // Points the static list at the application's list; the grid adapter and the click handler
        // both index arrAdDataMain, so grid positions match list indices.
        arrAdDataMain = MyApplication.arrAdDataStart;
        RecyclerView local_ad_recycle_view = findViewById(R.id.ad_recycle_view_trending);

        local_ad_recycle_view.setHasFixedSize(true);
        // A frozen RecyclerView skips layout passes and ignores scrolling, so the grid stays as
        // first laid out.
        local_ad_recycle_view.setLayoutFrozen(true);


        // Four columns filled row by row; for example, 10 apps take three rows of 4, 4 and 2.
        GridLayoutManager mobileLayoutManager = new GridLayoutManager(this, 4);
        mobileLayoutManager.setOrientation(RecyclerView.VERTICAL);
        local_ad_recycle_view.setLayoutManager(mobileLayoutManager);
        AdViewAdapter_Start mobileAdapter = new AdViewAdapter_Start(mContext);
        local_ad_recycle_view.setAdapter(mobileAdapter);

        GVD_ItemClickSupport mobileItemClick = GVD_ItemClickSupport.addTo(local_ad_recycle_view);
        mobileItemClick.setOnItemClickListener(new GVD_ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Opens the store page of the clicked app, using the same list index the adapter
                // drew at that position.
                gotoAppStore(arrAdDataMain.get(position).getApp_name(), arrAdDataMain.get(position).getPackage_name());


            }
        });

        btn_random.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 7 ends in RandomVdoDashboard once the gate below lets the action run.
                iconst = 7;


                // Every button follows the same gate: first the mode, then its own on/off flag
                // (add_four here). If an ad is enabled but not loaded, the action runs
                // immediately. In qureka mode, AppLink opens first and setting id = 1 defers the
                // action to onResume; when nothing opens AppLink, the action runs at once.
                if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_four.equalsIgnoreCase("on")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        callUrl();
                    }


                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_four.equalsIgnoreCase("on")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                        interstitialAd.show();
                    } else {
                        callUrl();
                    }


                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_four.equalsIgnoreCase("on")) {
                    openAppLink();
                } else {
                    callUrl();
                }


            }
        });
        btnTapToStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btnTapToStart.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                // Code 1 makes onSetUp open FolderListActivity. The add_three switch gates this
                // button the same way add_four gates the random button.
                iconst = 1;
                if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_three.equalsIgnoreCase("on")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        callUrl();
                    }

                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_three.equalsIgnoreCase("on")) {

                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                        interstitialAd.show();
                    } else {
                        callUrl();
                    }

                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_three.equalsIgnoreCase("on")) {
                    openAppLink();
                } else {
                    callUrl();
                }


            }
        });

        playLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playLay.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));

                // Code 2 makes callUrl open AppLink with no ad gate. When onSetUp later runs with
                // code 2, no branch matches, so nothing else happens.
                iconst = 2;
                callUrl();
            }
        });
        ShareAPP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareAPP.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                // Share (3), promo dialog (4) and rate (5) skip every ad gate and reach onSetUp
                // straight through callUrl.
                iconst = 3;
                callUrl();
            }
        });

        local_moreapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                local_moreapp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                iconst = 4;
                callUrl();
            }
        });
        MoreAPP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MoreAPP.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                iconst = 5;
                callUrl();
            }
        });

    }


    /**
     * Shows a cancelable dialog holding the same four-column promo grid. It closes at once with a
     * toast when arrAdDataMain is empty.
     */
    public void showLocalAdd() {
        dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        dialog.show();

        RecyclerView local_ad_recycle_view = dialog.findViewById(R.id.ad_recycle_view);

        local_ad_recycle_view.setHasFixedSize(true);
        local_ad_recycle_view.setLayoutFrozen(true);


        GridLayoutManager mobileLayoutManager = new GridLayoutManager(this, 4);
        mobileLayoutManager.setOrientation(RecyclerView.VERTICAL);
        local_ad_recycle_view.setLayoutManager(mobileLayoutManager);
        AdViewAdapter_Start mobileAdapter = new AdViewAdapter_Start(mContext);
        local_ad_recycle_view.setAdapter(mobileAdapter);


        // getItemCount returns arrAdDataMain.size(), so an empty list dismisses the dialog that
        // was just shown.
        if (mobileAdapter.getItemCount() == 0) {
            dialog.dismiss();
            Toast.makeText(activity, "No More Apps Availble", Toast.LENGTH_SHORT).show();
        }
        GVD_ItemClickSupport mobileItemClick = GVD_ItemClickSupport.addTo(local_ad_recycle_view);
        mobileItemClick.setOnItemClickListener(new GVD_ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                gotoAppStore(arrAdDataMain.get(position).getApp_name(), arrAdDataMain.get(position).getPackage_name());


            }
        });


    }

    /**
     * Opens the folder list with MEDIA_TYPE set to "video"; this is the action for code 1.
     */
    public void callPage() {
        Intent intent = new Intent(GVD_TapToStartActivity.this, FolderListActivity.class);
        intent.putExtra("MEDIA_TYPE", "video");
        startActivity(intent);
    }


    /**
     * Opens this app's store page through the market scheme. If no activity handles that scheme,
     * it falls back to the web store page. The flags open the store as a new document task that is
     * kept out of history.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
            Log.e("raet app", "successfully");

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * Common step after every gate or ad close: code 2 opens AppLink, and every other code goes
     * straight to onSetUp.
     */
    public void callUrl() {

        if (iconst == 2) {
            openAppLink();
        }
        else {

            onSetUp();

        }


    }
    /**
     * Opens AppLink and sets id = 1, so onResume runs the iconst action once the user comes back.
     * When nothing opens the link, the action runs at once.
     */
    private void openAppLink() {
        id = 1;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(GVD_Ziontech_Const.AppLink));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clears the flag so onResume does not run the action a second time after it runs
            // here.
            id = 0;
            onSetUp();
        }
    }
    /**
     * Maps iconst to its action; codes 0 and 2 match no branch and do nothing.
     */
    private void onSetUp() {
        if(iconst==1)
        {
            callPage();
        }
        else if(iconst==3)
        {
            shareApp();
        }
        else if(iconst==4)
        {
            showLocalAdd();
        }
        else if(iconst==5)
        {

            rateApp();

        }
        else if(iconst==6)
        {
            Intent i = new Intent(mContext, GVD_AdViewExitActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
        else if(iconst==7)
        {
            // Resets RandomVdoDashboard's static id before launching it.
            RandomVdoDashboard.id=0;
            startActivity(new Intent(this, RandomVdoDashboard.class));
        }
    }

    /**
     * onResume also runs on first start and after ads close, but id is 1 only after openAppLink.
     * Clearing id before onSetUp limits the action to one run per link open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id == 1) {
            id = 0;
            onSetUp();
        }
    }

    /**
     * Shares a plain-text Play Store link built from the package name. The subject is the app
     * label resolved from labelRes, and the chooser lets the user pick the target.
     */
    public void shareApp()
    {

        int applicationNameId = getApplicationInfo().labelRes;
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(applicationNameId));
        String text = "Install this cool application: " +
                " https://play.google.com/store/apps/details?id=" + getPackageName();
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(emailIntent, "Share link:"));

    }
    ////////////////////////////  Adview ////////////////////////////////////


    public class AdViewAdapter_Start extends RecyclerView.Adapter<GVD_AdViewHolderView> {

        Context context;

        public AdViewAdapter_Start(Context context) {
            this.context = context;

        }

        @Override
        public GVD_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            return new GVD_AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(GVD_AdViewHolderView mGVD_AdViewHolderView, int i) {

            // Binds cell i from arrAdDataMain. Glide shows the logo while the icon loads and if it
            // fails. Any exception during binding is caught, leaving the cell with whatever it
            // held before.
            try {
                Log.e("locla path", arrAdDataMain.get(i).getApp_icon());


                Glide.with(mContext)
                        .load(arrAdDataMain.get(i).getApp_icon())
                        .centerCrop()
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(mGVD_AdViewHolderView.appicon);

                mGVD_AdViewHolderView.appname.setText(arrAdDataMain.get(i).getApp_name());
                mGVD_AdViewHolderView.appname.setTextSize(11);

                mGVD_AdViewHolderView.appname.setSelected(true);

            } catch (Exception e) {

            }

        }


        @Override
        public int getItemCount() {

            // Reads the static list on every call; the adapter keeps no copy of its own.
            return arrAdDataMain.size();
        }
    }

    /**
     * Promo apps shown by both grids; onCreate repoints it to MyApplication.arrAdDataStart.
     */
    public static ArrayList<MyApplication.AdDataStart> arrAdDataMain = new ArrayList<>();

    /**
     * Tries the store app through the market scheme first; if no activity handles it, opens the
     * web page for the same package.
     */
    private void gotoAppStore(String adName, String packageName) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));


        }
    }
    /**
     * Back first closes an open promo dialog. Otherwise it sets code 6 and runs the add_ten gate,
     * which ends in GVD_AdViewExitActivity. super.onBackPressed is not called, so this activity is
     * never finished here.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        iconst = 6;
        if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_ten.equalsIgnoreCase("on")) {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {

                callUrl();
            }

        } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_ten.equalsIgnoreCase("on")) {

            if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                interstitialAd.show();
            } else {
                callUrl();
            }
        }
        else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_ten.equalsIgnoreCase("on")) {
            openAppLink();
        }
        else {
            callUrl();
        }


    }


}
