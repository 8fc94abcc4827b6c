/*
 * Swaps colors when the watched view gains or loses focus: the lottery activity's consume button
 * background and the given text view's text color switch between focus and normal colors. Colors
 * are looked up by resource name through McConfig's global context, which SdkManager.init sets, so
 * init must have run first.
 */
package galritix;

import android.view.View;
import android.widget.TextView;

import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.ui.common.LotteryResultActivity;

public class FocusColorListener implements View.OnFocusChangeListener {
    final LotteryResultActivity activity;
    final TextView textView;

    public FocusColorListener(LotteryResultActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The recolored button is always the activity's consume button, whichever view v reported
        // the change.
        if (hasFocus) {
            LotteryResultActivity.getConsumeButton(this.activity).setBackgroundColor(McConfig.getGlobalContext().getResources().getColor(ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_bg_color_focus")));
            this.textView.setTextColor(McConfig.getGlobalContext().getResources().getColor(ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_txt_color_focus")));
            return;
        }
        LotteryResultActivity.getConsumeButton(this.activity).setBackgroundColor(McConfig.getGlobalContext().getResources().getColor(ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_bg_color_normal")));
        this.textView.setTextColor(McConfig.getGlobalContext().getResources().getColor(ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_txt_color_normal")));
    }
}
