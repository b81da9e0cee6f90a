/*
 * Abstract click action that only captures the TicketShowActivity; subclasses supply the click
 * body and reach the screen through the final screen field.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Base of the ticket screen's close-ticket click: holds the screen ({@link #screen}) that the close
 * request's answer, in {@link TicketCloseCallback}, updates. The click itself is written where the
 * button is set up.
 */
public abstract class TicketShowActivity$CloseTicketClickListener extends BaseAction {
    public final TicketShowActivity screen;

    protected TicketShowActivity$CloseTicketClickListener(TicketShowActivity activity) {
        this.screen = activity;
    }
}
