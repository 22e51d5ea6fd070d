/*
 * Binds Arabic strings and their English pronunciations into cards from
 * item_recycler_pronounciation. The Arabic line uses the PDMS.ttf asset font and the English line
 * uses Roboto_Bold.ttf. Each tap sends the card's position and the prefix "chapter5_" to the
 * listener. The Arabic array decides the item count and the English array is read at the same
 * position, so it must not be shorter.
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

public class PronounciationAdapter extends RecyclerView.Adapter<PronounciationAdapter.ViewHolder> {


    /**
     * Parallel arrays indexed by adapter position.
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener listener;
    private final Context context;

    public PronounciationAdapter(Context context,String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.listener = listener;
        this.context=context;
    }
    /**
     * Builds a Typeface from an asset font file each time it is called.
     */
    private Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }


    /**
     * Defers to RecyclerView.Adapter, which returns NO_ID, so items carry no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Typeface arabicTypeface = loadTypeface("PDMS.ttf");
        Typeface englishTypeface = loadTypeface("Roboto_Bold.ttf");
        holder.hPronounceArabicTextView.setTypeface(arabicTypeface);
        holder.hPronounceEnglishTextView.setTypeface(englishTypeface);
        holder.hPronounceArabicTextView.setText(arabicTexts[position]);
        holder.hPronounceEnglishTextView.setText(englishTexts[position]);
        holder.hPronounceCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Tapping the second card sends 1 and "chapter5_".
                 listener.onClick(v, position,"chapter5_");
            }
        });
    }


    @NonNull
    @Override
    public PronounciationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_pronounciation, parent, false);
        return new PronounciationAdapter.ViewHolder(view);
    }

    /**
     * Holds the card plus the Arabic and English text views, found once by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hPronounceCardView;
        public final TextView hPronounceArabicTextView,hPronounceEnglishTextView;

        public ViewHolder(View view) {
            super(view);
            hPronounceCardView = (CardView) view.findViewById(R.id.pronounce_cardview);
            hPronounceArabicTextView = (TextView) view.findViewById(R.id.pronounce_arabic_textview);
            hPronounceEnglishTextView = (TextView) view.findViewById(R.id.pronounce_english_textview);

        }
    }
}
