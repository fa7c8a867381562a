/*
 * Holds the base response fields plus the nickname, avatar and one-line intro that come back after
 * a profile edit; the fields are read only through getters.
 */
package com.alverix.home.model.vo.god;

import com.alverix.home.base.data.BaseRespose;

/**
 * 资料修改结果: the profile as the server now holds it.
 */
public class ProfileEditResultBean extends BaseRespose {
    private String nickname;
    private String avatar;
    private String one_line_intro;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOne_line_intro() {
        return one_line_intro;
    }
}
