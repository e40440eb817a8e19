package com.lanviza;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

import com.lanviza.sensors.SensorTask;

/**
 * Mirrors the data-network state handling in SessionController by writing the owner's flag
 * directly. Only state changes queue an event.
 */
final class NetworkStateListener implements SensorTask.SensorListener {
	private SessionController owner;


	NetworkStateListener(SessionController owner) {
		this.owner = owner;
	}

	@Override
	public void onDisconnected() {
		if (owner.dataNetworkUp) {

			owner.dataNetworkUp = false;
			Map payload = new HashMap(2);
			payload.put("data", "false");
			Event check = new Event(15, payload);
			owner.eventQueue.addEvent(check);
			Log.d("TESTFAIRYSDK", "Data network is unavailable");
		}
	}

	@Override
	public void onConnected(int motion) {
		// Every connected callback passes the motion value to the screen recorder, whether or not
		// the network state changed.
		if (owner.screenRecorder != null) {
			owner.screenRecorder.record(0, motion);
		}

		if (!owner.dataNetworkUp) {
			owner.dataNetworkUp = true;

			Map payload = new HashMap(2);
			payload.put("data", "true");
			Event check = new Event(15, payload);
			owner.eventQueue.addEvent(check);
			Log.d("TESTFAIRYSDK", "Data network is available again");

			owner.eventQueue.flush();
		}
	}
}
