/*
 * Binds paired Arabic and English letter texts to cards and reports taps to the listener with the
 * position and the fixed tag "chapter3_". The Arabic array sets the item count, so the English
 * array must be at least as long. Both typefaces are loaded from the app's assets again on each
 * bind.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class ArabicAlphabetsAdapter extends RecyclerView.Adapter<ArabicAlphabetsAdapter.ViewHolder> {
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    private final Context context;
    public ArabicAlphabetsAdapter(Context context, String[] arabicText, String[] englishText, OnItemClickListener listener) {
        this.arabicTexts = arabicText;
        this.englishTexts = englishText;
        this.itemClickListener = listener;
        this.context = context;
    }

    /**
     * Creates a new Typeface from the given asset path on every call, so each bind loads two fonts
     * afresh instead of sharing one instance.
     */
    private Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.hArabicAlphabetsArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hArabicAlphabetsEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        holder.hArabicAlphabetsArabicTextView.setText(arabicTexts[position]);
        holder.hArabicAlphabetsEnglishTextView.setText(englishTexts[position]);
        // Set on every bind, so a recycled holder reports the position it now shows rather than
        // the one it showed before.
        holder.hArabicAlphabetsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a fixed prefix, not the item text, so the listener tells items apart
                // only by position.
                itemClickListener.onClick(v,position,"chapter3_");
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used on every API level.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_arabic_alphabets, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hArabicAlphabetsCardView;
        public final TextView hArabicAlphabetsArabicTextView;
        public final TextView hArabicAlphabetsEnglishTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            hArabicAlphabetsCardView = itemView.findViewById(R.id.arabic_alphabets_cardview);
            hArabicAlphabetsArabicTextView = itemView.findViewById(R.id.arabic_alphabets_textview);
            hArabicAlphabetsEnglishTextView = itemView.findViewById(R.id.arabic_alphabets_textview1);
        }

    }
}
