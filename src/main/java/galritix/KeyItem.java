/*
 * One keypad key: its label text and, for icon keys, a drawable resource id.
 */
package galritix;

public class KeyItem {
	public String text = null;
	public int iconResId;

	public KeyItem() {
	}

	public KeyItem(String text) {
		this.text = text;
	}

	public KeyItem(String text, int icon) {
		this.text = text;
		this.iconResId = icon;
	}
}
