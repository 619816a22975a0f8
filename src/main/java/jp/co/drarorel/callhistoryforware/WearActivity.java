/*
 * Shows the phone's call history on the watch as a scrolling list and opens a call confirmation
 * when an entry is tapped. onCreate binds the adapter to the shared list and sends a /load message
 * to request the history. The reply arrives as a data item on /data whose HISTORY asset holds a
 * serialized List of History. That list is read and deserialized, then copied into the shared list
 * on the UI thread, and the adapter is notified. Tapping an entry passes its displayed number and
 * name to ConfirmCallActivity.
 */
package jp.co.drarorel.callhistoryforware;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class WearActivity extends WearApi implements WearableListView.ClickListener {

	private static final String KEY = WearActivity.class.getSimpleName();
	private static final String TAG = WearActivity.class.getSimpleName();
	private static final String DATA_PATH = "/data";
	private static final String LOAD_PATH = "/load";
	private static final String HISTORY_KEY = "HISTORY";
	private static final String NUMBER_KEY = "NUMBER";
	private static final String CALL_PATH = "/call";

	private TextView mTextView;
	private WearableListView listView;
	private Handler mHandler;
	private List<History> list = new ArrayList<History>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear);
        
        // The Handler is created on the thread running onCreate, so runnables posted to it from
        // onDataChanged run on that UI thread.
        mHandler = new Handler();
        listView = (WearableListView) findViewById(R.id.list);
        // The adapter keeps this exact list object, so updates must clear and refill it in place;
        // assigning a new list here would leave the adapter showing the old one.
        list = new ArrayList<History>();

        //通話リストadapter設定
        listView.setAdapter(new Adapter(this, list));
        //通話リストクリック時リスナー設定
        listView.setClickListener(this);
        
        //通話履歴取得コール
        sendMessage(LOAD_PATH, "");
    }
	
	/**
	 * スマホアプリからのデータを受信しリストに格納する
	 */
	@Override
	void onDataChanged(DataEvent event) {
		//パス取得
        String path = event.getDataItem().getUri().getPath();
        Log.d(TAG, "dataChanged path = " + path);
        
        //イベントデータ取得
        DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
        
        //通話履歴データの場合のみ処理する
        if(DATA_PATH.equals(path)) {

        	//アセット取得
        	Asset asset = dataMapItem.getDataMap()
        			.getAsset(HISTORY_KEY);
        	
        	// await() blocks the calling thread until the asset's stream is available. On
        	// IOException or ClassNotFoundException the error is only logged and the displayed
        	// list stays as it was.
        	try {
        		//バイナリデータとして通話リストを取得
        		InputStream is = Wearable.DataApi.getFdForAsset(mGoogleApiClient,asset).await()
        				.getInputStream();
        		//デシリアライズしてリストデータに保存
        		List<History> listTmp = makeDeSerialize(is);
        		// The clear, the refill and notifyDataSetChanged run together in one runnable on
        		// the UI thread, so the list is not drawn half-filled.
        		mHandler.post(new Runnable() {
    	    		@Override
    	    		public void run() {
    	    			//リストクリア
    	    			list.clear();
    	    			for(History h:listTmp) {
    	    				Log.d(TAG,"added name="+h.name);
    	    				Log.d(TAG,"added dateTime="+h.dateTime);
    	    				list.add(h);
    	    			}
    	    			listView.getAdapter().notifyDataSetChanged();
    	    		}
    	    	});
			} catch (IOException e) {
				Log.e(TAG,""+e);
			} catch (ClassNotFoundException e) {
				Log.e(TAG,""+e);
			}
        }
    }

	/**
	 * デシリアライズ処理
	 * @param is
	 */
	private List<History> makeDeSerialize(InputStream is) throws IOException,
			ClassNotFoundException {
		// The stream is closed in finally whether readObject returns or throws. The cast is
		// unchecked, so element types are not verified here.
		try {
			ObjectInputStream oin = new ObjectInputStream(is);
			return (List<History>) oin.readObject();
		} finally {
			is.close();
		}
	}

	/**
	 * リストAdapter
	 *
	 */
	private static final class Adapter extends WearableListView.Adapter {
		private final Context mContext;
		private final LayoutInflater mInflater;
		private List<History> mList;

		/**
		 * The caller's list is stored by reference; changes to it appear after
		 * notifyDataSetChanged.
		 */
		private Adapter(Context context, List<History> list) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mList = list;
		}

		//ViewHolder生成
		@Override
		public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			return new WearableListView.ViewHolder(mInflater.inflate(
					R.layout.list_item, null));
		}

		//ViewHolderにリストデータをセットする
		@Override
		public void onBindViewHolder(WearableListView.ViewHolder holder,
				final int position) {
			TextView name = (TextView) holder.itemView.findViewById(R.id.name);
			TextView dateTime = (TextView) holder.itemView.findViewById(R.id.dateTime);
			TextView number = (TextView) holder.itemView.findViewById(R.id.number);
			ImageView circle = (ImageView) holder.itemView.findViewById(R.id.circle);
			
			//名前情報。名前がなければ番号を表示
			String setName = mList.get(position).name;
			// An entry with a null or empty name shows its number in both the name and number
			// fields.
			if(setName == null || setName.isEmpty())
				setName = mList.get(position).number;
			name.setText(setName);
			
			//番号情報
			number.setText(mList.get(position).number);
			
			//種別 (1,3:矢印右 2:矢印左)
			int type = mList.get(position).type;
			// Holders are recycled, so the icon is cleared first. A type other than 1, 2 or 3 then
			// shows no arrow instead of the previous row's.
			circle.setImageDrawable(null);
			if(type == 1 || type == 3) {
				circle.setImageResource(R.drawable.arrowright32);
			}
			if(type == 2) {
				circle.setImageResource(R.drawable.leftarrow32);
			}
			
			//文字色。新着ならば赤
			if(mList.get(position).newFlag == 1) {
				name.setTextColor(Color.RED);
			}else {
				name.setTextColor(Color.BLACK);
			}
			dateTime.setText(mList.get(position).dateTime);
			
			//ViewHolderに位置情報を保存する
			holder.itemView.setTag(position);
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty, so the list view shows no rows instead of failing.
			return mList == null ? 0 : mList.size();
		}
	}

	/**
	 * 通話リストクリック時リスナー
	 */
	@Override
	public void onClick(WearableListView.ViewHolder viewHolder) {
		Intent intent = new Intent(this, ConfirmCallActivity.class);
		TextView number = (TextView)viewHolder.itemView.findViewById(R.id.number);
		// Values are read back from the bound views. For an entry without a name, nameStr is
		// therefore the number itself.
		String numberStr = (String) number.getText();
		TextView name = (TextView)viewHolder.itemView.findViewById(R.id.name);
		String nameStr = (String) name.getText();
		intent.putExtra("number",numberStr);
		intent.putExtra("name",nameStr);
		startActivity(intent);
		Log.d(TAG,"send number="+numberStr);
	}

	/**
	 * リスト上部の空き領域クリック時。処理なし
	 */
	@Override
	public void onTopEmptyRegionClick() {
	}
}
