/*
 * Shows a fixed row of five collage thumbnails, each drawn by CollageThumb.renderbitmap from the
 * context, the position, the value 5 and a color string, with one color for the selected position
 * and a grey one for the rest. The selection lives only in lastSellectPosition, which the
 * constructor seeds and taps change. A tap on another item selects it and reports onTapView, a tap
 * on the selected item clears it and reports onUnsellect, and either way the whole list is redrawn
 * so the colors follow the new state.
 */
package com.dalsazo.selfie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.collage.view.CollageThumb;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.MyViewHolder> {

    private boolean sellect=true;
    private OnTapListener onTapListener;
    private String[] filterlist;
    private String[] filtertitle;
    private int lastSellectPosition;
    private Context appctx;

    public CollageAdapter(int lastSellectPosition, Context appctx) {
        this.appctx = appctx;
        this.lastSellectPosition=lastSellectPosition;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;

        private ImageView imgChecked;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.image_view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collage, parent, false);

        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The bitmap is rendered again on every bind, including each rebind caused by the refresh
        // in the click handler.
        if (lastSellectPosition == position) {
            holder.img.setImageBitmap(CollageThumb.renderbitmap(appctx,position,5, "#69b5a3"));

        } else {
            holder.img.setImageBitmap(CollageThumb.renderbitmap(appctx,position,5, "#919191"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tapping the selected item again clears the selection
                if (lastSellectPosition == position) {
                    // 123 lies outside positions 0 to 4, so after the redraw no item matches and
                    // all five render grey.
                    lastSellectPosition=123;
                    // The listener is optional; without one the selection still changes and only
                    // the callback is skipped.
                    if(onTapListener!=null)
                    onTapListener.onUnsellect();

                } else {
                    lastSellectPosition=position;
                    if(onTapListener!=null)
                    onTapListener.onTapView(position);
                }

                // A full refresh repaints both the old and the new selected item, since either
                // one's color may have changed.
                notifyDataSetChanged();


            }
        });
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    public interface OnTapListener{
        void onTapView(int position);
        void onUnsellect();

    }
    public void setOnTapListener(OnTapListener listener){
        onTapListener=listener;
    }
}
