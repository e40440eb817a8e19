/*
 * Dagger module that creates a PlayerController with its no-argument constructor. The binding is
 * marked Singleton, so the component keeps one controller.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;

@dagger.Module
public class PlayerModule {
    @Provides
    @Singleton
    PlayerController playerController() {
        return new PlayerController();
    }
}
