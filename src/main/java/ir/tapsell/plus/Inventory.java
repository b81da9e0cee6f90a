package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns at the market, by SKU.
 */
public final class Inventory {
    /** Owned purchases by SKU; a SKU that is not owned has no entry. */
    public final Map<String, Purchase> b = new HashMap<>();
}
