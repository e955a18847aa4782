/*
 * Shows a full-screen splash that, after a short delay, fetches ad settings from a server and then
 * decides where to go next. Offline, it goes straight to GVD_OtherScreen. Online, it posts the
 * package name to add.php and then to db.php, strictly one after the other. Both answers are
 * copied into static fields of GVD_Ziontech_Const, which the rest of the app can read. The second
 * answer picks a route: an AdMob interstitial, a Facebook interstitial, an external link, or
 * GVD_OtherScreen directly. These routes end by opening GVD_OtherScreen and finishing this
 * activity; the link route relies on the id flag and onResume to do so.
 */
package com.video.videoplayer2.localAd;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.video.videoplayer2.R;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GVD_Splash_Screen extends AppCompatActivity {
    private static final String TAG = "GVD_Splash_Screen";
    private Activity activity;
    /**
     * One client is shared by both requests; getResponse is only started from getAddResponse's
     * callbacks, so the two posts never overlap.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the last "success" value read by either handler; it is only read inside the handler
     * that set it.
     */
    int success = 0;
    private Context mContext;
    boolean isTimerStarted;
    /**
     * Delay in milliseconds between onCreate and the call to Start.
     */
    private final int SPLASH_DISPLAY_LENGTH = 500;
    private Timer tm;
    /**
     * Shown while an interstitial loads and hidden in the 100 ms runnable that shows it.
     */
    LinearLayout showingAd;
    private InterstitialAd interstitialAd;
    /**
     * Set to 1 only while the link route has opened an external view, so onResume knows to move
     * on.
     */
    int id = 0;
    /**
     * Written fully qualified because the simple name InterstitialAd already refers to the
     * Facebook class imported above.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Fills the ten add_* switches, which getResponse reads to decide whether any ad route may run
     * at all. The JSON keys for the fifth to tenth values use the "ad_" prefix and "ad_sevn", as
     * written here.
     */
    private void getAddResponse() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post(GVD_Ziontech_Const.AD_CONFIG_HOST + "/app_services/add.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Log.e("Response : ", jsonObject.toString());
                try {
                    // Rebuilds the object from its own text, so obj carries the same keys as
                    // jsonObject.
                    JSONObject obj = new JSONObject(String.valueOf(jsonObject));
                    // A missing or non-numeric "success" throws JSONException, which skips all
                    // assignments and falls through to getResponse.
                    success = obj.getInt("success");
                    if (success == 1) {
                        JSONArray array = obj.getJSONArray("data");
                        // With several elements in "data", the last one's values win; an empty
                        // array changes nothing.
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject ob = array.getJSONObject(j);
                            Log.i("ARRAY : ", "" + ob);

                            // getString throws on the first missing key, so fields assigned before
                            // it keep their new values and later ones keep their old ones.
                            GVD_Ziontech_Const.add_one = ob.getString("add_one").trim();
                            GVD_Ziontech_Const.add_two = ob.getString("add_two").trim();
                            GVD_Ziontech_Const.add_three = ob.getString("add_three").trim();
                            GVD_Ziontech_Const.add_four = ob.getString("add_four").trim();
                            GVD_Ziontech_Const.add_five = ob.getString("ad_five").trim();
                            GVD_Ziontech_Const.add_six = ob.getString("ad_six").trim();
                            GVD_Ziontech_Const.add_seven = ob.getString("ad_sevn").trim();
                            GVD_Ziontech_Const.add_eight = ob.getString("ad_eight").trim();
                            GVD_Ziontech_Const.add_nine = ob.getString("ad_nine").trim();
                            GVD_Ziontech_Const.add_ten = ob.getString("ad_ten").trim();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSONException : ", e.getMessage());
                    Log.e("JSONException : ", jsonObject.toString());

                }
                // getResponse runs once, whatever this answer held; as after a failure, the add_*
                // fields it did not fill keep their earlier values.
                getResponse();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any failure of add.php still continues to db.php, so a broken first call does
                // not stop the splash.
                Log.e("onFailure : ", "Failer " + throwable.getMessage());
                Log.e("onFailure : ", responseString);

                getResponse();

            }

            // A failure with no body, such as a network error or a time-out, arrives here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // String.valueOf turns a null errorResponse into the text "null" before reusing
                // the other failure handler.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either onSuccess or onFailure, so this log appears for every
                // completed request.
                Log.e("onFinish Add response: ", "onFinish");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splace__screen);
        showingAd = findViewById(R.id.showingAd);
        // mContext and activity must be set before the delayed runnable fires, because Start and
        // checkPermission read mContext.
        mContext = this;
        activity = this;
        // Waits SPLASH_DISPLAY_LENGTH (500 ms) before starting. The permission is checked only on
        // API levels above LOLLIPOP; Start runs on every level.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // The result of checkPermission does not change the flow; both branches
                        // call Start.
                        if (checkPermission()) {
                            Start();
                        } else {
                            Start();
                        }
                    } else {
                        Start();
                    }
                } catch (Exception e) {
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * Starts the request chain when a network is up. Otherwise it leaves for GVD_OtherScreen at
     * once, since no ad settings can be fetched.
     */
    public void Start() {
        if (isConnected()) {
            try {
                getAddResponse();
            } catch (Exception e) {
            }
        } else {
            Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
            // NO_ANIMATION drops the transition, and finish removes the splash so Back does not
            // return to it.
            a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(a);
            finish();
        }
    }

    /**
     * Returns true only when an active network exists, is available, and is connected; a null
     * network or an exception gives false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager connect = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = connect.getActiveNetworkInfo();
            if (nInfo != null && nInfo.isAvailable() && nInfo.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Reads the ad ids, the mode string CHECK_AD, and the app link from db.php, then picks one
     * route. It must run after getAddResponse has settled, because the routing also reads add_one.
     */
    public void getResponse() {

        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post(GVD_Ziontech_Const.AD_CONFIG_HOST + "/app_services/db.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Log.e("Response : ", jsonObject.toString());
                try {
                    // As in getAddResponse, a missing key stops the copying part-way, and the
                    // routing below still runs with whatever values are set.
                    JSONObject obj = new JSONObject(String.valueOf(jsonObject));
                    success = obj.getInt("success");
                    if (success == 1) {
                        JSONArray array = obj.getJSONArray("data");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject ob = array.getJSONObject(j);
                            Log.i("ARRAY : ", "" + ob);

                            GVD_Ziontech_Const.inter1 = ob.getString("fb_inter1").trim();
                            GVD_Ziontech_Const.inter2 = ob.getString("fb_inter2").trim();
                            GVD_Ziontech_Const.inter3 = ob.getString("fb_inter3").trim();
                            GVD_Ziontech_Const.inter4 = ob.getString("fb_inter4").trim();
                            GVD_Ziontech_Const.banner1 = ob.getString("fb_banner1").trim();
                            GVD_Ziontech_Const.banner2 = ob.getString("fb_banner2").trim();
                            GVD_Ziontech_Const.native1 = ob.getString("fb_native1").trim();
                            GVD_Ziontech_Const.native2 = ob.getString("fb_native2").trim();
                            // CHECK_AD takes the "mode" value; it and add_one alone select the
                            // route below.
                            GVD_Ziontech_Const.CHECK_AD = ob.getString("mode").trim();
                            GVD_Ziontech_Const.ADMOB_APP_ID = ob.getString("admob_app_id").trim();
                            GVD_Ziontech_Const.ADMOB_BANNER_AD = ob.getString("admob_banner").trim();
                            GVD_Ziontech_Const.ADMOB_INTER_AD = ob.getString("admob_inter").trim();
                            GVD_Ziontech_Const.ADMOB_NATIVE_AD = ob.getString("admob_native").trim();
                            GVD_Ziontech_Const.AppLinkMode = ob.getString("app_link_mode").trim();
                            GVD_Ziontech_Const.AppLink = ob.getString("app_link").trim();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSONException : ", e.getMessage());
                    Log.e("JSONException : ", jsonObject.toString());

                }
                // One route is taken, once, whatever this answer held; the values it did not fill
                // keep what they held before.
                // showingAd is made visible while the ad loads. It is hidden again just before the
                // ad is shown.
                if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob") && GVD_Ziontech_Const.add_one.equalsIgnoreCase("on")) {
                    showingAd.setVisibility(View.VISIBLE);
                    Admob_callSplashAd();
                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb") && GVD_Ziontech_Const.add_one.equalsIgnoreCase("on")) {
                    showingAd.setVisibility(View.VISIBLE);
                    Fb_splashinter();
                } else if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_one.equalsIgnoreCase("on")) {
                    // onResume moves on to the next screen once the user comes back; when nothing
                    // opens the link, the next screen opens at once.
                    id = 1;
                    // The link is taken from AppLink as received, with no check of its form.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Clearing id stops onResume from starting GVD_OtherScreen a second time
                        // after this branch has already done so.
                        id = 0;
                        Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                        a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(a);
                        finish();
                    }
                } else {
                    Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                    a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(a);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("onFailure : ", "Failer " + throwable.getMessage());
                Log.e("onFailure : ", responseString);
                // A failure here always leaves the splash.
                Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(a);
                finish();
            }

            // A failure with no body, such as a network error or a time-out, arrives here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("onFinish : ", "onFinish");
            }
        });
    }

    /**
     * Loads an AdMob interstitial for ADMOB_INTER_AD and shows it once loaded. A failed load or a
     * closed ad both lead to GVD_OtherScreen.
     */
    private void Admob_callSplashAd() {
        try {
            Log.e("ADMOB_APP_ID", GVD_Ziontech_Const.ADMOB_APP_ID);
            Log.e("ADMOB_INTER_AD", GVD_Ziontech_Const.ADMOB_INTER_AD);

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(GVD_Ziontech_Const.ADMOB_INTER_AD);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("onAdLoaded", "Add Loader");
                    // Waits 100 ms before hiding showingAd and showing the ad.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            mInterstitialAd.show();

                        }
                    }, 100);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A load failure moves on at once, so the user is not left on the splash.
                    Log.e("onAdFailedToLoad", "onAdFailedToLoad " + " " + errorCode);
                    Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                    a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(a);
                    finish();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    // The next screen opens only after the user closes the shown ad.
                    Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                    a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(a);
                    finish();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Loads a Facebook Audience Network interstitial for placement inter1. Both onError and
     * onInterstitialDismissed lead to GVD_OtherScreen, so a failed load and a closed ad end the
     * same way.
     */
    public void Fb_splashinter() {
        interstitialAd = new InterstitialAd(this, GVD_Ziontech_Const.inter1);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(a);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
                a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(a);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Same order as the AdMob route: hide the loading view after 100 ms, then
                        // show the ad.
                        showingAd.setVisibility(View.GONE);
                        interstitialAd.show();
                    }
                }, 100);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };


        // The listener is passed through the load config rather than set on the ad, so it is in
        // place when loading begins.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Runs on the first start too, when id is still 0, and then does nothing. After the link route
     * opened an external view, returning here moves on to GVD_OtherScreen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id == 1) {
            // id is reset before leaving, so a later onResume cannot start GVD_OtherScreen again.
            id = 0;
            Intent a = new Intent(GVD_Splash_Screen.this, GVD_OtherScreen.class);
            a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(a);
            finish();
        }
    }

    /**
     * Returns true when either WRITE_EXTERNAL_STORAGE or CAMERA is granted, not only when both
     * are. It only checks; it never asks the user for a permission.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, CAMERA);
        return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED;
    }


}
