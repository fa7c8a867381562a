/*
 * Holds the signed-in user's profile and session data, filled from a LoginResultBean.
 * updateWithLoginResultBean copies each field across in one pass. It writes both fields declared
 * here and fields reached through setters inherited from UserBean, so after it returns the
 * instance reflects the latest login result. Plain getters and setters expose every field
 * afterwards.
 */
package com.alverix.home.model.vo.data;

import com.alverix.home.model.vo.item.EventCheckerBean;
import com.alverix.home.model.vo.item.ShipaddressBean;
import com.alverix.home.model.vo.item.UserBean;

public class LoginedUserBean extends UserBean {
    /**
     * Stored as given from the login result; this class does not check it against any fixed set of
     * values.
     */
    private String login_type;
    private boolean  status;
    private boolean  is_bind_phonecode;

    /**
     * Overwrites current values with the result's values rather than merging, so a field that is
     * null or false in result becomes null or false here. Call it after each login so the token
     * and profile match the latest response.
     */
    public void updateWithLoginResultBean(LoginResultBean result){
        // A null result leaves every field unchanged, so a previously stored session survives a
        // call that has no result.
        if(result != null){
            setLogin_type(result.getLogin_type());
            setStatus(result.isStatus());
            setIs_bind_phonecode(result.isIs_bind_phonecode());
            setDistrict(result.getDistrict());
            setGender(result.getGender());
            setUser_info_id(result.getUser_info_id());
            setUser_token(result.getUser_token());
            setEvent_checker(result.getEvent_checker());
            setCity(result.getCity());
            setCountry(result.getCountry());
            setOne_line_intro(result.getOne_line_intro());
            // Registration is set from the same status flag as setStatus above, so is_register always
            // equals status after this call.
            setIs_register(result.isStatus());
            // These last setters are inherited from UserBean rather than declared in this class.
            setHotpoint(result.getHotpoint());
            setLevel(result.getLevel());
            setAvatar(result.getAvatar());
            setNickname(result.getNickname());
            setId(result.getId());
        }
    }


    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isIs_bind_phonecode() {
        return is_bind_phonecode;
    }

    public void setIs_bind_phonecode(boolean is_bind_phonecode) {
        this.is_bind_phonecode = is_bind_phonecode;
    }



    private String     district;
    private String     gender;
    private String     user_info_id;
    /**
     * Replaced on each updateWithLoginResultBean call that has a non-null result, so it always
     * holds the token from the most recent login.
     */
    private String     user_token;
    private EventCheckerBean event_checker;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_info_id() {
        return user_info_id;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public EventCheckerBean getEvent_checker() {
        return event_checker;
    }

    public void setEvent_checker(EventCheckerBean event_checker) {
        this.event_checker = event_checker;
    }



    private String city;
    private String country;
    private ShipaddressBean shipaddress;
    private String one_line_intro;
    private boolean is_register;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public boolean isIs_register() {
        return is_register;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }
}
