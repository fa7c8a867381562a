/*
 * Response returned after a password change, extending BaseResposeV1 with the user's profile and
 * session fields: token, ids, location, level and its text, avatar, nickname, intro, hotpoint and
 * the phone-binding flag. The class only stores values and has no method that copies them into
 * another bean, so a caller that wants the refreshed profile must move the fields itself.
 */
package com.alverix.home.model.vo.god;

import com.alverix.home.base.data.BaseResposeV1;

public class PasswordChangeResultBean extends BaseResposeV1 {
    private boolean is_bind_phonecode;
    private String district;
    /**
     * Level is kept both as a number here and as display text in level_text; the two are stored
     * separately and nothing keeps them in step.
     */
    private int level;
    /**
     * Gender is typed as Object, unlike the String gender in LoginedUserBean, so a caller must
     * check its runtime type before casting or comparing it.
     */
    private Object gender;
    private String user_info_id;
    private String level_text;
    private String user_token;
    private String city;
    private String avatar;
    private String country;
    private String one_line_intro;
    private String nickname;
    /**
     * An int field defaults to 0 when never set, so a missing hotpoint reads as 0, not as absent.
     */
    private int hotpoint;

    public int getHotpoint() {
        return hotpoint;
    }

    public void setHotpoint(int hotpoint) {
        this.hotpoint = hotpoint;
    }

    public boolean isIs_bind_phonecode() {
        return is_bind_phonecode;
    }

    public void setIs_bind_phonecode(boolean is_bind_phonecode) {
        this.is_bind_phonecode = is_bind_phonecode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public String getUser_info_id() {
        return user_info_id;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOne_line_intro() {
        return one_line_intro;
    }

    public void setOne_line_intro(String one_line_intro) {
        this.one_line_intro = one_line_intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
