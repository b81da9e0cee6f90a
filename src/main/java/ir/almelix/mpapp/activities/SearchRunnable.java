/*
 * Applies one debounced query to a PostActivity: it stores the query as the current find-in-page
 * text, resets the match position, and starts the search.
 */
package ir.almelix.mpapp.activities;

/**
 * Runs a find-in-page search for one query once typing has paused. The query becomes the text the
 * up/down arrows step through, starting again from the first match.
 */
public final class SearchRunnable implements Runnable {
    public final PostActivity activity;
    public final String query;

    public SearchRunnable(PostActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        // The runnable runs after a pause, when the activity may already be gone; in that case
        // nothing is touched.
        if (activity.isDestroyed()) {
            return;
        }
        activity.currentFindInPageTextToSearch = query;
        // Positions count from one, so 1 is the first match.
        activity.currentFindInPagePos = 1;
        PostActivity.callStartSearchInAllStringsInPage(activity, query);
    }
}
