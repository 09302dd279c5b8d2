package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** article/* (discover articles) and shuoshuo/* (members' posts, comments, likes, messages). */
final class ArticleHandler extends Handler {

    ArticleHandler(Store st) {
        super(st);
    }

    @Override
    JsonElement handle(String c, String a, Req r) {
        if (c.equals("article")) {
            switch (a) {
                case "discover_nav":
                    return st.a("discover_nav");
                case "art_list":
                    return articles(r);
                case "info":
                    return articleInfo(r);
                case "zan":
                    return like(article(r), "article", r);
                case "comment":
                    return comment("article_comments", "article_id", article(r), r);
                case "comment_list":
                    return comments("article_comments", "article_id", Js.s(article(r), "article_id"), r);
                default:
                    return NONE;
            }
        }
        if (c.equals("shuoshuo")) {
            switch (a) {
                case "shuoshuo_list":
                    return posts(r);
                case "info":
                    return post(shuoshuo(r), r);
                case "zan":
                    return like(shuoshuo(r), "shuoshuo", r);
                case "comment":
                    return comment("shuoshuo_comments", "shuoshuo_id", shuoshuo(r), r);
                case "comment_list":
                    return comments("shuoshuo_comments", "shuoshuo_id", Js.s(shuoshuo(r), "id"), r);
                case "my_message":
                    return messages(r);
                case "publish_shuoshuo":
                    return publish(r);
                default:
                    return NONE;
            }
        }
        return NONE;
    }

    /** user_id of the signed-in user, "" when nobody is. */
    private String viewer(Req r) {
        return st.user != null && r.tokenOk ? Js.s(st.user, "user_id") : "";
    }

    private JsonObject article(Req r) {
        JsonObject x = st.find("articles", "article_id", r.get("aid"));
        check(x != null, "文章不存在");
        return x;
    }

    private JsonObject shuoshuo(Req r) {
        JsonObject x = st.find("shuoshuo", "id", r.get("sid"));
        check(x != null, "说说不存在");
        return x;
    }

    private int count(String key, String field, String id) {
        int n = 0;
        for (JsonObject x : st.all(key)) {
            n += Js.s(x, field).equals(id) ? 1 : 0;
        }
        return n;
    }

    private String zaned(JsonObject x, Req r) {
        return Js.contains(Js.arr(x, "zan_users"), viewer(r)) ? "1" : "0";
    }

    // ---- articles ----

