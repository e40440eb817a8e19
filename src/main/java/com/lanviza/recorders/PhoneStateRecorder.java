package com.lanviza.recorders;

import android.telephony.TelephonyManager;

import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the call state (kind 6: idle 0, ringing 1, off hook 2) when it changes.
 */
public class PhoneStateRecorder extends ChangeRecorder {
    private final TelephonyManager telephonyManager;

    public PhoneStateRecorder(EventQueue queue, TelephonyManager telephonyManager) {
        super(queue, 6);
        this.telephonyManager = telephonyManager;
    }

    @Override
    Map read() {
        Map payload = new HashMap(1);
        payload.put("callState", telephonyManager.getCallState());
        return payload;
    }
}
