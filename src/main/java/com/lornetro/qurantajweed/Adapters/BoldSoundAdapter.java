/*
 * Feeds a RecyclerView with one card per entry. Each card shows an Arabic string and its paired
 * English string in separate asset fonts. Taps go back to the supplied listener. The row count
 * comes from the Arabic array, so the English array must have at least as many entries. Every tap
 * reports the card's position with the fixed tag "chapter7_", which lets the listener tell this
 * list from the others it serves.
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

public class BoldSoundAdapter extends RecyclerView.Adapter<BoldSoundAdapter.ViewHolder> {


    /**
     * Parallel arrays indexed by adapter position: entry i of each fills row i, and arabicTexts
     * alone decides how many rows exist.
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener listener;
    private final Context context;

    public BoldSoundAdapter(Context context,String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.listener = listener;
        this.context=context;
    }
    /**
     * Builds a Typeface from a font file in the app's assets folder. It is called twice on every
     * bind, so each bind creates fresh Typeface objects.
     */
    private Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Typeface arabicTypeface = loadTypeface("PDMS.ttf");
        Typeface englishTypeface = loadTypeface("Roboto_Light.ttf");
        holder.hBoldSoundArabicTextView.setTypeface(arabicTypeface);
        holder.hBoldSoundEnglishTextView.setTypeface(englishTypeface);
        holder.hBoldSoundArabicTextView.setText(arabicTexts[position]);
        holder.hBoldSoundEnglishTextView.setText(englishTexts[position]);
        holder.hBoldSoundCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is sent with the constant tag; tapping the
                // third card sends 2 and "chapter7_".
                listener.onClick(v, position, "chapter7_");
            }
        });
    }


    @NonNull
    @Override
    public BoldSoundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_bold_sound_letter, parent, false);
        return new BoldSoundAdapter.ViewHolder(view);
    }

    /**
     * Looks up the card and its two text views by id in item_recycler_bold_sound_letter once, so
     * binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hBoldSoundCardView;
        public final TextView hBoldSoundArabicTextView,hBoldSoundEnglishTextView;

        public ViewHolder(View view) {
            super(view);
            hBoldSoundCardView = (CardView) view.findViewById(R.id.bold_letters_cardview);
            hBoldSoundArabicTextView = (TextView) view.findViewById(R.id.bold_letters_textview1);
            hBoldSoundEnglishTextView = (TextView) view.findViewById(R.id.bold_letters_textview2);

        }
    }
}
