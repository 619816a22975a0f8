// Stand-in for the Wear support library's timed button.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class DelayedConfirmationView extends Button implements Runnable {
	private long totalTimeMs;
	private DelayedConfirmationListener listener;

	public DelayedConfirmationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotalTimeMs(long totalTimeMs) {
		this.totalTimeMs = totalTimeMs;
	}

	public void setListener(DelayedConfirmationListener listener) {
		this.listener = listener;
	}

	/**
	 * Only schedules run after totalTimeMs; the library's view also animates its countdown.
	 */
	public void start() {
		postDelayed(this, totalTimeMs);
	}

	@Override
	public void run() {
		listener.onTimerFinished(this);
	}

	@Override
	public boolean performClick() {
		removeCallbacks(this);
		listener.onTimerSelected(this);
		return true;
	}

	public interface DelayedConfirmationListener {
		void onTimerFinished(View view);
		void onTimerSelected(View view);
	}
}
