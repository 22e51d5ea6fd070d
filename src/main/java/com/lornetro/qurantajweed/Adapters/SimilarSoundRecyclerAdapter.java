/*
 * Displays pairs of texts as single lines on cards in a RecyclerView, using the PDMS.ttf asset
 * font. onCreateViewHolder inflates the similar-sound item layout. onBindViewHolder joins the
 * leading and trailing texts at one position with two spaces and sets the result on the card's
 * text view. A card click passes the view, the position and "chapter6_" to the caller's listener.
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

public class SimilarSoundRecyclerAdapter  extends RecyclerView.Adapter<SimilarSoundRecyclerAdapter.ViewHolder>{

    /**
     * Sets the list size; trailingTexts is read at the same index, so it must be at least as long,
     * or binding a later position throws ArrayIndexOutOfBoundsException.
     */
    private final String[] leadingTexts;
    private final String[] trailingTexts;
    private final OnItemClickListener clickListener;
    private Context context;


    public SimilarSoundRecyclerAdapter(Context context,String[] leadingTexts, String[] trailingTexts, OnItemClickListener clickListener) {
        this.leadingTexts = leadingTexts;
        this.trailingTexts = trailingTexts;
        this.clickListener = clickListener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final CardView hSimilarSoundCardView;
        public final TextView hSimilarSoundTextView;

        public ViewHolder(View v){
            super(v);
            hSimilarSoundCardView = v.findViewById(R.id.similar_sound_cardview);
            hSimilarSoundTextView = v.findViewById(R.id.similar_sound_textview);
        }
    }

    /**
     * Loads the font from the context's assets on every call, one call per bind.
     */
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }

    @Override
    public int getItemCount() {
        return leadingTexts.length;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.hSimilarSoundTextView.setTypeface(loadTypeface());
        // For example, leading "a" and trailing "b" show as "a  b".
        holder.hSimilarSoundTextView.setText(leadingTexts[position] + "  " + trailingTexts[position]);
        // Re-set on each bind so a recycled card reports its current position.
        holder.hSimilarSoundCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, position,"chapter6_");
            }
        });
    }


    @Override
    public SimilarSoundRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_similar_sound_words, viewGroup, false);
        SimilarSoundRecyclerAdapter.ViewHolder vh = new SimilarSoundRecyclerAdapter.ViewHolder(v);
        return vh;
    }
}
