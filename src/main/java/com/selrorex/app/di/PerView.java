package com.selrorex.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of a view component: one instance per component for the life of its screen.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerView {
}
