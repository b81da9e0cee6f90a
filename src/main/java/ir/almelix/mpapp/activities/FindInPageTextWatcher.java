/*
 * Delays find-in-page searches in PostActivity until typing pauses. Each change cancels the queued
 * search and clears the highlights. Blank text then resets the find state, and any other text
 * queues a new SearchRunnable. The pending runnable is stored on the activity through its static
 * accessors, so the next keystroke can find it and cancel it.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the find-in-page field. Every change drops the earlier highlights and any search still
 * waiting; a non-empty text is searched 500 ms after the last keystroke, so fast typing runs one
 * search instead of one per letter. An empty field disables the arrows and clears the counter.
 */
public final class FindInPageTextWatcher implements TextWatcher {
    /** Time without typing before the search runs. */
    private static final long SEARCH_DELAY_MS = 500L;

    public final PostActivity activity;

    public FindInPageTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Handler handler = PostActivity.getSearchHandler(activity);
        Runnable pending = PostActivity.getSearchRunnable(activity);
        // The runnable is null before the first search and after a blank text, so in those cases
        // nothing is cancelled.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // Highlights are cleared on every change, so old marks never stay on screen while the new
        // search waits.
        PostActivity.callClearAllSearchHighlights(activity);
        String text = editable.toString();
        // Text is trimmed before the test, so a field holding only spaces resets the counter
        // instead of searching for spaces.
        if (text.trim().isEmpty()) {
            // Dropping the reference stops the next change from cancelling a runnable that was
            // already removed.
            PostActivity.setSearchRunnable(activity, null);
            PostActivity.callDisableFindInPageArrows(activity);
            activity.currentFindInPageFoundedItems = 0;
            activity.currentFindInPagePos = 1;
            activity.currentFindInPageTextToSearch = "";
            activity.bind.findInPageResult.setText("");
            activity.bind.findInPageLoading.setVisibility(View.GONE);
            return;
        }
        activity.bind.findInPageLoading.setVisibility(View.VISIBLE);
        // The untrimmed text is searched, so leading and trailing spaces stay part of the query.
        SearchRunnable search = new SearchRunnable(activity, text);
        PostActivity.setSearchRunnable(activity, search);
        // Example: typing "abc" quickly queues searches for "a" and "ab" and cancels each one.
        // Only "abc" runs, 500 ms after the last key.
        handler.postDelayed(search, SEARCH_DELAY_MS);
    }
}
