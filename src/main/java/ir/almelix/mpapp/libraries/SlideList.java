/*
 * Pairs a post builder with the slides of one grid so that both can be handed together to the home
 * grid adapter as its click callback.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.adapters.HomeGridAdapterRecycler;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

/**
 * Click callback of a grid row: holds the grid's slides and the post builder that drew it, so a
 * tapped cell runs its slide's intent from the builder's screen.
 */
public final class SlideList implements HomeGridAdapterRecycler.ClickCallBack {
    public final PostBuilder postBuilder;
    /** The grid's slides, in the order of the adapter's positions. */
    public final List<Slide> slides;

    /**
     * Stores both references exactly as given, with no copy of the list and no null checks.
     */
    public SlideList(PostBuilder postBuilder, List<Slide> slides) {
        this.postBuilder = postBuilder;
        this.slides = slides;
    }
}
