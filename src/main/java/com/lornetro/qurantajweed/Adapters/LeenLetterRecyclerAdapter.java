/*
 * Shows cards that pair an Arabic string with an English string, each in its own asset font, and
 * reports taps with the prefix "chapter14_". Two constructors choose the listener type. With
 * OnItemClickListener the tapped position is reported unchanged. With
 * OnItemClickListenerForSameAdapters it is shifted up by 9, so a second list can carry on the
 * numbering of a first list under the same prefix. The item count follows the Arabic array, so the
 * English array must be at least as long.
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

public class LeenLetterRecyclerAdapter extends RecyclerView.Adapter<LeenLetterRecyclerAdapter.ViewHolder> {


    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final Context context;
    /**
     * Non-final because each constructor assigns only one of these two listeners; the other stays
     * null.
     */
    private  OnItemClickListener listener;
    private OnItemClickListenerForSameAdapters sameAdapterListener;

    public LeenLetterRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts,OnItemClickListener listener) {
        this.listener=listener;
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.context=context;

    }
    public LeenLetterRecyclerAdapter(Context context, String[] arabicTexts, String[] englishTexts,OnItemClickListenerForSameAdapters sameAdapterListener) {
        this.sameAdapterListener=sameAdapterListener;
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.context=context;

    }
    /**
     * Reads the named font file from assets; onBindViewHolder calls this twice per bind, once for
     * each language.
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
        holder.hArabicAlphabetsArabicTextView.setTypeface(arabicTypeface);
        holder.hArabicAlphabetsEnglishTextView.setTypeface(englishTypeface);
        holder.hArabicAlphabetsArabicTextView.setText(arabicTexts[position]);
        holder.hArabicAlphabetsEnglishTextView.setText(englishTexts[position]);

        // Only the listener set by the chosen constructor is non-null, so only one of these
        // branches attaches a handler.
        if (listener != null) {
            holder.hArabicAlphabetsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position, "chapter14_");
                }
            });
        }
        if (sameAdapterListener!=null) {
            holder.hArabicAlphabetsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offset of 9: the first card here (position 0) is reported as 9 and the
                    // fourth as 12, both under the same "chapter14_" prefix used by the unshifted
                    // list.
                    sameAdapterListener.onClick(v, position+9, "chapter14_");
                }
            });
        }
    }

    @NonNull
    @Override
    public LeenLetterRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_leen_letters, parent, false);
        return new LeenLetterRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Holds the card and both text views from item_recycler_leen_letters, found once per holder
     * rather than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hArabicAlphabetsCardView;
        public final TextView hArabicAlphabetsArabicTextView, hArabicAlphabetsEnglishTextView;

        public ViewHolder(View view) {
            super(view);
            hArabicAlphabetsCardView = (CardView) view.findViewById(R.id.leen_letters_cardview);
            hArabicAlphabetsArabicTextView = (TextView) view.findViewById(R.id.leen_letters_textview1);
            hArabicAlphabetsEnglishTextView = (TextView) view.findViewById(R.id.leen_letters_textview2);

        }
    }
}
