/*
 * Two independent static helpers: one maps the primitive Java class of a type reference to its
 * boxed wrapper, the other builds a US-locale SimpleDateFormat from a pair of java.text.DateFormat
 * style constants.
 */
package ir.tapsell.plus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

@Deprecated
public final class DateFormats {
    /**
     * The type must be a JavaTypeReference or the cast throws; non-primitive classes come back
     * unchanged and primitives map by name, e.g. int to Integer and void to Void.
     */
    public static final Class toWrapperClass(TypeReference type) {
        Class javaClass = ((JavaTypeReference) type).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "void":
                return Void.class;
            case "float":
                return Float.class;
            case "boolean":
                return Boolean.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "short":
                return Short.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "int":
                return Integer.class;
            default:
                return javaClass;
        }
    }

    /**
     * Appends a date pattern ending in a space and then a time pattern; e.g. MEDIUM and SHORT
     * yield "MMM d, yyyy h:mm a". Any other style value throws IllegalArgumentException.
     */
    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder dateTimeFormat = new StringBuilder();
        switch (dateStyle) {
            case DateFormat.FULL:
                dateTimeFormat.append("EEEE, MMMM d, yyyy ");
                break;
            case DateFormat.LONG:
                dateTimeFormat.append("MMMM d, yyyy ");
                break;
            case DateFormat.MEDIUM:
                dateTimeFormat.append("MMM d, yyyy ");
                break;
            case DateFormat.SHORT:
                dateTimeFormat.append("M/d/yy ");
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        switch (timeStyle) {
            case DateFormat.FULL:
            // FULL and LONG time styles share one pattern, both adding the time zone.
            case DateFormat.LONG:
                dateTimeFormat.append("h:mm:ss a z");
                break;
            case DateFormat.MEDIUM:
                dateTimeFormat.append("h:mm:ss a");
                break;
            case DateFormat.SHORT:
                dateTimeFormat.append("h:mm a");
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        // Locale.US keeps month, weekday and AM/PM text in English whatever the device locale.
        return new SimpleDateFormat(dateTimeFormat.toString(), Locale.US);
    }
}
