/*
 * Receives the user-info result and turns it into a yes or no answer about device authorization
 * for the given device-auth listener. An error reports a failure message with the error code
 * appended. On success, true is reported only if the device-auth flag is set; otherwise a
 * background authorization task starts and false is reported at once.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$IdeviceAuthListener;
import com.de.aligame.core.api.Listeners$UserInfo;

class DeviceAuthCallback implements Listeners$IGetUserinfoListener {

    final AliTvAuth owner;
    final Listeners$IdeviceAuthListener deviceAuthListener;

    DeviceAuthCallback(AliTvAuth owner, Listeners$IdeviceAuthListener deviceAuthListener) {
        this.owner = owner;
        this.deviceAuthListener = deviceAuthListener;
    }

    @Override
    public void onError(int error) {
        deviceAuthListener.onError("获取设备授权信息失败：" + error);
    }

    @Override
    public void onSuccess(Listeners$UserInfo info) {
        // The null check comes first because a missing flag would otherwise fail when the Boolean
        // is unboxed; null counts as not authorized.
        if (info.getDeviceAuth() != null && info.getDeviceAuth()) {
            deviceAuthListener.onSuccess(true);
        } else {
            // Not authorized yet: start device authorization in the background
            new Thread(new AuthTask2(this)).start();
            // False is reported without waiting for the background task to finish.
            deviceAuthListener.onSuccess(false);
        }
    }
}
