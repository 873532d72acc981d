/*
 * Keeps the main API's data in memory and answers its requests: the constructor copies users,
 * works, comments, events and follows out of the seed JSON, filling in missing work fields such as
 * the media URLs, access, praise and clips, and handle maps each request path to one handler, or
 * gives null for a path it does not know. The handlers read form fields through Request.get and
 * Request.number and change the shared lists and the sets of "a>b" pairs (follows, likes,
 * enrolments). They answer through the Envelope helpers ok, fail, done and page. One counter,
 * lastId, numbers the new users, comments, works and events alike. Reads return deep copies with
 * the follow, like and comment counts worked out on each call, so a change made after a read is
 * not seen in an earlier answer. An upload stores the new work and answers with the seed's FTP
 * account plus the host, the port and the folders for its files.
 */
package com.galdenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.galdenix.stub.Envelope.done;
import static com.galdenix.stub.Envelope.fail;
import static com.galdenix.stub.Envelope.now;
import static com.galdenix.stub.Envelope.ok;
import static com.galdenix.stub.Envelope.page;
import static com.galdenix.stub.Envelope.paged;
import static com.galdenix.stub.Envelope.text;

/** The main API (paths under /inp/), its state kept here and seeded from seed.json. */
final class MainApi {

    private static final int PAGE_SIZE = 20;
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>(), works = new ArrayList<>(),
            comments = new ArrayList<>(), events = new ArrayList<>();
    /** "follower>followed", "work>user" likes, "event>user" enrolments. */
    private final Set<String> follows = new HashSet<>(), praises = new HashSet<>(), enrolments = new HashSet<>();
    private final Random random = new Random();
    private int lastId = 1000;

