/*
 * Marks a JobInfo builder so the job runs only while device storage is not low.
 */
package ir.tapsell.plus;

import android.app.job.JobInfo;

public final class JobInfoConfigurer {
    public static void requireStorageNotLow(JobInfo.Builder b) {
        b.setRequiresStorageNotLow(true);
    }
}
