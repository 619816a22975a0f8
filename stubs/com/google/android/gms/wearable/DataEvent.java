// Stand-in for Play services' DataEvent: here a data item is its own event.
package com.google.android.gms.wearable;

public interface DataEvent {
	DataMapItem getDataItem();
}
