/*
 * Renders cards in a RecyclerView, each showing one text from the first array in the PDMS.ttf
 * asset font and one from the second array in Roboto_Light.ttf. The ViewHolder keeps the card and
 * both text views from the tanween item layout. onBindViewHolder loads the fonts, fills both views
 * for a position and wires a card click to the listener with the position and the prefix
 * "chapter11_".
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

public class TanweenRecyclerAdapter  extends RecyclerView.Adapter<TanweenRecyclerAdapter.ViewHolder>{

    /**
     * Decides the list size, so englishTexts must hold at least as many entries, or binding a
     * later position throws ArrayIndexOutOfBoundsException.
     */
    private final String[] arabicTexts;
    private final String[] englishTexts;
    private final OnItemClickListener clickListener;
    private final Context context;

    public TanweenRecyclerAdapter(Context context,String[] arabicText, String[] englishText, OnItemClickListener clickListener) {
        this.arabicTexts = arabicText;
        this.englishTexts = englishText;
        this.clickListener = clickListener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final CardView hTanweenCardView;
        public final TextView hTanweenArabicTextView;
        public final TextView hTanweenEnglishTextView;

        public ViewHolder(View v){
            super(v);
            hTanweenCardView = v.findViewById(R.id.tanween_cardview);
            hTanweenArabicTextView = v.findViewById(R.id.tanween_textview1);
            hTanweenEnglishTextView = v.findViewById(R.id.tanween_textview2);
        }
    }

    /**
     * Called twice per bind, building a new Typeface from assets each time.
     */
    private Typeface loadTypeface(String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    @Override
    public int getItemCount() {
        return arabicTexts.length;
    }
    @Override
    public long getItemId(int position) {
        // Returns the base adapter's default, RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.hTanweenArabicTextView.setTypeface(loadTypeface("PDMS.ttf"));
        holder.hTanweenEnglishTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        holder.hTanweenArabicTextView.setText(arabicTexts[position]);
        holder.hTanweenEnglishTextView.setText(englishTexts[position]);

        // The captured position is the one passed to this bind; re-setting the listener here
        // overrides any listener left from the holder's earlier row.
        holder.hTanweenCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, position,"chapter11_");
            }
        });
    }


    @Override
    public TanweenRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_tanween, viewGroup, false);
        TanweenRecyclerAdapter.ViewHolder vh = new TanweenRecyclerAdapter.ViewHolder(v);
        return vh;
    }
}
