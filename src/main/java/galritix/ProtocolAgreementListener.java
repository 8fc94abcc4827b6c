/*
 * Turns the user's answer to the protocol prompt into an agree or disagree call on the activity,
 * then reports the action together with the token info.
 */
package galritix;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ProtocolAgreementListener implements LoanProtocolCallback {

	final ConsumeActivity activity;

	public ProtocolAgreementListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onProtocolResult(boolean agreed) {
		if (agreed) {
			// Agreement always passes the name "check_protocol"; the activity is updated before
			// the stats are sent.
			this.activity.agreeProtocal("check_protocol");
			StatsReporter.reportProtocolAction("agree", ConsumeActivity.getTokenInfo(this.activity));
		} else {
			this.activity.disAgreeProtocal();
			StatsReporter.reportProtocolAction("back", ConsumeActivity.getTokenInfo(this.activity));
		}
	}
}
