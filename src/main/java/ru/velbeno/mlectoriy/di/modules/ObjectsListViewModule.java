/*
 * Dagger module that holds an ObjectsListView and, under FragmentScope, creates an
 * ObjectsListPresenter from the graph's controller and ObjectsListUseCase together with that view.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.Provides;

import ru.velbeno.mlectoriy.di.scope.FragmentScope;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListView;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

@dagger.Module
public class ObjectsListViewModule {
    ObjectsListView objectsListView;

    public ObjectsListViewModule(ObjectsListView objectsListView) {
        this.objectsListView = objectsListView;
    }

    /**
     * The view is passed second, before the use case, which follows ObjectsListPresenter's
     * constructor order rather than the parameter order here.
     */
    @Provides
    @FragmentScope
    ObjectsListPresenter provideObjectsListPresenter(LifecyclePresentersController lifecyclePresentersController, ObjectsListUseCase objectsListUseCase) {
        return new ObjectsListPresenter(lifecyclePresentersController, objectsListView, objectsListUseCase);
    }

}
