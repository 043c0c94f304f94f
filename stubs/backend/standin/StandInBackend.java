/*
 * Stand-in for the app's backend, which can't be had here (see README). A small HTTP server on
 * 127.0.0.1 that answers every address in Url as the app calls it: POSTs with the JSON body that
 * OkHttpUtil makes (the picture upload as a multipart form), answers in JSON. It keeps users,
 * car parks, construction records, work orders, common problems, messages and pictures in memory,
 * loaded from seed.json beside it, and computes each answer from them and from what was sent
 * before. A GET of a stored picture's path returns its bytes.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class StandInBackend {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer server;
    private JSONArray users, parks, construction, orders, problems, messages;
    private JSONObject pictures;
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploads;

    private StandInBackend(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on the port of 127.0.0.1 (0 for a free one) with the seed data.
     */
    public static StandInBackend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInBackend backend = new StandInBackend(server);
        backend.reset();
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
        return backend;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Forgets everything sent so far and loads the seed data again.
     */
    public synchronized void reset() throws IOException {
        JSONObject seed = JSON.parseObject(new String(resource("seed.json"), StandardCharsets.UTF_8));
        LocalDateTime now = LocalDateTime.now();
        users = seed.getJSONArray("users");
        parks = seed.getJSONArray("parks");
        pictures = seed.getJSONObject("pictures");
        construction = seed.getJSONArray("construction");
        problems = seed.getJSONArray("problems");
        orders = seed.getJSONArray("orders");
        messages = seed.getJSONArray("messages");
        // The seed gives times as days before now.
        for (JSONObject order : orders.toJavaList(JSONObject.class)) {
            daysAgo(order, "daysAgo", "CREATE_TIME", now);
            daysAgo(order, "arriveDaysAgo", "ARRIVE_PARK_TIME", now);
            daysAgo(order, "doneDaysAgo", "DONE_TIME", now);
        }
        for (JSONObject message : messages.toJavaList(JSONObject.class)) {
            daysAgo(message, "daysAgo", "CREATE_DATE", now);
        }
        files.clear();
        uploads = 0;
        for (Map.Entry<String, Object> file : seed.getJSONObject("files").entrySet()) {
            files.put(file.getKey(), resource((String) file.getValue()));
        }
    }

    /**
     * How many pictures the upload form has stored since the last reset.
     */
    public synchronized int picturesStored() {
        return uploads;
    }

    private static void daysAgo(JSONObject row, String days, String time, LocalDateTime now) {
        if (row.containsKey(days)) {
            row.put(time, now.minusDays(row.getIntValue(days)).format(TIME));
            row.remove(days);
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer;
        if ("GET".equals(exchange.getRequestMethod())) {
            answer = files.get(path);
        } else {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Object reply = type != null && type.startsWith("multipart/form-data")
                    ? upload(path, multipart(body, type.substring(type.indexOf("boundary=") + 9)))
                    : answer(path, body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            answer = reply == null ? null : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private static boolean is(String path, String url) {
        return path.equals(URI.create(url).getPath());
    }

    private Object answer(String path, JSONObject p) {
        if (is(path, Url.login)) {
            return login(p.getString("username"), p.getString("password"));
        } else if (is(path, Url.yuangongtongji)) {
            return counts(p.getString("RECEIVER_ID"));
        } else if (is(path, Url.kaishijiedan)) {
            JSONObject user = find(users, "RECEIVER_ID", p.getString("userId"));
            if (user == null) {
                return error(1, "用户不存在");
            }
            user.put("ORDER_STATUS", p.getBooleanValue("isReceiving") ? 1 : 0);
            return success();
        } else if (is(path, Url.search)) {
            JSONArray found = new JSONArray();
            for (JSONObject park : parks.toJavaList(JSONObject.class)) {
                if (park.getString("NAME").contains(p.getString("NAME"))) {
                    found.add(park);
                }
            }
            return ok(new JSONObject().fluentPut("datas", found.toJSONString()));
        } else if (is(path, Url.dingdanmsg)) {
            return ok(new JSONObject().fluentPut("datas", all(construction, "PARK_ID", p.getString("PARK_ID"))));
        } else if (is(path, Url.gongdanXinxi)) {
            return ok(orders(p));
        } else if (is(path, Url.setgongdanstatus)) {
            return setStatus(p);
        } else if (is(path, Url.zhudan) || is(path, Url.xiezhu)) {
            return assign(p, is(path, Url.zhudan));
        } else if (is(path, Url.jujuejiedan)) {
            return handBack(p.getIntValue("workOrderId"));
        } else if (is(path, Url.querenxiezhuen) || is(path, Url.jujuexiezhu)) {
            JSONObject order = find(orders, "ID", p.getIntValue("workOrderId"));
            if (order == null || order.getString("HELPER_ID") == null || order.getBooleanValue("isRefused")) {
                return error(1, "没有待回复的协助请求");
            }
            order.put(is(path, Url.querenxiezhuen) ? "AGREED_HELP" : "isRefused", true);
            return success();
        } else if (is(path, Url.zhudanxinxi)) {
            JSONArray list = new JSONArray();
            for (JSONObject user : users.toJavaList(JSONObject.class)) {
                list.add(withoutPassword(user));
            }
            return ok(list);
        } else if (is(path, Url.paiming)) {
            return ok(new JSONObject().fluentPut("data", ranking(p.getIntValue("flag"))));
        } else if (is(path, Url.changjianwenti)) {
            return ok(new JSONObject().fluentPut("datas", problems));
        } else if (is(path, Url.message)) {
            return ok(new JSONObject().fluentPut("datas", all(messages, "RECEIVER_ID", p.getString("RECEIVER_ID"))));
        } else if (is(path, Url.getupdataImage)) {
            JSONArray stored = pictures.getJSONArray(p.getString("PARK_ID"));
            JSONObject slots = new JSONObject();
            for (int i = 0; i < 3; i++) {
                slots.put("PARK_PICTURE" + (i + 1), stored == null ? "" : stored.getString(i));
            }
            return ok(new JSONArray().fluentAdd(slots));
        }
        return null;
    }

    private Object login(String username, String password) {
        if (username == null || username.isEmpty()) {
            return error(1, "请输入用户名");
        }
        JSONObject user = find(users, "USERNAME", username);
        if (user == null) {
            return error(2, "用户不存在");
        }
        if (!user.getString("PASSWORD").equals(password)) {
            return error(3, "密码错误");
        }
        return ok(withoutPassword(user).fluentPut("loginType", "success"));
    }

    /**
     * The user's finished orders (status 7 or 8) done today, this week (from Monday) and this
     * month.
     */
    private Object counts(String receiverId) {
        LocalDateTime now = LocalDateTime.now();
        int day = 0, week = 0, month = 0;
        for (JSONObject order : finished()) {
            LocalDateTime done = LocalDateTime.parse(order.getString("DONE_TIME"), TIME);
            if (order.getString("RECEIVER_ID").equals(receiverId)) {
                day += done.toLocalDate().equals(now.toLocalDate()) ? 1 : 0;
                week += done.toLocalDate().with(DayOfWeek.MONDAY).equals(now.toLocalDate().with(DayOfWeek.MONDAY)) ? 1 : 0;
                month += YearMonth.from(done).equals(YearMonth.from(now)) ? 1 : 0;
            }
        }
        return ok(new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("dayCount", day).fluentPut("workCount", week).fluentPut("monCount", month)));
    }

    /**
     * Orders in one of the statuses sent, of RECEIVER_ID (with the orders that user was asked to
     * help with, marked applyHelp) or of FIRST_RECEIVER_ID, one page of them.
     */
    private JSONArray orders(JSONObject p) {
        Set<Integer> statuses = new HashSet<>(p.getJSONArray("WORK_ORDER_STATUS").toJavaList(Integer.class));
        String receiver = p.getString("RECEIVER_ID");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders.toJavaList(JSONObject.class)) {
            if (!statuses.contains(order.getIntValue("WORK_ORDER_STATUS"))) {
                continue;
            }
            if (receiver == null) {
                if (p.getString("FIRST_RECEIVER_ID").equals(order.getString("FIRST_RECEIVER_ID"))) {
                    found.add(shown(order));
                }
            } else if (receiver.equals(order.getString("RECEIVER_ID"))) {
                found.add(shown(order));
            } else if (receiver.equals(order.getString("HELPER_ID")) && !order.getBooleanValue("isRefused")) {
                found.add(shown(order).fluentPut("assignType", "applyHelp"));
            }
        }
        int size = p.getIntValue("pageSize");
        int from = Math.min(found.size(), (p.getIntValue("pageNum") - 1) * size);
        return new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + size))));
    }

    private JSONObject shown(JSONObject order) {
        JSONObject park = find(parks, "ID", order.getIntValue("PARK_ID"));
        JSONObject receiver = find(users, "RECEIVER_ID", order.getString("RECEIVER_ID"));
        return new JSONObject(new HashMap<>(order)).fluentPut("PARK_NAME", park.getString("NAME"))
                .fluentPut("PARK_ADDRESS", park.getString("ADDRESS")).fluentPut("LAT", park.get("LAT"))
                .fluentPut("LON", park.get("LON")).fluentPut("RECEIVER_NAME", receiver.getString("USERNAME"));
    }

    /**
     * Takes a pending transfer (4, from 3), arrives (5, from 2 or 4, with description and photo),
     * finds the problem (6, from 5) or resolves it (7, from 6, with description and photo).
     */
    private Object setStatus(JSONObject p) {
        JSONObject order = find(orders, "ID", p.getIntValue("workOrderId"));
        if (order == null) {
            return error(1, "工单不存在");
        }
        int status = p.getIntValue("status");
        int from = order.getIntValue("WORK_ORDER_STATUS");
        boolean allowed = status == 4 ? from == 3 : status == 5 ? from == 2 || from == 4
                : (status == 6 || status == 7) && from == status - 1;
        if (!allowed) {
            return error(2, "工单当前状态不能改为 " + status);
        }
        order.put("WORK_ORDER_STATUS", status);
        if (status == 5 || status == 7) {
            String now = LocalDateTime.now().format(TIME);
            order.put(status == 5 ? "ARRIVE_DESCRIPTION" : "ACHIEVE_DESCRIPTION", p.getString("description"));
            order.put(status == 5 ? "ARRIVE_PARK_TIME" : "DONE_TIME", now);
            order.put(status == 5 ? "IMGFLOWARR" : "IMGFLOWCOM", p.getString("pictureFileName"));
            files.put("/winfom/img/" + p.getString("pictureFileName"),
                    Base64.getMimeDecoder().decode(p.getString("pictureBase64Content")));
        }
        return success();
    }

    /**
     * Transfers the order to the chosen user (pending until taken or refused) or asks that user
     * for help with it, and tells that user in a message.
     */
    private Object assign(JSONObject p, boolean transfer) {
        JSONObject order = find(orders, "ID", p.getIntValue("workOrderId"));
        if (order == null) {
            return error(1, "工单不存在");
        }
        String to = p.getString("RECEIVER_ID");
        JSONObject user = find(users, "RECEIVER_ID", to);
        if (user == null || to.equals(order.getString("RECEIVER_ID"))) {
            return error(2, transfer ? "不能转给该用户" : "不能请该用户协助");
        }
        int status = order.getIntValue("WORK_ORDER_STATUS");
        if (status == 3 || status >= 7) {
            return error(3, "工单当前状态不能" + (transfer ? "转单" : "请求协助"));
        }
        String from = find(users, "RECEIVER_ID", order.getString("RECEIVER_ID")).getString("USERNAME");
        if (transfer) {
            order.put("PREV_STATUS", status);
            order.put("PREV_ASSIGN", order.getString("assignType"));
            order.put("FIRST_RECEIVER_ID", order.getString("RECEIVER_ID"));
            order.put("RECEIVER_ID", to);
            order.put("WORK_ORDER_STATUS", 3);
            order.put("assignType", "receiverReplaced");
        } else {
            order.put("HELPER_ID", to);
            order.put("AGREED_HELP", false);
            order.put("isRefused", false);
        }
        messages.add(0, new JSONObject().fluentPut("RECEIVER_ID", to).fluentPut("STATUS", 1)
                .fluentPut("TITLE", from + (transfer ? " 转给你工单 " : " 请你协助工单 ") + order.getIntValue("ID"))
                .fluentPut("CREATE_DATE", LocalDateTime.now().format(TIME)));
        return success();
    }

    /**
     * A pending transfer goes back to the user who handed it on, as it was before.
     */
    private Object handBack(int workOrderId) {
        JSONObject order = find(orders, "ID", workOrderId);
        if (order == null || order.getIntValue("WORK_ORDER_STATUS") != 3) {
            return error(1, "没有待接的转单");
        }
        order.put("RECEIVER_ID", order.remove("FIRST_RECEIVER_ID"));
        order.put("WORK_ORDER_STATUS", order.remove("PREV_STATUS"));
        order.put("assignType", order.remove("PREV_ASSIGN"));
        return success();
    }

    /**
     * Every user ranked by finished orders (flag 1), days with a finished order (2) or car parks
     * served (3).
     */
    private JSONArray ranking(int flag) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : users.toJavaList(JSONObject.class)) {
            Set<Object> counted = new HashSet<>();
            for (JSONObject order : finished()) {
                if (order.getString("RECEIVER_ID").equals(user.getString("RECEIVER_ID"))) {
                    counted.add(flag == 1 ? order.get("ID")
                            : flag == 2 ? order.getString("DONE_TIME").substring(0, 10) : order.get("PARK_ID"));
                }
            }
            rows.add(new JSONObject().fluentPut("GROUP_NAME", user.getString("USERNAME"))
                    .fluentPut("GROUP_ID", user.getString("RECEIVER_ID")).fluentPut("COUNT", counted.size()));
        }
        rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("COUNT")).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RANK", i + 1);
        }
        return new JSONArray(new ArrayList<Object>(rows));
    }

    private List<JSONObject> finished() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.toJavaList(JSONObject.class)) {
            if (order.getIntValue("WORK_ORDER_STATUS") >= 7) {
                list.add(order);
            }
        }
        return list;
    }

    /**
     * Stores each picture part of the car park's upload form in its slot.
     */
    private Object upload(String path, Map<String, byte[]> form) {
        if (!is(path, Url.updataImage)) {
            return null;
        }
        String parkId = new String(form.get("PARK_ID"), StandardCharsets.UTF_8);
        JSONArray stored = pictures.getJSONArray(parkId);
        if (stored == null) {
            stored = new JSONArray().fluentAdd("").fluentAdd("").fluentAdd("");
            pictures.put(parkId, stored);
        }
        for (int i = 0; i < 3; i++) {
            byte[] picture = form.get("PARK_PICTURE" + (i + 1));
            if (picture != null) {
                String picturePath = "/mer/upload/park-" + parkId + "-" + (i + 1) + "-" + (++uploads) + ".jpeg";
                files.put(picturePath, picture);
                stored.set(i, picturePath);
            }
        }
        return success();
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (head >= 0 && name.find() && name.start() < head) {
                form.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return form;
    }

    private static JSONObject find(JSONArray rows, String key, Object value) {
        for (JSONObject row : rows.toJavaList(JSONObject.class)) {
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private static JSONArray all(JSONArray rows, String key, String value) {
        JSONArray found = new JSONArray();
        for (JSONObject row : rows.toJavaList(JSONObject.class)) {
            if (row.getString(key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject withoutPassword(JSONObject user) {
        JSONObject copy = new JSONObject(new HashMap<>(user));
        copy.remove("PASSWORD");
        return copy;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("errcode", 0).fluentPut("data", data);
    }

    private static JSONObject success() {
        return ok(new JSONObject().fluentPut("loginType", "success"));
    }

    private static JSONObject error(int errcode, String errmsg) {
        return new JSONObject().fluentPut("errcode", errcode).fluentPut("errmsg", errmsg);
    }
}
