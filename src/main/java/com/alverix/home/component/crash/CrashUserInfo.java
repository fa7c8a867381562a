package com.alverix.home.component.crash;

import com.alverix.home.JApplication;
import com.alverix.home.account.UserSession;
import com.alverix.home.util.DeviceInfo;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Attaches the logged-in user's id, nickname and login type, plus the device id, to Bugly crash
 * reports, and sets the nickname as the Bugly user id. With no logged-in user nothing is recorded.
 */
public class CrashUserInfo {
    public static void reportUserInfo() {
        LoginedUserBean user = UserSession.getInstance().getLoginedUser();
        if (user != null) {
            CrashReport.putUserData(JApplication.getInstance(), "userid", user.getId());
            CrashReport.putUserData(JApplication.getInstance(), "username", user.getNickname());
            CrashReport.putUserData(JApplication.getInstance(), "logintype", user.getLogin_type());
            // The device id comes from DeviceInfo, not from the user record.
            CrashReport.putUserData(JApplication.getInstance(), "udid", DeviceInfo.getDeviceId());
            CrashReport.setUserId(JApplication.getInstance(), user.getNickname());
        }
    }

}
