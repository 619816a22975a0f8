// Stand-in for Play services' client.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	/**
	 * Does nothing here; Play services' connect starts an asynchronous connection.
	 */
	public void connect() {
	}

	public void disconnect() {
	}

	public static class Builder {
		public Builder(Object context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
