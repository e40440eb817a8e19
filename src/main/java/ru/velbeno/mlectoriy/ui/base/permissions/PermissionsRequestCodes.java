/*
 * Fixed request codes and the permission sets asked under them. Each code must stay unique,
 * because PermissionsManager tracks pending requests and matches results by code alone.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import android.Manifest;

public class PermissionsRequestCodes {

    public static final int LECTURE_PERMISSIONS_REQUEST_CODE = 0;
    public static final String[] LECTURE_PERMISSIONS =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

    public static final int ATTACHMENT_PERMISSIONS_REQUEST_CODE = 1;
    public static final String[] ATTACHMENT_PERMISSIONS =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
}
