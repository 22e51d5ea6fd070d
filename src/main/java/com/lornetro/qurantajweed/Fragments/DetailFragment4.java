/*
 * Maps a pager position to one lesson string and one adapter, then lets bindGrid lay the cards out
 * in two columns. Both pagers share this class, so positions 3 and 4 mean advanced pages while the
 * rest are basic pages. Any unlisted position falls into the silent-letters default. Implementing
 * OnItemClickListenerForSameAdapters needs no extra method, because its onClick has the same
 * signature as OnItemClickListener's. The one method inherited from SoundGridFragment therefore
 * serves both interfaces, and every tap ends in playSound.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.BoldSoundAdapter;
import com.lornetro.qurantajweed.Adapters.HamzaRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.JazmRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MovementsRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ShaddRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.TanweenRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ThroatLipsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

/**
 * A lesson text above one grid of cards, chosen by the pager position: basic pages 6, 8, 9, 10, 14,
 * 15, 17 and 18 and advanced pages 3 and 4. A tap plays the card's raw sound, except on the stopping
 * signs, which have none.
 */
public class DetailFragment4 extends SoundGridFragment implements OnItemClickListenerForSameAdapters {

    public DetailFragment4() {
    }

    private View initViews(View view, int position) {
        TextView textView = (TextView) view.findViewById(R.id.fbd4_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd4_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        int text;
        // Every path, default included, assigns both text and adapter, which Java's
        // definite-assignment rule requires before they are used below the switch.
        switch (position) {
            case 3: // advanced: stopping signs
                text = R.string.stopping_signs_text;
                // The cast is needed to choose between JazmRecyclerAdapter's two constructors,
                // since a bare null would match both listener types.
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.stopping_signs), (OnItemClickListener) null);
                break;
            case 4: // advanced: throat letters
                text = R.string.throat_letters_text;
                adapter = new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.throat_letters), (OnItemClickListener) this);
                break;
            case 6:
                text = R.string.bold_sound_text;
                adapter = new BoldSoundAdapter(getContext(), getResources().getStringArray(R.array.bold_letters_arabic), getResources().getStringArray(R.array.bold_letters_english), this);
                break;
            case 8:
                text = R.string.movements_text;
                adapter = new MovementsRecyclerAdapter(getContext(), getResources().getStringArray(R.array.movements_arabic), getResources().getStringArray(R.array.movements_english), this);
                break;
            case 9:
                text = R.string.jazm_text;
                // Same adapter class as the stopping signs and qalqalah; the cast picks which
                // listener type it receives.
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.jazm_letters), (OnItemClickListener) this);
                break;
            case 10:
                text = R.string.tanween_text;
                adapter = new TanweenRecyclerAdapter(getContext(), getResources().getStringArray(R.array.tanween_arabic), getResources().getStringArray(R.array.tanween_english), this);
                break;
            case 14:
                text = R.string.hamza_text;
                // Drawable ids instead of string arrays; the int after them, 1 here and 3 for
                // silent letters, is passed to the adapter as given.
                adapter = new HamzaRecyclerAdapter(new int[]{R.drawable.hamza_image1, R.drawable.hamza_image2, R.drawable.hamza_image3, R.drawable.hamza_image4}, 1, this);
                break;
            case 15:
                text = R.string.shadd_text;
                adapter = new ShaddRecyclerAdapter(getContext(), getResources().getStringArray(R.array.shadd_letters), this);
                break;
            case 17:
                // The second listener type makes the adapter play the qalqalah sounds.
                text = R.string.qalqalah_text;
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.qalqalah_letters), (OnItemClickListenerForSameAdapters) this);
                break;
            // Any position not listed above lands here, not only 18.
            default: // 18: silent letters
                text = R.string.silent_letters_text;
                adapter = new HamzaRecyclerAdapter(new int[]{R.drawable.silent_letter_image1, R.drawable.silent_letter_image2, R.drawable.silent_letter_image3, R.drawable.silent_letter_image4}, 3, this);
                break;
        }
        // Resolved once after the switch, so each case only names the resource id.
        textView.setText(getResources().getString(text));
        return bindGrid(view, recyclerView, adapter, 2);
    }

    public static DetailFragment4 newInstance(int position) {
        DetailFragment4 fragment = new DetailFragment4();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment4, container, false);
        return initViews(fragmentView, this.position);
    }
}
