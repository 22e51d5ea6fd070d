/*
 * Immutable holder of a single quiz identifier, set once in the constructor and read through
 * gethQuizIdentifier.
 */
package com.lornetro.qurantajweed.Helper;

/**
 * One entry of hFile.txt: a quiz passed with a perfect score. Its first_run flag is not read
 * anywhere, so it is not kept.
 */
public class ResultQuizModelData {
    private final int hQuizIdentifier;

    public ResultQuizModelData(int quizIdentifier, boolean firstRun) {
        hQuizIdentifier = quizIdentifier;
    }

    public int gethQuizIdentifier() {
        return hQuizIdentifier;
    }
}
