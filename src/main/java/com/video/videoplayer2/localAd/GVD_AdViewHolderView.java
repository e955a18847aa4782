package com.video.videoplayer2.localAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videoplayer2.R;

/**
 * One cell of a promo app grid (adview_listitem_exit): the app's icon and name.
 */
public class GVD_AdViewHolderView extends RecyclerView.ViewHolder {
    ImageView appicon;
    TextView appname;

    /**
     * The item layout must hold views with ids appicon and appname, or these fields are null.
     */
    public GVD_AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
