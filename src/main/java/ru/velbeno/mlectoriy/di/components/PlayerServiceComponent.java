/*
 * Singleton-annotated Dagger subcomponent with no modules of its own that injects PlayerService
 * from bindings visible to it.
 */
package ru.velbeno.mlectoriy.di.components;

import dagger.Subcomponent;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerService;

@Subcomponent
@Singleton
public interface PlayerServiceComponent {
    void inject(PlayerService playerService);
}
