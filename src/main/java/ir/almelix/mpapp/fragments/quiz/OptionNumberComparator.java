package ir.almelix.mpapp.fragments.quiz;

import ir.almelix.mpapp.models.quizitems.OptionsItem;

import java.util.Comparator;

/**
 * Orders a question's options by their number (ANum), so option 1 comes first.
 */
public final class OptionNumberComparator implements Comparator<OptionsItem> {
    @Override
    public int compare(OptionsItem first, OptionsItem second) {
        return first.getANum().compareTo(second.getANum());
    }
}
