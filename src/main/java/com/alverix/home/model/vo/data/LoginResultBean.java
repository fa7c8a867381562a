/*
 * Gson fills this type from the JSON of a login, registration or logout reply through the Retrofit
 * client. Status and message come from BaseResposeV1, and each user field is read by its own name
 * from the top level of the same object, not from data. Callers check isStatus or isSuccess first,
 * then read the getters. Login_type is the only field with a setter, so it is the one value that
 * can change after parsing.
 */
package com.alverix.home.model.vo.data;

import com.alverix.home.base.data.BaseRespose;
import com.alverix.home.model.vo.item.EventCheckerBean;

/**
 * Reply of login, registration and logout: the user's fields beside status and message, with the
 * token the user's later calls carry.
 */
public class LoginResultBean extends BaseRespose {
    private String id;
    private String nickname;
    private String avatar;
    private String one_line_intro;
    private String user_token;
    /**
     * When the reply leaves this key out, the field keeps Java's default of false.
     */
    private boolean is_bind_phonecode;
    private String district;
    private String gender;
    private String user_info_id;
    private EventCheckerBean event_checker;
    private String city;
    private String country;
    /**
     * Hotpoint and level stay 0 when the reply omits them, so 0 does not tell a missing value from
     * a real zero.
     */
    private int hotpoint;
    private int level;
    private String login_type;

    /**
     * The reply's status as a flag: true when the server accepted the login.
     */
    public boolean isStatus() {
        // This is the same test as isSuccess, status == 200. A status of 200 gives true, and 401
        // or an absent status (0) gives false.
        return isSuccess();
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOne_line_intro() {
        return one_line_intro;
    }

    public String getUser_token() {
        return user_token;
    }

    public boolean isIs_bind_phonecode() {
        return is_bind_phonecode;
    }

    public String getDistrict() {
        return district;
    }

    public String getGender() {
        return gender;
    }

    public String getUser_info_id() {
        return user_info_id;
    }

    public EventCheckerBean getEvent_checker() {
        return event_checker;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getHotpoint() {
        return hotpoint;
    }

    public int getLevel() {
        return level;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }
}
