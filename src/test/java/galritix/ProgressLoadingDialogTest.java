/*
 * Checks, under Robolectric with a bare Activity, that a message set on ProgressLoadingDialog
 * before show appears in its title view afterwards.
 */
package galritix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressLoadingDialogTest {
    @Test
    public void showsTheMessageGivenBeforeItOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressLoadingDialog dialog = new ProgressLoadingDialog(activity);
        dialog.setMessage("Loading");
        dialog.show();
        // The title view's id is resolved by resource name at run time, so the test relies on that
        // name existing in the activity's resources.
        TextView title = dialog.findViewById(ResourceUtils.findId(activity, "ali_de_bd_progress_title"));
        assertEquals("Loading", title.getText().toString());
    }
}
