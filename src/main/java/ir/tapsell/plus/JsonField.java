/*
 * Marks a field with its JSON key; runtime retention lets reflection read the key while the app
 * runs.
 */
package ir.tapsell.plus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key a field is written under (the role of Gson's @SerializedName), as StackTraceFrame
 * marks its fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value();
}
