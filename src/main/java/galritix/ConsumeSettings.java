/*
 * A mutable holder of options for one consume flow step, filled through setters and read back
 * through getters.
 */
package galritix;

import java.util.ArrayList;
import java.util.List;

public class ConsumeSettings {

	private int type;
	private long duration;
	private ConsumeFlowListener listener;
	/**
	 * Null until the first addItem, so getItems returns null before then.
	 */
	private List<PayOption> items;
	private boolean selected;
	private int count;
	private int index;
	/**
	 * enabled and visible start true, while selected starts false by default.
	 */
	private boolean enabled = true;
	private boolean visible = true;


	public void setType(int type) {
		this.type = type;
	}


	public void setDuration(long duration) {
		this.duration = duration;
	}


	public void setListener(ConsumeFlowListener listener) {
		this.listener = listener;
	}


	public void addItem(PayOption item) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.add(item);
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public boolean isSelected() {
		return this.selected;
	}


	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<PayOption> getItems() {
		return this.items;
	}


	public void setIndex(int index) {
		this.index = index;
	}


	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	public int getType() {
		return this.type;
	}


	public void setCount(int count) {
		this.count = count;
	}


	public long getDuration() {
		return this.duration;
	}


	public boolean isVisible() {
		return this.visible;
	}
}
