/*
 * Supplies device and build details to the rest of the app: the distribution channel from
 * PackerNg, the user's login type from UserSession, the version code and name from the
 * PackageManager, the SDK level, and a device identifier. Every lookup that needs a Context goes
 * through JApplication.getInstance(), so each depends on the Application having been created.
 */
package com.alverix.home.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alverix.home.JApplication;
import com.alverix.home.account.UserSession;
import com.mcxiaoke.packer.helper.PackerNg;

public class DeviceInfo {

    private static String deviceId = "";
    private static String versionName;
    private static int versionCode;

    /**
     * 当前版本的渠道
     * @return
     */
    public static String getChannel() {
        String channel = PackerNg.getMarket(JApplication.getInstance());
        // An empty or missing channel falls back to the literal "unknow", which is also what
        // analytics and crash reporting receive.
        return TextUtils.isEmpty(channel) ? "unknow" : channel;
    }

    /**
     * 当前用户的登录类型
     * @return
     */
    public static String getLoginType() {
        // getLoginedUser() never returns null, so this also works when logged out and then yields
        // "phone".
        return TextUtils.isEmpty(UserSession.getInstance().getLoginedUser().getLogin_type()) ? "phone" : UserSession.getInstance().getLoginedUser().getLogin_type();
    }

    /**
     *  获取当前版本的 versionCode
     *
     * @return 0 说明异常
     */
    public static int getVersionCode() {
        try {
            // Zero doubles as "not read yet", so a failed lookup is retried on the next call; the
            // exception is dropped and 0 is returned.
            if (versionCode == 0) {
                versionCode = JApplication.getInstance().getPackageManager().getPackageInfo(JApplication.getInstance().getPackageName(), 0).versionCode;
            }
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取当前版本的 versionName
     *
     * @return
     */
    public static String getVersionName() {
        try {
            // Retried while still empty; on failure the stack trace is printed and null is
            // returned.
            if (TextUtils.isEmpty(versionName)) {
                versionName = JApplication.getInstance().getPackageManager().getPackageInfo(JApplication.getInstance().getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 2.2=8, 2.3=9/10, 3.0=11, 4.0=14, 4.1=16, 4.2=17, 4.3=18, 4.4=19, 5.0=21, 5.1=22, 6.0=23,
     * 7.0=24, 7.1.1=25, 8.0=26
     *
     * @return
     */
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 这个是重点！获取设备Id，如果存在权限并且手机带有IMEI，就返回IMEI号
     * 如果没有都没有，返回手机的相关信息
     * @return
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        try {
            if (ContextCompat.checkSelfPermission(JApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mgr = (TelephonyManager) JApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                String id = mgr.getDeviceId();
                // IMEI values that are empty or made of one repeated character are rejected in
                // favour of the serial plus Android ID.
                if (isValidDeviceId(id)) {
                    return id;
                } else {
                    return getSerialAndroidId(JApplication.getInstance());
                }
            } else {
                return getSerialAndroidId(JApplication.getInstance());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return getSerialAndroidId(JApplication.getInstance());
        }
    }

    /**
     * 验证该id：长度大于1且字符不全相同才有效
     *
     * @param deviceId
     * @return
     */
    private static boolean isValidDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            char[] charArray = deviceId.toCharArray();
            int length = charArray.length;
            if (length > 1) {
                // Returns true at the first character that differs from the first one: "0000"
                // gives false, "0001" gives true, and a single character always gives false.
                for (int i = 1; i < length; i++) {
                    if (charArray[0] != charArray[i]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取设备的serial + android_id, 即： Build.SERIAL android_id是获取设备的 Android ID
     *
     * @param context
     * @return
     */
    private static String getSerialAndroidId(Context context) {
        // Joins Build.SERIAL and the ANDROID_ID setting string with no separator between them.
        return android.os.Build.SERIAL + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
