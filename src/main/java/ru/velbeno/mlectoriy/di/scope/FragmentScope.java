package ru.velbeno.mlectoriy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Fragment scope for component DI
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {}
