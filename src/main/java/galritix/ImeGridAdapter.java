/*
 * Adapter that fills the on-screen keypad grid from the public items list. A key whose text is the
 * resend marker returns the externally supplied resend view as it is. Every other key uses an
 * inflated item layout. That layout shows an icon for the key matching the localized delete
 * string, and the key's text for any other key.
 */
package galritix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 *
 * 键盘按钮的适配器
 */
public class ImeGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	public List<KeyItem> items; // 每个按钮的值

	public ImeGridAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private View resendView = null;

	public void setResendView(View view) {
		this.resendView = view;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells until items is assigned.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end of the list yield null.
		if (items != null && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int serialNumber, View view, ViewGroup parent) {
		KeyItem item = (KeyItem) getItem(serialNumber);

		// 重发按钮
		if (item.text.equals("resend_sms")) {
			return resendView;
		}

		// 按钮
		if (null == view || view == resendView) {
			// Recycled views are reused; a missing view or the resend view triggers an inflate.
			view = inflater.inflate(ResourceUtils.findLayout(context, "ali_de_bd_ime_grid_item"), null);
		}

		TextView text = (TextView) view
				.findViewById(ResourceUtils.findId(context, "ali_de_bd_ime_text_num"));
		ImageView icon = (ImageView) view
				.findViewById(ResourceUtils.findId(context, "ali_de_bd_ime_icon"));

		text.setText(item.text);

		// 删除按钮
		if (item.text.equals(context.getResources().getString(ResourceUtils.findString(context, "delete")))) {
			icon.setImageResource(item.iconResId);
			text.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);
		}
		else {
			icon.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
