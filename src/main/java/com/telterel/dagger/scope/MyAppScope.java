package com.telterel.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per MyAppComponent, i.e. per application.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MyAppScope {
}
