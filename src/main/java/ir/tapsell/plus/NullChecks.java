/*
 * Forwards to Kotlin's Intrinsics check, which throws NullPointerException naming the expression
 * when the value is null.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the name the bundled Kotlin pieces call.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
