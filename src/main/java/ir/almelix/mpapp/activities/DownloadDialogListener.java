/*
 * Answers the close dialog of the download screen: on OK, unless hE.b returns NJ.COMPLETED for the
 * owner's downloadId, the id is passed to hE.c, and the activity is then finished either way.
 * Cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppDialogs;
import ir.tapsell.plus.NJ;
import ir.tapsell.plus.hE;

public final class DownloadDialogListener implements AppDialogs.DialogCallback {

    private final DownloadDialogActivity$CloseClickListener downloadHolder;

    public DownloadDialogListener(DownloadDialogActivity$CloseClickListener downloadHolder) {
        this.downloadHolder = downloadHolder;
    }

    @Override
    public void onOk() {
        if (hE.b(downloadHolder.owner.downloadId) != NJ.COMPLETED) {
            hE.c(downloadHolder.owner.downloadId);
        }
        downloadHolder.owner.activity.finish();
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onNeutral() {
        
    }
}
