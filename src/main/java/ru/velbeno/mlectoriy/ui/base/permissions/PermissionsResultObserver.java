/*
 * Reacts to permission results for one request code and is built fluently: forRequestCode first,
 * then the onGranted and onYellNotGranted setters, each of which returns the same observer. onNext
 * ignores results for other codes. It runs onGranted when every permission was granted and
 * onYellNotGranted otherwise, and it skips a callback that was left null. Completion and errors
 * are ignored.
 */
package ru.velbeno.mlectoriy.ui.base.permissions;

import rx.Observer;
import rx.functions.Action0;

public class PermissionsResultObserver implements Observer<PermissionsResult> {

    private int requestCode;
    private Action0 onGranted;
    private Action0 onYellNotGranted;
    private Action0 onRationaleNeeded;

    public static PermissionsResultObserver forRequestCode(int requestCode) {
        return new PermissionsResultObserver(requestCode);
    }

    protected PermissionsResultObserver(int requestCode) {
        this.requestCode = requestCode;
    }

    public PermissionsResultObserver onGranted(Action0 onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public PermissionsResultObserver onYellNotGranted(Action0 onYellNotGranted) {
        this.onYellNotGranted = onYellNotGranted;
        return this;
    }

    public PermissionsResultObserver onRationaleNeeded(Action0 onRationaleNeeded) {
        this.onRationaleNeeded = onRationaleNeeded;
        return this;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(PermissionsResult result) {
        // Example: an observer for code 1 ignores a result for code 0 entirely, even when that
        // result is all granted.
        if (result.isForCode(requestCode)) {
            if (result.isAllGranted()) {
                if (onGranted != null)
                    onGranted.call();
            } else {
                if (onYellNotGranted != null)
                    onYellNotGranted.call();
            }
        }
    }
}
