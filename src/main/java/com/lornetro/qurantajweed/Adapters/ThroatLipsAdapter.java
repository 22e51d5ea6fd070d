/*
 * Lists texts on cards in a RecyclerView in the PDMS.ttf asset font and reports card clicks
 * through one of two listener types, chosen by which constructor built the adapter. With an
 * OnItemClickListener a click passes the plain position; with an
 * OnItemClickListenerForSameAdapters it passes the position shifted by 6. Both paths send the
 * prefix "chapter8_", and onBindViewHolder checks on each bind which listener to attach.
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
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

public class ThroatLipsAdapter extends RecyclerView.Adapter<ThroatLipsAdapter.ViewHolder> {

    private final String[] texts;
    /**
     * Each constructor sets only one of the two listener fields and leaves the other null;
     * onBindViewHolder tests for that null.
     */
    private OnItemClickListener clickListener;
    private final Context context;
    private OnItemClickListenerForSameAdapters sameAdapterClickListener;

    public ThroatLipsAdapter(Context context, String[] text, OnItemClickListener clickListener) {
        this.texts = text;
        this.clickListener = clickListener;
        this.context = context;
    }
    public ThroatLipsAdapter(Context context, String[] text, OnItemClickListenerForSameAdapters sameAdapterClickListener) {
        this.texts = text;
        this.sameAdapterClickListener = sameAdapterClickListener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final CardView hThroatLipsCardView;
        public final TextView hThroatLipsTextView;

        public ViewHolder(View v){
            super(v);
            hThroatLipsCardView = v.findViewById(R.id.throat_lips_cardview);
            hThroatLipsTextView = v.findViewById(R.id.throat_lips_textview);
        }
    }

    /**
     * A new Typeface is created from assets on each bind.
     */
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ThroatLipsAdapter.ViewHolder holder, int position) {
        holder.hThroatLipsTextView.setTypeface(loadTypeface());
        holder.hThroatLipsTextView.setText(texts[position]);

        // For an adapter built by either constructor at most one branch runs; if a null listener
        // was passed, no listener is set on this bind.
        if(clickListener!= null){
            holder.hThroatLipsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v, position, "chapter8_");
                }
            });
        }
        if(sameAdapterClickListener!=null){
            holder.hThroatLipsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offset maps list position 0 to 6 and position 2 to 8, so this listener
                    // receives indices starting at 6.
                    sameAdapterClickListener.onClick(v, position+6 ,"chapter8_");
                }
            });

        }

    }


    @Override
    public ThroatLipsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_throat_lips, viewGroup, false);
        ThroatLipsAdapter.ViewHolder vh = new ThroatLipsAdapter.ViewHolder(v);
        return vh;
    }
}
