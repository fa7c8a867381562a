/*
 * Builds the JSON login body, which also carries profile, location and token fields. A Builder
 * collects the values, build() copies them into a DataBean wrapped under "data", and
 * toRequestBody() serializes it with Gson. Construction asks the push SDK for the device's client
 * id, so the application instance must be initialized before build() is called. Fields left unset
 * stay null and are omitted under Gson's default settings, so callers send only the keys they set.
 */
package com.alverix.home.model.vo.requestbody;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.alverix.home.JApplication;
import com.alverix.home.model.vo.item.LocationBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequestBody implements IRequestBody {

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
     * Gson reads these fields directly rather than through accessors, which is why access_token
     * and openid are sent although they have only setters.
     */
    public static class DataBean {

        private String password;
        private String gt_cid;
        private String phonecode;
        private String nickname;
        private String avatar;
        private String intro;
        /**
         * hts is serialized as a JSON number array; the array reference is stored as given, so
         * later changes to the caller's array show up in the body.
         */
        private int[] hts;
        /**
         * The location is nested as a JSON object built from LocationBean's own fields.
         */
        private LocationBean location;
        private String openid;
        private String access_token;

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public int[] getHts() {
            return hts;
        }

        public void setHts(int[] hts) {
            this.hts = hts;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getGt_cid() {
            return gt_cid;
        }

        public void setGt_cid(String gt_cid) {
            this.gt_cid = gt_cid;
        }

        public String getPhonecode() {
            return phonecode;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }
    }

    /**
     * All ten builder values are copied one to one, except gt_cid, which gets a fallback.
     */
    private LoginRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setPassword(builder.password);
        // The client id is fetched on every build, even when the builder already holds a gt_cid.
        String cid = PushManager.getInstance().getClientid(JApplication.getInstance());
        // An empty or null builder value falls back to the push client id: setGt_cid("") or no
        // call at all sends the SDK's id, while setGt_cid("abc") sends "abc".
        data.setGt_cid(TextUtils.isEmpty(builder.gt_cid)?cid:builder.gt_cid);
        data.setPhonecode(builder.phonecode);
        data.setNickname(builder.nickname);
        data.setAvatar(builder.avatar);
        data.setIntro(builder.intro);
        data.setHts(builder.hts);
        data.setLocation(builder.location);
        data.setAccess_token(builder.access_token);
        data.setOpenid(builder.openid);


    }

    /**
     * Every setter returns this for chaining; calling one twice keeps only the last value.
     */
    public static class Builder {

        private String password;
        private String gt_cid;
        private String phonecode;
        private String nickname;
        private String avatar;
        private String intro;
        private int[] hts;
        private LocationBean location;
        private String openid;
        private String access_token;

        public Builder setAccess_token(String access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder setOpenid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder setLocation(LocationBean location) {
            this.location = location;
            return this;
        }

        public Builder setHts(int[] hts) {
            this.hts = hts;
            return this;
        }

        public Builder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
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

        public LoginRequestBody build() {
            return new LoginRequestBody(this);
        }


    }
}
