/*
 * Shows a RecyclerView list of cards, each pairing a text from the first array in the PDMS.ttf
 * asset font with a text from the second array in Roboto_Light.ttf. onCreateViewHolder inflates
 * the card layout, and the ViewHolder caches its card and two text views. onBindViewHolder then
 * fills them for a position and wires the card click to the shared listener, passing the position
 * and the prefix "chapter4_".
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

public class RecognizingTheDotsAdapter extends RecyclerView.Adapter<RecognizingTheDotsAdapter.ViewHolder> {

    /**
     * Read at the same index as englishTexts, so it must be at least as long; the item count comes
     * from englishTexts, and a shorter array here makes binding a later position throw
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener clickListener;
    private final Context context;

    public RecognizingTheDotsAdapter(Context context, String[] arabicText, String[] englishText, OnItemClickListener clickListener) {
        this.arabicTexts = arabicText;
        this.englishTexts = englishText;
        this.clickListener = clickListener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final CardView hRecognizingTheDotsCardView;
        public final TextView hRecognizingTheDotsArabicTextView;
        public final TextView hRecognizingTheDotsEnglishTextView;

        public ViewHolder(View v){
            super(v);
            hRecognizingTheDotsCardView = v.findViewById(R.id.recongnizing_the_dots_cardview);
            hRecognizingTheDotsArabicTextView = v.findViewById(R.id.recongnizing_the_dots_textview1);
            hRecognizingTheDotsEnglishTextView = v.findViewById(R.id.recongnizing_the_dots_textview2);
        }
    }

    /**
     * Builds a new Typeface from the app's assets on every call, so each bind loads both fonts
     * again.
     */
    private Typeface loadTypeface(String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    @Override
    public int getItemCount() {
        return englishTexts.length;
    }
    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, whose default returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecognizingTheDotsAdapter.ViewHolder holder, int position) {

        holder.hRecognizingTheDotsArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hRecognizingTheDotsEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        holder.hRecognizingTheDotsArabicTextView.setText(arabicTexts[position]);
        holder.hRecognizingTheDotsEnglishTextView.setText(englishTexts[position]);

        // Replaces any listener left on a recycled card, so a click always reports the position of
        // the current bind; the receiving listener decides what the prefix and position mean.
        holder.hRecognizingTheDotsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, position,"chapter4_");
            }
        });
    }


    @Override
    public RecognizingTheDotsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_recongnizing_the_dots, viewGroup, false);
        RecognizingTheDotsAdapter.ViewHolder vh = new RecognizingTheDotsAdapter.ViewHolder(v);
        return vh;
    }
}
