/*
 * Abstract click base that keeps the download screen as its owner, so a subclass's click can pass
 * it to the close confirmation.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Base of the download screen's close click: holds the screen ({@link #owner}) whose download the
 * close confirmation, in {@link DownloadDialogListener}, cancels. The click itself is written
 * where the button is set up.
 */
public abstract class DownloadDialogActivity$CloseClickListener extends BaseAction {
    public final DownloadDialogActivity owner;

    protected DownloadDialogActivity$CloseClickListener(DownloadDialogActivity owner) {
        this.owner = owner;
    }
}
