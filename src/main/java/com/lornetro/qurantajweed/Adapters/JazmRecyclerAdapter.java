/*
 * Lists Arabic text cards in the PDMS.ttf asset font and routes taps to one of two listener types,
 * depending on which constructor built the adapter. The OnItemClickListener constructor reports
 * "chapter10_". The OnItemClickListenerForSameAdapters constructor reports "chapter18_", so two
 * screens can reuse the same adapter and layout. Each constructor assigns only its own listener
 * and leaves the other null, and onBindViewHolder checks both.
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

public class JazmRecyclerAdapter extends RecyclerView.Adapter<JazmRecyclerAdapter.ViewHolder> {



    private final String[] texts;
    /**
     * Assigned only by the first constructor; null when the second one is used.
     */
    private OnItemClickListener listener;
    private final Context context;
    /**
     * Assigned only by the second constructor; null when the first one is used.
     */
    private OnItemClickListenerForSameAdapters sameAdapterListener;

    public JazmRecyclerAdapter(Context context,String[] texts, OnItemClickListener listener) {
        this.texts = texts;
        this.listener = listener;
        this.context=context;
    }

    public JazmRecyclerAdapter(Context context,String[] texts, OnItemClickListenerForSameAdapters sameAdapterListener) {
        this.texts = texts;
        this.sameAdapterListener = sameAdapterListener;
        this.context=context;
    }

    /**
     * Creates a new Typeface from the PDMS.ttf asset on each call; onBindViewHolder calls it on
     * every bind.
     */
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "PDMS.ttf");
    }
    @Override
    public int getItemCount() {
        return texts.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.hJazmTextView.setTypeface(loadTypeface());
       holder.hJazmTextView.setText(texts[position]);

        // Since each constructor fills only one listener, at most one of these two blocks attaches
        // a handler. If both were set, the second would replace the first, because a view holds a
        // single click listener.
        if (listener != null) {
            holder.hJazmCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position, "chapter10_");
                }
            });
        }
        if (sameAdapterListener!=null) {
            holder.hJazmCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the same, but the prefix differs: tapping the third card
                    // here sends 2 and "chapter18_".
                    sameAdapterListener.onClick(v, position, "chapter18_");
                }
            });

        }
    }

    @NonNull
    @Override
    public JazmRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_jazm, parent, false);
        return new JazmRecyclerAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView hJazmCardView;
        public final TextView hJazmTextView;

        public ViewHolder(View view) {
            super(view);
            hJazmCardView = (CardView) view.findViewById(R.id.jazm_cardview);
            // The holder keeps one card and one text view from item_recycler_jazm; there is no
            // second language line in this layout.
            hJazmTextView = (TextView) view.findViewById(R.id.jazm_textview);

        }
    }
}
