/*
 * Builds the JSON body for a like action. The Builder collects post_id and post_type, build()
 * copies them into a DataBean, and toRequestBody() serializes the object with Gson as
 * {"data":{"post_id":...,"post_type":...}}. Unset values stay null, and Gson leaves those keys
 * out.
 */
package com.alverix.home.model.vo.requestbody;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LikeRequestBody implements IRequestBody {

    /**
     * data : {"post_id":"03e864d2-1628-4659-8df2-703c221ce613","post_type":"1"}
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
     * Field names are used verbatim as JSON keys, so they must keep their underscores.
     */
    public static class DataBean {
        /**
         * post_id : 03e864d2-1628-4659-8df2-703c221ce613
         * post_type : 1
         */

        private String post_id;
        private String post_type;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getPost_type() {
            return post_type;
        }

        public void setPost_type(String post_type) {
            this.post_type = post_type;
        }
    }

    /**
     * The constructor is private, so instances come only from the Builder; data is attached before
     * it is filled, which works because setData keeps the same reference.
     */
    private LikeRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setPost_id(builder.post_id);
        data.setPost_type(builder.post_type);


    }

    public static class Builder {

        private String post_id;
        private String post_type;

        public Builder setPost_id(String post_id) {
            this.post_id = post_id;
            return this;
        }

        public Builder setPost_type(String post_type) {
            this.post_type = post_type;
            return this;
        }

        public LikeRequestBody build() {
            return new LikeRequestBody(this);
        }


    }
}
