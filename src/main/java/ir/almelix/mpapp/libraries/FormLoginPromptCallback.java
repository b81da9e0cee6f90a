/*
 * Dialog callback whose OK button builds an ActionRouter from the submitter's form context and
 * runs action "105" with empty data; cancel and neutral do nothing.
 */
package ir.almelix.mpapp.libraries;

public final class FormLoginPromptCallback implements AppDialogs.DialogCallback {
    public final FormSubmitter formSubmitter;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }

    public FormLoginPromptCallback(FormSubmitter formSubmitter) {
        this.formSubmitter = formSubmitter;
    }

    @Override
    public final void onOk() {
        new ActionRouter(this.formSubmitter.formContext.container, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.rootConfig, this.formSubmitter.formContext.offlineDao).runAction("105", "");
    }
}
