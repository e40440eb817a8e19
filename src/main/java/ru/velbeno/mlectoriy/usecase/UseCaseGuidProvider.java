/*
 * Supplies a list of guid strings on demand to whichever object consumes it.
 */
package ru.velbeno.mlectoriy.usecase;

import java.util.List;

public interface UseCaseGuidProvider {
    List<String> provideGuids();
}
