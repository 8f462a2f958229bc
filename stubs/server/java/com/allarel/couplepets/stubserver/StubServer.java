// Stand-in of the app's backend server: its JSON API on 127.0.0.1 with in-memory state, plus the H5 pages, COS uploads, pet resource zips and the Baidu AI calls.
package com.allarel.couplepets.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every API path is a POST with a JSON body (the Baidu paths take a form) and answers
 * {code, msg, data}; code 1 with a message is a refused request. Handlers run one at a time on the
 * server's dispatcher thread, so the state needs no locks. start() seeds a fresh state.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 38389;
    public static final String TAG = "StubServer";

    static final long XIAO_CONG = 576321958930153472L, XIAO_AI = 576321963795546112L, SYSTEM_UID = 10000L;
    static final String[] POSES = {"default", "goleft", "topleft", "left", "drop", "fall", "touch"};
    static final int[] GOLD_STEPS = {50, 60, 70, 80, 90, 100, 110, 120, 130, 140};
    static final int[] CHEST_STEPS = {50, 50, 100, 50, 50, 50, 150, 50, 50, 4800};
    static final int[][] SIGN_REWARDS = {{1, 20}, {1, 30}, {1, 40}, {1, 50}, {1, 60}, {1, 80}, {2, 1}};
    // tid, name, reward gold, times a day
    static final Object[][] TASKS = {{1, "每日签到", 0, 1}, {4, "看视频领糖果", 50, 10}, {2, "给个好评", 100, 1},
            {5, "分享到QQ", 30, 1}, {7, "分享到微信", 30, 1}, {9, "发布一条动态", 50, 1}, {10, "绑定手机号", 200, 1},
            {11, "加入QQ群", 50, 1}};
    static final String[] LINES = {"今天也要开开心心哦", "摸摸我~", "我想你啦", "陪我玩一会儿吧"};
    static final Set<String> RAW = new HashSet<>(Arrays.asList("/rest/2.0/image-classify/v1/body_seg",
            "/rest/2.0/solution/v1/img_censor/v2/user_defined", "/pet/v1/petbody/diy/edit"));
    static final Map<String, Function<Req, Object>> API = new HashMap<>();
    static final Random random = new Random();

    static HttpServer server;
    static String origin;
    static long startTime, seq;
    static Map<Long, User> users;
    static Map<String, User> devices, oaids;
    static Map<Long, JSONObject> pets, diyPets, houses, bodies, goods;
    static List<JSONObject> catalogue, types, wallpapers, resources, officialMsgs, circles;
    static Map<Long, Feed> feeds;
    static Map<Long, Script> scripts;
    static Map<String, long[]> topics;
    static Map<String, Order> orders;
    static List<Msg> msgs;
    static Set<String> tokens;
    static Map<String, byte[]> cos;
    static long[] freeVips;                  // {time of the last VIP the invite event gave, how many that day}
    static JSONObject apk;                   // the newer apk the heartbeat offers, none at start

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println(TAG + " listening on " + origin);
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        origin = "http://127.0.0.1:" + port;
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // ---------------------------------------------------------------- transport

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/cos/") || path.startsWith("/pet/") && !API.containsKey(path) && "GET".equals(ex.getRequestMethod())) {
                cos(ex, path.startsWith("/cos/") ? path : "/cos" + path, in);
                return;
            }
            if (path.startsWith("/static/") || path.startsWith("/share/")) {
                file(ex, path);
                return;
            }
            Function<Req, Object> handler = API.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(in, StandardCharsets.UTF_8);
            Req r = new Req(path.startsWith("/rest/") ? form(text) : text.isEmpty() ? new JSONObject() : JSON.parseObject(text),
                    ex.getRequestURI().getRawQuery());
            Object reply;
            try {
                Object data = handler.apply(r);
                reply = RAW.contains(path) ? data : o("code", 0, "msg", "ok", "data", data);
            } catch (Fail f) {
                reply = o("code", 1, "msg", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = o("code", 1, "msg", String.valueOf(e), "data", null);
            }
            System.out.println(TAG + ": " + path + " uid=" + (r.user == null ? 0 : r.user.uid) + " -> "
                    + (reply instanceof JSONObject ? ((JSONObject) reply).get("code") : ""));
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(o("code", 1, "msg", String.valueOf(e), "data", null),
                    SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            body = new byte[0];
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** PUT /cos/<key> stores the uploaded bytes; GET /cos/<key>, or GET <key> on the CDN host (this server), serves them or the CDN's own files. */
    static void cos(HttpExchange ex, String path, byte[] in) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            cos.put(path, in);
            System.out.println(TAG + ": stored " + path + " (" + in.length + " bytes)");
            send(ex, 200, "text/plain", new byte[0]);
        } else if (cos.containsKey(path)) {
            send(ex, 200, "application/octet-stream", cos.get(path));
        } else {
            file(ex, path.substring("/cos".length()));
        }
    }

    /** Placeholder images and pet zips, and the H5 pages kept in stubs/server/h5. */
    static void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/static/img/") && name.endsWith(".png") || path.equals("/pet/feed/topic_default_cover.png")) {
            send(ex, 200, "image/png", png(colour(name), 96));
        } else if (path.startsWith("/static/pet/") && name.matches("\\d+\\.zip")) {
            send(ex, 200, "application/zip", petZip(Long.parseLong(name.substring(0, name.length() - 4))));
        } else {
            Path page = Paths.get("stubs/server/h5", path.endsWith(".html") ? path : path + ".html").normalize();
            if (page.startsWith("stubs/server/h5") && Files.isRegularFile(page)) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static JSONObject form(String text) {
        JSONObject form = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One request: its body, and its user by body uid, else by deviceId. */
    static class Req {
        final JSONObject b;
        final String query;
        final long now = System.currentTimeMillis();
        User user;

        Req(JSONObject b, String query) {
            this.b = b;
            this.query = query;
            User u = users.get(b.getLongValue("uid"));
            String deviceId = b.getString("deviceId");
            if (u == null && deviceId != null && !deviceId.isEmpty()) {
                u = devices.get(deviceId);
            }
            user = u;
        }

        User me() {
            // without a uid the request is the device's: its user is made from the device id, as /user/info does
            if (user == null && l("uid") == 0 && !s("deviceId").isEmpty()) {
                user = deviceUser(s("deviceId"));
            }
            refuse(user == null, "用户未登录");
            return user;
        }

        long l(String key) {
            return b.getLongValue(key);
        }

        int i(String key) {
            return b.getIntValue(key);
        }

        boolean z(String key) {
            return b.getBooleanValue(key);
        }

        String s(String key) {
            String v = b.getString(key);
            return v == null ? "" : v.trim();
        }
    }

    // ---------------------------------------------------------------- state

    static class User {
        long uid, birthday, vipExpire, lover, loverTime, invitedBy;
        String deviceId, nickName, icon, mobile;
        int sex, balance = 500, infoStatus = 1, mobileStatus = 1, signed;
        long signTime, goldLast, goldPrev, goldCount, chestLast, chestCount;
        boolean goldDoubled;
        final Set<Long> pets = new LinkedHashSet<>(), houses = new LinkedHashSet<>(), bodies = new LinkedHashSet<>(),
                follows = new LinkedHashSet<>();
        final Map<Integer, long[]> daily = new HashMap<>();    // tid (or 100 buy gold, 101 free pet, 102 pet gold) -> {last time, count that day}
        final Map<Long, long[]> haggles = new HashMap<>();     // pid -> {price, used cuts, last cut time}
        final List<long[]> binds = new ArrayList<>();          // {sid, pid, status 0 bound / 1 removed, time}
        final List<String> invitees = new ArrayList<>();
    }

    static class Feed {
        long fid, author, time, scriptId;
        int reads;
        String content, tag;
        List<String> images, thumbs, topics;
        JSONObject video;
        final Set<Long> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long cid, fid, author, cuid, time;
        String content;
        final Set<Long> likes = new HashSet<>();
    }

    static class Script {
        long sid, suid, time;
        int used;
        boolean draft;
        String name, cover, tag;
        JSONArray behaviors;
    }

    static class Order {
        String no, sign;
        int payType, status = 1;
        long uid, goodsId;
        boolean granted;
    }

    static class Msg {
        long id, to, from, fid, cid;
        int type, read;
        String content;
    }

    static long next() {
        return ++seq;
    }

    static User deviceUser(String deviceId) {
        User u = new User();
        u.uid = next();
        u.deviceId = deviceId;
        u.nickName = "萌宠" + u.uid;
        users.put(u.uid, u);
        if (!deviceId.isEmpty()) {
            devices.put(deviceId, u);
        }
        return u;
    }

    static void seed() {
        startTime = System.currentTimeMillis();
        seq = 100000;
        users = new HashMap<>();
        devices = new HashMap<>();
        oaids = new HashMap<>();
        pets = new LinkedHashMap<>();
        diyPets = new LinkedHashMap<>();
        feeds = new LinkedHashMap<>();
        scripts = new LinkedHashMap<>();
        topics = new LinkedHashMap<>();
        orders = new HashMap<>();
        msgs = new ArrayList<>();
        tokens = new HashSet<>();
        cos = new HashMap<>();
        freeVips = new long[2];
        apk = null;

        types = new ArrayList<>();
        Object[][] typeRows = {{19, "推荐"}, {1, "热门"}, {2, "新品"}, {5, "动漫"}, {20, "免费"}, {0, "全部"}};
        for (Object[] t : typeRows) {
            types.add(o("id", t[0], "name", t[1], "icon", img("type" + t[0]), "cover", img("typecover" + t[0]), "isHot", (int) t[0] == 1));
        }
        // pid, name, get way (1 gold, 2 praise, 3 video), price, discount price, star, types, description
        Object[][] petRows = {
                {XIAO_CONG, "小聪", 1, 0, 0, 5, "0,1,19,20", "聪明的小男孩，会陪你散步聊天"},
                {XIAO_AI, "小爱", 1, 0, 0, 5, "0,1,19,20", "爱笑的小女孩，最喜欢和小聪在一起"},
                {576321970000000001L, "团团", 1, 300, 0, 4, "0,1,2", "圆滚滚的小熊猫"},
                {576321970000000002L, "圆圆", 1, 500, 0, 4, "0,2,5", "爱睡觉的小猫咪"},
                {576321970000000003L, "布丁", 3, 0, 0, 3, "0,5,19", "看个视频就能带回家的小狗"},
                {576321970000000004L, "可乐", 2, 0, 0, 3, "0,19", "好评就送的小兔子"},
                {576321970000000005L, "奶糖", 1, 800, 600, 5, "0,1,5", "甜甜的小仓鼠"},
                {576321970000000006L, "豆豆", 1, 0, 0, 3, "0,2,20", "免费领养的小鸭子"}};
        catalogue = new ArrayList<>();
        for (int i = 0; i < petRows.length; i++) {
            Object[] p = petRows[i];
            long pid = (long) p[0];
            JSONObject pet = o("pid", pid, "petName", p[1], "petThumbCover", img("pet" + pid), "petImage", img("petimage" + pid),
                    "petZip", origin + "/static/pet/" + pid + ".zip", "petStar", p[5], "petDes", p[7], "usedCount", 2000 - i * 200,
                    "petPrice", p[3], "petDiscountPrice", p[4], "petGetWay", p[2], "petAuthor", "萌宠工作室", "lockPet", 0,
                    "cpPets", pid == XIAO_CONG ? Collections.singletonList(XIAO_AI) : pid == XIAO_AI ? Collections.singletonList(XIAO_CONG) : Collections.emptyList(),
                    "isShakeGuide", false, "status", 0,
                    "_types", Arrays.stream(((String) p[6]).split(",")).map(Integer::valueOf).collect(Collectors.toList()));
            catalogue.add(pet);
            pets.put(pid, pet);
        }
        wallpapers = new ArrayList<>();
        for (JSONObject pet : catalogue) {
            for (int type = 1; type <= 2; type++) {
                for (int k = 0; k < 2; k++) {
                    long resId = next();
                    wallpapers.add(o("resId", resId, "resThumbUrl", img("res" + resId + "thumb"), "resUrl", img("res" + resId),
                            "resType", type, "resGetWay", 0, "_pid", pet.getLongValue("pid")));
                }
            }
        }
        houses = new LinkedHashMap<>();
        Object[][] houseRows = {{1L, "小木屋", 0, false, 1}, {2L, "糖果屋", 600, true, 2}, {3L, "梦幻城堡", 1500, true, 3}};
        for (Object[] h : houseRows) {
            houses.put((long) h[0], o("id", h[0], "cover", img("house" + h[0] + "cover"), "name", h[1], "image", img("house" + h[0]),
                    "des", "可以住" + h[4] + "只宠物的" + h[1], "supportDouble", h[3], "price", h[2], "getWay", 1, "capacity", h[4]));
        }
        bodies = new LinkedHashMap<>();
        Object[][] bodyRows = {{1001L, "小熊", 0, 0}, {1002L, "小兔", 1, 300}, {1003L, "小猫", 3, 0}};
        for (Object[] b : bodyRows) {
            List<JSONObject> cnf = new ArrayList<>();
            for (String pose : POSES) {
                for (int f = 1; f <= 2; f++) {
                    cnf.add(o("picPath", pose + "/" + f + ".png",
                            "picInfo", o("imgWidth", 120, "imgHeight", 120, "angel", "0", "point", "20,10")));
                }
            }
            bodies.put((long) b[0], o("pid", b[0], "petName", b[1], "petImage", img("body" + b[0]), "petRes", origin + "/static/pet/" + b[0] + ".zip",
                    "petFullImage", img("bodyfull" + b[0]), "petCnf", cnf, "petGetType", b[2], "petPrice", b[3]));
        }
        goods = new LinkedHashMap<>();
        Object[][] goodsRows = {{1L, "月度会员", "18", 1}, {2L, "季度会员", "45", 2}, {3L, "年度会员", "128", 3}};
        for (Object[] g : goodsRows) {
            goods.put((long) g[0], o("id", g[0], "goodsType", 1, "name", g[1], "price", g[2], "keepDuration", g[3]));
        }
        resources = new ArrayList<>();
        for (int k = 0; k < 8; k++) {
            long resId = next();
            resources.add(o("resId", resId, "image", img("aw" + resId), "thumbImage", img("aw" + resId + "thumb"), "topic", k % 2 + 1,
                    "isAd", false, "_type", k < 4 ? 1 : 2));
        }
        circles = new ArrayList<>();
        circles.add(o("id", 1, "name", "萌宠日常", "cover", img("circle1")));
        circles.add(o("id", 2, "name", "宠物秀", "cover", img("circle2")));
        officialMsgs = new ArrayList<>();
        officialMsgs.add(o("id", "1", "msgType", 1, "msgElem", o("title", "欢迎来到萌宠", "content", "把喜欢的宠物放到桌面上，每天签到领糖果吧"),
                "publishTime", startTime));

        User helper = new User();
        helper.uid = SYSTEM_UID;
        helper.nickName = "萌宠小助手";
        helper.infoStatus = 0;
        helper.pets.add(XIAO_CONG);
        helper.pets.add(XIAO_AI);
        users.put(helper.uid, helper);
        Script walk = new Script();
        walk.sid = next();
        walk.suid = SYSTEM_UID;
        walk.time = startTime;
        walk.name = "一起散步";
        walk.cover = img("script" + walk.sid);
        walk.tag = "日常";
        walk.behaviors = new JSONArray();
        walk.behaviors.add(seedBehavior(XIAO_CONG, "20", "50", "一起散步吧"));
        walk.behaviors.add(seedBehavior(XIAO_AI, "80", "55", "好呀"));
        scripts.put(walk.sid, walk);
        publish(helper, "欢迎来到萌宠社区，晒出你的桌面宠物吧！", null, null, Collections.singletonList("萌宠日常"), null, 0);
        publish(helper, "小聪和小爱今天一起去散步啦", Collections.singletonList(img("feed1")), Collections.singletonList(img("feed1thumb")),
                Collections.singletonList("宠物秀"), null, walk.sid);
        topic("晒宠", 1);
    }

    static JSONObject seedBehavior(long pid, String from, String to, String line) {
        return o("pid", pid, "petName", pets.get(pid).getString("petName"), "behaviorId", next(), "borderType", "BOTTOM",
                "endBorderType", "BOTTOM", "lockPet", 0, "lockBehavior", 0, "actionRefs", Arrays.asList(
                        o("ref", "move", "duration", "3000", "isJump", 0, "startBorderType", "BOTTOM", "startPercent", from,
                                "percent", to, "borderType", "BOTTOM"),
                        o("ref", "talk", "duration", "2000", "content", line, "startBorderType", "BOTTOM", "startPercent", to,
                                "percent", to, "borderType", "BOTTOM")));
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject o(Object... kv) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            json.put((String) kv[i], kv[i + 1]);
        }
        return json;
    }

    static String img(String key) {
        return origin + "/static/img/" + key + ".png";
    }

    static long day(long ms) {
        return ms == 0 ? Long.MIN_VALUE : Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** The entry for key with its count reset when the last time was not today. */
    static long[] daily(User u, int key, long now) {
        long[] d = u.daily.computeIfAbsent(key, k -> new long[2]);
        if (day(d[0]) != day(now)) {
            d[1] = 0;
        }
        return d;
    }

    /** Up to n items that come after the one whose id is cursor (from the start when cursor is 0). */
    static <T> List<T> after(List<T> list, ToLongFunction<T> id, long cursor, int n) {
        int from = 0;
        if (cursor != 0) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (id.applyAsLong(list.get(i)) == cursor) {
                    from = i + 1;
                }
            }
        }
        return list.subList(from, Math.min(list.size(), from + n));
    }

    static List<String> split(String joined) {
        List<String> parts = Arrays.stream(joined == null ? new String[0] : joined.split("\\|"))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        return parts.isEmpty() ? null : parts;
    }

    static void refuse(boolean when, String msg) {
        if (when) {
            throw new Fail(msg);
        }
    }

    static <T> T need(T value, String msg) {
        if (value == null) {
            throw new Fail(msg);
        }
        return value;
    }

    static void charge(User u, int price) {
        refuse(u.balance < price, "糖果不足");
        u.balance -= price;
    }

    static JSONObject vip(User u) {
        return o("isVip", u.vipExpire != 0 ? 1 : 0, "expiredTime", u.vipExpire);
    }

    static boolean isVip(User u, long now) {
        return u.vipExpire == -1 || u.vipExpire > now;
    }

    static JSONObject user(User u, User viewer) {
        return o("uid", u.uid, "nickName", u.nickName, "balance", u.balance, "birthday", u.birthday,
                "followStatus", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0, "icon", u.icon, "sex", u.sex, "vip", vip(u));
    }

    static JSONObject userData(User u, long now) {
        return o("loginStatus", 0, "infoStatus", u.infoStatus, "mobileStatus", u.mobileStatus, "user", user(u, u),
                "pets", petsOf(u, u), "tasks", tasks(u, now), "bind", u.lover != 0);
    }

    static JSONObject findPet(long pid) {
        JSONObject pet = pets.get(pid);
        return pet != null ? pet : diyPets.get(pid);
    }

    /** A copy without the server's own keys (those starting with "_"). */
    static JSONObject strip(JSONObject item) {
        JSONObject c = new JSONObject(true);
        item.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                c.put(k, v);
            }
        });
        return c;
    }

    /** A pet as the viewer sees it. */
    static JSONObject pet(JSONObject p, User viewer) {
        JSONObject c = strip(p);
        c.put("have", viewer != null && viewer.pets.contains(p.getLongValue("pid")));
        return c;
    }

    static List<JSONObject> pets(List<JSONObject> list, User viewer) {
        return list.stream().map(p -> pet(p, viewer)).collect(Collectors.toList());
    }

    static List<JSONObject> owned(User owner) {
        return owner.pets.stream().map(StubServer::findPet).filter(p -> p != null).collect(Collectors.toList());
    }

    static List<JSONObject> petsOf(User owner, User viewer) {
        return pets(owned(owner), viewer);
    }

    static List<JSONObject> ofType(int type) {
        return catalogue.stream().filter(p -> type == 0 || ((List<?>) p.get("_types")).contains(type)).collect(Collectors.toList());
    }

    /** n catalogue pets the user does not have yet, now owned by the user. */
    static List<JSONObject> grantPets(User u, int n) {
        List<JSONObject> free = catalogue.stream().filter(p -> !u.pets.contains(p.getLongValue("pid"))).collect(Collectors.toList());
        Collections.shuffle(free, random);
        List<JSONObject> got = free.subList(0, Math.min(n, free.size()));
        got.forEach(p -> u.pets.add(p.getLongValue("pid")));
        return pets(got, u);
    }

    static JSONObject coin(int gold) {
        return o("rewardType", 1, "rewardGold", gold);
    }

    static Object[] taskRow(int tid) {
        return Arrays.stream(TASKS).filter(t -> (int) t[0] == tid).findFirst().orElse(null);
    }

    static JSONObject task(User u, Object[] t, long now) {
        int tid = (int) t[0];
        long[] d = daily(u, tid, now);
        boolean sign = tid == 1;
        int[] rw = SIGN_REWARDS[u.signed % 7];
        return o("taskName", t[1], "tid", tid, "lastAwardTime", sign ? u.signTime : d[0], "rewardType", sign ? rw[0] : 1,
                "rewardGold", sign ? (rw[0] == 1 ? rw[1] : 0) : t[2], "rewardPetNum", sign && rw[0] == 2 ? rw[1] : 0,
                "awardCount", sign ? (day(u.signTime) == day(now) ? 1 : 0) : d[1], "totalCount", t[3]);
    }

    static List<JSONObject> tasks(User u, long now) {
        return Arrays.stream(TASKS).filter(t -> (int) t[0] != 10 || u.mobileStatus != 0)
                .map(t -> task(u, t, now)).collect(Collectors.toList());
    }

    /** Pays a task out when it is due; null when it is not. */
    static JSONObject award(User u, int tid, long now) {
        Object[] t = taskRow(tid);
        long[] d = daily(u, tid, now);
        if (t == null || tid == 1 || d[1] >= (int) t[3] || (tid == 4 && now - d[0] <= 120000L) || (tid == 10 && d[0] != 0)) {
            return null;
        }
        d[0] = now;
        d[1]++;
        u.balance += (int) t[2];
        return task(u, t, now);
    }

    static void message(long to, long from, int type, long fid, long cid, String content) {
        if (to != from && users.containsKey(to)) {
            Msg m = new Msg();
            m.id = next();
            m.to = to;
            m.from = from;
            m.type = type;
            m.fid = fid;
            m.cid = cid;
            m.content = content;
            msgs.add(m);
        }
    }

    static long[] topic(String name, long circle) {
        return topics.computeIfAbsent(name, k -> new long[]{next(), circle});
    }

    static JSONObject topicInfo(String name) {
        long[] t = topics.get(name);
        long count = feeds.values().stream().filter(f -> f.topics != null && f.topics.contains(name)).count();
        return o("id", t[0], "title", name, "subTitle", count + "条动态", "cover", img("topic" + t[0]));
    }

    static Feed publish(User u, String content, List<String> images, List<String> thumbs, List<String> topicNames, JSONObject video, long scriptId) {
        Feed f = new Feed();
        f.fid = next();
        f.author = u.uid;
        f.time = System.currentTimeMillis();
        f.content = content;
        f.images = images;
        f.thumbs = thumbs;
        f.topics = topicNames;
        f.tag = topicNames == null ? null : topicNames.get(0);
        f.video = video;
        f.scriptId = scripts.containsKey(scriptId) ? scriptId : 0;
        if (topicNames != null) {
            topicNames.forEach(name -> topic(name, 1));
        }
        feeds.put(f.fid, f);
        return f;
    }

    static JSONObject feed(Feed f, User viewer) {
        JSONObject st = o("commentNum", String.valueOf(f.comments.size()), "likeNum", String.valueOf(f.likes.size()),
                "isLiked", viewer != null && f.likes.contains(viewer.uid) ? 1 : 0, "readNum", String.valueOf(f.reads));
        Script s = scripts.get(f.scriptId);
        return o("statistics", st, "feed", o("fid", f.fid, "content", f.content, "images", f.images, "thumbImages", f.thumbs,
                "tag", f.tag, "topics", f.topics, "video", f.video, "publishTime", f.time, "isAd", false, "statistics", st,
                "script", s == null ? null : show(s, viewer)), "user", user(users.get(f.author), viewer), "task", null);
    }

    static List<JSONObject> feedList(List<Feed> list, long pageId, User viewer) {
        return after(list, f -> f.fid, pageId, 20).stream().map(f -> feed(f, viewer)).collect(Collectors.toList());
    }

    static List<Feed> newest(Predicate<Feed> filter) {
        List<Feed> list = feeds.values().stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static JSONObject comment(Comment c, User viewer) {
        User to = users.get(c.cuid);
        return o("statistics", o("isLiked", viewer != null && c.likes.contains(viewer.uid) ? 1 : 0, "likeNum", String.valueOf(c.likes.size())),
                "comment", o("content", c.content, "cid", c.cid, "publishTime", c.time, "cUser", to == null ? null : user(to, viewer)),
                "user", user(users.get(c.author), viewer));
    }

    static Feed feedOf(Req r) {
        return need(feeds.get(r.l("fid")), "动态不存在");
    }

    static List<Long> petsIn(Script s) {
        return s.behaviors.stream().map(b -> ((JSONObject) b).getLongValue("pid")).distinct().collect(Collectors.toList());
    }

    static boolean bound(User u, long sid, long pid) {
        return u != null && u.binds.stream().anyMatch(b -> b[0] == sid && (pid == 0 || b[1] == pid) && b[2] == 0);
    }

    static void setBind(User u, long sid, long pid, int status, long now) {
        long[] b = u.binds.stream().filter(x -> x[0] == sid && x[1] == pid).findFirst().orElse(null);
        if (b == null) {
            u.binds.add(new long[]{sid, pid, status, now});
        } else {
            b[2] = status;
            b[3] = now;
        }
    }

    static JSONObject show(Script s, User viewer) {
        long duration = 0;
        for (Object b : s.behaviors) {
            long sum = 0;
            for (Object a : ((JSONObject) b).getJSONArray("actionRefs")) {
                sum += ((JSONObject) a).getLongValue("duration");
            }
            duration = Math.max(duration, sum);
        }
        return o("name", s.name, "suid", s.suid, "cover", s.cover,
                "petNames", petsIn(s).stream().map(pid -> findPet(pid) == null ? "" : findPet(pid).getString("petName")).collect(Collectors.toList()),
                "scriptId", s.sid, "have", bound(viewer, s.sid, 0) ? 1 : 0, "duration", duration, "updateTime", s.time, "totalCount", s.used);
    }

    static List<JSONObject> shows(List<Script> list, long sid, User viewer) {
        return after(list, s -> s.sid, sid, 20).stream().map(s -> show(s, viewer)).collect(Collectors.toList());
    }

    static List<Script> published(Predicate<Script> filter) {
        List<Script> list = scripts.values().stream().filter(s -> !s.draft).filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static Script ownScript(Req r) {
        Script s = need(scripts.get(r.l("sid")), "宠物秀不存在");
        refuse(s.suid != r.me().uid, "只能修改自己的宠物秀");
        return s;
    }

    static List<JSONObject> myScriptPets(User u, Predicate<JSONObject> filter) {
        return owned(u).stream().filter(filter).map(p -> {
            long pid = p.getLongValue("pid");
            long count = u.binds.stream().filter(b -> b[1] == pid && b[2] == 0).count();
            return o("petName", p.getString("petName"), "pid", pid, "petThumbCover", p.getString("petThumbCover"), "scriptCount", count);
        }).collect(Collectors.toList());
    }

    static JSONObject rewardData(int awardCount, int totalCount, JSONObject next, JSONObject chest, long lastAwardTime, long coolDown) {
        return o("awardCount", awardCount, "totalCount", totalCount, "nextReward", next, "awardChest", chest,
                "lastAwardTime", lastAwardTime, "coolDown", coolDown);
    }

    /** A free pet once a day (reward/popup/get). */
    static JSONObject freePet(Req r, boolean claim) {
        User u = r.me();
        long[] d = daily(u, 101, r.now);
        JSONObject chest = null;
        if (claim && d[1] == 0) {
            List<JSONObject> got = grantPets(u, 1);
            refuse(got.isEmpty(), "没有可领取的宠物了");
            chest = o("rewardType", 2, "rewardPet", got.get(0), "rewardPets", got);
            d[0] = r.now;
            d[1] = 1;
        }
        return rewardData((int) d[1], 1, null, chest, d[0], 0);
    }

    static byte[] png(int rgb, int size) {
        try {
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int at = y * (1 + size * 3) + 1 + x * 3;
                    raw[at] = (byte) (rgb >> 16);
                    raw[at + 1] = (byte) (rgb >> 8);
                    raw[at + 2] = (byte) rgb;
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9))) {
                z.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.write(type.getBytes(StandardCharsets.US_ASCII));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    static int colour(Object key) {
        return (int) (key.hashCode() * 2654435761L) & 0x7f7f7f | 0x606060;
    }

    /** Placeholder frames: one folder per pose under a parent folder that ZipUtils strips. */
    static byte[] petZip(long id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String pose : POSES) {
                for (int f = 1; f <= 2; f++) {
                    zip.putNextEntry(new ZipEntry(id + "/" + pose + "/" + f + ".png"));
                    zip.write(png(colour(id) ^ (f - 1) * 0x181818, 96));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- the API

    static void on(String path, Function<Req, Object> handler) {
        API.put(path, handler);
    }

    static {
        // session and users
        on("/pet/v1/user/info", r -> {
            User u = r.user != null ? r.user : oaids.get(r.s("oaid"));
            if (u == null) {
                u = deviceUser(r.s("deviceId"));
            }
            if (!r.s("oaid").isEmpty()) {
                oaids.put(r.s("oaid"), u);
            }
            return userData(u, r.now);
        });
        on("/pet/v1/user/info/edit", r -> {
            User u = r.me();
            if (!r.s("nickName").isEmpty()) {
                u.nickName = r.s("nickName");
            }
            if (!r.s("icon").isEmpty()) {
                u.icon = r.s("icon");
            }
            if (r.i("sex") > 0) {
                u.sex = r.i("sex");
            }
            if (r.l("birthday") != 0) {
                u.birthday = r.l("birthday");
            }
            if (u.infoStatus != 0) {
                u.infoStatus = 0;
                u.balance += 4000;
            }
            return userData(u, r.now);
        });
        on("/pet/v1/my/load", r -> userData(r.me(), r.now));
        on("/pet/v1/user/mobile", r -> {
            User u = r.me();
            // Any non-empty code is taken: no SMS is sent and the code is not checked, so any
            // non-empty number binds.
            refuse(r.s("mobile").isEmpty() || r.s("code").isEmpty(), "请输入手机号和验证码");
            u.mobile = r.s("mobile");
            u.mobileStatus = 0;
            return o("task", award(u, 10, r.now), "user", user(u, u), "mobileStatus", 0, "infoStatus", u.infoStatus);
        });
        on("/pet/v1/user/balance", r -> o("balance", r.me().balance));
        on("/pet/v1/user/destroy", r -> {
            User u = r.me();
            users.remove(u.uid);
            devices.values().remove(u);
            User lover = users.get(u.lover);
            if (lover != null) {
                lover.lover = 0;
            }
            users.values().forEach(other -> other.follows.remove(u.uid));
            feeds.values().removeIf(f -> f.author == u.uid);
            feeds.values().forEach(f -> f.comments.removeIf(c -> c.author == u.uid));
            return null;
        });
        on("/pet/v1/user/search", r -> {
            User found = users.get(r.l("ouid"));
            return o("users", found == null ? Collections.emptyList() : Collections.singletonList(user(found, r.user)));
        });
        on("/pet/v1/user/detail", r -> {
            User other = r.l("ouid") == 0 ? r.me() : need(users.get(r.l("ouid")), "用户不存在");
            return o("user", user(other, r.user), "feeds", feedList(newest(f -> f.author == other.uid), r.l("pageId"), r.user));
        });
        on("/pet/v1/user/report", r -> {
            System.out.println(TAG + ": user " + r.l("ruid") + " reported, type " + r.i("reportType"));
            return null;
        });
        // These tokens are random UUIDs that only the Baidu paths on this server accept; Baidu's
        // own API would reject them.
        on("/pet/v1/user/requestToken", r -> {
            r.me();
            String seg = UUID.randomUUID().toString(), check = UUID.randomUUID().toString();
            tokens.add(seg);
            tokens.add(check);
            return o("faceseg_access_token", seg, "photo_check_access_token", check);
        });
        // The credentials are random UUIDs, so Tencent COS itself would refuse them; the /cos
        // paths on this server take uploads without checking anything.
        on("/pet/v1/cos/sts", r -> {
            User u = r.me();
            long now = r.now / 1000;
            return o("sigUid", u.uid, "credentials", o("tmpSecretId", UUID.randomUUID().toString(), "tmpSecretKey", UUID.randomUUID().toString(),
                    "sessionToken", UUID.randomUUID().toString()), "expiration", Instant.ofEpochSecond(now + 7200).toString(),
                    "startTime", now, "expiredTime", now + 7200, "userSig", "sig-" + u.uid + "-" + now);
        });

        // pets, houses, lovers
        on("/pet/v1/index/load", r -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject type : types) {
                int id = type.getIntValue("id");
                groups.add(o("petType", type, "pets", pets(after(ofType(id), p -> p.getLongValue("pid"), 0, 6), r.user)));
            }
            List<JSONObject> hotTypes = types.stream().filter(t -> Arrays.asList(2, 5, 20).contains(t.getIntValue("id"))).collect(Collectors.toList());
            return o("blockGameCenter", false, "banners", Arrays.asList(
                    o("id", 1, "title", "邀请好友送会员", "cover", img("banner1"), "linkType", 1, "linkUrl", "app://share?pageId=inviteVIP",
                            "status", 1, "platform", 0, "channelName", "", "startTime", startTime, "endTime", startTime + 30 * 86400000L, "isAd", false),
                    o("id", 2, "title", "许愿新宠物", "cover", img("banner2"), "linkType", 2,
                            "linkUrl", "app://browser?linkAddress=" + origin + "/share/v1/horoscope/pet/wish",
                            "status", 1, "platform", 0, "channelName", "", "startTime", startTime, "endTime", startTime + 30 * 86400000L, "isAd", false),
                    o("id", 3, "title", "每天免费领宠物", "cover", img("banner3"), "linkType", 2,
                            "linkUrl", "app://browser?linkAddress=" + origin + "/share/v1/horoscope/pet/free",
                            "status", 1, "platform", 0, "channelName", "", "startTime", startTime, "endTime", startTime + 30 * 86400000L, "isAd", false)),
                    "petGroups", groups, "petHotGroup", o("icon", img("hot"), "name", "流行款", "petTypes", hotTypes));
        });
        on("/pet/v1/pets/more/load", r -> o("pets", pets(after(ofType(r.i("petType")), p -> p.getLongValue("pid"), r.l("pid"), 6), r.user)));
        on("/pet/v1/pets/info", r -> o("pets", Collections.singletonList(pet(need(findPet(r.l("pid")), "宠物不存在"), r.user))));
        on("/pet/v1/pets/random", r -> {
            List<JSONObject> list = new ArrayList<>(catalogue);
            Collections.shuffle(list, random);
            return o("pets", pets(list.subList(0, Math.min(6, list.size())), r.user));
        });
        on("/pet/v1/pets/search", r -> {
            List<JSONObject> all = new ArrayList<>(catalogue);
            if (r.user != null) {
                all.addAll(diyPets.values().stream().filter(p -> p.getLongValue("_owner") == r.user.uid).collect(Collectors.toList()));
            }
            all.removeIf(p -> !p.getString("petName").contains(r.s("petName"))
                    || r.i("haveFilter") == 1 && (r.user == null || !r.user.pets.contains(p.getLongValue("pid"))));
            return o("pets", pets(all, r.user));
        });
        on("/pet/v1/keyword/load", r -> o("keywords", catalogue.stream().sorted(Comparator.comparingInt(p -> -p.getIntValue("usedCount")))
                .limit(6).map(p -> p.getString("petName")).collect(Collectors.toList())));
        on("/pet/v1/pets/buy", r -> {
            User u = r.me();
            JSONObject p = need(findPet(r.l("pid")), "宠物不存在");
            long pid = p.getLongValue("pid");
            if (!u.pets.contains(pid)) {
                long[] h = u.haggles.get(pid);
                charge(u, h != null ? (int) h[0] : p.getIntValue("petDiscountPrice") > 0 ? p.getIntValue("petDiscountPrice") : p.getIntValue("petPrice"));
                u.pets.add(pid);
            }
            return null;
        });
        on("/pet/v1/pets/cutPrice", r -> {
            User u = r.me();
            JSONObject p = need(pets.get(r.l("pid")), "宠物不存在");
            int base = p.getIntValue("petDiscountPrice") > 0 ? p.getIntValue("petDiscountPrice") : p.getIntValue("petPrice");
            long[] h = u.haggles.computeIfAbsent(p.getLongValue("pid"), k -> new long[]{base, 0, 0});
            int cut = 0;
            if (r.i("cutPriceRequestState") == 1) {
                refuse(h[1] >= 3, "砍价次数已用完");
                refuse(r.now - h[2] < 10000L, "点击太快了,休息一下再点吧~");
                cut = (int) Math.min(h[0], Math.max(1, h[0] * (10 + random.nextInt(11)) / 100));
                h[0] -= cut;
                h[1]++;
                h[2] = r.now;
            }
            return o("pid", r.l("pid"), "updatedPrice", h[0], "cuttedThisTime", cut, "usedCutTime", h[1], "limitTimes", 3,
                    "currentTime", r.now, "updateTime", h[2]);
        });
        on("/pet/v1/user/pets", r -> o("pets", petsOf(r.l("ouid") == 0 ? r.me() : need(users.get(r.l("ouid")), "用户不存在"), r.user)));
        on("/pet/v1/user/pets/page", r -> {
            User owner = r.l("ouid") == 0 ? r.me() : need(users.get(r.l("ouid")), "用户不存在");
            return o("pets", pets(after(owned(owner), p -> p.getLongValue("pid"), r.l("pid"), 20), r.user));
        });
        on("/pet/v1/pets/res", r -> {
            long pid = r.l("pid");
            Predicate<JSONObject> ofPet = w -> w.getLongValue("_pid") == pid;
            return o("scripts", shows(published(s -> petsIn(s).contains(pid)), 0, r.user).stream().limit(6).collect(Collectors.toList()),
                    "icon", wallpapers.stream().filter(ofPet.and(w -> w.getIntValue("resType") == 2)).map(StubServer::strip).collect(Collectors.toList()),
                    "wallpaper", wallpapers.stream().filter(ofPet.and(w -> w.getIntValue("resType") == 1)).map(StubServer::strip).collect(Collectors.toList()));
        });
        on("/pet/v1/pets/config", r -> o("hideAfterSeparate", 0, "showPetGift", 1));
        on("/pet/v1/pets/behavior", r -> {
            JSONObject p = need(findPet(r.l("pid")), "宠物不存在");
            long pid = p.getLongValue("pid");
            String hello = "我是" + p.getString("petName") + "，" + LINES[(int) (pid % LINES.length)];
            return o("behaviorList", Collections.singletonList(o("actionRefs", Arrays.asList(
                    o("ref", "bottomWalk", "direction", "negative", "duration", "3000", "percent", "30", "borderType", "bottom", "content", "", "contentType", ""),
                    o("ref", "talk", "direction", "positive", "duration", "3000", "percent", "30", "borderType", "bottom", "content", hello, "contentType", "")),
                    "behaviorType", 0, "borderType", "bottom", "endBorderType", "bottom", "name", "hello" + pid, "percent", "100", "pid", pid, "cpPid", 0)),
                    "linesList", Arrays.asList(LINES));
        });
        on("/pet/v1/pets/script", r -> {
            User u = r.me();
            long pid = r.l("pid");
            List<JSONObject> list = new ArrayList<>();
            for (long[] b : u.binds) {
                Script s = scripts.get(b[0]);
                if (b[1] == pid && b[3] > r.l("updateTime")) {
                    list.add(o("scriptId", b[0], "name", s == null ? "" : s.name, "cover", s == null ? "" : s.cover, "have", 1,
                            "status", s == null ? 1 : b[2], "petName", findPet(pid) == null ? "" : findPet(pid).getString("petName"), "pid", pid,
                            "behaviors", s == null ? Collections.emptyList() : s.behaviors));
                }
            }
            return o("scripts", list);
        });
        on("/pet/v1/house/load", r -> o("houses", after(new ArrayList<>(houses.values()), h -> h.getLongValue("id"), r.l("hid"), 20).stream()
                .map(h -> {
                    JSONObject c = h.clone();
                    c.put("have", r.user != null && r.user.houses.contains(h.getLongValue("id")));
                    return c;
                }).collect(Collectors.toList())));
        on("/pet/v1/house/buy", r -> {
            User u = r.me();
            JSONObject h = need(houses.get(r.l("hid")), "房子不存在");
            if (!u.houses.contains(h.getLongValue("id"))) {
                charge(u, h.getIntValue("price"));
                u.houses.add(h.getLongValue("id"));
            }
            return null;
        });
        on("/pet/v1/pet/love/load", r -> {
            User u = r.me();
            User lover = users.get(u.lover);
            return o("bindTime", (int) (u.loverTime / 1000), "user", user(u, u), "ouser", lover == null ? null : user(lover, u));
        });
        on("/pet/v1/pet/love/edit", r -> {
            User u = r.me();
            if (r.i("action") == 1) {
                User lover = need(users.get(r.l("code")), "邀请码不正确");
                refuse(lover == u || u.lover != 0 || lover.lover != 0, "无法绑定");
                u.lover = lover.uid;
                lover.lover = u.uid;
                u.loverTime = lover.loverTime = r.now;
                return user(lover, u);
            }
            User lover = users.get(u.lover);
            if (lover != null) {
                lover.lover = 0;
            }
            u.lover = 0;
            return user(u, u);
        });
        on("/pet/v1/res/gt", r -> {
            User u = r.me();
            return o("user", user(u, u), "pets", pets(Arrays.asList(pets.get(XIAO_CONG), pets.get(XIAO_AI)), u),
                    "petActions", Arrays.asList(o("actionId", 1, "actionName", "抱抱", "actionThumbCover", img("action1"), "actionZip", origin + "/static/pet/1.zip", "actionSex", 0),
                            o("actionId", 2, "actionName", "亲亲", "actionThumbCover", img("action2"), "actionZip", origin + "/static/pet/2.zip", "actionSex", 0)),
                    "petStatus", Arrays.asList(o("id", 1, "name", "开心", "img", img("status1")), o("id", 2, "name", "想你", "img", img("status2")),
                            o("id", 3, "name", "忙碌", "img", img("status3"))),
                    "days", u.lover == 0 ? 0 : (int) ((r.now - u.loverTime) / 86400000L) + 1);
        });

        // rewards, tasks, sign-in
        on("/pet/v1/reward/gold/get", r -> {
            User u = r.me();
            long cd = 300000L;
            if (!r.z("isVideo")) {
                if (r.now - u.goldLast <= cd) {
                    return rewardData((int) (u.goldCount % 10), 10, null, null, u.goldLast, cd);
                }
                int gold = GOLD_STEPS[(int) (u.goldCount++ % 10)];
                u.balance += gold;
                u.goldPrev = u.goldLast;
                u.goldLast = r.now;
                u.goldDoubled = false;
                return rewardData((int) (u.goldCount % 10), 10, coin(GOLD_STEPS[(int) (u.goldCount % 10)]), coin(gold), u.goldPrev, cd);
            }
            if (u.goldDoubled || u.goldCount == 0) {
                return rewardData((int) (u.goldCount % 10), 10, null, null, u.goldLast, cd);
            }
            int gold = GOLD_STEPS[(int) ((u.goldCount - 1) % 10)];
            u.balance += gold;
            u.goldDoubled = true;
            return rewardData((int) (u.goldCount % 10), 10, null, coin(gold), u.goldPrev, cd);
        });
        on("/pet/v1/reward/chest/get", r -> {
            User u = r.me();
            long cd = 120000L;
            int step = (int) (u.chestCount % 10);
            if (r.now - u.chestLast <= cd) {
                return rewardData(step, 10, null, null, u.chestLast, cd);
            }
            boolean petStep = step == 9 && catalogue.stream().anyMatch(p -> !u.pets.contains(p.getLongValue("pid")));
            if (!r.z("isVideo")) {
                return rewardData(step + 1, 10, petStep ? o("rewardType", 2) : coin(CHEST_STEPS[step]), null, u.chestLast, cd);
            }
            JSONObject chest;
            if (petStep) {
                List<JSONObject> got = grantPets(u, 1);
                chest = o("rewardType", 2, "rewardPet", got.get(0), "rewardPets", got);
            } else {
                u.balance += CHEST_STEPS[step];
                chest = coin(CHEST_STEPS[step]);
            }
            long last = u.chestLast;
            u.chestLast = r.now;
            u.chestCount++;
            return rewardData(step + 1, 10, null, chest, last, cd);
        });
        on("/pet/v1/reward/pet/get", r -> {
            User u = r.me();
            long cd = 60000L;
            long[] d = daily(u, 102, r.now);
            JSONObject chest = null;
            if (r.z("isGet")) {
                refuse(r.now - d[0] < cd, "金币还没准备好");
                u.balance += 50;
                d[0] = r.now;
                d[1]++;
                chest = coin(50);
            }
            return rewardData((int) d[1], 0, coin(50), chest, d[0], cd);
        });
        on("/pet/v1/reward/popup/get", r -> freePet(r, r.z("isVideo")));
        on("/pet/v1/reward/buy/get", r -> {
            User u = r.me();
            long[] d = daily(u, 100, r.now);
            JSONObject chest = null;
            if (r.z("isGet")) {
                refuse(d[1] >= 5, "今天的次数用完了");
                u.balance += 100;
                d[0] = r.now;
                d[1]++;
                chest = coin(100);
            }
            return o("awardChest", chest, "nextReward", o("rewardPetLevel", 0, "rewardGold", 100, "rewardType", 1),
                    "totalCount", 5, "awardCount", d[1], "lastAwardTime", d[0], "coolDown", 0);
        });
        on("/pet/v1/reward/sighin/get", r -> {
            User u = r.me();
            boolean today = day(u.signTime) == day(r.now);
            if (u.signed >= 7 && !today) {
                u.signed = 0;
            }
            JSONObject chest = null;
            if (r.z("isVideo")) {
                refuse(today, "亲，你今天签到过了~");
                int[] rw = SIGN_REWARDS[u.signed];
                List<JSONObject> got = rw[0] == 2 ? grantPets(u, rw[1]) : Collections.emptyList();
                if (got.isEmpty()) {
                    int gold = rw[0] == 1 ? rw[1] : 200;
                    u.balance += gold;
                    chest = o("rewardGold", gold, "rewardType", 1, "rewardPets", null);
                } else {
                    chest = o("rewardGold", 0, "rewardType", 2, "rewardPets", got);
                }
                u.signed++;
                u.signTime = r.now;
                today = true;
            }
            List<JSONObject> list = Arrays.stream(SIGN_REWARDS).map(rw -> o("rewardGold", rw[0] == 1 ? rw[1] : 0, "rewardPetLevel", 0,
                    "rewardType", rw[0], "rewardPetNum", rw[0] == 2 ? rw[1] : 0)).collect(Collectors.toList());
            return o("awardChest", chest, "signedTimes", u.signed, "indexOfDays", today ? u.signed - 1 : u.signed,
                    "lastAwardTime", u.signTime, "rewardList", list);
        });
        on("/pet/v1/task/submit", r -> {
            User u = r.me();
            refuse(r.i("tid") == 10 && u.mobileStatus != 0, "请先绑定手机号");
            return o("task", need(award(u, r.i("tid"), r.now), "任务暂时不能领取"));
        });
        on("/pet/v1/heart", r -> o("lastMid", r.user == null ? 0 : msgs.stream().filter(m -> m.to == r.user.uid).mapToLong(m -> m.id).max().orElse(0),
                "sslInfo", o(), "apkInfo", apk, "adInfo", o("adInfo", Collections.emptyList())));

        // feeds, comments, topics, messages, follows
        on("/pet/v1/feed/getlist", r -> {
            User u = r.user;
            int type = r.i("listType");
            List<Feed> list = newest(f -> type != 2 || u != null && u.follows.contains(f.author));
            if (type == 0) {
                list.sort(Comparator.comparingInt(f -> -(f.likes.size() + f.comments.size())));
            }
            return o("feeds", feedList(list, r.l("pageId"), u), "circles", type == 0 ? circles : Collections.emptyList(), "indexId", r.i("indexId"));
        });
        on("/pet/v1/feed/publish", r -> {
            User u = r.me();
            JSONObject video = r.s("videoUrl").isEmpty() ? null : o("vid", UUID.randomUUID().toString(), "cover", r.s("videoCover"),
                    "url", r.s("videoUrl"), "ext", o("width", r.i("videoWidth"), "height", r.i("videoHeight")));
            List<String> images = split(r.s("images"));
            refuse(r.s("content").isEmpty() && images == null && video == null && r.l("scriptId") == 0, "说点什么吧");
            Feed f = publish(u, r.s("content"), images, split(r.s("thumbImages")), split(r.s("topics")), video, r.l("scriptId"));
            JSONObject reply = feed(f, u);
            reply.put("task", award(u, 9, r.now));
            return reply;
        });
        on("/pet/v1/feed/status", r -> feed(feedOf(r), r.user));
        on("/pet/v1/feed/detail", r -> {
            Feed f = feedOf(r);
            f.reads++;
            List<Comment> list = new ArrayList<>(f.comments);
            Collections.reverse(list);
            return o("feed", feed(f, r.user), "comments", after(list, c -> c.cid, 0, 20).stream().map(c -> comment(c, r.user)).collect(Collectors.toList()));
        });
        on("/pet/v1/feed/more/comments", r -> {
            List<Comment> list = new ArrayList<>(feedOf(r).comments);
            Collections.reverse(list);
            return o("comments", after(list, c -> c.cid, r.l("pageId"), 20).stream().map(c -> comment(c, r.user)).collect(Collectors.toList()));
        });
        on("/pet/v1/feed/comment/publish", r -> {
            User u = r.me();
            Feed f = feedOf(r);
            refuse(r.s("content").isEmpty(), "说点什么吧");
            Comment c = new Comment();
            c.cid = next();
            c.fid = f.fid;
            c.author = u.uid;
            c.cuid = r.l("cuid");
            c.time = r.now;
            c.content = r.s("content");
            f.comments.add(c);
            message(f.author, u.uid, 2, f.fid, c.cid, c.content);
            if (c.cuid != f.author) {
                message(c.cuid, u.uid, 2, f.fid, c.cid, c.content);
            }
            return comment(c, u);
        });
        on("/pet/v1/feed/like", r -> {
            User u = r.me();
            Feed f = feedOf(r);
            Comment c = r.l("cid") == 0 ? null : need(f.comments.stream().filter(x -> x.cid == r.l("cid")).findFirst().orElse(null), "评论不存在");
            Set<Long> likes = c == null ? f.likes : c.likes;
            if (r.i("operate") == 2) {
                likes.remove(u.uid);
            } else if (likes.add(u.uid)) {
                message(c == null ? f.author : c.author, u.uid, c == null ? 1 : 4, f.fid, c == null ? 0 : c.cid, "赞了你");
            }
            return null;
        });
        on("/pet/v1/feed/del", r -> {
            User u = r.me();
            Feed f = feedOf(r);
            if (r.l("cid") != 0) {
                refuse(!f.comments.removeIf(c -> c.cid == r.l("cid") && (c.author == u.uid || f.author == u.uid)), "无法删除这条评论");
            } else if (f.author == u.uid) {
                feeds.remove(f.fid);
            } else {
                throw new Fail("只能删除自己的动态");
            }
            return null;
        });
        on("/pet/v1/feed/report", r -> {
            System.out.println(TAG + ": feed " + r.l("fid") + " comment " + r.l("cid") + " reported, type " + r.i("reportType"));
            return null;
        });
        on("/pet/v1/feed/topiclist", r -> o("topicInfos", after(topics.entrySet().stream()
                .filter(t -> r.l("circleId") == 0 || t.getValue()[1] == r.l("circleId")).collect(Collectors.toList()), t -> t.getValue()[0], r.l("topicId"), 20)
                .stream().map(t -> topicInfo(t.getKey())).collect(Collectors.toList())));
        on("/pet/v1/feed/topic/getlist", r -> {
            String name = r.s("topic");
            need(topics.get(name), "话题不存在");
            return o("topicInfo", topicInfo(name), "feeds", feedList(newest(f -> f.topics != null && f.topics.contains(name)), r.l("pageId"), r.user));
        });
        Function<Req, Object> topicSearch = r -> o("topics", topics.keySet().stream().filter(t -> t.contains(r.s("topic")))
                .sorted(Comparator.comparingLong(t -> -feeds.values().stream().filter(f -> f.topics != null && f.topics.contains(t)).count()))
                .limit(10).collect(Collectors.toList()));
        on("/pet/v1/feed/topic/recommend", topicSearch);
        on("/pet/v1/feed/topic/search", topicSearch);
        on("/pet/v1/msg/load", r -> {
            User u = r.me();
            List<Msg> mine = msgs.stream().filter(m -> m.to == u.uid && users.containsKey(m.from)).collect(Collectors.toList());
            Collections.reverse(mine);
            int from = Math.max(0, r.i("page")) * 20;
            List<Msg> page = mine.subList(Math.min(from, mine.size()), Math.min(from + 20, mine.size()));
            List<JSONObject> list = page.stream().map(m -> {
                Feed f = feeds.get(m.fid);
                return o("id", m.id, "cid", m.cid, "type", m.type, "isRead", m.read, "content", m.content, "scheme", "",
                        "users", Collections.singletonList(user(users.get(m.from), u)), "ext", o("fid", m.fid,
                                "image", f == null || f.images == null ? null : f.images.get(0), "txt", f == null ? null : f.content,
                                "videoImage", f == null || f.video == null ? null : f.video.getString("cover")));
            }).collect(Collectors.toList());
            page.forEach(m -> m.read = 1);
            return o("hasMore", from + 20 < mine.size(), "total", mine.size(), "messages", list);
        });
        on("/pet/v1/sys/notify/load", r -> o("sysMsgs", r.l("pageId") == 0 ? officialMsgs : Collections.emptyList()));
        on("/pet/v1/user/follow", r -> {
            User u = r.me();
            User other = need(users.get(r.l("ouid")), "用户不存在");
            refuse(other == u, "不能关注自己");
            if (r.i("operate") == 2) {
                u.follows.remove(other.uid);
            } else if (u.follows.add(other.uid)) {
                message(other.uid, u.uid, 3, 0, 0, "关注了你");
            }
            return null;
        });
        on("/pet/v1/user/followlist", r -> {
            User u = r.me();
            List<User> followers = users.values().stream().filter(x -> x.follows.contains(u.uid)).collect(Collectors.toList());
            List<User> list = r.i("followType") == 2 ? followers : u.follows.stream().map(users::get).filter(x -> x != null).collect(Collectors.toList());
            return o("beFollowedCount", followers.size(), "followCount", u.follows.size(),
                    "users", after(list, x -> x.uid, r.l("pageId"), 20).stream().map(x -> user(x, u)).collect(Collectors.toList()));
        });
        on("/pet/v1/im/notify", r -> {
            System.out.println(TAG + ": chat notice from " + r.me().uid + " to " + r.l("ouid"));
            return null;
        });

        // pet shows
        on("/pet/v1/script/edit", r -> {
            User u = r.me();
            Script s = r.l("sid") == 0 ? new Script() : ownScript(r);
            JSONArray behaviors = r.b.getJSONArray("behaviors");
            refuse(r.s("name").isEmpty() || behaviors == null || behaviors.isEmpty(), "宠物秀还没有内容");
            for (Object b : behaviors) {
                JSONObject behavior = (JSONObject) b;
                JSONObject p = findPet(behavior.getLongValue("pid"));
                behavior.put("petName", p == null ? "" : p.getString("petName"));
                if (behavior.getLongValue("behaviorId") == 0) {
                    behavior.put("behaviorId", next());
                }
            }
            if (s.sid == 0) {
                s.sid = next();
                s.suid = u.uid;
            }
            s.name = r.s("name");
            s.cover = r.s("cover");
            s.tag = r.s("tag");
            s.draft = r.i("isDraft") == 1;
            s.behaviors = behaviors;
            s.time = r.now;
            scripts.remove(s.sid);
            scripts.put(s.sid, s);
            return o("scriptId", s.sid);
        });
        on("/pet/v1/script/index", r -> o("scripts", shows(published(s -> true), r.l("sid"), r.user)));
        on("/pet/v1/script/info", r -> {
            Script s = need(scripts.get(r.l("sid")), "宠物秀不存在");
            refuse(s.draft && (r.user == null || s.suid != r.user.uid), "宠物秀不存在");
            JSONObject info = show(s, r.user);
            info.put("pets", pets(petsIn(s).stream().map(StubServer::findPet).filter(p -> p != null).collect(Collectors.toList()), r.user));
            info.put("behaviors", s.behaviors);
            return info;
        });
        on("/pet/v1/script/mycreation", r -> o("scripts", shows(published(s -> s.suid == r.me().uid), r.l("sid"), r.user)));
        on("/pet/v1/script/mydraft", r -> {
            List<Script> drafts = scripts.values().stream().filter(s -> s.draft && s.suid == r.me().uid).collect(Collectors.toList());
            Collections.reverse(drafts);
            return o("scripts", shows(drafts, r.l("sid"), r.user));
        });
        on("/pet/v1/script/myscript", r -> o("pets", after(myScriptPets(r.me(), p -> true), p -> p.getLongValue("pid"), r.l("pid"), 20)));
        on("/pet/v1/script/myscript/petsearch", r -> o("pets", myScriptPets(r.me(), p -> p.getString("petName").contains(r.s("petName")))));
        on("/pet/v1/script/pet/info", r -> {
            long pid = r.l("pid");
            List<Script> all = published(s -> petsIn(s).contains(pid));
            return o("scriptCount", all.size(), "scripts", shows(all, r.l("sid"), r.user),
                    "addedScripts", all.stream().filter(s -> bound(r.user, s.sid, pid)).map(s -> show(s, r.user)).collect(Collectors.toList()));
        });
        on("/pet/v1/script/pet/more", r -> o("scripts", shows(published(s -> petsIn(s).contains(r.l("pid"))), r.l("sid"), r.user)));
        on("/pet/v1/script/pet/remove", r -> {
            User u = r.me();
            for (String sid : r.s("sids").split("[,|]")) {
                if (!sid.trim().isEmpty()) {
                    setBind(u, Long.parseLong(sid.trim()), r.l("pid"), 1, r.now);
                }
            }
            return null;
        });
        on("/pet/v1/script/bind", r -> {
            User u = r.me();
            Script s = need(scripts.get(r.l("sid")), "宠物秀不存在");
            petsIn(s).forEach(pid -> setBind(u, s.sid, pid, 0, r.now));
            s.used++;
            return null;
        });
        on("/pet/v1/script/share", r -> {
            JSONObject show = show(need(scripts.get(r.l("sid")), "宠物秀不存在"), r.user);
            show.keySet().retainAll(Arrays.asList("name", "suid", "cover", "petNames", "scriptId", "have"));
            return show;
        });
        on("/pet/v1/script/rename", r -> {
            refuse(r.s("title").isEmpty(), "名字不能为空");
            ownScript(r).name = r.s("title");
            return null;
        });
        on("/pet/v1/script/delete", r -> {
            Script s = ownScript(r);
            scripts.remove(s.sid);
            users.values().forEach(u -> u.binds.stream().filter(b -> b[0] == s.sid).forEach(b -> {
                b[2] = 1;
                b[3] = r.now;
            }));
            return null;
        });

        // DIY pets
        on("/pet/v1/petbody/diy/loading", r -> o("petBodies", bodies.values().stream().map(b -> {
            JSONObject c = b.clone();
            c.put("petHave", b.getIntValue("petGetType") == 0 || r.user != null && r.user.bodies.contains(b.getLongValue("pid")));
            return c;
        }).collect(Collectors.toList())));
        on("/pet/v1/petbody/diy/buy", r -> {
            User u = r.me();
            JSONObject b = need(bodies.get(r.l("pid")), "形象不存在");
            if (!u.bodies.contains(b.getLongValue("pid")) && b.getIntValue("petGetType") == 1) {
                refuse(u.balance < b.getIntValue("petPrice"), "not sufficient balance!");
                charge(u, b.getIntValue("petPrice"));
            }
            u.bodies.add(b.getLongValue("pid"));
            return null;
        });
        on("/pet/v1/petbody/diy/checkLimit", r -> o("addStatus", diyPets.values().stream().filter(p -> p.getLongValue("_owner") == r.me().uid).count() < 20));
        on("/pet/v1/petbody/diy/petupload", r -> {
            User u = r.me();
            refuse(r.s("petName").isEmpty() || r.s("petRes").isEmpty(), "宠物还没有做好");
            refuse(diyPets.values().stream().filter(p -> p.getLongValue("_owner") == u.uid).count() >= 20, "DIY宠物已达上限");
            long pid = 800000000000000000L + next();
            String cover = origin + "/cos" + r.s("petCover");
            diyPets.put(pid, o("pid", pid, "petName", r.s("petName"), "petThumbCover", cover, "petImage", cover,
                    "petZip", origin + "/cos" + r.s("petRes"), "petStar", 5, "petDes", "", "usedCount", 0, "petPrice", 0, "petDiscountPrice", 0, "petGetWay", 4,
                    "petAuthor", u.nickName, "lockPet", 0, "cpPets", Collections.emptyList(), "isShakeGuide", false, "status", 0, "creatorUid", u.uid, "_owner", u.uid));
            u.pets.add(pid);
            return pid;
        });
        on("/pet/v1/petbody/diy/myDiyLoading", r -> o("pets", pets(diyPets.values().stream()
                .filter(p -> p.getLongValue("_owner") == r.me().uid).collect(Collectors.toList()), r.user)));
        on("/pet/v1/petbody/diy/deleteDiyPet", r -> {
            JSONObject p = need(diyPets.get(r.l("pid")), "宠物不存在");
            refuse(p.getLongValue("_owner") != r.me().uid, "只能删除自己的宠物");
            diyPets.remove(r.l("pid"));
            users.values().forEach(u -> u.pets.remove(r.l("pid")));
            return null;
        });
        on("/pet/v1/petbody/diy/updatePetName", r -> {
            JSONObject p = need(diyPets.get(r.l("pid")), "宠物不存在");
            refuse(p.getLongValue("_owner") != r.me().uid || r.s("petName").isEmpty(), "无法修改名字");
            p.put("petName", r.s("petName"));
            return null;
        });
        on("/pet/v1/petbody/diy/edit", r -> {
            JSONObject b = bodies.get(r.l("pid"));
            if (b == null) {
                return o("code", 1, "msg", "形象不存在");
            }
            b.put("petCnf", r.b.getJSONArray("petCnf"));
            return o("code", 0, "msg", "ok");
        });

        // pay, VIP, invites
        on("/pet/v1/pay/goods/loading", r -> o("desc", "开通会员，免广告，解锁全部壁纸", "goodsList", new ArrayList<>(goods.values()), "vip", vip(r.me())));
        on("/pet/v1/pay/order/unionorder", r -> {
            User u = r.me();
            JSONObject g = need(goods.get(r.l("goodsId")), "商品不存在");
            Order order = new Order();
            order.no = r.s("outTradeNo").isEmpty() ? "CP" + r.now + next() : r.s("outTradeNo");
            order.payType = r.i("payType");
            order.uid = u.uid;
            order.goodsId = g.getLongValue("id");
            // the order as each pay SDK takes it: Alipay an order string, WeChat and QQ wallet a JSON of their fields
            order.sign = order.payType == 1 ? "out_trade_no=" + order.no + "&subject=" + g.getString("name") + "&total_amount=" + g.getString("price")
                    : order.payType == 2 ? o("appid", "wxstub", "partnerid", "1900000000", "prepayid", order.no, "package", "Sign=WXPay",
                    "noncestr", order.no, "timestamp", String.valueOf(r.now / 1000), "sign", "stub").toJSONString()
                    : o("appId", "qqstub", "nonce", order.no, "tokenId", order.no, "bargainorId", "1900000000", "sigType", "HMAC-SHA1", "sig", "stub").toJSONString();
            // The sign values are fixed text and the Alipay string has no app_id or signature, so
            // the real pay SDKs would turn these orders down.
            orders.put(order.no, order);
            return o("payType", order.payType, "sign", order.sign, "orderStatus", order.status, "outTradeNo", order.no);
        });
        on("/pet/v1/pay/order/query", r -> {
            // No handler here ever changes an order's status from 1, so the VIP grant below does
            // not run; nothing lets a pay provider report a payment.
            Order order = need(orders.get(r.s("outTradeNo")), "订单不存在");
            User u = users.get(order.uid);
            // an order the pay provider reported paid (status 3) gives its VIP time once
            if (order.status == 3 && !order.granted && u.vipExpire != -1) {
                order.granted = true;
                int days = new int[]{0, 30, 90, 365}[goods.get(order.goodsId).getIntValue("keepDuration")];
                u.vipExpire = Math.max(u.vipExpire, r.now) + days * 86400000L;
            }
            return o("payType", order.payType, "sign", order.sign, "orderStatus", order.status, "outTradeNo", order.no);
        });
        on("/pet/v1/invite/index", r -> {
            User u = r.me();
            return o("activeDone", u.invitees.size() >= 4, "invited", u.invitedBy != 0, "vip", isVip(u, r.now));
        });
        on("/pet/v1/invite/bind", r -> {
            User u = r.me();
            User inviter = need(users.get(r.l("formUid")), "邀请人不存在");
            refuse(inviter == u || u.invitedBy != 0, "已经接受过邀请了");
            u.invitedBy = inviter.uid;
            inviter.invitees.add(u.nickName);
            if (inviter.invitees.size() == 4 && inviter.vipExpire != -1) {
                inviter.vipExpire = Math.max(inviter.vipExpire, r.now) + 7 * 86400000L;
                if (day(freeVips[0]) != day(r.now)) {
                    freeVips[1] = 0;
                }
                freeVips[0] = r.now;
                freeVips[1]++;
            }
            return null;
        });
        on("/pet/v1/invite/detail", r -> {
            User u = r.me();
            return o("deadline", startTime + 7 * 86400000L - r.now, "freeVpNum", day(freeVips[0]) == day(r.now) ? freeVips[1] : 0, "invitedNum", u.invitees.size(), "names", u.invitees,
                    "rules", "邀请4位好友安装并打开萌宠，即可免费获得7天会员。");
        });

        // config, resources, reports
        // switches by area id, flg true is on: 4 the first-run pet guide and 5 VIP on sale are on; 2 (praise
        // pets given without a review), 3 (sign-in through a video) and 6 (gold and chest without ad or cooldown) are off
        on("/pet/v1/func/forbidden", r -> o("forbiddens", Arrays.stream(new int[][]{{2, 0}, {3, 0}, {4, 1}, {5, 1}, {6, 0}})
                .map(f -> o("id", f[0], "flg", f[1] == 1)).collect(Collectors.toList())));
        on("/pet/v1/res/loading", r -> o("topicList", Arrays.asList(o("id", 1, "topic", "可爱"), o("id", 2, "topic", "情侣")),
                "resList", after(resources.stream().filter(x -> x.getIntValue("_type") == r.i("resType")
                        && (r.l("topicId") == 0 || x.getLongValue("topic") == r.l("topicId"))).collect(Collectors.toList()), x -> x.getLongValue("resId"), r.l("resId"), 20)
                        .stream().map(StubServer::strip).collect(Collectors.toList())));
        on("/pet/v1/pets/down", r -> {
            User u = r.me();
            JSONArray pids = r.b.getJSONArray("pids");
            if (pids != null) {
                pids.forEach(pid -> {
                    if (findPet(((Number) pid).longValue()) != null) {
                        u.pets.add(((Number) pid).longValue());
                    }
                });
            }
            return null;
        });
        on("/pet/v1/house/down", r -> {
            User u = r.me();
            JSONArray hids = r.b.getJSONArray("hids");
            if (hids != null) {
                hids.forEach(hid -> {
                    if (houses.containsKey(((Number) hid).longValue())) {
                        u.houses.add(((Number) hid).longValue());
                    }
                });
            }
            return null;
        });
        for (String report : new String[]{"/pet/v1/report/event", "/pet/v1/pets/event", "/pet/v1/pets/body/event", "/pet/v1/script/event",
                "/pet/v1/game/action/report", "/pet/v5/dy/pstn/reoprt"}) {
            on(report, r -> {
                System.out.println(TAG + ": event " + r.s("eventID") + r.s("gameEventId") + " pid " + r.l("pid") + " sid " + r.l("sid"));
                return null;
            });
        }

        // ad policy: there is never an ad to show
        on("/pet/v1/ad/action/report", r -> o("adSuccess", 0));
        on("/pet/v1/config/adclose", r -> o("configList", Collections.emptyList()));
        Function<Req, Object> noPosition = r -> o("adBlock", false, "adNoFit", true, "adPlatform", 0, "positionId", "", "skipEnable", false,
                "causeCode", 4, "causeMsg", "no ad", "adFuncIdBlock", false, "bks", Collections.emptyList());
        for (String path : new String[]{"/pet/v1/dy/pstn", "/pet/v4/dy/pstn", "/pet/v1/dy/query/bk", "/pet/v2/dy/query/bk"}) {
            on(path, noPosition);
        }
        on("/pet/v2/dy/pstn", r -> o("adFuncId", r.i("adFuncId"), "adPlatformId", 0, "prisaviaAppId", r.i("prisaviaAppId"), "positionId", "", "skipEnable", true));
        // one GDT position a function: the ad SDK stand-in answers "no ad" through the callback the app handles
        on("/pet/v5/dy/pstn", r -> o("groupId", 1, "sceneId", r.i("sceneId"), "adFuncId", r.i("adFuncId"), "causeMsg", "",
                "ads", Collections.singletonList(o("adFuncId", r.i("adFuncId"), "adPlatformId", 1, "positionId", "gdt-" + r.i("adFuncId"), "adType", 0))));
        on("/pet/v3/dy/policy", r -> o("adPolicies", Collections.emptyList(), "positions", Collections.emptyList()));
        on("/pet/v2/dy/policy", r -> o("adFuncId", r.i("adFuncId"), "adBlock", false, "adFuncIdBlock", false, "adNoFit", true, "adPolicyBeans", Collections.emptyList()));
        on("/pet/v1/dy/noAdFit", r -> o());
        on("/pet/v2/adgroup/load", r -> o("adBlock", false, "adInfo", Collections.emptyList(), "defaultAdInfo", Collections.emptyList(),
                "policies", Collections.emptyList(), "blockFuncIds", Collections.emptyList(), "kjShow", false));

        // Baidu AI: the whole picture is the foreground, and every picture passes the censor
        Function<Req, String> baiduCheck = r -> {
            String token = r.query == null ? "" : form(r.query).getString("access_token");
            return !tokens.contains(token) ? "Access token invalid or no longer valid" : r.s("image").isEmpty() ? "image is empty" : null;
        };
        // Baidu's type parameter is ignored: only foreground comes back, never labelmap or
        // scoremap, and person_info lacks the width and height Baidu gives.
        on("/rest/2.0/image-classify/v1/body_seg", r -> {
            String error = baiduCheck.apply(r);
            return error != null ? o("error_code", error.startsWith("Access") ? 110 : 216100, "error_msg", error)
                    : o("log_id", next(), "person_num", 1, "person_info", Collections.singletonList(o("score", 1.0, "left", 0, "top", 0)),
                    "foreground", r.s("image"));
        });
        on("/rest/2.0/solution/v1/img_censor/v2/user_defined", r -> {
            String error = baiduCheck.apply(r);
            return error != null ? o("error_code", error.startsWith("Access") ? 110 : 216100, "error_msg", error)
                    : o("log_id", next(), "conclusion", "合规", "conclusionType", 1);
        });
    }
}
