package xg;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands in for the scrambled name under which the download code calls
 * kotlin.jvm.internal.Intrinsics; hands on to it.
 */
public final class m_2 {
    private m_2() {
    }

    /** Intrinsics.areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
