/*
 * Runtime-retained javax.inject qualifier annotation; MetaInfoCache places it on its injected
 * MetaInfoProvider parameter.
 */
package ru.velbeno.mlectoriy.data.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface Local {
}
