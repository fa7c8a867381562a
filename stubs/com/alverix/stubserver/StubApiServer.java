/*
 * Stand-in for the app's backend (the API server behind model.remote.api), which can't be had: a
 * small working replacement on the JDK's HTTP server. Its state is kept in memory, seeded at start
 * from stub-data.json beside this file; every reply is computed from that state and the request.
 * It also takes the SMS and upload stand-ins' calls (stub/sms/send, stub/upload) and serves the
 * images, uploaded files and topic pages the app loads.
 */
package com.alverix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubApiServer {

    public static final String DEFAULT_DATA = "stubs/com/alverix/stubserver/stub-data.json";
    private static final int PAGE_SIZE = 10;
    /**
     * The one post type, events: its code in request bodies, its name in the bookmark list query.
     */
    private static final String EVENT = "1";
    private static final Pattern ID_PATH = Pattern.compile("/api/(topics|likes|comments|bookmarks)/([^/]+)");

    static class User {
        String id, phone, password, nickname, avatar, intro, openid;
    }

    static class Topic {
        String id, title, poster, category, summary, link, editor;
        List<Item> items;
    }

    static class Item {
        String id, name, thumbnail, taobao_url;
    }

    static class Banner {
        String image, topic;
    }

    /**
     * A like, a bookmark or a comment (with msg) of a user on a topic.
     */
    static class Post {
        String id, post_id, user, msg;
        long time;
    }

    /**
     * A comment notification: comment was made on a topic receiver had commented on.
     */
    static class Notice {
        String id, receiver, comment;
        long time;
        boolean unread;
    }

    static class State {
        List<User> users;
        List<Topic> topics;
        List<Banner> banners;
        List<String> hot;
        List<Post> likes, comments, marks;
        List<Notice> notices;
    }

    /**
     * A refused request: its status and the message the reply carries.
     */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final State state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Set<String> signs = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private HttpServer server;

    private StubApiServer(String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            state = gson.fromJson(reader, State.class);
        }
    }

    public static StubApiServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    /**
     * Binds 127.0.0.1 on the port (0: a free one), seeded from the data file.
     */
    public static StubApiServer start(int port, String dataFile) throws IOException {
        final StubApiServer stub = new StubApiServer(dataFile);
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last SMS code issued for the phone, or null.
     */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubApiServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8900,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Stub API server at " + stub.getBaseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            } else if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring("/files/".length()));
                if (file == null) throw new Refusal(404, "文件不存在");
                send(ex, 200, "image/jpeg", file);
                return;
            } else if (path.startsWith("/topics/")) {
                send(ex, 200, "text/html; charset=utf-8", html(topic(path.substring(8).replace(".html", ""))).getBytes("UTF-8"));
                return;
            }
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(params(new String(body, "UTF-8")));
            }
            JsonObject reply = route(ex.getRequestMethod(), path, params, body, caller(ex));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes("UTF-8"));
        } catch (Refusal r) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", r.status);
            reply.addProperty("message", r.getMessage());
            // The envelope carries the refusal: the app reads its status (RxUtils), so the HTTP
            // answer is 200 like any reply; only a missing file keeps its HTTP status.
            send(ex, path.startsWith("/files/") ? r.status : 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private JsonObject route(String method, String path, Map<String, String> q, byte[] body, User me) throws IOException {
        String id = null;
        Matcher m = ID_PATH.matcher(path);
        if (m.matches()) {
            id = m.group(2);
            path = "/api/" + m.group(1) + "/{id}";
        }
        switch (method + " " + path) {
            case "POST /stub/sms/send":
                return sendSms(q.get("phone"));
            case "POST /stub/upload":
                return upload(q.get("sign"), body);
            case "POST /api/phonecode/check":
                return checkPhoneCode(q.get("phone"), q.get("code"));
            case "POST /api/login":
                return phoneLogin(data(body));
            case "POST /api/login/wechat":
                return wechatLogin(data(body));
            case "DELETE /api/token":
                return logout(q.get("token"));
            case "POST /api/password":
                return changePassword(data(body));
            case "POST /api/profile":
                return editProfile(login(me), data(body));
            case "GET /api/image/sign":
                return imageSign();
            case "GET /api/frontpage":
                return frontpage(page(q));
            case "GET /api/search/presearch":
                return presearch();
            case "GET /api/search":
                return search(q.get("keyword"), page(q));
            case "GET /api/topics/{id}":
                return ok("ok", detail(topic(id), me));
            case "POST /api/likes":
                return ok("点赞成功", likeJson(add(state.likes, "l", login(me), topic(data(body), "post_id"), null)));
            case "DELETE /api/likes/{id}":
                return ok("已取消点赞", likeJson(remove(state.likes, id, login(me), "赞")));
            case "GET /api/likes":
                checkType(q.get("post_type"));
                return likers(topic(q.get("post_id")), q.get("start_id"));
            case "POST /api/comments":
                return comment(login(me), data(body));
            case "DELETE /api/comments/{id}":
                return deleteComment(login(me), id);
            case "GET /api/comments":
                checkType(q.get("post_type"));
                return comments(topic(q.get("post_id")), q.get("start_id"), q.get("direction"), q.get("order"));
            case "POST /api/bookmarks":
                return ok("收藏成功", markJson(add(state.marks, "m", login(me), topic(data(body), "post_id"), null)));
            case "DELETE /api/bookmarks/{id}":
                return ok("已取消收藏", markJson(remove(state.marks, id, login(me), "收藏")));
            case "GET /api/bookmarks":
                checkType(q.get("type"));
                return bookmarks("self".equals(q.get("user")) ? login(me) : user(q.get("user")), page(q));
            case "GET /api/notifications/comments":
                return notifications(login(me), page(q));
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    // ---- accounts

    private JsonObject sendSms(String phone) {
        if (empty(phone)) throw new Refusal(400, "请填写手机号");
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + ": " + code);
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject checkPhoneCode(String phone, String code) {
        if (empty(code) || !code.equals(smsCodes.get(phone))) throw new Refusal(400, "验证码错误");
        verifiedPhones.add(phone);
        JsonObject result = new JsonObject();
        result.addProperty("is_verify", true);
        result.addProperty("is_registered", userByPhone(phone) != null);
        return ok("验证成功", result);
    }

    /**
     * Login with phonecode (the phone) and password; with a nickname it is the registration of a
     * phone verified before.
     */
    private JsonObject phoneLogin(JsonObject d) {
        String phone = str(d, "phonecode");
        String password = str(d, "password");
        User user = userByPhone(phone);
        if (str(d, "nickname") != null) {
            if (!verifiedPhones.contains(phone)) throw new Refusal(403, "请先验证手机号");
            if (user != null) throw new Refusal(400, "该手机号已注册");
            if (empty(password)) throw new Refusal(400, "请设置密码");
            if (empty(str(d, "nickname"))) throw new Refusal(400, "昵称不能为空");
            verifiedPhones.remove(phone);
            user = new User();
            user.id = newId("u");
            user.phone = phone;
            user.password = password;
            user.nickname = str(d, "nickname");
            user.intro = str(d, "intro");
            user.avatar = str(d, "avatar");
            state.users.add(user);
            return loggedIn(user, "注册成功");
        }
        if (user == null) throw new Refusal(404, "该手机号未注册");
        if (!user.password.equals(password)) throw new Refusal(400, "密码错误");
        return loggedIn(user, "登录成功");
    }

    /**
     * The first login of an openid makes its user.
     */
    private JsonObject wechatLogin(JsonObject d) {
        String openid = str(d, "openid");
        if (empty(openid) || empty(str(d, "access_token"))) throw new Refusal(400, "微信授权失败");
        for (User user : state.users) {
            if (openid.equals(user.openid)) return loggedIn(user, "登录成功");
        }
        User user = new User();
        user.id = newId("u");
        user.openid = openid;
        user.nickname = "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
        user.avatar = "img/avatar/" + user.id + ".png";
        state.users.add(user);
        return loggedIn(user, "登录成功");
    }

    private JsonObject loggedIn(User user, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject result = profileJson(user);
        result.addProperty("user_token", token);
        return ok(message, result);
    }

    private JsonObject logout(String token) {
        String userId = token == null ? null : tokens.remove(token);
        if (userId == null) throw new Refusal(401, "登录已失效");
        return ok("已退出登录", profileJson(user(userId)));
    }

    /**
     * A new password for phonecode (the phone), once its code was verified.
     */
    private JsonObject changePassword(JsonObject d) {
        String phone = str(d, "phonecode");
        if (!verifiedPhones.contains(phone)) throw new Refusal(403, "请先验证手机号");
        User user = userByPhone(phone);
        if (user == null) throw new Refusal(404, "该手机号未注册");
        if (empty(str(d, "new_password"))) throw new Refusal(400, "请设置新密码");
        verifiedPhones.remove(phone);
        user.password = str(d, "new_password");
        return ok("密码已修改", profileJson(user));
    }

    private JsonObject editProfile(User me, JsonObject d) {
        if (d.has("nickname") && empty(str(d, "nickname"))) throw new Refusal(400, "昵称不能为空");
        if (str(d, "nickname") != null) me.nickname = str(d, "nickname");
        if (str(d, "one_line_intro") != null) me.intro = str(d, "one_line_intro");
        if (str(d, "avatar") != null) me.avatar = str(d, "avatar");
        JsonObject result = new JsonObject();
        result.addProperty("nickname", me.nickname);
        result.addProperty("avatar", url(me.avatar));
        result.addProperty("one_line_intro", me.intro);
        return ok("修改成功", result);
    }

    private JsonObject imageSign() {
        String sign = UUID.randomUUID().toString();
        signs.add(sign);
        JsonObject result = new JsonObject();
        result.addProperty("sign", sign);
        return ok("ok", result);
    }

    /**
     * Stores the bytes under a sign that getImageSign issued; each sign serves one upload.
     */
    private JsonObject upload(String sign, byte[] body) {
        if (sign == null || !signs.remove(sign)) throw new Refusal(403, "签名无效");
        if (body.length == 0) throw new Refusal(400, "文件为空");
        String name = newId("f") + ".jpg";
        files.put(name, body);
        JsonObject result = new JsonObject();
        result.addProperty("url", url("files/" + name));
        return ok("ok", result);
    }

    // ---- topics

    private JsonObject frontpage(int page) {
        JsonObject result = new JsonObject();
        result.add("events", events(pageOf(state.topics, page)));
        if (page == 1) {
            JsonArray banners = new JsonArray();
            for (Banner banner : state.banners) {
                JsonObject b = new JsonObject();
                b.addProperty("image", url(banner.image));
                // The app opens the topic named after the link's last "/".
                b.addProperty("link", "event://" + banner.topic);
                banners.add(b);
            }
            result.add("banners", banners);
        }
        return paged(ok("ok", result), page, state.topics.size());
    }

    private JsonObject presearch() {
        List<Topic> hot = new ArrayList<>();
        for (String id : state.hot) hot.add(topic(id));
        JsonObject result = new JsonObject();
        result.add("events", events(hot));
        return ok("ok", result);
    }

    /**
     * Topics whose title or summary holds the keyword, ignoring case.
     */
    private JsonObject search(String keyword, int page) {
        if (empty(keyword)) throw new Refusal(400, "请输入关键字");
        String k = keyword.toLowerCase();
        List<Topic> found = new ArrayList<>();
        for (Topic t : state.topics) {
            if (t.title.toLowerCase().contains(k) || t.summary.toLowerCase().contains(k)) found.add(t);
        }
        JsonObject result = new JsonObject();
        result.add("events", events(pageOf(found, page)));
        return paged(ok("ok", result), page, found.size());
    }

    /**
     * The topic as the caller sees it: its own like and bookmark, the likes, the newest five
     * comments, the goods and some other topics, same category first.
     */
    private JsonObject detail(Topic t, User me) {
        JsonObject d = eventJson(t);
        Post like = mine(state.likes, t.id, me);
        Post mark = mine(state.marks, t.id, me);
        d.addProperty("like_id", like == null ? "" : like.id);
        d.addProperty("mark_id", mark == null ? "" : mark.id);
        JsonArray likes = new JsonArray();
        for (Post l : newestFirst(state.likes, t.id)) likes.add(likeJson(l));
        d.add("likes", likes);
        List<Post> comments = newestFirst(state.comments, t.id);
        d.addProperty("num_comments", comments.size());
        JsonArray preview = new JsonArray();
        for (Post c : comments.subList(0, Math.min(5, comments.size()))) preview.add(commentJson(c));
        d.add("comments", preview);
        JsonArray items = new JsonArray();
        for (Item item : t.items) {
            JsonObject i = gson.toJsonTree(item).getAsJsonObject();
            i.addProperty("thumbnail", url(item.thumbnail));
            items.add(i);
        }
        d.add("items", items);
        List<Topic> recom = new ArrayList<>();
        for (Topic o : state.topics) if (o != t && o.category.equals(t.category)) recom.add(o);
        for (Topic o : state.topics) if (o != t && !recom.contains(o) && recom.size() < 4) recom.add(o);
        JsonArray recoms = new JsonArray();
        for (Topic o : recom.subList(0, Math.min(4, recom.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", o.id);
            r.addProperty("title", o.title);
            r.addProperty("poster", url(o.poster));
            r.addProperty("num_likes", newestFirst(state.likes, o.id).size());
            r.add("editor_info", userJson(user(o.editor)));
            recoms.add(r);
        }
        d.add("recom_events", recoms);
        return d;
    }

    /**
     * A topic's page for the app's web view: goods links use gototaobao://, topic links event://.
     */
    private String html(Topic t) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(t.title)).append("</title></head><body><h2>")
                .append(esc(t.title).replace("/", "<br>")).append("</h2><p>").append(esc(t.summary)).append("</p><ul>");
        for (Item item : t.items) {
            html.append("<li><a href=\"gototaobao://").append(item.id).append("\">").append(esc(item.name)).append("</a></li>");
        }
        html.append("</ul>");
        for (Topic o : state.topics) {
            if (o != t && o.category.equals(t.category)) {
                html.append("<p><a href=\"event://").append(o.id).append("\">").append(esc(o.title)).append("</a></p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    // ---- likes, comments, bookmarks

    /**
     * The caller's like or bookmark of the topic; one that exists already is given back.
     */
    private Post add(List<Post> posts, String prefix, User me, Topic t, String msg) {
        Post post = msg == null ? mine(posts, t.id, me) : null;
        if (post == null) {
            post = new Post();
            post.id = newId(prefix);
            post.post_id = t.id;
            post.user = me.id;
            post.msg = msg;
            post.time = now();
            posts.add(post);
        }
        return post;
    }

    private Post remove(List<Post> posts, String id, User me, String what) {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                if (!post.user.equals(me.id)) throw new Refusal(403, "只能取消自己的" + what);
                posts.remove(post);
                return post;
            }
        }
        throw new Refusal(404, what + "不存在");
    }

    private JsonObject likers(Topic t, String startId) {
        List<Post> likes = newestFirst(state.likes, t.id);
        List<Post> page = after(likes, startId);
        JsonArray users = new JsonArray();
        for (Post l : page.subList(0, Math.min(PAGE_SIZE, page.size()))) {
            JsonObject u = userJson(user(l.user));
            u.addProperty("like_id", l.id);
            users.add(u);
        }
        return paginate(ok("ok", users), 1, page.size() > PAGE_SIZE);
    }

    /**
     * A comment also becomes a notification for each other user who commented on the topic
     * before.
     */
    private JsonObject comment(User me, JsonObject d) {
        Topic t = topic(d, "post_id");
        String msg = str(d, "msg");
        if (empty(msg) || msg.trim().isEmpty()) throw new Refusal(400, "评论内容不能为空");
        Set<String> receivers = new HashSet<>();
        for (Post c : state.comments) {
            if (c.post_id.equals(t.id) && !c.user.equals(me.id)) receivers.add(c.user);
        }
        Post comment = add(state.comments, "c", me, t, msg);
        for (String receiver : receivers) {
            Notice notice = new Notice();
            notice.id = newId("n");
            notice.receiver = receiver;
            notice.comment = comment.id;
            notice.time = comment.time;
            notice.unread = true;
            state.notices.add(notice);
        }
        return ok("评论成功", commentJson(comment));
    }

    /**
     * Only the author deletes a comment; its notifications go with it.
     */
    private JsonObject deleteComment(User me, String id) {
        for (Post c : state.comments) {
            if (c.id.equals(id)) {
                if (!c.user.equals(me.id)) throw new Refusal(403, "只能删除自己的评论");
                state.comments.remove(c);
                for (Notice n : new ArrayList<>(state.notices)) if (n.comment.equals(id)) state.notices.remove(n);
                return ok("已删除", commentJson(c));
            }
        }
        throw new Refusal(404, "评论不存在");
    }

    /**
     * Comments from after the cursor: toward older ones, newest first ("older"), or toward newer
     * ones, oldest first ("newer"); "asc" and "desc" set the order within the page.
     */
    private JsonObject comments(Topic t, String startId, String direction, String order) {
        List<Post> all = newestFirst(state.comments, t.id);
        if ("newer".equals(direction)) Collections.reverse(all);
        List<Post> rest = after(all, startId);
        List<Post> page = new ArrayList<>(rest.subList(0, Math.min(PAGE_SIZE, rest.size())));
        if ("newer".equals(direction) == "desc".equals(order)) Collections.reverse(page);
        JsonArray list = new JsonArray();
        for (Post c : page) list.add(commentJson(c));
        return paginate(ok("ok", list), 1, rest.size() > PAGE_SIZE);
    }

    private JsonObject bookmarks(User user, int page) {
        List<Post> marks = new ArrayList<>();
        for (Post m : state.marks) if (m.user.equals(user.id)) marks.add(0, m);
        JsonArray list = new JsonArray();
        for (Post m : pageOf(marks, page)) {
            JsonObject b = eventJson(topic(m.post_id));
            for (Map.Entry<String, JsonElement> e : markJson(m).entrySet()) b.add(e.getKey(), e.getValue());
            list.add(b);
        }
        return paged(ok("ok", list), page, marks.size());
    }

    /**
     * The caller's notifications, newest first; reading the first page clears the unread ones
     * (the reply's unread tells how many there were).
     */
    private JsonObject notifications(User me, int page) {
        List<Notice> mine = new ArrayList<>();
        int unread = 0;
        for (Notice n : state.notices) {
            if (n.receiver.equals(me.id)) {
                mine.add(0, n);
                if (n.unread) unread++;
            }
        }
        JsonArray list = new JsonArray();
        for (Notice n : pageOf(mine, page)) {
            Post comment = null;
            for (Post c : state.comments) if (c.id.equals(n.comment)) comment = c;
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.add("sender", userJson(user(comment.user)));
            o.add("receiver", userJson(me));
            o.addProperty("create_time", n.time);
            o.addProperty("unread", n.unread);
            o.add("related", commentJson(comment));
            list.add(o);
        }
        if (page == 1) {
            for (Notice n : mine) n.unread = false;
        }
        JsonObject reply = paged(ok("ok", list), page, mine.size());
        reply.addProperty("unread", unread);
        return reply;
    }

    // ---- JSON of the records

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", url(u.avatar));
        return o;
    }

    private JsonObject profileJson(User u) {
        JsonObject o = userJson(u);
        o.addProperty("one_line_intro", u.intro == null ? "" : u.intro);
        o.addProperty("is_bind_phonecode", u.phone != null);
        return o;
    }

    private JsonObject eventJson(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("poster", url(t.poster));
        o.addProperty("category", t.category);
        o.addProperty("summary", t.summary);
        o.addProperty("link", url(t.link));
        o.addProperty("num_likes", newestFirst(state.likes, t.id).size());
        o.add("editor", userJson(user(t.editor)));
        return o;
    }

    private JsonArray events(List<Topic> topics) {
        JsonArray list = new JsonArray();
        for (Topic t : topics) list.add(eventJson(t));
        return list;
    }

    private JsonObject likeJson(Post l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("like_post_type", EVENT);
        o.addProperty("like_post", l.post_id);
        o.addProperty("like_time", l.time);
        o.add("user", userJson(user(l.user)));
        return o;
    }

    private JsonObject commentJson(Post c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("msg", c.msg);
        o.addProperty("comment_time", c.time);
        o.add("user", userJson(user(c.user)));
        o.addProperty("post_id", c.post_id);
        o.addProperty("post_image", url(topic(c.post_id).poster));
        return o;
    }

    private JsonObject markJson(Post m) {
        Topic t = topic(m.post_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("mark_time", m.time);
        o.addProperty("mark_post_type", EVENT);
        o.addProperty("post_type", EVENT);
        o.addProperty("mark_post", t.id);
        o.addProperty("mark_post_link", url(t.link));
        o.addProperty("mark_post_image", url(t.poster));
        o.add("user", userJson(user(m.user)));
        return o;
    }

    /**
     * The success envelope. The app's result beans read the data's fields beside status and
     * message, so an object's fields are copied up there too.
     */
    private JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.add("data", data);
        if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private JsonObject paged(JsonObject reply, int page, int total) {
        return paginate(reply, page, page * PAGE_SIZE < total);
    }

    private JsonObject paginate(JsonObject reply, int page, boolean hasNext) {
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("has_nextpage", hasNext);
        reply.add("paginate", p);
        return reply;
    }

    // ---- lookups

    private User caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String userId = auth != null && auth.startsWith("Token ") ? tokens.get(auth.substring(6)) : null;
        return userId == null ? null : user(userId);
    }

    private User login(User me) {
        if (me == null) throw new Refusal(401, "请先登录");
        return me;
    }

    private User user(String id) {
        for (User user : state.users) if (user.id.equals(id)) return user;
        throw new Refusal(404, "用户不存在");
    }

    private User userByPhone(String phone) {
        for (User user : state.users) if (phone != null && phone.equals(user.phone)) return user;
        return null;
    }

    private Topic topic(String id) {
        for (Topic t : state.topics) if (t.id.equals(id)) return t;
        throw new Refusal(404, "话题不存在");
    }

    private Topic topic(JsonObject d, String key) {
        checkType(str(d, "post_type"));
        return topic(str(d, key));
    }

    /**
     * Events are the one kind of post; another type is refused.
     */
    private void checkType(String type) {
        if (!EVENT.equals(type) && !"event".equals(type)) throw new Refusal(400, "不支持的类型");
    }

    private Post mine(List<Post> posts, String topicId, User me) {
        if (me == null) return null;
        List<Post> found = newestFirst(posts, topicId, me.id);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<Post> newestFirst(List<Post> posts, String topicId) {
        return newestFirst(posts, topicId, null);
    }

    /**
     * The posts on the topic (any, when null) by the user (any, when null), newest first.
     */
    private List<Post> newestFirst(List<Post> posts, String topicId, String userId) {
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            if ((topicId == null || post.post_id.equals(topicId)) && (userId == null || post.user.equals(userId))) {
                found.add(0, post);
            }
        }
        return found;
    }

    /**
     * What follows the item with the cursor id (everything when there is no cursor).
     */
    private List<Post> after(List<Post> posts, String startId) {
        if (empty(startId)) return posts;
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).id.equals(startId)) return posts.subList(i + 1, posts.size());
        }
        return new ArrayList<>();
    }

    private <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---- plumbing

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * A path of the seed data becomes a URL on this server; a full URL stays as it is.
     */
    private String url(String path) {
        return empty(path) || path.startsWith("http") ? path : getBaseUrl() + path;
    }

    private String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The "data" object of a JSON request body (empty when there is none).
     */
    private JsonObject data(byte[] body) throws IOException {
        JsonElement json = body.length == 0 ? null : new JsonParser().parse(new String(body, "UTF-8"));
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("data")) throw new Refusal(400, "请求格式错误");
        return json.getAsJsonObject().getAsJsonObject("data");
    }

    private String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * A solid image in a colour of its own for each path.
     */
    private byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.4f, 0.85f);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
