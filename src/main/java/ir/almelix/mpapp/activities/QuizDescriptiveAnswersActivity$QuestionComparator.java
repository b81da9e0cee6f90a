/*
 * Compares two quiz questions by the natural ordering of their getQNum values, so a sort puts
 * lower numbers first; equal numbers compare as zero.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

/**
 * Orders the questions of a quiz by their number (QNum), the order the answer key is read in.
 */
public final class QuizDescriptiveAnswersActivity$QuestionComparator implements Comparator<QuizQuestionModel> {
    @Override
    public int compare(QuizQuestionModel first, QuizQuestionModel second) {
        // A null QNum on the first question throws a NullPointerException, so every sorted
        // question needs one.
        return first.getQNum().compareTo(second.getQNum());
    }
}
