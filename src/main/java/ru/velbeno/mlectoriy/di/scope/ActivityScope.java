package ru.velbeno.mlectoriy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Activity scope for components DI
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
