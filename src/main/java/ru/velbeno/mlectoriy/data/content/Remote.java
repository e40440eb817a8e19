package ru.velbeno.mlectoriy.data.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the network-backed binding of a type that also has other implementations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface Remote {
}
