/*
 * Takes a two-character code: appendChar collects characters into contentChars, and selectState
 * shows them in two EditTexts. When the second character arrives, selectState hands the full code
 * to CodeCompleteListener; deleteLast removes characters. setError counts failures in
 * ErrorCountStore, hides the input and shows the message. Under five failures a Timer resets the
 * view after three seconds. At five or more, selectState stops responding until clearAll sets the
 * count back to zero.
 */
package com.de.aligame.core.ui.view;

import galritix.ConsumeFlowListener;
import galritix.ErrorCountStore;
import galritix.PasswdTimerTask;
import galritix.ResourceUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class PasswdEditText extends RelativeLayout
{
	private int errorCount = 0;
	private EditText firstEditText;
	private EditText secondEditText;
	private Context context;
	private ConsumeFlowListener codeClearListener;
	private VerificationCodeView.CodeCompleteListener codeCompleteListener;
	private TextView errorText;
	private LinearLayout inputLayout;
	private String contentChars = null;
	private Timer timer = null;

	public PasswdEditText(Context context, AttributeSet attr)
	{
		super(context,attr);
		this.context = context;
		if (!isInEditMode())
      {
        // Inflation runs only outside edit mode.
        initEditView(context);
      }
		
	}

	@SuppressLint("NewApi")
	public PasswdEditText(Context context, AttributeSet attr, int defStyle)
	{
		super(context,attr,defStyle);
		this.context = context;
		initEditView(context);
	}
	
	private void initEditView(Context context)
	{
		Log.d("PasswdEditText","initEditView");
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				ResourceUtils.findLayout(this.context, "ali_de_bd_passwd_editext"),
				this);
		this.firstEditText = (EditText) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_firstET"));
        this.secondEditText = (EditText) findViewById(ResourceUtils.findId(this.context, "ali_de_bd_secondET"));
		// Runs before errorCount is loaded, while it is still 0, so both boxes are cleared even if
		// the stored count is already at the limit.
		selectState(0, null);
		this.errorText = (TextView) findViewById(ResourceUtils.findId(this.context, "passwd_error_desc"));
		this.inputLayout = (LinearLayout) findViewById(ResourceUtils.findId(this.context, "passwd_input_editor"));
		this.errorText.setVisibility(GONE);
		this.inputLayout.setVisibility(VISIBLE);
		this.errorCount = (int) ErrorCountStore.getInstance(this.context).getErrorCount();
		// A stored count of five or more shows the locked message at once; setError increments
		// first, so the stored count grows by one on each such start.
		if (this.errorCount >= 5) {
		      setError("");
		    }
	}

	/**
	 * Static entry to resetViews for code outside the class.
	 */
	public static void reset(PasswdEditText view)
	  {
	    view.resetViews();
	  }

	  /**
	   * Restores the input area and drops any pending timer; contentChars and the typed text are
	   * left as they are.
	   */
	  private void resetViews()
	  {
	    this.errorText.setText("");
	    cancelTimer();
	    this.firstEditText.setSelected(false);
	    this.secondEditText.setSelected(false);
	    this.errorText.setVisibility(GONE);
	    this.inputLayout.setVisibility(VISIBLE);
	  }

	  private void scheduleReset() {
	    // Cancelling first keeps at most one reset pending.
	    cancelTimer();
	    this.timer = new Timer();
	    // PasswdTimerTask runs on the Timer's own thread after 3000 ms, not on the UI thread.
	    this.timer.schedule(new PasswdTimerTask(this), 3000L);
	  }

	  private void cancelTimer() {
	    if (this.timer != null) {
	      this.timer.cancel();
	      this.timer = null;
	    }
	  }

	@SuppressLint("NewApi")
	public void deleteLast()
	{
		String secondText = this.secondEditText.getText().toString();
		// Assumes contentChars holds two characters whenever the second box has text; trimming
		// keeps the first one.
		if ((secondText != null) && (!secondText.isEmpty()))
		{
			this.secondEditText.setText("");
			this.contentChars = this.contentChars.substring(0, 1);
			resetViews();

		} else {
			String firstText = this.firstEditText.getText().toString();
			// With both boxes empty nothing changes.
			if ((firstText != null) && (!firstText.isEmpty()))
			{
				this.firstEditText.setText("");
				this.contentChars = null;
				resetViews();
			}
		}
	}

	public void selectState(int state, String text)
	{
		// Locked at five or more errors: nothing is displayed and no completion fires.
		if (this.errorCount >= 5) {
		      return;
		    }
		// A pending timer means an error is showing; new input dismisses it early.
		if (this.timer != null) {
			resetViews();
		}
		Log.d("PasswdEditText","=====setSelect()==" + state+ "," + text);
		switch(state)
		{
			case 0:
				this.firstEditText.setSelected(false);
		        this.secondEditText.setSelected(false);
		        this.firstEditText.setText("");
		        this.secondEditText.setText("");
		        break;
		    case 1:
		        this.firstEditText.setSelected(false);
		        this.secondEditText.setSelected(false);
		        this.firstEditText.setText(text);
		        this.secondEditText.setText("");
		        break;
		    // Example: appendChar("3") then appendChar("7") leaves contentChars "37", shows 7 in
		    // the second box and calls onComplete("37").
		    case 2:
		        this.firstEditText.setSelected(false);
		        this.secondEditText.setSelected(false);
		        this.secondEditText.setText(text);
		        if (this.codeCompleteListener != null) {
				this.codeCompleteListener.onComplete(this.contentChars);
		        }
		        break;
		    // Any other state clears both boxes, as state 0 does.
		    default:
		    	this.firstEditText.setSelected(false);
	        	this.secondEditText.setSelected(false);
	        	this.firstEditText.setText("");
	        	this.secondEditText.setText("");
	        	break;

		}
	}
	
	public void appendChar(String ch)
	{
		// Input stops at two characters; later calls are ignored until deleteLast or clearContent.
		if ((this.contentChars != null) && (this.contentChars.length() >= 2)) {
			return;
		}
		if (this.contentChars == null)
		{
			Log.d("PasswdEditText","==contentChars null===");
			this.contentChars = ch;
		}
	    else{
	        Log.d("PasswdEditText","==contentChars !null===");
	        this.contentChars += ch;
	    }
		// The new length picks the box: 1 fills the first, 2 fills the second and completes the
		// code.
		switch (this.contentChars.length())
		{
			case 1:
			case 2:
				selectState(this.contentChars.length(), ch);
				break;
		}
	}

	/**
	 * Clears the code without touching the error count or the error view.
	 */
	public void clearContent()
	{
		this.contentChars = null;
	    this.firstEditText.setText("");
	    this.secondEditText.setText("");
	}

	public void clearAll()
	{
		// Resetting the stored count lifts the five-error lock for this and later instances.
		this.errorCount = 0;
		ErrorCountStore.getInstance(this.context).setErrorCount(this.errorCount);
		clearContent();
		resetViews();
	}

	public ConsumeFlowListener getCodeClearListener()
	{
		return this.codeClearListener;
	}

	public VerificationCodeView.CodeCompleteListener getCodeCompleteListener()
	{
		return this.codeCompleteListener;
	}

	public String getContentChars()
	{
		return this.contentChars;
	}

	public EditText getFirstEditText()
	{
		return this.firstEditText;
	}
	
	public EditText getSecondEditText()
	{
		return this.secondEditText;
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		// Both boxes are emptied when the view leaves the window; contentChars is not cleared.
		this.firstEditText.setText(null);
	    this.secondEditText.setText(null);
	    super.onDetachedFromWindow();
	}

	public void setCodeClearListener(ConsumeFlowListener codeClearListener)
	{
		this.codeClearListener = codeClearListener;
	}

	public void setCodeCompleteListener(VerificationCodeView.CodeCompleteListener listener)
	{
		this.codeCompleteListener = listener;
	}

	  public void setError(String message)
	  {
	    this.errorCount += 1;
	    ErrorCountStore.getInstance(this.context).setErrorCount(this.errorCount);
	    // From the fifth failure on, a fixed message replaces the given one and no reset is
	    // scheduled, so the input stays hidden until reset or clearAll runs.
	    if (this.errorCount >= 5) {
	      this.errorText.setText("验证码失效，请重新获取验证码");
	      this.errorText.setVisibility(VISIBLE);
	      this.inputLayout.setVisibility(GONE);
	    } else {
	      this.errorText.setText(message);
	      this.errorText.setVisibility(VISIBLE);
	      this.inputLayout.setVisibility(GONE);
	      // Below the limit, the message shows for three seconds before the input returns.
	      scheduleReset();
	    }
	  }
}
