/*
 * Binds a consume activity to ConsumeFlowListener and adds no methods of its own.
 */
package galritix;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ConsumeFlowListenerImpl
		implements ConsumeFlowListener {

	final ConsumeActivity activity;


	public ConsumeFlowListenerImpl(ConsumeActivity activity) {
		this.activity = activity;
	}
}
