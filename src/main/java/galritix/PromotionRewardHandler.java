/*
 * Choice listener for a consume-promotion result. Whatever option is chosen, it shows the result
 * layout with the success icon and a fixed confirm message, and hides the fail icon. It then
 * rewires the root view's first consume button so that its next click starts the address
 * confirmation in ConfirmReceiveClickListener.
 */
package galritix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.ui.view.BdPayCommonView;
import com.taobao.api.domain.ConsumePromotionResultDO;

public class PromotionRewardHandler implements PayChoiceListener {

    final LinearLayout layout;
    final ImageView successIcon;
    final ImageView failIcon;
    final TextView messageView;
    final ConsumePromotionResultDO promotion;
    /**
     * ConfirmReceiveClickListener and ConsumeResultCallback2 read this view to reach the address
     * list and the hosting activity.
     */
    final BdPayCommonView rootView;

    public PromotionRewardHandler(BdPayCommonView rootView, LinearLayout layout, ImageView successIcon,
                                  ImageView failIcon, TextView messageView, ConsumePromotionResultDO rslt) {
        this.rootView = rootView;
        this.layout = layout;
        this.successIcon = successIcon;
        this.failIcon = failIcon;
        this.messageView = messageView;
        promotion = rslt;
    }

    @Override
    public void onChoose(String sel) {
        layout.setVisibility(View.VISIBLE);
        successIcon.setVisibility(View.VISIBLE);
        failIcon.setVisibility(View.GONE);
        messageView.setText("确认领奖");
        BdPayCommonView.getConsumeButton1(rootView).setOnClickListener(new ConfirmReceiveClickListener(this));
    }
}
