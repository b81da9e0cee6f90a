/*
 * Wraps Android's Log with level helpers that each hold one shared lock, so calls through them are
 * serialized across threads, and formats throwables into indented messages. formatWithStackTrace
 * walks a throwable's cause chain and builds either a short no-network note or the full indented
 * stack trace; errorWithThrowable and warnWithException pass that text to error and warn.
 * decodeString derives a start index and a length from a long key through repeated Mixer.mix calls
 * and reads characters from encodedTable. launchCoroutine and withContext build an
 * ExecutionContext from a caller's scope or continuation and start a SuspendBlock in it, choosing
 * how to start by comparing contexts and interceptors.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.lifecycle.LifecycleCoroutineScope;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

@Deprecated
public final class LogUtil {

    /**
     * Monitor held around every Log call here and around the cause-chain walk in
     * formatWithStackTrace.
     */
    public static final Object lock = new Object();
    /**
     * decodeString addresses this table in chunks of 8191 characters: position p is read from
     * entry p / 8191 at offset p % 8191.
     */
    public static final String[] encodedTable = new String[1];

    static {
        encodedTable[0] = "\ufff9\ucb19\uff90\uff9b\uff9a\uffc2\uffc2\ufff9\ucb19\uff90\uff9b\uff9a\uffc2\uffc2\ufff5\ucb30\uffb1\uffb6\uffba\uff91\uff9c\uff8d\uff86\uff8f\uff8b\uffed\ucb3e\uff9a\uff9c\uff8d\uff86\uff8f\uff8b\uffbe\uffba\uffac\uffdf\uffba\uff8d\uff8d\uff90\uff8d\uffc5\uffdf\uffed\ucb3f\uff91\uff9c\uff8d\uff86\uff8f\uff8b\uffbe\uffba\uffac\uffdf\uffba\uff8d\uff8d\uff90\uff8d\uffc5\uffdf\ufff5\ucb19\uff9e\uff99\uff9a\uff9d\uff9e\uff85\uff9e\uff9e\uff8d\ufffa\ucb17\uff86\uff94\uff9a\uff8b\ufff5\ucb1d\uff90\uff90\uff98\uff93\uff9a\uff8f\uff93\uff9e\uff86\ufff8\ucb0a\uff8d\uff96\uff89\uff9e\uff8b\uff9a\uffed\ucb13\uff8d\uffd1\uff9e\uff8f\uff8f\uff8d\uff90\uff9c\uff94\uff9a\uff8b\uffd1\uff92\uff8f\uff9e\uff8f\uff8f\uffd7\ucb4b\uffc6\uffc6\uffcf\uffcc\uffc8\uffcf\uff99\uffcd\uffcd\uff9e\uff9e\uff9a\uff9b\uff9e\uffcb\uffca\uffca\uffcf\uff9d\uffca\uff99\uffcc\uffc6\uffcc\uff9a\uff9d\uffcf\uffc7\uffcc\uffcd\uffcb\uffca\uffc8\uff9d\uffcb\uff9c\uff99\uffcb\uff9b\ufff7\ucb12\uffb8\uffb2\uff8b\uff97\uffbc\uff96\uff85\uffe7\ucb2c\uffc9\uffa9\uffa9\uffcb\uffa8\uffb9\uffb9\uff8a\uff8c\uff87\uffb9\uff8d\uffab\uff87\uffa7\uffa5\uffbb\uff9b\uffc6\uffc6\uffb1\uffc2\uffc2\ufffe\ucb4b\ufffe\ucb4b\ufffe\ucb2f\ufff0\ucb2c\uffa9\uffcb\uffa8\uffb9\uffb9\uff8a\uffa8\uff93\uffad\uff97\uffad\uff85\uffae\uffc6\uffdf\ucb1d\uff9d\uffbc\uff88\uff9c\uffad\uffcd\uffc7\uffae\uff89\uffbc\uffae\uffb4\uff87\uff8e\uffba\uff87\uffa5\uffb1\uffd0\uffc9\uffb0\uffad\uffba\uffbc\uffb5\uffb5\uff9b\uff91\uff90\uff91\uffb8\uffd3\ucb4c\uff96\uff9a\uffcc\uffcc\uffbb\uff99\uffcb\uff87\uff93\uff94\uffcb\uffac\uffad\uff93\uffb5\uff93\uffaa\uffcd\uff90\uff9c\uffd4\uffa7\uffad\uff8d\uff9b\uff9b\uff8c\uff99\uff97\uffaf\uff91\uffaa\uffba\uff86\uff97\uffac\uffbb\uff91\uffcb\uffaa\uffca\uffca\uffc2\uffd3\ucb4b\uff89\uff9b\uff92\uff88\uffba\uffce\uffcd\uffbe\uff8b\uff8d\uffd4\uffa8\uffce\uff90\uffbe\uff9d\uff9c\uffd4\uff89\uff90\uffb7\uff99\uff9b\uffba\uffce\uff9e\uffa9\uffb3\uff9b\uffba\uffce\uff90\uffbe\uff9d\uffb5\uffcb\uffba\uff9c\uffd4\uffc9\uffca\uff9c\uffc2\ufffb\ucb02\uff87\uff87\uff87\ufffb\ucb0e\uff9a\uff8c\uff8b\ufffb\ucb0e\uff9a\uff8c\uff8b\ufffb\ucb0e\uff9a\uff8c\uff8b\ufffb\ucb0e\uff9a\uff8c\uff8b\ufffb\ucb0e\uff9a\uff8c\uff8b\uffd7\ucb4e\uffca\uff9a\uffcb\uffcb\uffcf\uff9b\uff9e\uffcb\uffc9\uffc6\uffc9\uffce\uffca\uffc7\uffc9\uffcc\uff9c\uffc7\uff9d\uff9c\uffca\uff99\uffcb\uffcb\uffcb\uff9b\uff99\uffcb\uffcb\uffcc\uffce\uffcb\uffc7\uff99\uff9c\uffc7\uffce\uffce\uff9d\ufffe\ucb00\uffc6\ucb3c\uffc9\uffbc\uff93\uffb3\uff9a\uffac\uff8d\uffc8\uff9d\uff9e\uff96\uff89\uffca\uffb2\uffb2\uff91\uffad\uffaa\uffce\uffba\uffca\uffb3\uff93\uffb7\uff89\uffca\uffb2\uffb2\uffce\uff95\uff96\uff8e\uff89\uffca\uffb2\uffb2\uff89\uff97\uffb8\uffb8\uffaa\uff99\uffb4\uff9b\uffad\uff94\uffad\uffbe\uff96\uffac\uffc9\uffb5\uff87\uff98\uffc2\uffc2";
    }

    @Pure
    public static String formatWithStackTrace(String message, @Nullable Throwable t) {
        // Stays null when t is null, so the message is then returned unchanged.
        String exceptionDetailInformation = null;
        synchronized (lock) {
            if (t != null) {
                boolean stop = false;
                Throwable temp = t;
                // The first UnknownHostException found anywhere in the chain wins. For example, an
                // IOException caused by an UnknownHostException logs only the short note and no
                // stack trace.
                while (temp != null) {
                    if (temp instanceof UnknownHostException) {
                        exceptionDetailInformation = "UnknownHostException (no network)";
                        stop = true;
                        break;
                    }
                    temp = temp.getCause();
                }
                // Otherwise the full trace is trimmed, and tabs become four spaces so the
                // two-space indentation added below lines up.
                if (!stop) {
                    exceptionDetailInformation = Log.getStackTraceString(t).trim();
                    exceptionDetailInformation = exceptionDetailInformation.replace("\t", "    ");
                }
            }
        }
        // TextUtils.isEmpty covers both null and an empty trace. Each newline inside the detail
        // gets two spaces after it, and a final newline is appended; for example, the detail
        // "A\nB" becomes "A\n  B\n" after the builder made from message and "\n  ".
        if (!TextUtils.isEmpty(exceptionDetailInformation)) {
            StringBuilder allException = StringConcat.builderOf(message, "\n  ")
                    .append(exceptionDetailInformation.replace("\n", "\n  "))
                    .append('\n');
            message = allException.toString();
        }
        return message;
    }

    @Pure
    public static void debug(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            Log.d(tag, message);
        }
    }

    @Pure
    public static void error(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            Log.e(tag, message);
        }
    }

    @Pure
    public static void errorWithThrowable(@Size(max = 23) String tag, String message, @Nullable Throwable t) {
        // Formatting runs before error takes the lock for the single Log.e call; a null t logs the
        // message unchanged.
        LogUtil.error(tag, LogUtil.formatWithStackTrace(message, t));
    }

    // Decodes one entry of the encoded string table, selected by the given key.
    public static String decodeString(long key) {
        String[] table = encodedTable;
        // Only the low 32 bits of key feed the hash chain; the high 32 bits are XORed straight
        // into index below.
        long low = 0xffffffffL & key;
        long hash = (low ^ low >>> 33) * 7109453100751455733L;
        long first = Mixer.mix((hash ^ hash >>> 28) * -3808689974395783757L >>> 32);
        long second = Mixer.mix(first);
        // Operator precedence makes this (key >>> 32) ^ ((first >>> 32) & 0xffff) ^ ((second >>>
        // 16) & ~0xffff), truncated to int; it is where the entry's header character sits.
        int index = (int) (key >>> 32 ^ first >>> 32 & 0xffffL ^ second >>> 16 & ~0xffffL);
        // The header character lands in bits 32 to 47 of seed. The entry's own characters start at
        // index + 1.
        long seed = Mixer.mix(second) ^ (long) table[index / 8191].charAt(index % 8191) << 32;

        // Bits 32 to 47 give a length from 0 to 65535; a length of 0 returns an empty string.
        int len = (int) (seed >>> 32 & 0xffffL);
        char[] data = new char[len];

        for (int i = 0; i < len; i++) {
            int position = index + i + 1;
            // Each step mixes the previous seed before XORing in the next table character, so
            // every output character depends on all the characters read before it.
            seed = Mixer.mix(seed) ^ (long) table[position / 8191].charAt(position % 8191) << 32;

            data[i] = (char) (int) (seed >>> 32 & 0xffffL);
        }

        return new String(data);
    }

    @Pure
    public static void info(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            Log.i(tag, message);
        }
    }

    public static DeferredCoroutine launchCoroutine(LifecycleCoroutineScope lifecycleCoroutineScope, DispatchContext dispatchContext, SuspendBlock block, int defaultsMask) {
        // When bit 0 of defaultsMask is set, dispatchContext is ignored and EmptyExecutionContext
        // is used instead.
        ExecutionContext requested = (defaultsMask & 1) != 0 ? EmptyExecutionContext.INSTANCE : dispatchContext;
        StartMode startMode = StartMode.DEFAULT;
        ExecutionContext combined = ContextMerger.merge(lifecycleCoroutineScope.getCoroutineContext(), requested, true);
        BackgroundDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        // Falls back to the default dispatcher when no interceptor is present.
        ExecutionContext finalContext = combined != defaultDispatcher && combined.get(ExecutionInterceptor.Key.INSTANCE) == null ? combined.plus(defaultDispatcher) : combined;
        // startMode is always DEFAULT, so which class is built depends only on DEFAULT.isLazy().
        // startMode.invoke then receives the same coroutine for both of its last two arguments.
        DeferredCoroutine coroutine = startMode.isLazy() ? new LazyCoroutine(finalContext, block) : new DeferredCoroutine(finalContext, true);
        startMode.invoke(block, coroutine, coroutine);
        return coroutine;
    }

    @Pure
    public static void warn(@Size(max = 23) String tag, String message) {
        synchronized (lock) {
            Log.w(tag, message);
        }
    }

    @Pure
    public static void warnWithException(@Size(max = 23) String tag, String message, @Nullable Exception exception) {
        LogUtil.warn(tag, LogUtil.formatWithStackTrace(message, exception));
    }

    public static final Object withContext(TaskDispatcher dispatcher, SuspendBlock block, ContinuationHandle uncompletedCont) {
        boolean copyable;
        ExecutionContext oldContext = uncompletedCont.getContext();
        // copyable is true only when folding dispatcher with CopyableElementCheck yields TRUE.
        // Such contexts are combined through ContextMerger.merge instead of a plain plus.
        if ((Boolean) dispatcher.fold(Boolean.FALSE, CopyableElementCheck.INSTANCE)) {
            copyable = true;
        } else {
            copyable = false;
        }
        ExecutionContext newContext = copyable ? ContextMerger.merge(oldContext, dispatcher, false) : oldContext.plus(dispatcher);
        JobHandle job = newContext.get(JobHandle.Key.INSTANCE);
        // A job in the new context that is no longer active stops the call before block runs, by
        // throwing that job's cancellation exception.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        // This is reference equality: it holds only when combining with dispatcher returned the
        // old context object itself.
        if (newContext == oldContext) {
            ScopedTask scopedTask = new ScopedTask(uncompletedCont, newContext);
            Object result = UndispatchedStart.startOrReturn(scopedTask, scopedTask, block);
            return result;
        }
        ExecutionInterceptor.Key interceptorKey = ExecutionInterceptor.Key.INSTANCE;
        // When the interceptor is unchanged, block is started undispatched.
        if (Equality.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
            UndispatchedMarker marker = UndispatchedMarker.INSTANCE;
            // UndispatchedMarker is added only when it is absent, so the context never carries it
            // twice.
            UndispatchedTask undispatched = new UndispatchedTask(uncompletedCont, newContext.get(marker) == null ? newContext.plus(marker) : newContext);
            undispatched.threadStateHolder = new ThreadLocal<>();
            Object interceptor = uncompletedCont.getContext().get(interceptorKey);
            // When the caller's interceptor is not a TaskDispatcher, the thread-context state is
            // captured and immediately restored, and the (context, state) pair is stored in
            // threadStateHolder.
            if (!(interceptor instanceof TaskDispatcher)) {
                Object state = ThreadContextUtil.update(newContext, null);
                ThreadContextUtil.restore(newContext, state);
                ContextStatePair pair = new ContextStatePair(newContext, state);
                undispatched.threadStateHolder.set(pair);
            }
            // Updating before the start and restoring in finally confine thread-context changes to
            // the startOrReturn call, even if it throws.
            Object state = ThreadContextUtil.update(newContext, null);
            try {
                Object result = UndispatchedStart.startOrReturn(undispatched, undispatched, block);
                return result;
            } finally {
                ThreadContextUtil.restore(newContext, state);
            }
        }
        // With a different interceptor, block starts through CancellableStart, and getResult
        // supplies what this method returns.
        DispatchingTask dispatching = new DispatchingTask(uncompletedCont, newContext);
        CancellableStart.start(block, dispatching, dispatching);
        return dispatching.getResult();
    }
}
