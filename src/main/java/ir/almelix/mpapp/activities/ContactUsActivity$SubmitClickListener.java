/*
 * Abstract click base that stores the contact screen as its owner, so a subclass can pass that
 * screen on to the submit callback.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Base of the contact form's submit click: holds the screen ({@link #owner}) whose views the
 * form's answer, in {@link ContactUsSubmitCallback}, updates. The click itself is written where
 * the button is set up.
 */
public abstract class ContactUsActivity$SubmitClickListener extends BaseAction {
    public final ContactUsActivity owner;

    protected ContactUsActivity$SubmitClickListener(ContactUsActivity owner) {
        this.owner = owner;
    }
}
