/*
 * Loads materials for a collection of guids through ObjectsListUseCase and hands each emitted list
 * to a callback supplied by the caller. Every request's subscriber is kept in one
 * CompositeSubscription, so onDestroy can cancel all requests still running and then start a fresh
 * composite for later calls.
 */
package ru.velbeno.mlectoriy.ui.base.presenters;

import com.venmo.cursor.IterableCursor;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ObjectsProvider extends LifecycleBasedPresenter {
    private ObjectsListUseCase objectsListUseCase;
    /**
     * Holds every subscriber created by getMaterialList until onDestroy, which replaces it, so it
     * is never null.
     */
    private CompositeSubscription baseSubscription;

    @Inject
    public ObjectsProvider(LifecyclePresentersController lifecyclePresentersController, ObjectsListUseCase objectsListUseCase) {
        super(lifecyclePresentersController);
        this.objectsListUseCase = objectsListUseCase;
        baseSubscription = new CompositeSubscription();
    }

    /**
     * Subscribes at once and returns the subscriber, so a caller can cancel its own request early;
     * otherwise the request lasts until onDestroy. Each list the use case emits reaches listAction
     * through onNext.
     */
    public Subscription getMaterialList(Collection<String> guids, Action1<List<? extends Material>> listAction) {
        Subscriber<List<? extends Material>> subscriber = new DelegatingSubscriber<>(listAction);
        objectsListUseCase.getMaterialsByGuidList(guids).subscribe(subscriber);
        baseSubscription.add(subscriber);
        return subscriber;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        baseSubscription.unsubscribe();
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it
        // later, so a new one is needed for requests made after destroy to deliver their results.
        baseSubscription = new CompositeSubscription();
    }

    /**
     * Forwards each onNext value to the wrapped action; completion is ignored and errors only have
     * their stack trace printed.
     */
    private class DelegatingSubscriber<T> extends Subscriber<T>{
        private Action1<T> action;

        public DelegatingSubscriber(Action1<T> action) {
            super();
            this.action = action;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(T t) {
            action.call(t);
        }
    }

    private class IterableCursorToListMapper<T> implements Func1<IterableCursor<T>, List<T>> {
        @Override
        public List<T> call(IterableCursor<T> input) {
            List<T> out = new LinkedList<T>();
            for(T item : input){
                out.add(item);
            }
            return out;
        }
    }
}
