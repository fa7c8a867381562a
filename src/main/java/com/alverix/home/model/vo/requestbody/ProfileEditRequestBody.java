/*
 * Builds the JSON body for editing a user profile. The Builder gathers nickname, avatar and
 * one_line_intro, build() copies them into a DataBean, and toRequestBody() serializes the whole
 * object with Gson, wrapping the values in a top-level "data" object. A field never set stays null
 * and Gson omits it, whereas an empty string is sent as "", so the two cases reach the server
 * differently.
 */
package com.alverix.home.model.vo.requestbody;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfileEditRequestBody implements IRequestBody {

    /**
     * data : {"nickname":"大王","avatar":"bucket/xxxx/xxxuuid/xx.jpg","one_line_intro":""}
     */

    private DataBean data;


    /**
     * Serialization happens at call time, so it reflects whatever data holds then, including
     * changes made through getData() after build().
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
     * Field names are the wire keys, so renaming one changes the JSON sent.
     */
    public static class DataBean {
        /**
         * nickname : 大王
         * avatar : bucket/xxxx/xxxuuid/xx.jpg
         * one_line_intro :
         */

        private String nickname;
        private String avatar;
        private String one_line_intro;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOne_line_intro() {
            return one_line_intro;
        }

        public void setOne_line_intro(String one_line_intro) {
            this.one_line_intro = one_line_intro;
        }
    }

    /**
     * Values are copied without checks; build() with no setters called yields {"data":{}}.
     */
    private ProfileEditRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setAvatar(builder.avatar);
        data.setNickname(builder.nickname);
        data.setOne_line_intro(builder.one_line_intro);


    }

    public static class Builder {

        private String avatar;
        private String nickname;
        private String one_line_intro;


        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setOne_line_intro(String one_line_intro) {
            this.one_line_intro = one_line_intro;
            return this;
        }

        public ProfileEditRequestBody build() {
            return new ProfileEditRequestBody(this);
        }


    }
}
