// Stand-in for the Wear support library's list: a view per item.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WearableListView extends LinearLayout implements View.OnClickListener {
	private Adapter adapter;
	private ClickListener listener;

	public WearableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.view = this;
		adapter.notifyDataSetChanged();
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onClick(new ViewHolder(view));
	}

	public interface ClickListener {
		void onClick(ViewHolder viewHolder);
		void onTopEmptyRegionClick();
	}

	public abstract static class Adapter {
		private WearableListView view;

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
		public abstract void onBindViewHolder(ViewHolder holder, int position);
		public abstract int getItemCount();

		/**
		 * Rebuilds a view for every item at once; the library's list is a RecyclerView that
		 * creates and recycles views as needed.
		 */
		public void notifyDataSetChanged() {
			view.removeAllViews();
			for (int i = 0; i < getItemCount(); i++) {
				ViewHolder holder = onCreateViewHolder(view, 0);
				onBindViewHolder(holder, i);
				holder.itemView.setOnClickListener(view);
				view.addView(holder.itemView);
			}
		}
	}

	public static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}
}
