// Stand-in for Play services' DataApi: a put reaches each listener.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class DataApi {
	private final ArrayList<DataListener> listeners = new ArrayList<>();

	public void addListener(Object client, DataListener listener) {
		listeners.add(listener);
	}

	public void removeListener(Object client, DataListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Calls each listener at once on the caller's thread; Play services takes a PutDataRequest and
	 * delivers events later.
	 */
	public void putDataItem(Object client, DataMapItem item) {
		DataEventBuffer events = new DataEventBuffer();
		events.add(item);
		for (DataListener listener : listeners) {
			listener.onDataChanged(events);
		}
	}

	public GetFdForAssetResult getFdForAsset(Object client, Asset asset) {
		return new GetFdForAssetResult(asset.data);
	}

	public interface DataListener {
		void onDataChanged(DataEventBuffer dataEvents);
	}

	public static class DataEventBuffer extends ArrayList<DataEvent> {
	}

	public static class GetFdForAssetResult {
		private final byte[] data;

		GetFdForAssetResult(byte[] data) {
			this.data = data;
		}

		public GetFdForAssetResult await() {
			return this;
		}

		public InputStream getInputStream() {
			return new ByteArrayInputStream(data);
		}
	}
}
