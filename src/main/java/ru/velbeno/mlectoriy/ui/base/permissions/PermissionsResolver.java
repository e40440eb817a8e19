/*
 * Permission API for clients: grant checks, requests by code, and subscription to results that are
 * matched to requests by that code.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import android.net.Uri;

import rx.Subscription;

public interface PermissionsResolver {

    boolean hasPermission(String perm);

    boolean hasPermissions(String... permissions);

    boolean hasPermissionToReadUri(Uri uri);

    void requestPermissions(int code, String... permissions);

    Subscription subscribeForPermissionsResults(PermissionsResultObserver observer);
}
