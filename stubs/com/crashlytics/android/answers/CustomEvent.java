// Stand-in for com.crashlytics.android.answers.CustomEvent (library not served): attributes are dropped.
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String eventName) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        return this;
    }
}
