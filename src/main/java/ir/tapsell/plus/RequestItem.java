package ir.tapsell.plus;

import com.google.android.datatransport.runtime.EventInternal;

/**
 * One event of an AdCacheEntry (the bundled copy of the transport runtime's backend request):
 * the runtime's EventInternal under the name the entry uses.
 */
public abstract class RequestItem extends EventInternal {
}
