/*
 * Links a stream of permission requests to the activity callback that reports the user's answers.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import rx.Observable;

public interface ActivityPermissionsDelegate {

    Observable<PermissionsRequest> getRequestsObservable();

    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
}
