/*
 * Robolectric tests of WearActivity: each test pushes a serialized two-entry history as a data
 * item, then checks the rendered rows, the confirmation screen and the messages recorded in
 * Wearable.MessageApi.sent. Since data events are handled on background threads, settle waits and
 * drains the main looper before anything is asserted.
 */
package jp.co.drarorel.callhistoryforware;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Color;
import android.net.Uri;
import android.support.wearable.view.*;
import android.view.*;
import android.widget.*;
import com.google.android.gms.wearable.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WearActivityTest {
	/**
	 * Static list shared by all tests, hence the clear in open.
	 */
	private final List<String> phone = Wearable.MessageApi.sent;
	private WearActivity watch;

	@Before
	public void open() {
		phone.clear();
		watch = Robolectric.setupActivity(WearActivity.class);
	}

	/**
	 * Sleeps half a second for the threads WearApi starts, then runs what is queued on the main
	 * looper.
	 */
	private static void settle() throws Exception {
		Thread.sleep(500);
		idleMainLooper();
	}

	private WearableListView put(String path) throws Exception {
		// Expected rows: noName, with an empty name, shows its number 00 in black with
		// arrowright32; newCall, type 2 and newFlag 1, shows Taro in red with leftarrow32.
		History noName = new History(), newCall = new History();
		noName.name = "";
		noName.number = "00";
		noName.type = 1;
		newCall.name = "Taro";
		newCall.number = "01";
		newCall.type = 2;
		newCall.newFlag = 1;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(Arrays.asList(noName, newCall));
		DataMapItem item = new DataMapItem(Uri.parse("wear://phone" + path));
		item.put("HISTORY", Asset.createFromBytes(bytes.toByteArray()));
		Wearable.DataApi.putDataItem(null, item);
		settle();
		return (WearableListView) watch.findViewById(R.id.list);
	}

	private static void assertRow(View row, String name, int color, int arrow) {
		TextView text = (TextView) row.findViewById(R.id.name);
		assertEquals(name, text.getText());
		assertEquals(color, text.getCurrentTextColor());
		assertEquals(arrow, shadowOf(((ImageView) row.findViewById(R.id.circle)).getDrawable()).getCreatedFromResId());
	}

	private ConfirmCallActivity tap() throws Exception {
		// Clicks Taro's row, then builds the confirmation from the intent WearActivity started.
		put("/data").getChildAt(1).performClick();
		return Robolectric.buildActivity(ConfirmCallActivity.class, shadowOf(watch).getNextStartedActivity()).setup().get();
	}

	@Test
	public void openingAsksForTheHistory() throws Exception {
		settle();
		assertTrue(phone.contains("/load "));
	}

	@Test
	public void showsTheHistoryAtDataOnly() throws Exception {
		assertEquals(0, put("/other").getChildCount());
		ViewGroup list = put("/data");
		assertEquals(2, list.getChildCount());
		assertRow(list.getChildAt(0), "00", Color.BLACK, R.drawable.arrowright32);
		assertRow(list.getChildAt(1), "Taro", Color.RED, R.drawable.leftarrow32);
		assertEquals(2, put("/other").getAdapter().getItemCount());
	}

	@Test
	public void tappingARowOpensItsConfirmation() throws Exception {
		assertEquals("「Taro」に発信します", ((TextView) tap().findViewById(R.id.textView)).getText());
	}

	@Test
	public void confirmationCallsAfterFiveSecondsUnlessTapped() throws Exception {
		ConfirmCallActivity confirm = tap();
		// Four seconds is under the five-second timer; one more second fires it and sends Taro's
		// number 01.
		idleMainLooper(4, SECONDS);
		assertFalse(confirm.isFinishing());
		idleMainLooper(1, SECONDS);
		settle();
		assertTrue(confirm.isFinishing() && phone.remove("/call 01"));

		confirm = tap();
		// Tapping cancels the call but still finishes the confirmation.
		confirm.findViewById(R.id.delayed_confirmation_view).performClick();
		idleMainLooper(5, SECONDS);
		settle();
		assertTrue(confirm.isFinishing());
		assertFalse(phone.contains("/call 01"));
	}
}
