package galritix;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one consume flow. The item list stays null until the first addItem, so getItems can
 * return null.
 */
public class ConsumeSettings {

	private int type;
	private long duration;
	private ConsumeFlowListener listener;
	private List<PayOption> items;
	private boolean selected;
	private int count;
	private int index;
	/**
	 * Both enabled and visible default to true, unlike the other fields, which start at zero,
	 * false or null.
	 */
	private boolean enabled = true;
	private boolean visible = true;


	public void setType(int paramInt) {
		this.type = paramInt;
	}


	public void setDuration(long paramLong) {
		this.duration = paramLong;
	}


	public void setListener(ConsumeFlowListener paramConsumeFlowListener) {
		this.listener = paramConsumeFlowListener;
	}


	/**
	 * Created lazily so an unused settings object allocates no list.
	 */
	public void addItem(PayOption paramPayOption) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.add(paramPayOption);
	}


	public void setSelected(boolean paramBoolean) {
		this.selected = paramBoolean;
	}


	public boolean isSelected() {
		return this.selected;
	}


	public List<PayOption> getItems() {
		return this.items;
	}


	public void setIndex(int paramInt) {
		this.index = paramInt;
	}


	public void setVisible(boolean paramBoolean) {
		this.visible = paramBoolean;
	}


	public int getType() {
		return this.type;
	}


	public void setCount(int paramInt) {
		this.count = paramInt;
	}


	public long getDuration() {
		return this.duration;
	}


	public boolean isVisible() {
		return this.visible;
	}
}
