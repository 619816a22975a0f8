// Stand-in for Play services' DataMapItem, also the data item and its event.
package com.google.android.gms.wearable;

import android.net.Uri;
import java.util.HashMap;

public class DataMapItem extends HashMap<String, Asset> implements DataEvent {
	private final Uri uri;

	public DataMapItem(Uri uri) {
		this.uri = uri;
	}

	public static DataMapItem fromDataItem(DataMapItem item) {
		return item;
	}

	@Override
	public DataMapItem getDataItem() {
		return this;
	}

	public Uri getUri() {
		return uri;
	}

	public DataMapItem getDataMap() {
		return this;
	}

	public Asset getAsset(String key) {
		return get(key);
	}
}
