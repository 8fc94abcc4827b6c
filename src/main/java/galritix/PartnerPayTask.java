package galritix;

import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.mc.pay.PayTask;

/**
 * A partner's order paid by QR code. The notify URL is already part of the order text.
 */
public class PartnerPayTask extends PayTask {
    public PartnerPayTask(String productName, int amount, String orderInfo, String notifyUrl, int payType, Listeners$IPayListener payListener) {
        // PayTask takes the listener before the pay type and order text. notifyUrl goes no
        // further, as the order text already carries it.
        super(productName, amount, payListener, payType, orderInfo);
    }
}
