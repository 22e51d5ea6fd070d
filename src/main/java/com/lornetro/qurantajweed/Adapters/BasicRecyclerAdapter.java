/*
 * Shows titles as cards and forwards taps to the OnItemClickListener with the position and title.
 * Taps are debounced through the static MainActivity.hLastClickTime. The one-second window is
 * therefore shared with any other code that reads or updates that field.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class BasicRecyclerAdapter extends RecyclerView.Adapter<BasicRecyclerAdapter.ViewHolder> {
    private final String[] titles;
    private final OnItemClickListener itemClickListener;
    private final Context context;

    public BasicRecyclerAdapter(Context context, String[] titles, OnItemClickListener listener) {
        this.titles = titles;
        this.itemClickListener = listener;
        this.context = context;
    }

    /**
     * Creates a new Typeface from assets on each call, so every bind loads the font again.
     */
    private Typeface loadRobotoTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "Roboto_Light.ttf");
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.hTextView.setTypeface(loadRobotoTypeface());
        holder.hTextView.setText(titles[position]);
        // A new listener is set on each bind and captures that bind's position, so a recycled
        // holder reports the item it now shows.
        holder.hCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A tap within 1000 ms of the last accepted tap is dropped without updating the
                // time. For example, taps at 5000, 5600 and 6100 ms accept the first and third.
                // elapsedRealtime is monotonic, so changes to the wall clock cannot open or close
                // the window.
                if ((elapsedRealtime - MainActivity.hLastClickTime < 1000)) {
                    return;
                }
                MainActivity.hLastClickTime = SystemClock.elapsedRealtime();

                itemClickListener.onClick(v, position, titles[position]);
            }
        });

    }


    @Override
    public BasicRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // API 21 and above inflate a separate layout; both must define the card and text ids that
        // the ViewHolder looks up.
        if (Build.VERSION.SDK_INT >= 21) {
            View view = layoutInflater.inflate(R.layout.item_recycler_basic_lollipop, parent, false);
            return new BasicRecyclerAdapter.ViewHolder(view);

        } else {
            View view = layoutInflater.inflate(R.layout.item_recycler_basic, parent, false);
            return new BasicRecyclerAdapter.ViewHolder(view);

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hCardView;
        public final TextView hTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            hCardView = (CardView) itemView.findViewById(R.id.basic_item_recycler_card);
            hTextView = (TextView) itemView.findViewById(R.id.basic_item_recycler_text);
        }

    }
}
