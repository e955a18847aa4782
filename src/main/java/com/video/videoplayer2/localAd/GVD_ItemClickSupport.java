/*
 * Gives each child view a single shared click listener as the RecyclerView attaches it. That
 * listener passes the tapped view's adapter position to the one registered OnItemClickListener.
 * Instances are made only through addTo. The listener can be set later; taps made before then are
 * dropped.
 */
package com.video.videoplayer2.localAd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the item views of a RecyclerView, with the tapped item's adapter position.
 */
public class GVD_ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view
                // being removed, and the listener receives that value unchanged.
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private GVD_ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Setting the listener on attach covers recycled rows too. It also replaces any
                // click listener set earlier on the item's root view.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static GVD_ItemClickSupport addTo(RecyclerView view) {
        return new GVD_ItemClickSupport(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
