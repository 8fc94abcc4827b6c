/*
 * Handles keypad taps for the verification-code view. It first moves focus to the key grid, then
 * acts on the key's text: a delete key, a resend request, or a digit appended to the code.
 */
package galritix;

import android.view.View;
import android.widget.AdapterView;

import com.de.aligame.core.ui.view.PasswdEditText;
import com.de.aligame.core.ui.view.VerificationCodeView;

/**
 *
 * 键盘的点击响应
 */
public class KeyItemClickListener implements AdapterView.OnItemClickListener {

	final VerificationCodeView view;

	public KeyItemClickListener(VerificationCodeView view1) {
		view = view1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (null == item) {
			return;
		}

		VerificationCodeView.getKeyGrid(view).requestFocus();

		KeyItem keyItem = (KeyItem) item;

		// 删除按钮
		if (keyItem.text.equals(view.getStringByName("delete"))) {
			// Delete is matched against the same named string that the adapter displays.
			view.focusPasswd();
		}

		// 重发按钮
		else if (keyItem.text.equals("resend_sms")) {
			view.notifyResend();
		}

		// 输入数字
		else if (keyItem.text.length() > 0) {
			// 数字数量有限制
			PasswdEditText passwdEditText = VerificationCodeView.getPasswdEditText(view);
			String content = passwdEditText.getContentChars();
			// Input stops at four characters, so a tap is ignored once the content has length 4. A
			// key with empty text matches no branch and does nothing.
			if (content == null || content.length() < 4) {
				view.setCode(keyItem.text);
			}
		}
	}
}
