/*
 * Fills a list with cards, each showing an Arabic string next to its English counterpart from two
 * index-aligned arrays. The Arabic line uses the PDMS.ttf asset font and the English line uses
 * Roboto_Light.ttf. A tap hands the listener the card's position and the prefix "chapter9_". The
 * Arabic array sets the row count, so the English array needs at least that many entries.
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

public class MovementsRecyclerAdapter extends RecyclerView.Adapter<MovementsRecyclerAdapter.ViewHolder> {


    /**
     * Index-aligned pair: entry i of each array fills row i.
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener listener;
    private final Context context;

    public MovementsRecyclerAdapter(Context context,String[] arabicTexts, String[] englishTexts, OnItemClickListener listener) {
        this.arabicTexts = arabicTexts;
        this.englishTexts = englishTexts;
        this.listener = listener;
        this.context=context;
    }
    /**
     * Each call creates a Typeface from the given asset path; onBindViewHolder uses it for both
     * text views.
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
        holder.hMovementsArabicTextView.setTypeface(arabicTypeface);
        holder.hMovementsEnglishTextView.setTypeface(englishTypeface);
        holder.hMovementsArabicTextView.setText(arabicTexts[position]);
        holder.hMovementsEnglishTextView.setText(englishTexts[position]);
        // The handler is replaced on each bind so a reused card reports its current position, not
        // the one it showed before.
        holder.hMovementsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth card sends 3 and "chapter9_".
                listener.onClick(v, position,"chapter9_");
            }
        });
    }


    @NonNull
    @Override
    public MovementsRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_movements, parent, false);
        return new MovementsRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Looks up the card and the two movements text views once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hMovementsCardView;
        public final TextView hMovementsArabicTextView,hMovementsEnglishTextView;

        public ViewHolder(View view) {
            super(view);
            hMovementsCardView = (CardView) view.findViewById(R.id.movements_cardview);
            hMovementsArabicTextView = (TextView) view.findViewById(R.id.movements_textview1);
            hMovementsEnglishTextView = (TextView) view.findViewById(R.id.movements_textview2);

        }
    }
}
