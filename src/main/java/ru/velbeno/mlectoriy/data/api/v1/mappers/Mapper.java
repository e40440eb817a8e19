/*
 * A single conversion step that turns one source of type S into a T.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

public interface Mapper<T,S> {
    T from(S source);
}
