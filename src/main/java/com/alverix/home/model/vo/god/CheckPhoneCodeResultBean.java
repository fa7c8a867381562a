/*
 * Response for a phone code check, holding a verified flag and a registered flag.
 */
package com.alverix.home.model.vo.god;

import com.alverix.home.base.data.BaseRespose;

public class CheckPhoneCodeResultBean extends BaseRespose {
    private boolean is_verify;
    private boolean is_registered;

    public boolean isIs_verify() {
        return is_verify;
    }

    public void setIs_verify(boolean is_verify) {
        this.is_verify = is_verify;
    }

    public boolean isIs_registered() {
        return is_registered;
    }

    public void setIs_registered(boolean is_registered) {
        this.is_registered = is_registered;
    }

    /**
     * Needs both a status of 200 from BaseRespose and is_verify true; status 200 with is_verify
     * false gives false, and is_registered plays no part.
     */
    public boolean isSuccess(){
        return getStatus() == 200 && is_verify;
    }
}
