/*
 * Shows the advanced lesson titles as cards and locks some of them until a quiz has been passed.
 * On every bind the adapter rereads the stored quiz results from the private file hFile.txt. For
 * eleven fixed positions it shows a lock image unless a result with a matching quiz identifier
 * exists; all other positions are never locked. The click handler checks that lock image's
 * visibility at click time, so the state set during binding decides what a tap does. A locked tap
 * shows a toast naming the required quiz; an unlocked tap goes to the OnItemClickListener with the
 * position and title.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Helper.LogToast;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdvanceRecyclerAdapter extends RecyclerView.Adapter<AdvanceRecyclerAdapter.ViewHolder> {
    /**
     * Item labels. Its length sets the item count, and the position indexes it both for the card
     * text and for the value passed to the listener.
     */
    private final String[] titles;
    private final OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * Application object. The app's Application class must be GlobalClass or the constructor's
     * cast throws ClassCastException; it supplies the shared Roboto Light typeface used for the
     * titles.
     */
    GlobalClass globalClass;
    /**
     * Parsed quiz results, rebuilt by each load. It is null until a load gets past parsing, and it
     * keeps the previous list when a later load fails before reassignment.
     */
    private ArrayList<ResultQuizModelData> quizResults;

    public AdvanceRecyclerAdapter(Context context, String[] titles, OnItemClickListener listener) {
        this.titles = titles;
        this.itemClickListener = listener;
        this.context = context;
        globalClass = ((GlobalClass) context.getApplicationContext());
    }

    /**
     * Rebuilds quizResults from the JSON array in hFile.txt, where each element needs an int
     * quiz_identifier and a boolean first_run. A missing file makes openFileInput throw
     * FileNotFoundException, an IOException, before anything changes. Text that is not a JSON
     * array throws JSONException at parsing, also before quizResults is replaced. An element
     * missing either key throws inside the loop, leaving the list holding only the elements before
     * it.
     */
    private void loadQuizResults() throws IOException, JSONException {
        InputStream inputStream = context.openFileInput("hFile.txt");
        String jsonString = "json";
        // The fallback text is not a JSON array, so if no stream were returned the parse below
        // would throw JSONException.
        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString;
            // Lines are concatenated without their line breaks, which JSON parsing accepts because
            // breaks between tokens are only whitespace.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            jsonString = stringBuilder.toString();
        }
        JSONArray jsonArray = new JSONArray(jsonString);

        quizResults = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Example: a file holding [{"quiz_identifier":4,"first_run":true}] yields one entry
            // with identifier 4, which later unlocks position 2. The lock check below uses only
            // the identifier, not first_run.
            quizResults.add(new ResultQuizModelData(jsonArray.getJSONObject(i).getInt("quiz_identifier"), jsonArray.getJSONObject(i).getBoolean("first_run")));
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.hTextView.setTypeface(globalClass.hRobotoLight);
        holder.hTextView.setText(titles[position]);
        // The listener is set on every bind, replacing any listener left on a recycled holder, and
        // it captures this bind's position.
        holder.hCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the card itself, so the lock image must sit inside the card layout for this
                // lookup to find it; its visibility was set by the switch below during the same
                // bind.
                ImageView imageView = v.findViewById(R.id.advance_item_locked_imageview);
                if (imageView.getVisibility() == View.VISIBLE) {
                    // Zorvan is replaced by the quoted name of the prerequisite lesson. These
                    // cases cover exactly the positions that can show a lock, so the placeholder
                    // is always replaced whenever a lock is visible.
                    String toastText = "Please Complete The Zorvan Quiz In Basic Lessons First";
                    int toastOffset = context.getResources().getInteger(R.integer.toast_offset);
                    switch (position) {
                        case 1:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_arabic_apphabets) + "\"");
                            break;
                        case 2:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_pronounciation_of_letters) + "\"");
                            break;
                        case 4:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.a_throat_letters) + "\"");
                            break;
                        case 5:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_bold_sound_letters) + "\"");
                            break;
                        case 7:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_qalqalah) + "\"");
                            break;
                        case 8:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_leen_letters) + "\"");
                            break;
                        case 9:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_movements) + "\"");
                            break;
                        case 10:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_tanween) + "\"");
                            break;
                        case 11:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_jazm) + "\"");
                            break;
                        case 12:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_shadd) + "\"");
                            break;
                        case 13:
                            toastText = toastText.replace("Zorvan", "\"" + context.getString(R.string.b_maddah_letters) + "\"");
                            break;
                    }
                    LogToast.showShortToast(toastText, toastOffset, context);
                } else {
                    // Unlocked items forward the bound position and its title to the listener.
                    itemClickListener.onClick(v, position, titles[position]);
                }
            }
        });
        // The file is read and parsed again on every bind, so a result saved while the list is
        // shown takes effect as cards are rebound. Exceptions are only printed. If no load has
        // ever succeeded, quizResults is null and every gated position below shows the lock.
        try {
            loadQuizResults();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // An item stays locked until the result of its prerequisite basic quiz is stored
        boolean isLocked = true;
        // Each gated case maps a list position to the identifier of the quiz that unlocks it:
        // position 1 needs 2, position 4 needs 7, position 7 needs 17 and position 13 needs 12.
        // Any matching entry unlocks, so duplicates change nothing. Both visibilities are set
        // explicitly, so a recycled holder never keeps a lock from another position.
        switch (position) {
            case 1:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 2) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 4) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 7) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 6) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 17) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 13) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 8) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 10) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 9) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 15) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (quizResults != null) {
                    for (int i = 0; i < quizResults.size(); i++) {
                        if (quizResults.get(i).gethQuizIdentifier() == 12) {
                            isLocked = false;
                        }
                    }
                }
                if (isLocked) {
                    holder.hImageView.setVisibility(View.VISIBLE);
                    holder.hImageView.setImageResource(R.drawable.locked);
                } else {
                    holder.hImageView.setVisibility(View.GONE);
                }
                break;
            // Positions 0, 3, 6 and 14 onward have no prerequisite and always hide the lock.
            default:holder.hImageView.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public AdvanceRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // API 21 and above inflate a separate layout; both layouts must contain the card, text and
        // lock image ids that the ViewHolder looks up.
        if (Build.VERSION.SDK_INT >= 21) {
            View view = layoutInflater.inflate(R.layout.item_recycler_advance_lollipop, parent, false);
            return new AdvanceRecyclerAdapter.ViewHolder(view);

        } else {
            View view = layoutInflater.inflate(R.layout.item_recycler_advance, parent, false);
            return new AdvanceRecyclerAdapter.ViewHolder(view);

        }
    }

    /**
     * Holds the card, title and lock image views found once per inflated item, so binding does not
     * repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView hCardView;
        public final TextView hTextView;
        public final ImageView hImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            hCardView = itemView.findViewById(R.id.advance_item_recycler_card);
            hTextView = itemView.findViewById(R.id.advance_item_recycler_text);
            hImageView = itemView.findViewById(R.id.advance_item_locked_imageview);
        }

    }
}