    MainApi(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) users.add(user.getAsJsonObject());
        for (JsonElement element : seed.getAsJsonArray("works")) {
            JsonObject work = element.getAsJsonObject();
            String id = text(work, "id"), file = "http://" + StubServer.host + "/inpfile/seed/w" + id;
            defaults(work, "image", file + ".png", "fileurl", file + ".mp4", "filepath", file + ".mp4", "createuserid", text(work, "userid"),
                    "district", text(work, "city") + text(work, "area"), "access", 2, "praise", 0, "clips", new JsonArray());
            works.add(work);
        }
        for (JsonElement comment : seed.getAsJsonArray("comments")) comments.add(comment.getAsJsonObject());
        for (JsonElement event : seed.getAsJsonArray("events")) events.add(event.getAsJsonObject());
        for (JsonElement pair : seed.getAsJsonArray("follows")) follows.add(pair.getAsString());
    }

    private static void defaults(JsonObject object, Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (object.has(name)) continue;
            if (value instanceof JsonElement) object.add(name, (JsonElement) value);
            else if (value instanceof Number) object.addProperty(name, (Number) value);
            else object.addProperty(name, (String) value);
        }
    }

    JsonElement handle(String path, StubServer.Request r) {
        if (path.startsWith("person/works/delete/")) return deleteWork(path.substring(20));
        switch (path) {
            case "app/message": return sendCode(r.get("id"));
            case "applogin": return login(r.get("username"), r.get("password"));
            case "app/user": return user(r.get("userid"), "");
            case "home/best/appuser": return user(r.get("userid"), r.get("myuserid"));
            case "kernel/system/userinfor/appsubmit": return editUser(r);
            case "kernel/system/userinfor/binddoctor": return bindDoctor(r);
            case "home/attention/applist": return followed(r);
            case "home/attention/followerlist": return followers(r);
            case "home/attention/appadd": return follow(r.get("id"), r.get("attention"), true);
            case "home/attention/appun": return follow(r.get("id"), r.get("attention"), false);
            case "person/works/applist": return page(workViews(w -> r.get("userid").isEmpty() || text(w, "userid").equals(r.get("userid")),
                    r.number("ordertype", 1), r.get("myuserid")), r.number("page", 1), PAGE_SIZE);
            case "person/works/apptop3": return page(workViews(inArea(r.get("city"), r.get("district")), 1, ""), 1, 3);
            case "home/focus/applist": return page(workViews(inArea(r.get("city"), r.get("district")),
                    r.number("ordertype", 1), ""), r.number("page", 1), PAGE_SIZE);
            case "home/focus/appgroup": return districts(r.get("city"));
            case "home/focus/appbigtag": return labelGroups(childLabels(r.get("xtype"), null), 0);
            case "home/focus/appsmalltag": return labelGroups(childLabels(null, r.get("idstrs")), r.number("isLimit", 0) == 1 ? 4 : 0);
            case "person/works/appadd": return praise(r);
            case "person/works/appupdate": return updateWork(r);
            case "person/bbs/applist": return comments(r.get("pid"));
            case "person/bbs/save": return r.get("replymemo").isEmpty() ? comment(r) : reply(r);
            case "template/flag/appheader": return all(seed.getAsJsonArray("labels"));
            case "template/make/applist": return templates(r.get("xtype"));
            case "template/make/appget": return shots(r.get("pid"));
            case "share/svideo/applist": return clips(r.get("worksid"), r.get("createuserid"));
            case "share/svideo/updatePrice": return updateClip(r.get("fileid"), r.get("price"));
            case "share/svideo/cancelShare": return updateClip(r.get("id"), null);
            case "person/works/list/multiupload": return upload(r, null);
            case "person/works/list/workupload": return upload(r, "downloadpath");
            case "person/works/list/getQiniuToken": return token();
            case "person/works/uploadedworks": return uploaded(r);
            case "home/online/applist": return page(eventViews(e -> text(e, "city").equals(r.get("city")) && text(e, "type").equals(r.get("type")), ""), 1, PAGE_SIZE);
            case "home/online/appnearby": return nearby(r);
            case "home/online/appCommandList": return eventBundle(r.get("userid"));
            case "home/activity/appview": return event(r.get("id"), r.get("userid"));
            case "home/activityuser/appsave": return enrol(r);
            case "home/activityworks/appsave": return sendWorkToEvent(r.get("activityid"), r.get("workid"));
            case "home/activity/getMyActivity": return myEvents(r.get("userid"));
            case "home/activity/appbuild": return createEvent(r);
            case "lp/app/adslist": return all(filter(seed.getAsJsonArray("ads"), a -> text(a, "city").isEmpty() || sameCity(text(a, "city"), r.get("city"))));
            case "lp/app/jqvideolist": return all(filter(seed.getAsJsonArray("spots"), s -> sameCity(text(s, "city"), r.get("city"))));
            case "lp/app/jdvideolist": return all(filter(seed.getAsJsonArray("spotvideos"),
                    v -> text(v, "jqid").equals(r.get("jqid")) && text(v, "season").equals(r.get("season"))));
            case "inpfile/personworks/music/version.json": return seed.getAsJsonArray("music");
            default: return null;
        }
    }

    // ---- users, login, follows

    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        StubServer.issueCode(phone, String.format("%04d", random.nextInt(10000)));
        return done();
    }

    private JsonObject login(String phone, String code) {
        if (code.isEmpty() || !code.equals(StubServer.codeFor(phone))) return fail("验证码错误");
        System.clearProperty("galdenix.code." + phone);
        JsonObject user = find(users, u -> text(u, "phone").equals(phone));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", ++lastId);
            user.addProperty("phone", phone);
            user.addProperty("username", "");
            users.add(user);
        }
        return ok(userView(user, ""));
    }

    private JsonObject user(String id, String me) {
        JsonObject user = userById(id);
        return user == null ? fail("用户不存在") : ok(userView(user, me));
    }

    private JsonObject userById(String id) {
        return find(users, u -> text(u, "id").equals(id));
    }

    private JsonObject userView(JsonObject user, String me) {
        JsonObject view = user.deepCopy();
        String id = text(user, "id");
        view.addProperty("attentionothers", follows.stream().filter(f -> f.startsWith(id + ">")).count());
        view.addProperty("attentionmes", follows.stream().filter(f -> f.endsWith(">" + id)).count());
        view.addProperty("myattention", follows.contains(me + ">" + id) ? 1 : 0);
        view.addProperty("like", works.stream().filter(w -> text(w, "userid").equals(id)).mapToInt(w -> w.get("praise").getAsInt()).sum());
        return view;
    }

    private JsonObject editUser(StubServer.Request r) {
        JsonObject user = userById(r.get("userid"));
        if (user == null) return fail("用户不存在");
        user.addProperty("username", r.get("name"));
        user.addProperty("remark", r.get("remark"));
        user.addProperty("sex", r.get("sex"));
        for (StubServer.Part part : r.files) {
            String url = StubServer.store(part, "user");
            if (part.name.equals("background")) user.addProperty("background", url);
            if (part.name.equals("image")) {
                user.addProperty("image", url);
                user.addProperty("imagemini", url);
            }
        }
        return done();
    }

    private JsonObject bindDoctor(StubServer.Request r) {
        JsonObject user = userById(r.get("userid"));
        if (user == null) return fail("用户不存在");
        if (r.get("doctorid").isEmpty()) return fail("医生信息不完整");
        for (String name : new String[]{"doctorid", "doctorname", "doctorshop", "doctorimg"}) user.addProperty(name, r.get(name));
        return done();
    }

    private JsonObject follow(String me, String other, boolean follow) {
        if (userById(me) == null || userById(other) == null) return fail("用户不存在");
        if (me.equals(other)) return fail("不能关注自己");
        if (follow) follows.add(me + ">" + other);
        else follows.remove(me + ">" + other);
        return done();
    }

    /** The users whom userid follows, as AttentionUser; attentionState says whether myuserid (else userid) follows them. */
    private JsonObject followed(StubServer.Request r) {
        String id = r.get("userid"), viewer = r.get("myuserid").isEmpty() ? id : r.get("myuserid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : users) {
            String other = text(user, "id");
            if (!follows.contains(id + ">" + other)) continue;
            JsonObject view = userView(user, viewer), row = new JsonObject();
            row.addProperty("id", view.get("id").getAsInt());
            row.addProperty("userId", view.get("id").getAsInt());
            row.addProperty("name", text(view, "username"));
            row.addProperty("headerIcon", text(view, "imagemini"));
            row.addProperty("headerImage", text(view, "image"));
            row.addProperty("backdrop", text(view, "background"));
            row.addProperty("signature", text(view, "remark"));
            row.addProperty("likeCount", text(view, "like"));
            row.addProperty("attentionCount", text(view, "attentionmes"));
            row.addProperty("attentionState", view.get("myattention").getAsInt());
            rows.add(row);
        }
        return page(rows, r.number("page", 1), PAGE_SIZE);
    }

    private JsonObject followers(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : users) {
            if (!follows.contains(text(user, "id") + ">" + r.get("userid"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", user.get("id").getAsInt());
            row.addProperty("headImg", text(user, "imagemini"));
            row.addProperty("name", text(user, "username"));
            row.addProperty("signature", text(user, "remark"));
            row.addProperty("buyCount", "0");
            row.addProperty("userId", user.get("id").getAsInt());
            rows.add(row);
        }
        return page(rows, r.number("page", 1), PAGE_SIZE);
    }

    // ---- works, likes, comments, labels

    /** Works (deleted ones are gone) in order: 1 hottest (likes, then newest), 2 newest; as seen by me. */
    private List<JsonObject> workViews(Predicate<JsonObject> filter, int orderType, String me) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject w) -> text(w, "createtime")).thenComparing(w -> Integer.parseInt(text(w, "id"))).reversed();
        Comparator<JsonObject> order = orderType == 2 ? newest : Comparator.comparing((JsonObject w) -> -w.get("praise").getAsInt()).thenComparing(newest);
        return works.stream().filter(filter).sorted(order).map(w -> workView(w, me)).collect(Collectors.toList());
    }

    private JsonObject workView(JsonObject work, String me) {
        JsonObject view = work.deepCopy(), owner = userById(text(work, "userid"));
        String id = text(work, "id");
        if (owner != null) view.addProperty("userimagemini", text(owner, "imagemini"));
        if (owner != null) view.addProperty("createusername", text(owner, "username"));
        view.addProperty("isPraise", praises.contains(id + ">" + me) ? 1 : 0);
        view.addProperty("bbscount", comments.stream().filter(c -> text(c, "pid").equals(id)).count());
        view.addProperty("shareVideocount", work.getAsJsonArray("clips").size());
        view.remove("clips");
        return view;
    }

    /** The scenic tab asks with the city name shortened ("长沙" for "长沙市"). */
    private static boolean sameCity(String city, String asked) {
        return city.replace("市", "").equals(asked.replace("市", ""));
    }

    private static Predicate<JsonObject> inArea(String city, String area) {
        return w -> text(w, "city").equals(city) && text(w, "area").equals(area);
    }

    private JsonObject workById(String id) {
        return find(works, w -> text(w, "id").equals(id));
    }

    private JsonObject districts(String city) {
        JsonObject groups = new JsonObject();
        for (JsonObject work : workViews(w -> text(w, "city").equals(city), 1, "")) {
            if (!groups.has(text(work, "area"))) groups.add(text(work, "area"), new JsonArray());
            groups.getAsJsonArray(text(work, "area")).add(work);
        }
        return ok(paged(groups.size(), groups));
    }

    /** The child labels of the group xtype, or those whose ids are in idstrs ("3, 7"). */
    private List<JsonObject> childLabels(String xtype, String ids) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement group : seed.getAsJsonArray("labels")) {
            boolean inGroup = text(group.getAsJsonObject(), "id").equals(xtype);
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("child")) {
                if (inGroup || ids != null && ("," + ids.replace(" ", "") + ",").contains("," + text(child.getAsJsonObject(), "id") + ",")) children.add(child.getAsJsonObject());
            }
        }
        return children;
    }

    /** {label name: [works with that label]}, at most limit works a label when limit > 0. */
    private JsonObject labelGroups(List<JsonObject> labels, int limit) {
        JsonObject groups = new JsonObject();
        for (JsonObject label : labels) {
            JsonArray rows = new JsonArray();
            for (JsonObject work : workViews(w -> w.has("smalltagids") && w.getAsJsonArray("smalltagids").contains(label.get("id")), 1, "")) {
                if (limit == 0 || rows.size() < limit) rows.add(work);
            }
            groups.add(text(label, "name"), rows);
        }
        return ok(paged(groups.size(), groups));
    }

    private JsonObject praise(StubServer.Request r) {
        JsonObject work = workById(r.get("id"));
        if (work == null || userById(r.get("userid")) == null) return fail("作品或用户不存在");
        if (!r.get("field").equals("praise")) return fail("不支持的操作");
        if (!praises.add(r.get("id") + ">" + r.get("userid"))) return fail("已经赞过了");
        work.addProperty("praise", work.get("praise").getAsInt() + 1);
        return done();
    }

    private JsonObject updateWork(StubServer.Request r) {
        JsonObject work = workById(r.get("id"));
        if (work == null) return fail("作品不存在");
        if (r.number("access", 0) != 0) work.addProperty("access", r.number("access", 0));
        for (String name : new String[]{"name", "remark", "accesspwd"}) {
            if (!r.get(name).isEmpty()) work.addProperty(name, r.get(name));
        }
        return done();
    }

    private JsonObject deleteWork(String id) {
        return works.remove(workById(id)) ? done() : fail("作品不存在");
    }

    private JsonObject comments(String workId) {
        List<JsonObject> rows = comments.stream().filter(c -> text(c, "pid").equals(workId))
                .sorted(Comparator.comparing((JsonObject c) -> text(c, "sendtime")).reversed()).collect(Collectors.toList());
        return all(rows);
    }

    private JsonObject comment(StubServer.Request r) {
        JsonObject user = userById(r.get("senduserid"));
        if (user == null || workById(r.get("pid")) == null) return fail("作品或用户不存在");
        if (r.get("sendmemo").trim().isEmpty()) return fail("评论内容不能为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(++lastId));
        comment.addProperty("pid", r.get("pid"));
        comment.addProperty("senduserid", r.get("senduserid"));
        comment.addProperty("sendusername", text(user, "username"));
        comment.addProperty("sendimagemini", text(user, "imagemini"));
        comment.addProperty("sendmemo", r.get("sendmemo"));
        comment.addProperty("sendtime", now());
        comment.addProperty("createtime", now());
        comments.add(comment);
        return done();
    }

    private JsonObject reply(StubServer.Request r) {
        JsonObject comment = find(comments, c -> text(c, "id").equals(r.get("id"))), user = userById(r.get("replyuserid"));
        if (comment == null || user == null) return fail("评论或用户不存在");
        comment.addProperty("replyuserid", r.get("replyuserid"));
        comment.addProperty("replyusername", text(user, "username"));
        comment.addProperty("replyimagemini", text(user, "imagemini"));
        comment.addProperty("replymemo", r.get("replymemo"));
        comment.addProperty("replytime", now());
        return done();
    }

    // ---- templates, shared clips

    private JsonObject templates(String xtype) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject template : filter(seed.getAsJsonArray("templates"), t -> text(t, "xtype").equals(xtype))) {
            JsonObject row = template.deepCopy();
            row.remove("shots");
            rows.add(row);
        }
        return page(rows, 1, PAGE_SIZE);
    }

    private JsonObject shots(String templateId) {
        JsonObject template = find(filter(seed.getAsJsonArray("templates"), t -> true), t -> text(t, "id").equals(templateId));
        return template == null ? fail("模板不存在") : all(template.getAsJsonArray("shots"));
    }

    private JsonObject clips(String workId, String owner) {
        JsonObject work = workById(workId);
        if (work == null) return fail("作品不存在");
        List<JsonObject> rows = new ArrayList<>();
        if (owner.isEmpty() || owner.equals(text(work, "userid"))) {
            for (JsonElement clip : work.getAsJsonArray("clips")) rows.add(clip.getAsJsonObject());
        }
        return page(rows, 1, PAGE_SIZE);
    }

    /** Sets the price of a shared clip, or with price null takes it out of the shared clips. */
    private JsonObject updateClip(String clipId, String price) {
        for (JsonObject work : works) {
            JsonArray clips = work.getAsJsonArray("clips");
            for (JsonElement clip : clips) {
                if (!text(clip.getAsJsonObject(), "id").equals(clipId)) continue;
                if (price == null) clips.remove(clip);
                else clip.getAsJsonObject().addProperty("price", price);
                return done();
            }
        }
        return fail("镜头不存在");
    }

    // ---- uploads

    /**
     * A new work from the header and data fields (multiupload; workupload when urlField names the
     * data field holding each file's URL); multiupload answers the FTP account for its files.
     */
    private JsonObject upload(StubServer.Request r, String urlField) {
        JsonObject header, data;
        try {
            header = new JsonParser().parse(r.get("header")).getAsJsonObject();
            data = new JsonParser().parse(r.get("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("上传参数错误");
        }
        if (userById(text(header, "userid")) == null) return fail("用户不存在");
        String id = String.valueOf(++lastId), dateFolder = new SimpleDateFormat("yyyyMMdd").format(new Date()), uploadFolder = "works" + id;
        String folder = "http://" + StubServer.host + "/inpfile/" + dateFolder + "/" + uploadFolder + "/";
        JsonObject work = new JsonObject();
        work.addProperty("id", id);
        for (String name : new String[]{"name", "remark", "phonever", "userid", "accesspwd", "lng", "lat", "district", "city", "area", "image"}) {
            work.addProperty(name, text(header, name));
        }
        work.addProperty("access", text(header, "access").equals("1") ? 1 : 2);
        work.addProperty("createuserid", text(header, "userid"));
        work.addProperty("createtime", text(header, "createtime").isEmpty() ? now() : text(header, "createtime"));
        work.addProperty("praise", 0);
        work.add("smalltagids", labels(text(header, "smalltagids")));
        work.add("bigtagids", labels(text(header, "bigtagids")));
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : labels(text(header, "tag"))) tags.add(tag.getAsString());
        work.addProperty("tag", String.join(",", tags));
        StubServer.Part thumbnail = r.file("image");
        if (thumbnail != null) work.addProperty("image", StubServer.store(thumbnail, "personworks"));
        JsonArray clips = new JsonArray();
        for (String uuid : data.keySet()) {
            JsonObject file = new JsonParser().parse(data.get(uuid).getAsString()).getAsJsonObject();
            if (!text(file, "sourcetype").equals("0")) continue;
            String url = urlField == null ? folder + uuid + "." + text(file, "xtype") : text(file, urlField);
            if (!work.has("fileurl")) work.addProperty("fileurl", urlField == null ? url : text(header, "filepath"));
            if (!text(file, "sharestate").equals("1")) continue;
            JsonObject clip = new JsonObject();
            clip.addProperty("id", uuid);
            clip.addProperty("filename", uuid + "." + text(file, "xtype"));
            clip.addProperty("filepath", url);
            clip.addProperty("downloadpath", url);
            clip.addProperty("price", text(file, "amount"));
            clip.addProperty("image", text(file, "image"));
            clips.add(clip);
        }
        work.addProperty("filepath", text(work, "fileurl"));
        work.add("clips", clips);
        works.add(work);
        JsonObject ftp = ftpAccount().deepCopy();
        ftp.addProperty("ftphost", StubServer.host.substring(0, StubServer.host.lastIndexOf(':')));
        ftp.addProperty("ftpport", StubServer.ftpPort);
        ftp.addProperty("datefolder", dateFolder);
        ftp.addProperty("uploadfolder", uploadFolder);
        ftp.addProperty("workid", id);
        return ok(ftp);
    }

    boolean isSpam(String content) {
        for (JsonElement word : seed.getAsJsonArray("spamWords")) {
            if (content.contains(word.getAsString())) return true;
        }
        return false;
    }

    JsonObject ftpAccount() {
        return seed.getAsJsonObject("ftp");
    }

    /** A JSON array written as a string ("" for none). */
    private static JsonArray labels(String json) {
        return json.isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
    }

    private JsonObject uploaded(StubServer.Request r) {
        JsonObject work = workById(r.get("worksId"));
        if (work == null) return fail("作品不存在");
        work.addProperty("uploaded", r.get("datefolder") + "/" + r.get("uploadfolder"));
        return done();
    }

    static JsonObject token() {
        return ok(StubServer.issueToken());
    }

    // ---- events

    private List<JsonObject> eventViews(Predicate<JsonObject> filter, String me) {
        return events.stream().filter(filter).map(e -> eventView(e, me)).collect(Collectors.toList());
    }

    private JsonObject eventView(JsonObject event, String me) {
        JsonObject view = event.deepCopy();
        String id = text(event, "id");
        view.addProperty("inActivity", enrolments.contains(id + ">" + me));
        view.addProperty("uploadWorks", find(works, w -> text(w, "activityid").equals(id) && text(w, "userid").equals(me)) != null);
        view.addProperty("peoplesInActivity", enrolments.stream().filter(e -> e.startsWith(id + ">")).count());
        JsonArray eventWorks = new JsonArray();
        for (JsonObject work : workViews(w -> text(w, "activityid").equals(id), 1, me)) eventWorks.add(work);
        view.add("works", eventWorks);
        return view;
    }

    private JsonObject eventById(String id) {
        return find(events, e -> text(e, "id").equals(id));
    }

    private JsonObject event(String id, String me) {
        JsonObject event = eventById(id);
        return event == null ? fail("活动不存在") : ok(eventView(event, me));
    }

    private JsonObject nearby(StubServer.Request r) {
        double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
        List<JsonObject> rows = eventViews(e -> !text(e, "lat").isEmpty(), "");
        rows.sort(Comparator.comparing(e -> Math.hypot(Double.parseDouble(text(e, "lat")) - lat, Double.parseDouble(text(e, "lng")) - lng)));
        return page(rows, 1, PAGE_SIZE);
    }

    private JsonObject eventBundle(String me) {
        String today = now().substring(0, 10);
        JsonObject bundle = new JsonObject();
        bundle.add("activeEvents", array(eventViews(e -> text(e, "enddate").compareTo(today) >= 0, me)));
        bundle.add("createdEvents", array(eventViews(e -> text(e, "createuserid").equals(me), me)));
        bundle.add("pastEvents", array(eventViews(e -> text(e, "enddate").compareTo(today) < 0, me)));
        return ok(bundle);
    }

    private JsonObject myEvents(String me) {
        JsonObject group = new JsonObject();
        group.add("actin", array(eventViews(e -> enrolments.contains(text(e, "id") + ">" + me), me)));
        group.add("create", array(eventViews(e -> text(e, "createuserid").equals(me), me)));
        return ok(group);
    }

    private JsonObject enrol(StubServer.Request r) {
        if (eventById(r.get("pid")) == null || userById(r.get("userid")) == null) return fail("活动或用户不存在");
        if (r.get("name").isEmpty() || r.get("phone").isEmpty() || r.get("card").isEmpty()) return fail("报名信息不完整");
        if (!enrolments.add(r.get("pid") + ">" + r.get("userid"))) return fail("已经报名了");
        return done();
    }

    private JsonObject sendWorkToEvent(String eventId, String workId) {
        JsonObject work = workById(workId);
        if (work == null || eventById(eventId) == null) return fail("活动或作品不存在");
        work.addProperty("activityid", eventId);
        return done();
    }

    private JsonObject createEvent(StubServer.Request r) {
        StubServer.Part image = r.file("image");
        if (userById(r.get("userid")) == null) return fail("用户不存在");
        if (image == null || r.get("title").isEmpty()) return fail("请填写活动主题和封面");
        JsonObject event = new JsonObject();
        event.addProperty("id", String.valueOf(++lastId));
        event.addProperty("type", "1");
        event.addProperty("image", StubServer.store(image, "activity"));
        event.addProperty("createuserid", r.get("userid"));
        event.addProperty("createtime", now());
        for (String name : new String[]{"title", "memo", "lng", "lat"}) event.addProperty(name, r.get(name));
        for (String name : new String[]{"startdate", "enddate"}) event.addProperty(name, r.get(name) + " 00:00:00");
        events.add(event);
        return done();
    }

    // ---- helpers

    private static JsonObject all(JsonArray rows) {
        return Envelope.ok(paged(rows.size(), rows));
    }

    private static JsonObject all(List<JsonObject> rows) {
        return all(array(rows));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }

    private static List<JsonObject> filter(JsonArray rows, Predicate<JsonObject> filter) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement row : rows) {
            if (filter.test(row.getAsJsonObject())) kept.add(row.getAsJsonObject());
        }
        return kept;
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> filter) {
        for (JsonObject row : rows) {
            if (filter.test(row)) return row;
        }
        return null;
    }
}
