/*
 * Helpers that use the global context from McConfig. One shows a short toast, and the other opens
 * a URI with a view intent.
 */
package galritix;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.de.aligame.core.mc.global.McConfig;
import com.taobao.api.internal.util.a_2;

public class AndroidUtils {

    public static void showToast(String msg) {
        Toast.makeText(McConfig.getGlobalContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean startIntent(String intentUrl) {
        a_2.b("start_intent", intentUrl);

        boolean result = false;
        // Null or empty input returns false without trying. NEW_TASK lets the start succeed from a
        // context that is not an Activity.
        if (!TextUtils.isEmpty(intentUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(intentUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                McConfig.getGlobalContext().startActivity(intent);
                result = true;
            } catch (Exception e) {
                a_2.d("start_intent", e.toString());
            }
            return result;
        }
        return result;
    }

}