    private JsonElement articles(Req r) {
        String cat = r.get("id").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.all("articles")) {
            if (cat.isEmpty() || Js.s(x, "cat_id").equals(cat)) {
                String id = Js.s(x, "article_id");
                out.add(0, Js.obj("descriptions", Js.s(x, "descriptions"), "id", id, "index", "", "title", Js.s(x, "title"),
                        "img_cover", Js.s(x, "img_cover"), "short_title", Js.s(x, "short_title"), "author", Js.s(x, "author"),
                        "url", "https://www.mallsite.example/index.php?c=app&a=article&id=" + id, "add_time", Js.s(x, "add_time"),
                        "comment_num", String.valueOf(count("article_comments", "article_id", id)), "zaned", zaned(x, r),
                        "zan_num", Js.i(x, "zan_num")));
            }
        }
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("index", String.valueOf(i));
        }
        return Store.page(out, r);
    }

    private JsonElement articleInfo(Req r) {
        JsonObject x = article(r);
        String id = Js.s(x, "article_id");
        return Js.obj("img_cover", Js.s(x, "img_cover"), "content", Js.s(x, "content"), "author", Js.s(x, "author"),
                "cat_id", Js.s(x, "cat_id"), "keywords", Js.s(x, "keywords"), "descriptions", Js.s(x, "descriptions"),
                "link", "", "title", Js.s(x, "title"), "file_url", "", "is_open", "1", "author_email", Js.s(x, "author_email"),
                "article_type", "0", "add_time", Js.s(x, "add_time"), "article_id", id, "open_type", "0",
                "zan_num", Js.i(x, "zan_num"), "comment_num", count("article_comments", "article_id", id),
                "zaned", zaned(x, r), "comment_rank", "0");
    }

    // ---- likes, comments, messages ----

    private void notify(String toUser, String fromUser, String module, String entityId, String type, String content) {
        if (!toUser.isEmpty() && !toUser.equals(fromUser)) {
            st.a("messages").add(Js.obj("id", st.nextId(), "user_id", toUser, "from_user_id", fromUser, "entity_id", entityId,
                    "module", module, "type", type, "content", content, "add_time", st.now(), "status", "0"));
        }
    }

    private JsonElement like(JsonObject x, String module, Req r) {
        String uid = st.uid(r);
        JsonArray users = Js.arr(x, "zan_users");
        check(!Js.contains(users, uid), "您已经赞过了");
        users.add(uid);
        x.addProperty("zan_num", Js.i(x, "zan_num") + 1);
        String id = module.equals("article") ? Js.s(x, "article_id") : Js.s(x, "id");
        notify(Js.s(x, "user_id"), uid, module, id, "zan", "");
        r.msg = "点赞成功";
        return Js.obj("zan_num", Js.i(x, "zan_num"));
    }

    private JsonElement comment(String key, String field, JsonObject target, Req r) {
        String uid = st.uid(r);
        String content = r.get("content").trim();
        check(!content.isEmpty(), "请输入评论内容");
        String targetId = field.equals("article_id") ? Js.s(target, "article_id") : Js.s(target, "id");
        String parentId = r.get("parent_id").trim();
        JsonObject parent = null;
        if (!parentId.isEmpty() && !parentId.equals("0") && !parentId.equals("null")) {
            parent = st.find(key, "comment_id", parentId);
            check(parent != null && Js.s(parent, field).equals(targetId), "评论不存在");
        }
        st.a(key).add(Js.obj("comment_id", st.nextId(), field, targetId, "user_id", uid, "content", content,
                "parent_id", parent == null ? "0" : parentId, "add_time", st.now()));
        String module = field.equals("article_id") ? "article" : "shuoshuo";
        notify(Js.s(target, "user_id"), uid, module, targetId, "comment", content);
        if (parent != null && !Js.s(parent, "user_id").equals(Js.s(target, "user_id"))) {
            notify(Js.s(parent, "user_id"), uid, module, targetId, "comment", content);
        }
        r.msg = "评论成功";
        return new JsonObject();
    }

    /** FindDetailsListData; parent carries empty texts for a top-level comment. */
    private JsonObject commentItem(JsonObject cm, String field, boolean withParent) {
        JsonObject who = st.person(Js.s(cm, "user_id"));
        JsonObject out = Js.obj("user_id", Js.s(cm, "user_id"), "add_time", Js.s(cm, "add_time"),
                "article_id", Js.s(cm, field), "nickname", Js.s(who, "nickname"), "avatar", Js.s(who, "avatar"),
                "status", "1", "content", Js.s(cm, "content"), "parent_id", Js.s(cm, "parent_id"),
                "comment_id", Js.s(cm, "comment_id"));
        if (withParent) {
            JsonObject parent = null;
            for (JsonObject p : st.all(field.equals("article_id") ? "article_comments" : "shuoshuo_comments")) {
                if (Js.s(p, "comment_id").equals(Js.s(cm, "parent_id")) && !Js.s(cm, "parent_id").equals("0")) {
                    parent = p;
                }
            }
            out.add("parent", parent != null ? commentItem(parent, field, false)
                    : Js.obj("user_id", "", "add_time", "", "article_id", "", "nickname", "", "avatar", "", "status", "",
                    "content", "", "parent_id", "", "comment_id", ""));
        }
        return out;
    }

    private JsonElement comments(String key, String field, String id, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : st.all(key)) {
            if (Js.s(cm, field).equals(id)) {
                out.add(0, commentItem(cm, field, true));
            }
        }
        return Store.page(out, r);
    }

    // ---- posts (SaySayData) ----

    private JsonObject post(JsonObject x, Req r) {
        JsonObject who = st.person(Js.s(x, "user_id"));
        JsonArray pics = new JsonArray();
        int n = 0;
        for (String url : Js.strings(Js.arr(x, "pictures"))) {
            pics.add(Js.obj("img_id", Js.s(x, "id") + "_" + (++n), "img_url", url, "thumb_url", url, "img_desc", ""));
        }
        return Js.obj("shuoshuo_id", Js.s(x, "id"), "id", Js.s(x, "id"), "user_id", Js.s(x, "user_id"),
                "nickname", Js.s(who, "nickname"), "avatar", Js.s(who, "avatar"), "content", Js.s(x, "content"),
                "add_time", Js.s(x, "add_time"), "pictures", pics, "zaned", zaned(x, r), "zan_num", Js.i(x, "zan_num"),
                "comment_num", count("shuoshuo_comments", "shuoshuo_id", Js.s(x, "id")));
    }

    private JsonElement posts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.all("shuoshuo")) {
            out.add(0, post(x, r));
        }
        return Store.page(out, r);
    }

    private JsonElement publish(Req r) {
        String uid = st.uid(r);
        String content = r.get("content").trim();
        List<String> pics = st.keepUploads(r, "post");
        check(!content.isEmpty() || !pics.isEmpty(), "请输入内容");
        st.a("shuoshuo").add(Js.obj("id", st.nextId(), "user_id", uid, "content", content, "add_time", st.now(),
                "pictures", Js.stringArray(pics), "zan_num", 0, "zan_users", new JsonArray()));
        r.msg = "发表成功";
        return new JsonObject();
    }

    /** MessageData: likes and comments on the signed-in user's posts and comments. */
    private JsonElement messages(Req r) {
        String uid = st.uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.all("messages")) {
            if (!Js.s(m, "user_id").equals(uid)) {
                continue;
            }
            JsonObject from = st.person(Js.s(m, "from_user_id"));
            boolean article = Js.s(m, "module").equals("article");
            JsonObject entity = article ? st.find("articles", "article_id", Js.s(m, "entity_id"))
                    : st.find("shuoshuo", "id", Js.s(m, "entity_id"));
            String title = entity == null ? "" : Js.s(entity, article ? "title" : "content");
            String thumb = "";
            if (entity != null) {
                JsonArray pics = article ? new JsonArray() : Js.arr(entity, "pictures");
                thumb = article ? Js.s(entity, "img_cover") : pics.size() > 0 ? pics.get(0).getAsString() : "";
            }
            out.add(0, Js.obj("id", Js.s(m, "id"), "entity_id", Js.s(m, "entity_id"), "user_id", uid,
                    "from_user_id", Js.s(m, "from_user_id"), "content", Js.s(m, "content"), "add_time", Js.s(m, "add_time"),
                    "type", Js.s(m, "type"), "module", Js.s(m, "module"), "status", Js.s(m, "status"),
                    "nickname", Js.s(from, "nickname"), "avatar", Js.s(from, "avatar"),
                    "entity_title", title.length() > 30 ? title.substring(0, 30) : title, "thumb_img", thumb));
        }
        return Store.page(out, r);
    }
}
