/*
 * Activity base that opens a Wearable data-layer client in onCreate and closes it in onDestroy,
 * passes each changed data event to the subclass's onDataChanged(DataEvent) on a background
 * thread, and sends a text message to every connected node.
 */
package jp.co.drarorel.callhistoryforware;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.*;

public abstract class WearApi extends Activity implements DataApi.DataListener {

	GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
		mGoogleApiClient.connect();
		Wearable.DataApi.addListener(mGoogleApiClient, this);
	}

	@Override
	protected void onDestroy() {
		Wearable.DataApi.removeListener(mGoogleApiClient, this);
		mGoogleApiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onDataChanged(final DataApi.DataEventBuffer dataEvents) {
		// Subclass work therefore runs off the main thread, so any view change it makes must be
		// posted to the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (DataEvent event : dataEvents) {
					onDataChanged(event);
				}
			}
		}).start();
	}

	abstract void onDataChanged(DataEvent event);

	void sendMessage(String path, String text) {
		sendMessage(path, text, false);
	}

	/**
	 * The node lookup blocks in await, hence its own thread; when finish is true the activity is
	 * finished at once, without waiting for the sends.
	 */
	void sendMessage(final String path, final String text, boolean finish) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (Wearable.Node node : Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await().getNodes()) {
					Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, text.getBytes());
				}
			}
		}).start();
		if (finish) {
			finish();
		}
	}
}
