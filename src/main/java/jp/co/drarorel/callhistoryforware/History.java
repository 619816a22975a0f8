/*
 * Serializable holder for one call-history entry, carried as Java-serialized bytes in an asset.
 */
package jp.co.drarorel.callhistoryforware;

import java.io.Serializable;

public class History implements Serializable {
	String name;
	String number;
	String dateTime;
	int type;
	int newFlag;
}
