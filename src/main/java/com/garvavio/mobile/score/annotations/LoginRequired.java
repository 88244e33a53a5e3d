/*
 * The annotation is kept at run time and is allowed only on types, so it can be read from a
 * screen's class by reflection. A bare @LoginRequired reads as true.
 */
package com.garvavio.mobile.score.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a screen that needs a logged-in user; BaseActivity sends the user to login first. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LoginRequired {
    boolean value() default true;
}
