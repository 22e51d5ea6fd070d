/*
 * Renders one QuizModelData. onCreate unpacks the serialized question from the arguments.
 * onCreateView numbers the question from the 0-based pager position and adds one radio button per
 * option to the RadioGroup. The activity then calls hasAnswer and isAnsweredCorrectly, which both
 * need optionsGroup and so work only after onCreateView has run.
 */
package com.lornetro.qurantajweed.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.R;

/**
 * One question of a quiz with its options as radio buttons; the hosting activity asks which one
 * was chosen.
 */
public class QuizFragment extends Fragment {

    private QuizModelData quizItem;
    private RadioGroup optionsGroup;

    public QuizFragment() {
    }

    /**
     * position is the 0-based page index, shown 1-based in the question text.
     */
    public static QuizFragment newInstance(QuizModelData item, int position) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putSerializable("quiz_item", item);
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so quizItem is set before the view is built; fragment arguments are
        // restored on recreation, so the question comes back after a restart.
        quizItem = (QuizModelData) getArguments().getSerializable("quiz_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        TextView questionTextView = (TextView) view.findViewById(R.id.quiz_question_textview);
        questionTextView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Bold.ttf"));
        // e.g. position 0 shows "1. " before the question.
        questionTextView.setText((getArguments().getInt("param1") + 1) + ". " + quizItem.getQuestion());
        optionsGroup = (RadioGroup) view.findViewById(R.id.quiz_options_radiogroup);
        Typeface pdms = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
        String[] options = quizItem.getOptions();
        // The option index doubles as the button id, so the checked id is the chosen option.
        for (int i = 0; i < options.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(i);
            radioButton.setTypeface(pdms);
            radioButton.setText(options[i]);
            optionsGroup.addView(radioButton);
        }
        return view;
    }

    public boolean hasAnswer() {
        // -1 is RadioGroup's value when nothing is checked.
        return optionsGroup.getCheckedRadioButtonId() != -1;
    }

    public boolean isAnsweredCorrectly() {
        // e.g. answer 2 is right only when the third button, whose id is 2, is checked.
        return optionsGroup.getCheckedRadioButtonId() == quizItem.getAnswer();
    }
}
