/*
 * Runtime-retained javax.inject qualifier annotation that tells apart injected bindings of one
 * type.
 */
package ru.velbeno.mlectoriy.data.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface Cache {
}
