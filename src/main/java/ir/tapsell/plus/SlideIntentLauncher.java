/*
 * Runs the intent stored on one slide through an ActionRouter built from the launch context's
 * container, activity, root config and offline DAO.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

public final class SlideIntentLauncher extends BaseAction {

    public final List slides;
    public final PostBuilder launchContext;

    public SlideIntentLauncher(PostBuilder launchContext, List slides) {
        this.launchContext = launchContext;
        this.slides = slides;
    }

    @Override
    public final void a() {
        PostBuilder launchContext2 = launchContext;
        // Always reads index 3, the fourth slide. A list with fewer than four items throws
        // IndexOutOfBoundsException, and that element must be a Slide.
        new ActionRouter(
                launchContext2.container,
                launchContext2.activity,
                launchContext2.rootConfig,
                launchContext2.offlineDao).runAction(
                ((Slide) slides.get(3)).getIntentType(),
                ((Slide) slides.get(3)).getIntentData());
    }
}
