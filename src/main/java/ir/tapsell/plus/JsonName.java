/*
 * Field annotation holding a JSON key; RUNTIME retention keeps it visible to reflection, and it
 * can only be put on fields.
 */
package ir.tapsell.plus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key a field is written under (the role of Gson's @SerializedName), as the bundled
 * report models (SdkInfo, SdkManifest, SystemInfo) mark their fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value();
}
