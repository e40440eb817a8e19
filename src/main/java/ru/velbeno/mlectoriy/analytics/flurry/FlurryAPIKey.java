/*
 * Qualifier that marks the injected String holding the Flurry API key.
 */
package ru.velbeno.mlectoriy.analytics.flurry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FlurryAPIKey {}
