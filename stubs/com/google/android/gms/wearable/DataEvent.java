// Stand-in for Play services' DataEvent.
package com.google.android.gms.wearable;

public interface DataEvent {
	DataMapItem getDataItem();
}
