/*
 * Holds the outcome for one request code: the permissions that were asked and an array of platform
 * grant states, where each entry matches the permission at the same index.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import java.util.Arrays;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PermissionsResult {

    private PermissionsRequest request;
    private int[] grantResults;

    public PermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions array is kept by reference, and the grant array is stored as passed.
        this.request = new PermissionsRequest(requestCode, permissions);
        this.grantResults = grantResults;
    }

    public static PermissionsResult generateGrantedForRequest(PermissionsRequest request) {
        // Builds one PERMISSION_GRANTED entry per permission. For example, two permissions give
        // two granted entries, so isAllGranted is true. An empty request gives an empty array, so
        // isAllGranted is false.
        int[] grantResults = new int[request.getPermissions().length];
        Arrays.fill(grantResults, PERMISSION_GRANTED);
        return new PermissionsResult(request.getRequestCode(), request.getPermissions(), grantResults);
    }

    public int getRequestCode() {
        return request.getRequestCode();
    }

    public PermissionsRequest getRequest() {
        return request;
    }

    public String[] getPermissions() {
        return request.getPermissions();
    }

    public int[] getGrantResults() {
        return grantResults;
    }

    /**
     * True only when the array is non-null, has at least one entry, and every entry is
     * PERMISSION_GRANTED. A null or empty array counts as not granted.
     */
    public boolean isAllGranted() {
        boolean isAllGranted = false;
        if (grantResults != null && grantResults.length >= 1) {
            isAllGranted = true;
            for (int result : grantResults) {
                if (result != PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        return isAllGranted;
    }

    public boolean isForCode(int requestCode) {
        return getRequestCode() == requestCode;
    }
}
