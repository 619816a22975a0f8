/*
 * Shows a five-second confirmation that can be cancelled before a call is placed. The number and
 * name come from the launching intent. When the countdown runs out, the number is sent on the
 * /call message path. Tapping the view during the countdown closes the screen instead.
 */
package jp.co.drarorel.callhistoryforware;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;
import android.widget.TextView;

public class ConfirmCallActivity extends WearActivity implements
		DelayedConfirmationView.DelayedConfirmationListener {

	private static final String CALL_PATH = "/call";
	private TextView mTextView;
	private String number;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_call);
        
        mTextView = (TextView)findViewById(R.id.textView);
        
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        String name = intent.getStringExtra("name");
        
        // The prompt is the name placed between two string resources. If the intent has no name
        // extra, Java string concatenation inserts the text null.
        String m = getString(R.string.confirm_call_pre)+name+getString(R.string.confirm_call_aft);
        mTextView.setText(m);
        startConfirm();
    }
    
    private void startConfirm() {
    	DelayedConfirmationView confirm =
                (DelayedConfirmationView) findViewById(R.id.delayed_confirmation_view);
    	
    	// 5 * 1000 ms gives the user a five-second window to tap and cancel before onTimerFinished
    	// fires.
    	confirm.setTotalTimeMs(5 * 1000);
        confirm.setListener(this);
        confirm.start();
    }

	@Override
	public void onTimerFinished(View view) {
		// Sending does not close the activity; only a tap before the timer ends reaches finish().
		sendMessage(CALL_PATH, number,true);
	}

	@Override
	public void onTimerSelected(View view) {
		finish();
	}
}
