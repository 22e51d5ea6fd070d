/*
 * Shows image cards built from drawable resource ids and forwards taps to the listener along with
 * a chapter prefix chosen by the variant given at construction. Variant 1 reports "chapter15_", 2
 * reports "chapter12_" and 3 reports "chapter19_". This lets one adapter and one item layout serve
 * three screens, while the listener tells them apart by prefix.
 */
package com.lornetro.qurantajweed.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class HamzaRecyclerAdapter extends RecyclerView.Adapter<HamzaRecyclerAdapter.ViewHolder> {



    /**
     * Each entry is the image for one card; the array length is the item count.
     */
    private final int[] imageResIds;
    private final OnItemClickListener listener;
    /**
     * Chooses the prefix sent on click. For any value other than 1, 2 or 3, no click listener is
     * attached, so cards do not react to taps.
     */
    private final int variant;

    public HamzaRecyclerAdapter(int[] imageResIds,int variant , OnItemClickListener listener) {
        this.imageResIds = imageResIds;
        this.listener = listener;
        this.variant=variant;
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
       holder.hHamzaImageView.setImageResource(imageResIds[position]);
        if(variant==1) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the first image with variant 1 sends 0 and "chapter15_".
                    listener.onClick(v, position, "chapter15_");
                }
            });
        }
        else if(variant==2) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position, "chapter12_");
                }
            });
        }
        else if(variant==3) {
            holder.hHamzaCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position, "chapter19_");
                }
            });
        }
    }

    @NonNull
    @Override
    public HamzaRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_hamza, parent, false);
        return new HamzaRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Holds the card and image view from item_recycler_hamza, looked up once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hHamzaCardView;
        public final ImageView hHamzaImageView;

        public ViewHolder(View view) {
            super(view);
            hHamzaCardView = (CardView) view.findViewById(R.id.hamza_cardview);
            hHamzaImageView = (ImageView) view.findViewById(R.id.hamza_imageview);

        }
    }
}
