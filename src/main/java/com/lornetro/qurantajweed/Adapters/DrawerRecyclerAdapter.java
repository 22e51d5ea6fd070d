/*
 * Fills the navigation drawer list: adapter position 0 is a header view, and each later position
 * is a menu row whose title and icon come from index position-1. Row taps are throttled through a
 * static click time held in MainActivity. The row whose position equals MainActivity.hDrawerRow is
 * shaded, so that activity owns the shared debounce and selection state read here.
 * getItemViewType, onCreateViewHolder, onBindViewHolder and the holder all agree on 0 meaning
 * header and 1 meaning row.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {
    private final String[] titles;
    private final OnItemClickListener listener;
    private final Context context;

    /**
     * Icons are paired by index with titles. titles must not hold more entries than this array's
     * eight, or binding the extra row indexes past its end.
     */
    private final int[] rowIcons = {
            R.drawable.home, R.drawable.notification, R.drawable.remove_ads, R.drawable.rate_us, R.drawable.aboutus, R.drawable.more_apps, R.drawable.share, R.drawable.discliamer
    };


    public DrawerRecyclerAdapter(Context context,String[] title, OnItemClickListener listener) {
        this.titles = title;
        this.listener = listener;
        this.context=context;
    }
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "Roboto_Light.ttf");
    }
    @Override
    public int getItemCount() {
        // One extra slot for the header; eight titles give nine items.
        return titles.length+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Header holders have no child views bound, so nothing is set for them.
        if (holder.viewType == 1) {
            Typeface typeface = loadTypeface();

            holder.hTextView.setTypeface(typeface);
            // Shift by one because position 0 is the header: position 3 shows titles[2] with
            // rowIcons[2].
            holder.hTextView.setText(titles[position-1]);
            holder.hImageView.setImageResource(rowIcons[position-1]);

            holder.hDrawerRow.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 1000 ms of the last accepted one is dropped. The timestamp is a
                    // static on MainActivity, so any other code that sets it also delays drawer
                    // taps.
                    if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000) {
                        return;
                    }
                    MainActivity.hLastClickTime = SystemClock.elapsedRealtime();
                    // The listener receives the zero-based title index and the title text, not the
                    // adapter position.
                    listener.onClick(v, position-1,titles[position-1]);
                }
            });
            // The comparison uses the header-inclusive adapter position, so
            // MainActivity.hDrawerRow must hold 1 to highlight the first title.
            highlightRow(holder.hDrawerRow,position,titles[position-1]);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_list, parent, false);
            return new ViewHolder(view, viewType);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false);
            return new ViewHolder(view, viewType);
        }
        return null;
    }

    private boolean isHeaderPosition(int position) {

        return position == 0;
    }
    /**
     * The background is set in both branches, so a recycled row does not keep the highlight from
     * an earlier bind.
     */
    private void highlightRow(LinearLayout row, final int position,String title) {
        if (MainActivity.hDrawerRow == position) {
            row.setBackgroundResource(R.color.lite_gary);
        }
        else{
            row.setBackgroundResource(R.color.white);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Records which layout the holder wraps; the three row views stay null in a header holder.
         */
        final int viewType;

        //items
        public ImageView hImageView;
        public TextView hTextView;
        public LinearLayout hDrawerRow;


        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            if (viewType == 1) {
                hImageView = (ImageView) itemView.findViewById(R.id.drawer_image);
                hTextView = (TextView) itemView.findViewById(R.id.drawer_text);
                hDrawerRow = (LinearLayout) itemView.findViewById(R.id.drawer_row);
                this.viewType = 1;
            } else
                this.viewType = 0;

        }


    }

}
