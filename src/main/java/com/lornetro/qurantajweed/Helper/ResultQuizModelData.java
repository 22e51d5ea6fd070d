package com.lornetro.qurantajweed.Helper;

/**
 * One entry of hFile.txt: a quiz passed with a perfect score.
 */
public class ResultQuizModelData {
    private final int hQuizIdentifier;
    private final boolean hFirstRun;

    public ResultQuizModelData(int quizIdentifier, boolean firstRun) {
        hQuizIdentifier = quizIdentifier;
        hFirstRun = firstRun;
    }

    public int gethQuizIdentifier() {
        return hQuizIdentifier;
    }
}
