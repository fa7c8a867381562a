/*
 * Builds the JSON body for posting a comment. Callers fill a Builder, build() copies its values
 * into a nested DataBean, and toRequestBody() serializes the whole object with Gson into an OkHttp
 * body shaped {"data":{...}}. Gson drops null fields by default, so an unset post_id, msg or
 * post_type is simply absent, while reply_to is sent even when never set.
 */
package com.alverix.home.model.vo.requestbody;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentRequestBody implements IRequestBody {

    /**
     * data : {"post_id":"a52ffba2-bf99-4e84-9530-2f4bcf890b9b","msg":"好赞哦","post_type":"2","reply_to":[]}
     */

    private DataBean data;

    /**
     * A new Gson instance runs on each call, so the JSON reflects whatever data holds at that
     * moment, including changes made through getData() after build().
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
     * Field names are the wire keys, so renaming one changes the JSON the server receives.
     */
    public static class DataBean {
        /**
         * post_id : a52ffba2-bf99-4e84-9530-2f4bcf890b9b
         * msg : 好赞哦
         * post_type : 2
         * reply_to : []
         */

        private String post_id;
        private String msg;
        private String post_type;
        private List<String> reply_to;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPost_type() {
            return post_type;
        }

        public void setPost_type(String post_type) {
            this.post_type = post_type;
        }

        public List<?> getReply_to() {
            return reply_to;
        }

        public void setReply_to(List<String> reply_to) {
            this.reply_to = reply_to;
        }
    }

    private CommentRequestBody(Builder builder) {
        //构造各个item对象
        DataBean data = new DataBean();
        setData(data);

        data.setPost_id(builder.post_id);
        data.setPost_type(builder.post_type);
        data.setMsg(builder.msg);
        // A missing reply list becomes an empty one, so the body carries "reply_to":[] instead of
        // dropping the key; the new list is also stored back on the builder, so a later build()
        // shares it.
        if (builder.reply_to == null)
            builder.reply_to = new ArrayList<>();
        data.setReply_to(builder.reply_to);

    }

    public static class Builder {

        private String msg;
        private String post_id;
        private String post_type;
        private List<String> reply_to;

        public Builder setPost_id(String post_id) {
            this.post_id = post_id;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setPost_type(String post_type) {
            this.post_type = post_type;
            return this;
        }

        public Builder setReply_to(List<String> reply_to) {
            this.reply_to = reply_to;
            return this;
        }

        public CommentRequestBody build() {
            return new CommentRequestBody(this);
        }


    }
}
