/*
 * Lists an array of MagicFilterType values as filter thumbnails, each row taking its image path,
 * border color and label from FilterTypeHelper and loading the image through Glide. A single
 * index, selected, marks the current filter: its row is drawn at half alpha with the check mark
 * shown. Tapping a different row moves that index, refreshes just the old and new rows, and passes
 * the filter and its position to the listener set through setOnFilterChangeListener.
 */
package com.dalsazo.selfie.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.appview.CircleImageView;
import com.dalsazo.selfie.filter.FilterTypeHelper;
import com.dalsazo.selfie.filter.helper.MagicFilterType;

import java.io.File;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {


    private Context context;
    private MagicFilterType[] filters;
    private int selected = 0;

    public interface onFilterChangeListener {
        void onFilterChanged(MagicFilterType filterType, int position);
    }

    private onFilterChangeListener onFilterChangeListener;

    public void setOnFilterChangeListener(onFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    public FilterAdapter(int positionfilter, Context context, MagicFilterType[] filters) {
        this.filters = filters;
        this.context = context;
        this.selected = positionfilter;

    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, final int positionin) {
        // Child views are looked up once here and kept on the holder, so each bind reuses them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_main, parent, false);
        FilterHolder viewHolder = new FilterHolder(view);
        viewHolder.thumbImage = view.findViewById(R.id.image_view);
        viewHolder.imgChecked = view.findViewById(R.id.imgChecked);
        viewHolder.filterName = view.findViewById(R.id.tvName);
        viewHolder.filterRoot = view.findViewById(R.id.rootfilter);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final FilterHolder holder, final int positionin) {
        Uri file = Uri.fromFile(new File("//android_asset/filterthumb/mthumb/" + FilterTypeHelper.FilterType2Thumb(filters[positionin]) + ".png"));
        // A half-size version of the request shows first, the image is decoded at 300 by 300, and
        // every cached form is kept on disk.
        Glide.with(context).load(file).thumbnail(0.5f).crossFade().override(300, 300).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbImage);
        holder.thumbImage.setBorderColor(context.getResources().getColor(FilterTypeHelper.FilterType2Color(filters[positionin])));
        holder.filterName.setText(FilterTypeHelper.FilterType2Name(filters[positionin]));


        // Both branches set alpha and check visibility because holders are recycled; a reused row
        // would otherwise keep the look of the row it last showed.
        if (positionin == selected) {
            holder.thumbImage.setAlpha(0.5f);
            holder.imgChecked.setVisibility(View.VISIBLE);
        } else {
            holder.thumbImage.setAlpha(1f);
            holder.imgChecked.setVisibility(View.GONE);
        }
        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the current row does nothing, so a selection can be moved here but never
                // cleared.
                if (selected != positionin) {
                    // The old index is saved before it is overwritten so both rows redraw; with
                    // row 2 selected and row 5 tapped, rows 2 and 5 are refreshed.
                    int lastSellect = selected;
                    selected = positionin;
                    notifyItemChanged(lastSellect);
                    notifyItemChanged(positionin);
                    // The listener is called without a null check, so it has to be set before the
                    // first tap.
                    onFilterChangeListener.onFilterChanged(filters[positionin], positionin);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return filters != null ? filters.length : 0;
    }


    class FilterHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbImage;
        TextView filterName;
        View thumbSelected_bg;
        ImageView imgChecked;
        RelativeLayout filterRoot;
        public FilterHolder(View itemView) {
            super(itemView);
        }

    }
}
