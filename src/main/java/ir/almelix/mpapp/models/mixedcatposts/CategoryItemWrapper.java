/*
 * Wraps one category so it can sit in a mixed list beside posts; getType always gives
 * TYPE_CATEGORY, so such a row is read through getCategory.
 */
package ir.almelix.mpapp.models.mixedcatposts;

import ir.almelix.mpapp.models.CategoriesItem;

/**
 * A category row of a mixed list.
 */
public final class CategoryItemWrapper implements MixedItem {
    private final CategoriesItem category;

    public CategoryItemWrapper(CategoriesItem category) {
        this.category = category;
    }

    public CategoriesItem getCategory() {
        return category;
    }

    @Override
    public int getType() {
        return TYPE_CATEGORY;
    }
}
