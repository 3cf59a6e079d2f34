/*
 * Binds a list of Sticker entries to a RecyclerView grid. onCreateViewHolder inflates item_sticker
 * and stores its image view in the holder. onBindViewHolder loads the sticker named by that
 * position's asset path and wires the tap, and getItemCount sizes the grid from the list. The list
 * and listener are kept as passed in, so later changes to the list show only after the adapter is
 * notified.
 */
package com.dalsazo.selfie.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.gallery.adapters.listeners.GridClickListener;
import com.dalsazo.selfie.model.Sticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Sticker grid of the sticker dialog. Each cell shows its sticker decoded from assets; a tap
 * reports the cell's position.
 */
public class VectorAdapter extends RecyclerView.Adapter<VectorAdapter.StickerHolder> {

    private List<Sticker> mList;
    private Context context;
    private ClickListenler clickListenler;

    /**
     * Adds nothing to GridClickListener; it gives the callback type this adapter takes, whose
     * onClick receives a cell position.
     */
    public interface ClickListenler extends GridClickListener {
    }

    public VectorAdapter(List<Sticker> mList, Context context, ClickListenler clickListenler) {
        this.mList = mList;
        this.context = context;
        this.clickListenler = clickListenler;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        StickerHolder viewHolder = new StickerHolder(view);
        // Looked up once per holder, so each bind reuses this field instead of searching the view
        // again.
        viewHolder.imageView = view.findViewById(R.id.image_view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, final int position) {
        try {
            // The path is resolved against the app's assets. If the open fails, only a log line is
            // written and the image view keeps whatever it showed before.
            InputStream inputStream = context.getAssets().open(mList.get(position).getPath());
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
        } catch (IOException e) {
            Log.v("VectorAdapter", "Cannot open sticker " + mList.get(position).getPath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this cell was bound.
                clickListenler.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class StickerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public StickerHolder(View itemView) {
            super(itemView);
        }
    }
}
