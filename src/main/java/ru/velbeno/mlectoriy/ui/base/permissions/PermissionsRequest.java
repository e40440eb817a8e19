/*
 * Pairs a request code with the permissions asked under it. Identity rests on the code alone.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

public class PermissionsRequest {

    private int requestCode;
    private String[] permissions;

    PermissionsRequest(int requestCode, String[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * True only when there is at least one permission. ActivityPermissionsRequestHandler checks
     * this before asking the platform.
     */
    public boolean isValidRequest() {
        return permissions != null && permissions.length > 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o)
            equal = true;
        else if (o == null || getClass() != o.getClass())
            equal = false;
        else {
            PermissionsRequest that = (PermissionsRequest) o;
            if (requestCode != that.requestCode)
                equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
