package galritix;

import java.util.TimerTask;

/**
 * Runs once per second on the button's Timer thread.
 */
class CountdownTask extends TimerTask {
	final PayCountdownButton owner;

	CountdownTask(PayCountdownButton button) {
		owner = button;
	}

	@Override
	public void run() {
		// The counter changes on the Timer thread; views are only read and changed later, through
		// the handler.
		owner.remainSeconds--;
		// refresh the button through the owner's handler
		owner.handler.sendEmptyMessage(1020);
	}
}
