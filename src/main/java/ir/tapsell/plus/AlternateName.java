package ir.tapsell.plus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks fields and methods with a name and optional alternate names.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AlternateName
{
    /**
     * The primary name.
     *
     * @return the name
     */
    String value();

    /**
     * Alternative names.
     *
     * @return the alternative names
     */
    String[] alternate() default {};
}
