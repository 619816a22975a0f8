// Stand-in for Play services' data layer: the phone is always connected, results come at once.
package com.google.android.gms.wearable;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Wearable {
	public static final Object API = new Object();
	public static final DataApi DataApi = new DataApi();
	public static final MessageApi MessageApi = new MessageApi();
	public static final NodeApi NodeApi = new NodeApi();

	public static class MessageApi {
		public final List<String> sent = new Vector<>();

		/**
		 * Only records path and text; Play services sends them to the node and returns a
		 * PendingResult.
		 */
		public void sendMessage(Object client, String nodeId, String path, byte[] data) {
			sent.add(path + " " + new String(data));
		}
	}

	public static class NodeApi {
		public NodeApi getConnectedNodes(Object client) {
			return this;
		}

		public NodeApi await() {
			return this;
		}

		public List<Node> getNodes() {
			return Collections.singletonList(new Node());
		}
	}

	public static class Node {
		public String getId() {
			return "phone";
		}
	}
}
