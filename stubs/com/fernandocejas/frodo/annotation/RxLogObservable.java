// Stand-in for com.fernandocejas.frodo.annotation.RxLogObservable (library not served): marker only; no logging is woven in.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RxLogObservable {
}
