/*
 * Exit confirmation screen that also shows a four-column grid of promoted apps from
 * MyApplication.arrAdDataStart. Yes closes every activity in the task, No returns to
 * GVD_TapToStartActivity, and the back key does nothing, so only these two buttons leave the
 * screen. The grid's adapter and its click handler both index the same shared list, so a tapped
 * position maps to the app whose icon and name were bound there. Tapping an app opens its Play
 * Store page, falling back to the web listing.
 */
package com.video.videoplayer2.localAd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.video.videoplayer2.MyApplication;
import com.video.videoplayer2.R;

public class GVD_AdViewExitActivity extends Activity {
    RecyclerView ad_exit_recycle_view;
    Button btnYes, btnNo;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdContainer;
    private Context mContext;

    /**
     * Left empty so back presses are ignored.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature is requested before setContentView, because window features cannot be
        // changed after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);

        // Assigned before showAd, because the adapter and gotoAppStore both use mContext.
        mContext = this;
        showAd();

        btnYes = findViewById(R.id.exit_yes);
        btnNo = findViewById(R.id.exit_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnYes.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                // finishAffinity finishes this activity and every activity below it in the task.
                finishAffinity();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNo.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_button));
                Intent intent = new Intent(GVD_AdViewExitActivity.this, GVD_TapToStartActivity.class);
                // If a GVD_TapToStartActivity is already in the task, the activities above it,
                // this one included, are finished; otherwise a new one starts on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    private void showAd() {
        ad_exit_recycle_view = findViewById(R.id.ad_recycle_view_trending);
        ad_exit_recycle_view.setHasFixedSize(true);

        // Freezing makes the RecyclerView ignore scroll calls and its own scroll gestures.
        ad_exit_recycle_view.setLayoutFrozen(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        ad_exit_recycle_view.setLayoutManager(layoutManager);

        AdViewAdapter adviewAdapter = new AdViewAdapter(mContext);
        ad_exit_recycle_view.setAdapter(adviewAdapter);

        GVD_ItemClickSupport.addTo(ad_exit_recycle_view)
                .setOnItemClickListener(new GVD_ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        gotoAppStore(MyApplication.arrAdDataStart.get(position).getApp_name(),
                                MyApplication.arrAdDataStart.get(position).getPackage_name());
                    }
                });
    }

    /**
     * Tries the market: scheme first so an installed store app handles it; when no activity
     * resolves that, the ActivityNotFoundException leads to the web URL instead.
     */
    private void gotoAppStore(String name, String pkg) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + pkg)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class AdViewAdapter extends RecyclerView.Adapter<GVD_AdViewHolderView> {
        Context context;

        AdViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public GVD_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new GVD_AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(final GVD_AdViewHolderView holder, final int position) {
            try {
                // Icon load failures are swallowed; Glide shows the logo drawable while loading
                // and on error.
                Glide.with(mContext)
                        .load(MyApplication.arrAdDataStart.get(position).getApp_icon())
                        .centerCrop()
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(holder.appicon);
            } catch (Exception e) {
            }
            holder.appname.setText(MyApplication.arrAdDataStart.get(position).getApp_name());
            // The size 11 is in scaled pixels, the unit setTextSize(float) uses.
            holder.appname.setTextSize(11f);
            // The selected state is what lets a marquee-ellipsized TextView scroll, for names
            // longer than the cell, when the row layout uses marquee ellipsizing.
            holder.appname.setSelected(true);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size on every call rather than keeping a copy.
            return MyApplication.arrAdDataStart.size();
        }
    }
}
