/*
 * Value holder built by QuizPagerActivity.loadQuestions and carried into QuizFragment arguments,
 * which is why it is Serializable. answer must index into options, e.g. 0 for the first one, to
 * ever match a checked button.
 */
package com.lornetro.qurantajweed.Helper;

import java.io.Serializable;

/**
 * One quiz question: its text, the options offered and the index of the right option.
 */
public class QuizModelData implements Serializable {
    private String question;
    private String[] options;
    private int answer;

    public QuizModelData(String question, String[] options, int answer) {
        this.question = question;
        this.options = options;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getOptions() {
        // Returns the stored array itself, so changes by a caller show here.
        return options;
    }

    public int getAnswer() {
        return answer;
    }
}
