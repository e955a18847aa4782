/*
 * Sets up the app-wide Application object, which keeps static references to itself, starts the
 * Audience Network SDK once, and fetches a list of promoted apps from a remote endpoint.
 * FatchStartApps posts this app's package name, parses the JSON reply into AdDataStart entries
 * held in the static arrAdDataStart list, and reports the outcome to the registered
 * StartAdListener. setStartAdListener stores the listener and then starts the fetch, so the
 * listener is in place before any callback can arrive. The static list is replaced by a new one at
 * the start of every successful response.
 */
package com.video.videoplayer2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Assigned both in the constructor and in onCreate, so it is non-null once the platform has
     * created the Application.
     */
    public static MyApplication application;

    /* Start Of Local Add Check */
    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();
    /**
     * Status from the last response; only the value 1 leads to the "data" array being read.
     */
    private int success;
    /**
     * One promoted app, filled from the "app_name", "package_name" and "app_icon" keys; each field
     * defaults to an empty string.
     */
    public static class AdDataStart {
        public AdDataStart() {
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        String app_name="";
        String package_name="";
        String app_icon="";
    }
    /**
     * May be null, so every callback below checks it before use.
     */
    private StartAdListener startAdListener;
    public MyApplication() {
        application = this;
    }

    private static MyApplication mInstance;
    private static MyApplication instance;
    /**
     * Returns the instance recorded by the constructor or onCreate, and constructs one itself only
     * when neither has run.
     */
    public static MyApplication getApp() {
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        // The early return means initialize and setTestMode run only when the SDK is not yet
        // initialized.
        if (AudienceNetworkAds.isInitialized(MyApplication.this)) {
            return;
        }
        AudienceNetworkAds.initialize(MyApplication.this);
        AdSettings.setTestMode(false);
    }
    /**
     * Reads the field under the class lock; it stays null until onCreate has run.
     */
    public static MyApplication getInstance() {
        synchronized (MyApplication.class) {
            return instance;
        }

    }

    /**
     * One client is reused by every fetch.
     */
    AsyncHttpClient client_start = new AsyncHttpClient();

    public interface StartAdListener {
        void onStartAdLoaded();
        void onStartAdError();
    }

    /**
     * Asynchronous: the request is queued and the handler callbacks run later, so the list is
     * still unchanged when this method returns.
     */
    public void FatchStartApps() {
        RequestParams params = new RequestParams();
        params.put("packagename",getApplicationContext().getPackageName());
        client_start.post(GVD_Ziontech_Const.LOCAL_AD_HOST + "/app_services/get_localad.php",params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Starting from an empty list keeps repeated fetches from piling up duplicates; if
                // parsing throws halfway, the entries added so far remain.
                arrAdDataStart = new ArrayList<>();
                Log.e("local add Response : ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    success = jsonObject.getInt("success");
                    // For any other status neither listener callback is called.
                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing, which ends the
                            // loop and reports an error; with three entries where the second lacks
                            // "app_icon", the list keeps only the first.
                            String app_name = object.getString("app_name");
                            String package_name = object.getString("package_name");
                            String app_icon = object.getString("app_icon");

                            AdDataStart data = new AdDataStart();
                            data.setApp_name(app_name);
                            data.setPackage_name(package_name);
                            data.setApp_icon(app_icon);
                            arrAdDataStart.add(data);
                        }

                        // Fires once after all entries are added, including when the "data" array
                        // is empty.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("local add Response : ", res);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

        });
    }

    /**
     * Each call issues a new request, so registering twice fetches twice.
     */
    public void setStartAdListener(StartAdListener groupListener) {
        this.startAdListener = groupListener;
        FatchStartApps();
    }

    public static Context getAppContext() {
        return MyApplication.instance;
    }

    /**
     * Dereferences the instance set in onCreate, so this must be called only after onCreate has
     * run.
     */
    public static Resources getAppResources() {
        return MyApplication.instance.getResources();
    }
    /* End Of Loval Add Check */
}
