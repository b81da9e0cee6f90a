/*
 * Each wrapper returns a fixed constant, so a row's type never changes after it is built.
 */
package ir.almelix.mpapp.models.mixedcatposts;

/**
 * One row of a list that mixes categories and posts; its type tells the adapter which kind of row
 * to build ({@link #TYPE_CATEGORY} or {@link #TYPE_POST}).
 */
public interface MixedItem {
    int TYPE_CATEGORY = 0;
    int TYPE_POST = 1;

    int getType();
}
