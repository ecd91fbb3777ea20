package com.selrorex.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the application component: one instance per component for the life of the app.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
