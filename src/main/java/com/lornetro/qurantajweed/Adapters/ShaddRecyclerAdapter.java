/*
 * Lists single texts on cards in a RecyclerView, each drawn in the PDMS.ttf asset font. The
 * ViewHolder caches the card and text view from the jazm item layout, and onBindViewHolder sets
 * the font and text for a position. A card click hands the view, the position and the prefix
 * "chapter16_" to the listener supplied by the caller.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class ShaddRecyclerAdapter extends RecyclerView.Adapter<ShaddRecyclerAdapter.ViewHolder> {

    private final String[] texts;
    private final OnItemClickListener clickListener;
    private final Context context;

    public ShaddRecyclerAdapter(Context context, String[] text, OnItemClickListener clickListener) {
        this.texts = text;
        this.clickListener = clickListener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final CardView hShaddCardView;
        public final TextView hShaddTextView;

        public ViewHolder(View v){
            super(v);
            hShaddCardView = v.findViewById(R.id.jazm_cardview);
            hShaddTextView = v.findViewById(R.id.jazm_textview);
        }
    }

    /**
     * Creates a fresh Typeface from assets each time, and is called once per bind.
     */
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }

    @Override
    public int getItemCount() {
        // The array length is the list size, so an empty array shows no cards.
        return texts.length;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ShaddRecyclerAdapter.ViewHolder holder, int position) {
        holder.hShaddTextView.setTypeface(loadTypeface());
        holder.hShaddTextView.setText(texts[position]);
        // Setting the listener on each bind overwrites the one from a recycled holder, keeping the
        // reported position matched to the text shown.
        holder.hShaddCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, position,"chapter16_");
            }
        });
    }


    @Override
    public ShaddRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_jazm, viewGroup, false);
        ShaddRecyclerAdapter.ViewHolder vh = new ShaddRecyclerAdapter.ViewHolder(v);
        return vh;
    }
}
