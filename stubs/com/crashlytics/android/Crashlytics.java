// Stand-in for com.crashlytics.android.Crashlytics (library not served): no-op kit.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
