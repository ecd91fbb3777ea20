package com.selrorex.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Version of the server API a remote repository speaks; it becomes the version segment of the
 * request path. Inherited, so subclasses without the annotation keep their parent's version.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ApiVersion {
    int value() default 1;
}
