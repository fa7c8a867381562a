/*
 * Builds the JSON body for a password change. The Builder holds the new password, the push client
 * id and a phone code, build() copies them into a DataBean, and toRequestBody() serializes the
 * object with Gson under a top-level "data" key. Unlike the login body, gt_cid gets no fallback
 * here, so an unset value leaves the key out.
 */
package com.alverix.home.model.vo.requestbody;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PasswordChanegRequestBody implements IRequestBody {

    /**
     * data : {"new_password":"123","gt_cid":"1fk"}
     */

    private DataBean data;

    @Override
    public RequestBody toRequestBody() {
        String json = new Gson().toJson(this);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names are the JSON keys; phonecode is sent alongside new_password and gt_cid, though
     * the sample above lists only those two.
     */
    public static class DataBean {
        /**
         * new_password : 123
         * gt_cid : 1fk
         */

        private String new_password;
        private String gt_cid;
        private String phonecode;

        public String getPhonecode() {
            return phonecode;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }

        public String getGt_cid() {
            return gt_cid;
        }

        public void setGt_cid(String gt_cid) {
            this.gt_cid = gt_cid;
        }

        public String getNew_password() {
            return new_password;
        }

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }
    }

    /**
     * Each builder value is copied as is, with no validation; an empty new_password is sent as ""
     * rather than dropped.
     */
    private PasswordChanegRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setGt_cid(builder.gt_cid);
        data.setNew_password(builder.new_password);
        data.setPhonecode(builder.phonecode);
        data.setGt_cid(builder.gt_cid);

    }

    public static class Builder {

        private String new_password;
        private String gt_cid;
        private String phonecode;

        public Builder setNew_password(String new_password) {
            this.new_password = new_password;
            return this;
        }

        public Builder setGt_cid(String gt_cid) {
            this.gt_cid = gt_cid;
            return this;
        }

        public Builder setPhonecode(String phonecode) {
            this.phonecode = phonecode;
            return this;
        }

        public PasswordChanegRequestBody build() {
            return new PasswordChanegRequestBody(this);
        }


    }
}
