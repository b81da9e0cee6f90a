/*
 * Function whose apply casts the input to TransformedItem and returns it unchanged; the owner is
 * touched only through getClass.
 */
package ir.tapsell.plus;

import com.google.common.base.Function;

/**
 * Identity {@link Function}: returns its input unchanged.
 */
public final class MappingFunction implements Function {
    public final ItemTransformer owner;

    public MappingFunction(ItemTransformer owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        TransformedItem item = (TransformedItem) input;
        this.owner.getClass();
        return item;
    }
}
