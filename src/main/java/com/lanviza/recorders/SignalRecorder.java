package com.lanviza.recorders;

import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the mobile network operator and signal level (kind 8) when they change.
 */
public class SignalRecorder extends ChangeRecorder {
    private final TelephonyManager telephonyManager;

    public SignalRecorder(EventQueue queue, TelephonyManager telephonyManager) {
        super(queue, 8);
        this.telephonyManager = telephonyManager;
    }

    @Override
    Map read() {
        if (telephonyManager == null) {
            return null;
        }
        Map payload = new HashMap(2);
        payload.put("operator", telephonyManager.getNetworkOperatorName());
        SignalStrength strength = telephonyManager.getSignalStrength();
        payload.put("level", strength == null ? -1 : strength.getLevel());
        return payload;
    }
}
