// Stand-in for com.fernandocejas.frodo.annotation.RxLogSubscriber (library not served): marker only; no logging is woven in.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RxLogSubscriber {
}
