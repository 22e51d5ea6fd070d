/*
 * Binds paired Arabic and English texts to cards, using the shared typefaces from GlobalClass. The
 * item count comes from the Arabic array, so the English array must be at least as long. Clicks
 * are wired only when variant is 1; they then report the position with the fixed tag
 * "advance_chapter2_" instead of the item text.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class AdvancedMukhroojRecyclerAdapter extends RecyclerView.Adapter<AdvancedMukhroojRecyclerAdapter.ViewHolder> {
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener itemClickListener;
    /**
     * Fixed at construction. Any value other than 1 leaves every card without a click listener,
     * and because the value never changes, no holder ever mixes the two modes.
     */
    private final int variant;
    private final Context context;
    GlobalClass globalClass;

    public AdvancedMukhroojRecyclerAdapter(Context context, String[] arabicText, String[] englishText, int variant, OnItemClickListener listener) {
        this.arabicTexts = arabicText;
        this.englishTexts = englishText;
        this.itemClickListener = listener;
        this.variant = variant;
        this.context = context;
        // The cast needs the app's Application class to be GlobalClass; it provides the PDMS and
        // Roboto Light typefaces.
        globalClass = ((GlobalClass) context.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.hAdvancedArabicMukjroojText.setTypeface(globalClass.hPdms);
        holder.hAdvancedEnglishMukjroojText.setTypeface(globalClass.hRobotoLight);
        holder.hAdvancedArabicMukjroojText.setText(arabicTexts[position]);
        holder.hAdvancedEnglishMukjroojText.setText(englishTexts[position]);

        if (variant == 1) {
            holder.hMukhroojHaroofCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is a fixed prefix rather than the card's text, so the listener must
                    // identify the item by position alone.
                    itemClickListener.onClick(v, position, "advance_chapter2_");
                }
            });
        }
    }

    @Override
    public AdvancedMukhroojRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // API 21 and above inflate a different layout; both must define the card and the two text
        // view ids looked up in the ViewHolder.
        if (Build.VERSION.SDK_INT >= 21) {
            View view = layoutInflater.inflate(R.layout.item_recycler_advance_mukhraj_haroof1, parent, false);
            return new AdvancedMukhroojRecyclerAdapter.ViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_recycler_advance_mukhraj_haroof, parent, false);
            return new AdvancedMukhroojRecyclerAdapter.ViewHolder(view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hMukhroojHaroofCardView;
        public final TextView hAdvancedArabicMukjroojText;
        public final TextView hAdvancedEnglishMukjroojText;

        public ViewHolder(View itemView) {
            super(itemView);
            hMukhroojHaroofCardView = itemView.findViewById(R.id.advanced_mukhrooj_haroof_cardview1);
            hAdvancedArabicMukjroojText = itemView.findViewById(R.id.advanced_mukhrooj_haroof_textview1);
            hAdvancedEnglishMukjroojText = itemView.findViewById(R.id.advanced_mukhrooj_haroof_textview2);
        }
    }
}
