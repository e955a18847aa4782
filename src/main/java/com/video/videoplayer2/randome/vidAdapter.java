package com.video.videoplayer2.randome;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.videoplayer2.R;
import com.video.videoplayer2.localAd.GVD_Ziontech_Const;

import java.util.ArrayList;

/**
 * The dashboard's entries: each shows its picture, number and button, and the button opens the
 * calling screen for that number.
 */
public class vidAdapter extends RecyclerView.Adapter<vidAdapter.ViewHolder> {
    // onSetUp is static, since the dashboard calls it on return from AppLink, so the tapped entry
    // is kept here.
    private static Context context;
    private static int vdoPosition;
    ArrayList<Model> models;

    public vidAdapter(Context context, ArrayList<Model> models) {
        // Each new adapter replaces the static context, so onSetUp starts the calling screen from
        // the latest one.
        vidAdapter.context = context;
        this.models = models;
    }

    /**
     * Passes the last tapped entry's number, which is 0 before any tap.
     */
    public static void onSetUp() {
        Intent intent = new Intent(context, CallingScreenActivity.class);
        intent.putExtra("VdoPosition", vdoPosition);
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets a new listener, so a recycled holder's button acts for the entry it shows
        // now.
        final Model model = models.get(position);
        holder.image.setImageResource(model.getImageRes());
        holder.title.setText(model.getTitle());
        holder.button.setText(model.getButtonText());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the entry's number, which the calling screen maps to a clip.
                vdoPosition = Integer.parseInt(model.getTitle());
                // The link route needs both the qureka mode and the add_five switch. Any other
                // setting opens the calling screen at once. A title that is not a number has
                // already thrown NumberFormatException on the line above.
                if (GVD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("qureka") && GVD_Ziontech_Const.add_five.equalsIgnoreCase("on")) {
                    // The dashboard's onResume runs onSetUp once the user comes back, or it runs
                    // at once when nothing opens the link.
                    RandomVdoDashboard.id = 1;
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GVD_Ziontech_Const.AppLink)));
                    } catch (ActivityNotFoundException e) {
                        // Reset so that the dashboard's onResume does not run onSetUp a second
                        // time after this direct call.
                        RandomVdoDashboard.id = 0;
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        Button button;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgIcon);
            title = v.findViewById(R.id.txtTitle);
            button = v.findViewById(R.id.btnPlay);
        }
    }
}
