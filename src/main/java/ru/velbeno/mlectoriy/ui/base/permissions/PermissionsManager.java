/*
 * Holds permission state shared across the app: it checks grants against the application context
 * and routes requests and answers through two RxJava subjects. requestPermissions either reports
 * an immediate all-granted result or, when a permission is missing, records the code as in
 * progress and emits the request on the request stream. ActivityPermissionsRequestHandler consumes
 * that stream to show the platform dialog. When the activity reports back through
 * onRequestPermissionsResult, the code is cleared and the answer is emitted on the result stream
 * to every current result observer.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.support.v4.content.ContextCompat;

import com.google.android.exoplayer.util.Util;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.velbeno.mlectoriy.utils.OnSubscribeToTheLastest;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

@Singleton
public class PermissionsManager implements ActivityPermissionsDelegate, PermissionsResolver {

    private PublishSubject<PermissionsRequest> requestSubject = PublishSubject.create();
    private PublishSubject<PermissionsResult> resultSubject = PublishSubject.create();
    /**
     * Codes whose request has been emitted but not yet answered. A second request with the same
     * code is dropped until onRequestPermissionsResult removes the code.
     */
    private Set<Integer> requestCodesInProgress = new HashSet<>();
    private Context appContext;

    @Inject
    public PermissionsManager(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(appContext, perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasPermissions(String... permissions) {
        // Stops at the first missing permission. An empty argument list returns true.
        for (String permission : permissions)
            if (!hasPermission(permission))
                return false;
        return true;
    }

    @Override
    @TargetApi(23)
    public boolean hasPermissionToReadUri(Uri uri) {
        int perm = appContext.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only local file URIs need the read grant. For any other URI the result is true whatever
        // the check returned.
        return !Util.isLocalFileUri(uri) || perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * запросить приложение на получение определеных разрешений,
     * если разрешение уже получены,
     * то сразу же посылаем обозреватель событие с
     * {@link PermissionsResult#generateGrantedForRequest}
     * если разрешение никогда не получали, то будет запрошено и в конце
     * посылается событие с результатом.
     */
    @Override
    public void requestPermissions(int code, String... permissions) {
        PermissionsRequest request = new PermissionsRequest(code, permissions);
        // Example: two calls with code 1 for a missing permission emit only one request, and
        // observers of both get the single answer, because results are matched by code and not by
        // call.
        if (checkRequestIsGranted(request))
            sayPermissionsGrantedForRequest(request);
        else if (!checkRequestIsInProgress(request))
            enqueueRequest(request);
    }

    private boolean checkRequestIsGranted(PermissionsRequest request) {
        return hasPermissions(request.getPermissions());
    }

    private void sayPermissionsGrantedForRequest(PermissionsRequest request) {
        PermissionsResult instantResult = PermissionsResult.generateGrantedForRequest(request);
        resultSubject.onNext(instantResult);
    }

    private boolean checkRequestIsInProgress(PermissionsRequest request) {
        return requestCodesInProgress.contains(request.getRequestCode());
    }

    private void enqueueRequest(PermissionsRequest request) {
        requestCodesInProgress.add(request.getRequestCode());
        // The code is marked in progress before the request is emitted, so a request made again
        // from inside a subscriber already finds it pending.
        requestSubject.onNext(request);
    }

    @Override
    public Observable<PermissionsRequest> getRequestsObservable() {
        return Observable.create(new OnSubscribeToTheLastest(requestSubject.publish()));
    }

    public Observable<PermissionsResult> getResultsObservable() {
        // A PublishSubject delivers only to its current subscribers, so results emitted while no
        // observer is subscribed are not kept.
        return resultSubject;
    }

    @Override
    public Subscription subscribeForPermissionsResults(PermissionsResultObserver observer) {
        return getResultsObservable().subscribe(observer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Clearing the code first lets a new request with the same code be enqueued, even from an
        // observer that is reacting to this result.
        requestCodesInProgress.remove(requestCode);
        PermissionsResult permissionsResult = new PermissionsResult(requestCode, permissions, grantResults);
        resultSubject.onNext(permissionsResult);
    }
}
