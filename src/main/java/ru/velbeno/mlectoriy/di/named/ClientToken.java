package ru.velbeno.mlectoriy.di.named;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the client token.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ClientToken {
}
