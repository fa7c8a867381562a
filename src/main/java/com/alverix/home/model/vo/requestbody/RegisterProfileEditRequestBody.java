/*
 * Builds a JSON body combining credentials and profile fields: the push client id, password,
 * nickname, avatar, a version string, intro and phone code. A Builder collects the values, build()
 * copies all seven one to one into a DataBean, and toRequestBody() serializes the object with Gson
 * so the payload reads {"data":{...}}. Nothing is defaulted or validated here: gt_cid is not
 * filled from the push SDK as in the login body, and version comes only from the caller.
 */
package com.alverix.home.model.vo.requestbody;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterProfileEditRequestBody implements IRequestBody {

    /**
     * data : {"gt_cid":"xxxx","password":"xxxx","nickname":"大王","avatar":"xxxx","version":"1.0.0","phonecode":"","intro":""}
     */

    private DataBean data;

    /**
     * Gson omits null fields by default, so keys never set on the builder, such as version, are
     * left out rather than sent as null.
     */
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
     * Field names are the wire keys and must keep their underscores and lower case; Gson reads
     * them directly, so the getters are not needed for serialization.
     */
    public static class DataBean {
        /**
         * gt_cid : xxxx
         * password : xxxx
         * nickname : 大王
         * avatar : xxxx
         * version : 1.0.0
         * phonecode :
         * intro :
         */

        private String gt_cid;
        private String password;
        private String nickname;
        private String avatar;
        private String version;
        private String intro;
        private String phonecode;

        public String getGt_cid() {
            return gt_cid;
        }

        public void setGt_cid(String gt_cid) {
            this.gt_cid = gt_cid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPhonecode() {
            return phonecode;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }
    }


    /**
     * The order of the copies does not matter, since each targets a separate field; data is
     * attached first and filled afterwards through the same reference.
     */
    private RegisterProfileEditRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setGt_cid(builder.gt_cid);
        data.setPassword(builder.password);
        data.setNickname(builder.nickname);
        data.setAvatar(builder.avatar);
        data.setVersion(builder.version);
        data.setIntro(builder.intro);
        data.setPhonecode(builder.phonecode);


    }

    /**
     * Setters return the builder for chaining; a builder can be reused, and each build() produces
     * a separate DataBean holding the same string values.
     */
    public static class Builder {

        private String gt_cid;
        private String password;
        private String nickname;
        private String avatar;
        private String version;
        private String intro;
        private String phonecode;

        public Builder setPhonecode(String phonecode) {
            this.phonecode = phonecode;
            return this;
        }

        public Builder setGt_cid(String gt_cid) {
            this.gt_cid = gt_cid;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        /**
         * Calls the private constructor, the only way to create an instance.
         */
        public RegisterProfileEditRequestBody build() {
            return new RegisterProfileEditRequestBody(this);
        }


    }
}
