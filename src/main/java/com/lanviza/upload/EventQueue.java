package com.lanviza.upload;

import android.util.Log;

import com.lanviza.Event;
import com.lanviza.Session;
import com.lanviza.options.Options;
import com.lanviza.files.FileContents;
import com.lanviza.http.ResponseCallback;
import com.lanviza.network.ApiClient;
import com.lanviza.network.NetworkUtils2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventQueue {
	private static final String FILE_PREFIX = "lanviza-events";

	// Constraints
	private static final int BATCH_SIZE = 50; // Number of events

	private static final int TIMEOUT_MS = 10000;

	private static final int MAX_MEMORY_EVENTS = 256;
	private static final String EVENTS_KEY = "events";
	private static final int INITIAL_RETRY_DELAY_MS = 1000;
	private static final int MAX_RETRY_DELAY_MS = 15000;
	/**
	 * Fixed once per process. Files saved before a session exists carry this name, and sendNext
	 * will not upload them until they are renamed.
	 */
	private static final String ANONYMOUS_TOKEN = "anonymous-" + System.currentTimeMillis();

	private Vector memoryEvents = new Vector();

	private final Object lock = new Object();

	private Uploader uploader = new Uploader();

	private List persistedFiles = new Vector();

	private File storageDir;
	private ApiClient apiClient;

	private int eventsSent;

	// Internal state
	private int fileCounter = 0;
	private boolean uploading = false;
	private boolean stopped = false;
	private int retryDelayMs = INITIAL_RETRY_DELAY_MS;
	private boolean sendingPersisted = false;
	private boolean offlineMode = false;
	
	private Session session;

	private Options options;

	public EventQueue() {
		uploader.start();
	}
	
	public final void flush() {
		if (uploader != null) {
			uploader.requestFlush();
		}
	}

	public final void clearMemoryEvents() {
		synchronized (lock) {
			memoryEvents.clear();
		}
	}

	public final void enableOfflineMode() {
		Log.v("TESTFAIRYSDK", "Enabling offline-mode for this session");
		offlineMode = true;
		// Flushing makes the next loop write pending memory events to disk, even if there are
		// fewer than a full batch.
		flush();
	}
	
	public final void setSession(Session session) {
		this.session = session;
	}

	public final void setOptions(Options options) {
		this.options = options;
	}

	public final void renameAnonymousFiles() {
		if (session != null) {
			String token = session.getToken();
			Log.v("TESTFAIRYSDK", "Update saved file names with new token (" + token + ")");
			
			synchronized (lock) {
				for (int i = 0; i < persistedFiles.size(); i++) {
					String filename = (String) persistedFiles.get(i);
					if (filename.contains("anonymous")) {
						File path = new File(filename);
		
						String[] parts = filename.split("\\.");
						String ext = parts[parts.length - 1];
		
						// Only the last dot-separated part is kept as the counter. For example,
						// lanviza-events.anonymous-123.000004 becomes
						// lanviza-events.abc.000004 for token abc.
						String newName = path.getParent() + "/" + FILE_PREFIX + "." + token + "." + ext;
		
						Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newName);
		
						File newFile = new File(newName);
						path.renameTo(newFile);
		
						// The list entry is replaced at the same index, so queue order is
						// unchanged.
						persistedFiles.remove(i);
						persistedFiles.add(i, newName);
					}
				}
			}
		}
	}

	/** Set the client used to upload events */
	public final void setApiClient(ApiClient client) {
		this.apiClient = client;
	}

	public final void disable(boolean exceptional) {
		// Only addEvent checks this flag; the uploader thread keeps running.
		stopped = true;
	}

	/** Set the path where persistent events should be queued */
	public final void setStorageDir(File dir) {
		this.storageDir = dir;
	}

	/** Returns true once this EventQueue no longer accepts events */
	private boolean isStopped() {
		return stopped;
	}

	/** Add event to upload queue */
	public final void addEvent(Event event) {
		if (isStopped()) {
			return;
		}
		synchronized (lock) {
			// Once 256 events are waiting, new events are dropped rather than queued.
			if (memoryEvents.size() < MAX_MEMORY_EVENTS) {
				memoryEvents.add(event);
			}
		}
	}

	/** Convert a list of Events into a JSON array */
	private static JSONArray toJsonArray(List list) throws JSONException {
		JSONArray array = new JSONArray();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Event e = (Event) iter.next();
			array.put(e.toJson());
		}
		return array;
	}

	/** Safely remove up to limit events from the in-memory event list */
	private List drainEvents(int limit) {
		List list = new Vector(limit);

		synchronized (lock) {
			// Takes the oldest events first. The result is empty when memory holds no events.
			while (limit > 0 && memoryEvents.size() > 0) {
				Event e = (Event) memoryEvents.remove(0);
				list.add(e);
				limit--;
			}
		}

		return list;
	}

	/**
	 * Save a batch of events to disk
	 */
	private void saveToDisk(String token, String data) {
		if (storageDir == null) {
			Log.v("TESTFAIRYSDK", "Cannot save events to disk, path is not defined");
			return;
		}

		fileCounter++;

		// The counter is zero-padded to six digits, so 7 becomes 000007. The counter is never
		// reset, so each file gets a new name.
		String path = storageDir.getAbsolutePath() + '/' + FILE_PREFIX + '.' + token + '.' + String.format("%06d", fileCounter);

		Log.v("TESTFAIRYSDK", "Writing " + data.length() + " bytes to disk at " + path);

		try {
			File file = new File(path);
			FileContents.write(file, data.getBytes("UTF-8"));
			Log.v("TESTFAIRYSDK", "Saved to disk " + data.getBytes().length + " bytes");
			synchronized (lock) {
				// A file is tracked only after a successful write. On failure the batch is lost.
				persistedFiles.add(path);
			}
		} catch (Exception e) {
			Log.e("TESTFAIRYSDK", "Could not save persistent data for token " + token, e);
		}
	}

	/**
	 * Extract token between FILE_PREFIX and .
	 * e.g. given /var/local/logs/lanviza-events.adfeee32.000123 this returns adfeee32
	 */
	private static String parseToken(String path) {
		// lastIndexOf matches the file name itself even if a directory contains the same prefix.
		// Returns null when the pattern or the following dot is missing.
		int x = path.lastIndexOf('/' + FILE_PREFIX + '.');
		if (x >= 0) {
			int offset = x + ('/' + FILE_PREFIX + '.').length();
			int y = path.indexOf('.', offset);
			if (y > 0) {
				return path.substring(offset, y);
			}
		}

		Log.e("TESTFAIRYSDK", "Could not parse token from " + path);
		return null;
	}

	final class Uploader extends Thread {
		private boolean finished = false;
		private boolean flushRequested = false;

		public Uploader() {
			super("lanviza-event-manager");
		}

		public final void updateTokenInFileNames(String newToken) {
			Log.v("TESTFAIRYSDK", "Update saved file names with new token (" + newToken + ")");
			synchronized (lock) {
				for (int i = 0; i < persistedFiles.size(); i++) {
					String filename = (String) persistedFiles.get(i);
					if (filename.contains("anonymous")) {
						File path = new File(filename);

						String[] parts = filename.split("\\.");
						String ext = parts[parts.length - 1];

						String newName = path.getParent() + "/" + FILE_PREFIX + "." + newToken + "." + ext;

						Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newName);

						File newFile = new File(newName);
						path.renameTo(newFile);

						persistedFiles.remove(i);
						persistedFiles.add(i, newName);
					}
				}
			}
		}

		private void sendPersistedFile(String path) {

			try {
				File file = new File(path);
				String data = FileContents.read(file);
				String token = parseToken(path);

				uploading = true;

				String buildId = ("20160501" + "-" + "6688cdf");

				FileSendCallback callback = new FileSendCallback(path);
				apiClient.sendEvents(buildId, token, data, callback);

			} catch (Exception e) {
				uploading = false;
				Log.e("TESTFAIRYSDK", "Exception while reading persistent file " + path, e);
			}

		}

		private void sendEvents(List events)
		{
			// Convert all of the events into json.
			try {
				if (events.size() == 0) {
					return;
				}

				JSONArray array = toJsonArray(events);
				JSONObject batch = new JSONObject();
				batch.put(EVENTS_KEY, array);
				String payload = batch.toString();

				// Without a session there is no token to send with, so the batch waits on disk
				// under the anonymous token.
				if (session == null) {
					// Session has not been started yet
					// Save this batch to disk so we don't lose it and
					// let it get sent in next round
					Log.v("TESTFAIRYSDK", "Session has not been started, saving this batch to disk under token "
								+ ANONYMOUS_TOKEN);
					saveToDisk(ANONYMOUS_TOKEN, payload);
					return;
				}

				// Set before the async call and cleared in onFinish, so run() starts no second
				// upload while this one is in flight. The catch clears it when no callback will
				// come.
				uploading = true;

				ResponseCallback callback = new BatchSendCallback(payload);
				apiClient.sendEvents("20160501-6688cdf", session.getToken(), payload, callback);
			} catch (Exception e) {
				Log.e("TESTFAIRYSDK", "Failed to send events over the wire", e);
				uploading = false;
			}
		}
		
		private void sendFromMemory()
		{
			// Acquire batch of events or return out of here
			try {
				List events = null;
				synchronized (lock) {
					// A flush sends a batch of up to 50 events even when fewer are waiting.
					if (flushRequested || memoryEvents.size() >= BATCH_SIZE) {
						Log.d("TESTFAIRYSDK", "There are " + memoryEvents.size()
								+ " events in memory, sending out a batch of " + BATCH_SIZE);
						flushRequested = false;
						events = drainEvents(BATCH_SIZE);
					}
				}
				
				if (events != null && events.size() > 0) {
					// Convert the batch into json and save to disk
					JSONArray array = toJsonArray(events);
					JSONObject batch = new JSONObject();
					batch.put(EVENTS_KEY, array);
					String payload = batch.toString();
					String token = session != null ? session.getToken() : ANONYMOUS_TOKEN;
					saveToDisk(token, payload);
				}
			} catch (Exception e) {
				Log.e("TESTFAIRYSDK", "Failed to save events to disk", e);
			}
		}
		
		private void sendNext() {

			// Make sure no unflushed event files are on disk
			synchronized (lock) {
				if (persistedFiles.size() > 0 && memoryEvents.size() >= BATCH_SIZE) {
					// Files are still waiting to be sent,
					// so put the most recent memory events to disk as well
					Log.v("TESTFAIRYSDK", "There are some events in memory, but there are still unflushed persistent files");
					try {
						// Convert the batch into json and save to disk
						JSONArray array = toJsonArray(drainEvents(BATCH_SIZE));
						JSONObject batch = new JSONObject();
						batch.put(EVENTS_KEY, array);
						String payload = batch.toString();
						String token = session != null ? session.getToken() : ANONYMOUS_TOKEN;
						saveToDisk(token, payload);
					} catch (JSONException e) {
						Log.v("TESTFAIRYSDK", "JSON Exception while storing events on disk", e);
					}
				}
			}

			if (apiClient != null) {
				// See if there is anything on disk to send
				String path = null;
				synchronized (lock) {
					if (persistedFiles.size() > 0) {
						Log.d("TESTFAIRYSDK", "There are " + persistedFiles.size() + " files on disk, waiting to be sent");

						path = (String) persistedFiles.get(0);
						// An anonymous file at the head blocks every upload, memory batches
						// included, until it is renamed with a session token.
						if (path.contains("anonymous")) {
							Log.d("TESTFAIRYSDK", "Can't send anonymous file to the server, waiting to be renamed");
							return;
						}
						
						persistedFiles.remove(0);
					}
				}

				if (path != null) {
					// Tell the world that we're sending persistent files
					sendingPersisted = true;
					sendPersistedFile(path);
					return;
				}
			}

			// Acquire batch of events or return out of here
			List events = null;
			synchronized (lock) {
				if (flushRequested || memoryEvents.size() >= BATCH_SIZE) {
					Log.d("TESTFAIRYSDK", "There are " + memoryEvents.size()
							+ " events in memory, sending out a batch of " + BATCH_SIZE);
					flushRequested = false;
					events = drainEvents(BATCH_SIZE);
				}
			}

			// Convert all of the events into json.
			if (events != null) {
				// Tell the world that last byte of persistent files have been sent
				if (sendingPersisted) {
					sendingPersisted = false;
					Log.d("TESTFAIRYSDK", "All persistent events from disk have been sent to server");
				}
				sendEvents(events);
			}
		}

		final public void requestFlush() {
			flushRequested = true;
			synchronized (lock) {
				Log.d("TESTFAIRYSDK", "Forcing a flush of all " + memoryEvents.size() + " events that are in memory");
			}
		}

		private static void pause(long millis) {
			try {
				// An interrupt only ends the sleep early; the loop keeps running.
				sleep(millis);
			} catch (InterruptedException ex) {
			}
		}

		@Override
		final public void run() {
			Log.d("TESTFAIRYSDK", "Starting event uploader background thread");

			while (!finished) {
				// Do not overlap uploads - send only if no upload is outstanding
				if (!uploading) {
					// Read once, so a concurrent setOptions cannot change the decision partway
					// through.
					Options currentOptions = options;
					
					// In offline mode, or when the options restrict uploads and the network check fails,
					// events are only saved to disk
					if (offlineMode || (currentOptions != null && currentOptions.isUploadRestricted() && NetworkUtils2.isUploadAllowed() == false)) {
						
						// This path never contacts the server. It only moves full or flushed
						// batches from memory to disk.
						sendFromMemory();

					} else {
						sendNext();
					}
				}

				// The thread sleeps the current backoff on every pass, including idle passes and
				// passes skipped while an upload is outstanding.
				pause(retryDelayMs);
			}
		}
		
		private void stopUploader() {
			finished = true;
		}
	}
	
	final class FileSendCallback extends ResponseCallback {
		// Outer class
		private EventQueue owner = EventQueue.this;
		private String path;

		private FileSendCallback(String path) {
			this.path = path;
		}

		@Override
		public final void onSuccess(String response) {
			super.onSuccess(response);
			Log.v("TESTFAIRYSDK", "Successfully sent " + path + " over the wire");
			// Remove this file
			new File(path).delete();
			owner.retryDelayMs = INITIAL_RETRY_DELAY_MS;
		}

		@Override
		public final void onFailure(Throwable t, String path)
		{
			Log.v("TESTFAIRYSDK", "Failed to send " + this.path + " over the wire, adding back to queue");
			super.onFailure(t, path);

			// Add this file to the file queue again from the top of the list
			synchronized (lock) {
				// Re-inserting at index 0 makes this file the next one tried, which keeps batches
				// in their original order.
				owner.persistedFiles.add(0, this.path);
			}
			// Backoff doubles from 1000 ms and caps at 15000 ms: 1000, 2000, 4000, 8000, 15000,
			// 15000. A success resets it.
			owner.retryDelayMs = Math.min(owner.retryDelayMs * 2, MAX_RETRY_DELAY_MS);
		}

		@Override
		public final void onFinish() {
			super.onFinish();
			owner.uploading = false;
		}
	}

	final class BatchSendCallback extends ResponseCallback {
		private EventQueue owner = EventQueue.this;
		/**
		 * Holds the JSON payload rather than a file path, so a failed batch can be written to disk
		 * unchanged.
		 */
		private String path;

		public BatchSendCallback(String path) {
			this.path = path;
		}

		@Override
		public final void onSuccess(String response) {
			super.onSuccess(response);
			owner.retryDelayMs = INITIAL_RETRY_DELAY_MS;
		}

		@Override
		public final void onFinish() {
			super.onFinish();
			owner.uploading = false;
		}

		@Override
		public final void onFailure(Throwable t, String path)
		{
			super.onFailure(t, path);

			Log.v("TESTFAIRYSDK", "Failed to send some events over the wire, saving to disk");
			String token = session != null ? session.getToken() : ANONYMOUS_TOKEN;
			// The failed batch is written under the current token, or under the anonymous token if
			// there is still no session.
			owner.saveToDisk(token, this.path);
			owner.retryDelayMs = Math.min(owner.retryDelayMs * 2, MAX_RETRY_DELAY_MS);
		}
	}
}
