/*
 * Action object holding an AlmelixSpinner; its a() calls showDialog on that spinner and nothing
 * else.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.tapsell.plus.BaseAction;

@SuppressWarnings("ALL")
public final class PostActivity$SpinnerDismisser extends BaseAction {
    public final AlmelixSpinner spinner;

    public PostActivity$SpinnerDismisser(AlmelixSpinner almelixSpinner) {
        this.spinner = almelixSpinner;
    }

    @Override // ir.tapsell.plus.oz
    public final void a() {
        this.spinner.showDialog();
    }
}
