/*
 * Copies the battery extras of each received intent into a map keyed by the extra names and passes
 * it to the single registered listener. setListener must be called before the first broadcast
 * arrives, because onReceive calls the listener without checking it.
 */
package com.lanviza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class BatteryStatusReceiver extends BroadcastReceiver {
	private static final String healthKey = "health";
	private static final String levelKey = "level";
	private static final String pluggedKey = "plugged";
	private static final String presentKey = "present";
	private static final String scaleKey = "scale";
	private static final String statusKey = "status";
	private static final String technologyKey = "technology";
	private static final String temperatureKey = "temperature";
	private static final String voltageKey = "voltage";

	private BatteryListener listener;

	public interface BatteryListener {
		public void onBatteryChanged(Map<String, Object> data);
	}

	/**
	 * Replaces any previous listener, so only the last one set is notified.
	 */
	public final void setListener(BatteryListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A capacity of 16 with the default load factor of 0.75 holds the nine entries below
		// without resizing.
		Map<String, Object> batteryData = new HashMap<String, Object>(16);
		// Integer extras missing from the intent are stored as 0.
		batteryData.put(healthKey, intent.getIntExtra(healthKey, 0));
		batteryData.put(levelKey, intent.getIntExtra(levelKey, 0));
		batteryData.put(pluggedKey, intent.getIntExtra(pluggedKey, 0));
		// These two are read through the extras bundle, so a missing "present" becomes false and a
		// missing "technology" becomes null.
		batteryData.put(presentKey, intent.getExtras().getBoolean(presentKey));
		batteryData.put(scaleKey, intent.getIntExtra(scaleKey, 0));
		batteryData.put(statusKey, intent.getIntExtra(statusKey, 0));
		batteryData.put(technologyKey, intent.getExtras().getString(technologyKey));
		batteryData.put(temperatureKey, intent.getIntExtra(temperatureKey, 0));
		batteryData.put(voltageKey, intent.getIntExtra(voltageKey, 0));
		this.listener.onBatteryChanged(batteryData);
	}
}
