/*
 * Sends permission requests from the delegate's stream to the platform dialog for the current
 * activity, and listens only between resume and stop. On resume it subscribes a fresh
 * RequestSubscriber unless one is still active, and on stop it unsubscribes it. Each request
 * received calls ActivityCompat.requestPermissions with the request's permissions and code, so the
 * answer arrives through the activity's permission callback.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import android.support.v4.app.ActivityCompat;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Subscriber;

public class ActivityPermissionsRequestHandler extends LifecycleBasedPresenter {

    /**
     * Holds the current subscription. It is null before the first resume, and after a stop it
     * stays unsubscribed until the next resume replaces it.
     */
    private RequestSubscriber requestSubscriber;
    private ActivityPermissionsDelegate permissionsDelegate;
    private ActivityContextProvider activityContextProvider;

    @Inject
    public ActivityPermissionsRequestHandler(LifecyclePresentersController lifecyclePresentersController,
                                             ActivityContextProvider activityContextProvider,
                                             ActivityPermissionsDelegate permissionsDelegate) {
        super(lifecyclePresentersController);
        this.permissionsDelegate = permissionsDelegate;
        this.activityContextProvider = activityContextProvider;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListenForRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopListenForRequests();
    }

    public void startListenForRequests() {
        // Repeated resumes without a stop keep the existing subscriber, so one request is never
        // handled by two subscribers.
        if (!isSubscribed())
            subscribe();
    }

    public void stopListenForRequests() {
        unsubscribe();
    }

    private boolean isSubscribed() {
        return requestSubscriber != null && !requestSubscriber.isUnsubscribed();
    }

    private void subscribe() {
        // A new subscriber is built each time because a Subscriber stays unsubscribed once it has
        // been unsubscribed and cannot be reused.
        requestSubscriber = new RequestSubscriber();
        permissionsDelegate.getRequestsObservable().subscribe(requestSubscriber);
    }

    private void unsubscribe() {
        if (requestSubscriber != null && !requestSubscriber.isUnsubscribed())
            requestSubscriber.unsubscribe();
    }

    private void runRequest(PermissionsRequest request) {
        // isValidRequest needs a non-null permission array with at least one entry.
        Utils.debugAssert(request.isValidRequest());

        ActivityCompat.requestPermissions(
                activityContextProvider.getActivityContext(),
                request.getPermissions(),
                request.getRequestCode());
    }


    private class RequestSubscriber extends Subscriber<PermissionsRequest> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(PermissionsRequest permissionsRequest) {
            runRequest(permissionsRequest);
        }
    }
}
