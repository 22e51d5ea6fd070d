/*
 * Binds paired Arabic and English strings into cards from item_recycler_madd_letters. The Arabic
 * text gets PDMS.ttf and the English text gets Roboto_Light.ttf. Each tap is passed to the
 * listener with the card's position and the prefix "chapter13_". The row count comes from the
 * Arabic array; the English array is read at the same index and must be at least as long.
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

public class MaddLetterRecyclerAdapter extends RecyclerView.Adapter<MaddLetterRecyclerAdapter.ViewHolder> {



    /**
     * Parallel arrays: row i shows arabicTexts[i] above englishTexts[i].
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener listener;
    private final Context context;

    public MaddLetterRecyclerAdapter(Context context,String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.listener = listener;
        this.context=context;
    }
    /**
     * Asset font loader; each call builds a new Typeface from the named file.
     */
    private Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    /**
     * Fonts, text and the click handler are all set on every bind, because RecyclerView hands back
     * holders from rows that scrolled away, still carrying their old content.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Typeface arabicTypeface = loadTypeface("PDMS.ttf");
        Typeface englishTypeface = loadTypeface("Roboto_Light.ttf");
        holder.hArabicAlphabetsArabicTextView.setTypeface(arabicTypeface);
        holder.hArabicAlphabetsEnglishTextView.setTypeface(englishTypeface);
        holder.hArabicAlphabetsArabicTextView.setText(arabicTexts[position]);
        holder.hArabicAlphabetsEnglishTextView.setText(englishTexts[position]);

        holder.hArabicAlphabetsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first card sends 0 and "chapter13_"; the listener is final and must
                // be non-null when a card is tapped.
                listener.onClick(v, position,"chapter13_");
            }
        });
    }


    @NonNull
    @Override
    public MaddLetterRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_madd_letters, parent, false);
        return new MaddLetterRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Caches the card and its two text views so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hArabicAlphabetsCardView;
        public final TextView hArabicAlphabetsArabicTextView,hArabicAlphabetsEnglishTextView;


        public ViewHolder(View view) {
            super(view);
            hArabicAlphabetsCardView = (CardView) view.findViewById(R.id.madd_letters_cardview);
            hArabicAlphabetsArabicTextView = (TextView) view.findViewById(R.id.madd_letters_textview1);
            hArabicAlphabetsEnglishTextView = (TextView) view.findViewById(R.id.madd_letters_textview2);

        }
    }
}
