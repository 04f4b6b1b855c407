/*
 * Stand-in for the maker's server: one local HTTP process that answers every endpoint the merchant
 * app and its cashier module call (MyApi /api/, BossApi /boss/, ContractApi /contract/, UploadApi
 * /upload/, cashier /cashier/payment/, downloads /files/, web pages /h5/, test hooks /__test/).
 * Records come from a data folder (see stubs/server/README.md); state lives in memory.
 */
package qbstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern VAR = Pattern.compile("\\$\\{(host|d([+-]?\\d+)?(?::([^}]+))?)\\}");
    private static final String OK = "00000000";

    private final HttpServer http;
    private final File dir;
    private final Random rnd = new Random();
    private final Map<String, JsonElement> sets = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject st = new JsonObject();
    private int seq = 1000;

    private StubServer(int port, File dataDir) throws IOException {
        dir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Last SMS code issued for a phone (login or cashier), or null. */
    public synchronized String lastSms(String phone) {
        return str(map("sms"), phone).isEmpty() ? null : str(map("sms"), phone);
    }

    /** Copy of the server state: logs (feedback, events, mails, audiences, uploads, orders, tokens...) and the record sets. */
    public synchronized JsonObject state() {
        JsonObject s = st.deepCopy();
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : sets.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
        s.add("sets", r);
        return s;
    }

    /** Expires one access token, or all when token is null. */
    public synchronized void expireTokens(String token) {
        for (Map.Entry<String, JsonElement> e : map("tokens").entrySet())
            if (token == null || token.equals(e.getKey())) e.getValue().getAsJsonObject().addProperty("exp", 0);
    }

    /** The live record set of a data file, for a test to change before the app asks for it. */
    public synchronized JsonElement records(String name) throws IOException {
        return set(name, "[]");
    }

    /** Drops all state; record files are read again on next use. */
    public synchronized void reset() {
        sets.clear();
        uploads.clear();
        st = new JsonObject();
    }

    public static void main(String[] a) throws IOException {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8866, new File(a.length > 1 ? a[1] : "stubs/server/data"));
        System.out.println("stand-in server on " + s.host() + " data " + s.dir.getAbsolutePath());
    }

    // ---------------------------------------------------------------- transport

    private static final class Req {
        String path, token = "";
        Map<String, String> p = new HashMap<>();
        JsonElement json = JsonNull.INSTANCE;
        Map<String, byte[]> files = new HashMap<>();

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Object r;
        try {
            r = route(parse(ex));
        } catch (Exception e) {
            e.printStackTrace();
            r = e;
        }
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        byte[] out;
        int code = 200;
        if (r == null || r instanceof Exception) {
            System.err.println("stand-in: " + (r == null ? "unknown path " : "error on ") + ex.getRequestMethod() + " " + path);
            code = r == null ? 404 : 500;
            out = (code + " " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (r instanceof byte[]) {
            out = (byte[]) r;
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        } else if (r instanceof String) {
            out = ((String) r).getBytes(StandardCharsets.UTF_8);
            type = path.startsWith("/__test/") ? "text/plain;charset=UTF-8" : "text/html;charset=UTF-8";
        } else {
            out = GSON.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (path.equals("/api/v1/mermng/basic/login")) ex.getResponseHeaders().add("Set-Cookie", "qbsession=" + Integer.toHexString(rnd.nextInt()) + "; Max-Age=86400; Path=/");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.contains("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), q);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            q.json = JsonParser.parseString(text);
            if (q.json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : q.json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) q.p.put(e.getKey(), e.getValue().getAsString());
        } else {
            form(text, q.p);
        }
        q.token = q.p("_ac_token");
        return q;
    }

    private static void form(String s, Map<String, String> m) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (f.find()) q.files.put(f.group(1).isEmpty() ? n.group(1) : f.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            else q.p.put(n.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private Object route(Req q) throws Exception {
        String p = q.path;
        if (p.startsWith("/api/")) return api(q, p.substring(5));
        if (p.startsWith("/boss/")) return boss(q, p.substring(6).replaceFirst("^boss/", ""));
        if (p.startsWith("/contract/")) return contract(q, p.substring(10).replaceFirst("^contract/", ""));
        if (p.equals("/upload/file/upload.do")) return upload(q);
        if (p.startsWith("/cashier/payment/v1/cashier/")) return cashier(q, p.substring(28));
        if (p.startsWith("/files/")) return file(p.substring(7));
        if (p.startsWith("/h5/")) return h5(q, p.substring(4));
        if (p.startsWith("/__test/")) return hook(q, p.substring(8));
        return null;
    }

    // ---------------------------------------------------------------- records and JSON helpers

    private JsonElement set(String name, String empty) throws IOException {
        JsonElement e = sets.get(name);
        if (e == null) {
            File f = new File(dir, name + ".json");
            String text = f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : empty;
            Matcher m = VAR.matcher(text);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                String v = m.group(1).equals("host") ? host()
                        : day(m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", "")), m.group(3) == null ? "yyyyMMdd" : m.group(3));
                m.appendReplacement(b, Matcher.quoteReplacement(v));
            }
            m.appendTail(b);
            sets.put(name, e = JsonParser.parseString(b.toString()));
        }
        return e;
    }

    private JsonArray arr(String name) throws IOException {
        return set(name, "[]").getAsJsonArray();
    }

    private JsonObject ob(String name) throws IOException {
        return set(name, "{}").getAsJsonObject();
    }

    private JsonObject map(String k) {
        if (!st.has(k)) st.add(k, new JsonObject());
        return st.getAsJsonObject(k);
    }

    private JsonArray log(String k) {
        if (!st.has(k)) st.add(k, new JsonArray());
        return st.getAsJsonArray(k);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject fields(Req q) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : q.p.entrySet()) if (!e.getKey().startsWith("_")) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        try {
            return Math.round(Double.parseDouble(str(o, k)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    private static JsonArray where(JsonArray a, Predicate<JsonObject> t) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (t.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray slice(JsonArray a, int from, int n) {
        JsonArray r = new JsonArray();
        for (int i = Math.max(from, 0); i < a.size() && r.size() < n; i++) r.add(a.get(i));
        return r;
    }

    private static JsonArray sortDesc(JsonArray a, String k) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        l.sort((x, y) -> str(y.getAsJsonObject(), k).compareTo(str(x.getAsJsonObject(), k)));
        JsonArray r = new JsonArray();
        for (JsonElement e : l) r.add(e);
        return r;
    }

    private static List<String> list(String csv) {
        return Arrays.asList(csv.split("\\s*,\\s*"));
    }

    private static boolean inRange(String v, String from, String to) {
        v = digits(v);
        return (digits(from).isEmpty() || v.compareTo(digits(from)) >= 0) && (digits(to).isEmpty() || v.compareTo(digits(to)) <= 0);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today(String f) {
        return day(0, f);
    }

    /** Today plus offset days. */
    private static String day(int offset, String f) {
        return new SimpleDateFormat(f).format(new Date(System.currentTimeMillis() + 86400000L * offset));
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private String code(String phone) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        map("sms").addProperty(phone, c);
        return c;
    }

    private static String hex() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
    }

    // ---------------------------------------------------------------- main app envelope (Data)

    private static JsonObject ok(JsonElement result) {
        return obj("status", "200", "message", "成功", "result", result);
    }

    private static JsonObject fail(String msg) {
        return obj("status", "400", "message", msg);
    }

    private static JsonObject expired() {
        return obj("status", "40008201", "message", "登录已过期，请重新登录");
    }

    private JsonObject userBy(String phone) throws IOException {
        return find(arr("users"), "mobile", phone.replace(" ", ""));
    }

    private JsonObject user(Req q) throws IOException {
        JsonObject t = map("tokens").getAsJsonObject(q.token);
        return t == null || num(t, "exp") < now() ? null : userBy(str(t, "phone"));
    }

    private JsonObject issue(String phone) throws IOException {
        String ac = "AC" + hex(), rf = "RF" + hex();
        long exp = now() + (ob("config").has("tokenTtlSeconds") ? ob("config").get("tokenTtlSeconds").getAsLong() : 604800);
        map("tokens").add(ac, obj("phone", phone, "exp", exp));
        map("refresh").addProperty(rf, phone);
        return obj("ac_token", ac, "rf_token", rf, "token_expire_at", String.valueOf(exp));
    }

    private JsonArray merchants(JsonObject u) throws IOException {
        JsonArray nos = u.getAsJsonArray("merchantNos");
        return where(arr("merchants"), m -> nos.contains(new JsonPrimitive(str(m, "merchantNo"))));
    }

    private JsonObject cursor(JsonArray a, Req q, String key) {
        int from = q.i("pos", 0);
        JsonArray pg = slice(a, from, q.i("limit", 20));
        return obj("pos", String.valueOf(from + pg.size()), key, pg);
    }

    private int downloadsLeft(String userNo) throws IOException {
        String k = userNo + "|" + today("yyyyMMdd");
        return map("qrDownloads").has(k) ? map("qrDownloads").get(k).getAsInt() : qrDailyDownloads();
    }

    private int qrDailyDownloads() throws IOException {
        return ob("config").has("qrDailyDownloads") ? ob("config").get("qrDailyDownloads").getAsInt() : 10;
    }

    private Object api(Req q, String a) throws IOException {
        JsonObject u = null;
        if (a.startsWith("v1/mermng/") && !a.equals("v1/mermng/basic/get_login_check_code") && !a.equals("v1/mermng/basic/login")) {
            u = user(q);
            if (u == null) return expired();
        }
        String un = u == null ? "" : str(u.getAsJsonObject("user"), "userNo");
        JsonObject cfg = ob("config");
        switch (a) {
            case "v1/basic/get_server_time":
                return ok(obj("current_server_time", String.valueOf(now())));
            case "v1/basic/get_app_config": {
                JsonObject r = new JsonObject(), cls = cfg.getAsJsonObject(q.p("classcode"));
                if (cls != null) for (Map.Entry<String, JsonElement> e : cls.entrySet())
                    if (q.p("paramkey").isEmpty() || q.p("paramkey").equals(e.getKey())) r.add(q.p("classcode") + "." + e.getKey(), e.getValue());
                r.addProperty("current_server_time", String.valueOf(now()));
                return ok(r);
            }
            case "v1/basic/get_push_config": {
                log("pushConfig").add(obj("cityCode", q.p("cityCode")));
                JsonObject pc = cfg.getAsJsonObject("pushChannel");
                return ok(obj("channel", pc.has(q.p("cityCode")) ? pc.get(q.p("cityCode")) : pc.get("default")));
            }
            case "v1/mermng/basic/get_login_check_code":
                if (userBy(q.p("username")) == null) return fail("该手机号未开通商户账号");
                code(q.p("username").replace(" ", ""));
                return ok(null);
            case "v1/mermng/basic/login": {
                String phone = q.p("userName").replace(" ", ""), pw = q.p("password");
                JsonObject usr = userBy(phone);
                if (usr == null) return fail("用户不存在");
                boolean good = "0".equals(q.p("passType")) ? !pw.isEmpty() && pw.equals(str(usr, "password")) : pw.equals(str(map("sms"), phone));
                if (!good) return fail("验证码错误");
                map("sms").remove(phone);
                log("audiences").add(obj("type", "login", "phone", phone, "audience", q.p("audience"), "audienceChannel", q.p("audienceChannel")));
                return ok(issue(phone));
            }
            case "v1/token/refresh_token": {
                JsonElement phone = map("refresh").remove(q.p("rf_token"));
                return phone == null ? fail("刷新令牌无效") : ok(issue(phone.getAsString()));
            }
            case "v1/mermng/basic/get_user_info": {
                JsonObject usr = u.getAsJsonObject("user").deepCopy();
                if (map("emails").has(un)) usr.add("email", map("emails").get(un));
                return ok(obj("user", usr, "loanAccessToken", str(u, "loanAccessToken")));
            }
            case "v1/mermng/allcoupon/find_rightmenu_list":
                return ok(obj("merchantList", merchants(u), "loanInfo", u.get("loanInfo")));
            case "v1/mermng/basic/logout":
                map("tokens").remove(q.token);
                return ok(null);
            case "v1/mermng/basic/set_user_email":
                if (!q.p("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return fail("Email格式不合法");
                map("emails").addProperty(un, q.p("email"));
                return ok(null);
            case "v1/mermng/basic/update_push_audience":
                log("audiences").add(merge(fields(q), obj("userNo", un)));
                return ok(null);
            case "v1/mermng/advert/get_merchants_adverts":
                return ok(obj("adverts", where(arr("adverts"), o -> str(o, "positionId").equals(q.p("positionId")))));
            case "v1/basic/report/report_data":
                log("events").add(q.json);
                return ok(null);
            case "v1/basic/get_province_city_district":
                return ok(ob("pcd"));
            case "v1/mermng/zero/rate/get_activity_merchant":
                return ok(ob("activity"));
            case "v1/mermng/message/user_msg_list":
                return ok(cursor(where(arr("messages"), m -> str(m, "touser").equals(un)), q, "result"));
            case "v1/mermng/message/set_msg_read":
            case "v1/mermng/message/delete_msg": {
                List<String> nos = list(q.p("messageNos"));
                JsonArray ms = arr("messages");
                for (int i = ms.size() - 1; i >= 0; i--) {
                    JsonObject m = ms.get(i).getAsJsonObject();
                    if (!nos.contains(str(m, "messageno")) || !str(m, "touser").equals(un)) continue;
                    if (a.endsWith("delete_msg")) ms.remove(i);
                    else m.addProperty("readstatus", "1");
                }
                return ok(null);
            }
            case "v1/mermng/message/unread_msg_num":
                return ok(obj("num", String.valueOf(where(arr("messages"), m -> str(m, "touser").equals(un) && "0".equals(str(m, "readstatus"))).size())));
            case "v1/mermng/trade/getOrderList": {
                List<String> nos = list(q.p("merchantNos"));
                String ts = q.p("tradeStatus"), pt = q.p("payType");
                JsonArray l = where(arr("orders"), o -> (q.p("merchantNos").isEmpty() || nos.contains(str(o, "merchantNo")))
                        && digits(str(o, "tradeDate")).startsWith(digits(q.p("tradeDate")))
                        && (ts.isEmpty() || ts.equals("97") || (ts.equals("98") ? !"2".equals(str(o, "tradeStatus")) : ts.equals(str(o, "tradeStatus"))))
                        && (pt.isEmpty() || pt.equals("99") || pt.equals(str(o, "payType"))));
                double sum = 0;
                for (JsonElement e : l) if ("2".equals(str(e.getAsJsonObject(), "tradeStatus"))) sum += Double.parseDouble(str(e.getAsJsonObject(), "tradeAmt").replace("+", ""));
                int page = q.i("pageNum", 0), size = q.i("pageSize", 20);
                return ok(obj("dataList", slice(l, page * size, size), "totalAmt", money(sum), "totalNum", String.valueOf(l.size()), "currentPage", String.valueOf(page + 1)));
            }
            case "v1/mermng/trade/getOrderInfo": {
                JsonObject o = null;
                for (JsonElement e : where(arr("orders"), x -> str(x, "merchantNo").equals(q.p("merchantno")) && str(x, "orderNo").equals(q.p("orderno")))) o = e.getAsJsonObject();
                return o == null ? fail("订单不存在") : ok(o);
            }
            case "v1/mermng/deposit/get_merchant_payment_info": {
                JsonArray nos = u.getAsJsonArray("merchantNos");
                return ok(obj("unPayinfo", where(ob("deposits").getAsJsonArray("unPayinfo"), d -> nos.contains(new JsonPrimitive(str(d, "merchantNo"))))));
            }
            case "v1/mermng/deposit/get_merchant_unpay_deposit_info": {
                List<String> nos = list(q.p("merchantNos"));
                JsonArray l = where(ob("deposits").getAsJsonArray("merchantWaitPayInfo"), d -> nos.contains(str(d, "merchantNo")));
                long total = 0;
                for (JsonElement e : l) total += num(e.getAsJsonObject(), "waitPayCount");
                return ok(obj("totalWaitPay", String.valueOf(total), "merchantWaitPayInfo", l.size() == 0 ? null : l));
            }
            case "v1/mermng/deposit/get_merchant_deposit_info": {
                JsonObject d = ob("deposits").getAsJsonObject("details").getAsJsonObject(q.p("merchantNo"));
                return ok(d != null ? d : obj("unPayList", new JsonArray(), "returnPayList", new JsonArray(), "payList", new JsonArray(), "unPayListCount", "0"));
            }
            case "v1/mermng/code/find_merchant_qrcode_list": {
                JsonObject m = find(arr("merchants"), "merchantNo", q.p("merchantNo"));
                return ok(obj("codes", where(arr("qrcodes"), c -> str(c, "merchantNo").equals(q.p("merchantNo"))),
                        "enableScanCode", m == null || !m.has("enableScanCode") || m.get("enableScanCode").getAsBoolean()));
            }
            case "v1/mermng/code/merchant_qrcode_bind": {
                JsonObject m = find(merchants(u), "merchantNo", q.p("merchantNo"));
                if (m == null) return fail("门店不存在");
                if (q.p("qrCodeEncry").trim().isEmpty()) return fail("无效的二维码");
                if (find(arr("qrcodes"), "qrCodeEncry", q.p("qrCodeEncry")) != null) return fail("该二维码已被绑定");
                String id = id();
                arr("qrcodes").add(obj("id", id, "status", "1", "merchantNo", q.p("merchantNo"), "posMerchantNo", str(m, "posMerchantNo"), "qrCode", "QR" + id,
                        "qrCodeEncry", q.p("qrCodeEncry"), "type", "1", "originalUrl", host() + "/files/qr/QR" + id + ".png", "actualUrl", host() + "/files/qr/QR" + id + ".png"));
                return ok(null);
            }
            case "v1/mermng/code/merchant_qrcode_remove_bind": {
                JsonObject c = find(arr("qrcodes"), "id", q.p("id"));
                if (c == null) return fail("二维码不存在");
                arr("qrcodes").remove(c);
                return ok(null);
            }
            case "v1/mermng/code/save_qrcode": {
                int left = downloadsLeft(un);
                if (left <= 0) return fail("每天最多可下载" + qrDailyDownloads() + "次");
                map("qrDownloads").addProperty(un + "|" + today("yyyyMMdd"), left - 1);
                boolean own = "1".equals(q.p("type"));
                String url = host() + "/files/qr/" + (own ? q.p("qrcode") : "card-" + q.p("merchantNo")) + ".png";
                JsonObject c = own ? find(arr("qrcodes"), "qrCode", q.p("qrcode")) : null;
                if (c != null) c.addProperty("actualUrl", url);
                return ok(obj("count", String.valueOf(left - 1), "actualUrl", url));
            }
            case "v1/mermng/code/get_qrcode_download_count":
                return ok(obj("count", String.valueOf(downloadsLeft(un))));
            case "v1/mermng/code/create_order": {
                for (String k : new String[]{"merchantNo", "mailAddressee", "mailMobile", "mailProvince", "mailCity", "mailDistrict", "mailDetailedAddress"})
                    if (q.p(k).trim().isEmpty()) return fail("请填写完整的邮寄信息");
                JsonObject m = find(merchants(u), "merchantNo", q.p("merchantNo"));
                if (m == null) return fail("门店不存在");
                double price = Double.parseDouble(str(cfg.getAsJsonObject("BUSINESS_OUTSIDE_PARAM"), "QRCODE_ACCOUNT"));
                JsonObject o = newOrder(money(price * Math.max(1, q.i("orderAmount", 1))), str(m, "merchantName"), "收款码牌", "QRCARD");
                JsonObject f = fields(q);
                for (Map.Entry<String, JsonElement> e : f.entrySet()) o.add(e.getKey(), e.getValue());
                return ok(obj("result", obj("orderno", str(o, "orderNo"), "cashierToken", str(o, "cashierToken"), "cashierId", str(o, "cashierId"),
                        "cashierEnv", host() + "/cashier"), "merOrderInfo", o));
            }
            case "v1/mermng/code/get_order_by_id": {
                JsonObject o = find(log("orders"), "id", q.p("id"));
                return o == null ? fail("订单不存在") : ok(obj("orderStatus", str(o, "orderStatus")));
            }
            case "v1/mermng/settle/send_mail":
                if (q.p("receiver").isEmpty()) return fail("您还未绑定邮箱");
                log("mails").add(fields(q));
                return ok(new JsonObject());
            case "v1/mermng/allcoupon/find_allmerchant_list":
                return ok(obj("merchantList", arr("stores")));
            case "v1/mermng/allcoupon/find_allsettlement_list":
                return ok(obj("items", arr("settlementinfo")));
            case "v1/mermng/allcoupon/find_allsalemanager_list":
                return ok(cursor(arr("managers"), q, "items"));
            case "v1/mermng/trade/get_manage_statis":
                return ok(obj("data", analysis(u, list(q.p("merNos")))));
            case "v1/mermng/invoice/get_invoice_count": {
                JsonArray l = where(arr("invoices"), i -> "1".equals(str(i, "status")));
                double sum = 0;
                for (JsonElement e : l) sum += Double.parseDouble(str(e.getAsJsonObject(), "invoiceAmount"));
                return ok(obj("totalMoney", money(sum), "countInvoice", String.valueOf(l.size())));
            }
            case "v1/mermng/invoice/get_invoice_list":
                return ok(cursor(arr("invoices"), q, "items"));
            case "v1/mermng/invoice/get_invoice_detail": {
                JsonObject i = find(arr("invoices"), "invoiceId", q.p("invoiceId"));
                return i == null ? fail("发票不存在") : ok(obj("invoiceDTO", i));
            }
            case "v1/mermng/invoice/update_invalid_invoice": {
                JsonObject i = find(arr("invoices"), "invoiceId", q.p("invoiceId"));
                if (i == null || !"true".equals(str(i, "isEnbaleCode"))) return fail("该发票不能作废");
                i.addProperty("status", "3");
                i.addProperty("isEnbaleCode", "false");
                return ok(null);
            }
            case "v1/mermng/wechat/applet/isexistswxacode": {
                boolean signed = true;
                for (String no : list(q.p("merchantnolist"))) {
                    JsonObject m = find(arr("merchants"), "merchantNo", no);
                    signed &= m != null && m.has("wxSigned") && m.get("wxSigned").getAsBoolean();
                }
                return ok(obj("issigned", signed));
            }
            case "v1/mermng/wechat/applet/batchopenwxacode":
            case "v1/mermng/wechat/applet/getwxacode": {
                boolean open = a.endsWith("batchopenwxacode");
                for (String no : list(open ? q.p("merchantnolist") : q.p("merchantno"))) {
                    JsonObject m = find(merchants(u), "merchantNo", no);
                    if (m == null || !open && !(m.has("wxSigned") && m.get("wxSigned").getAsBoolean())) return fail("小程序码未开通");
                    m.addProperty("wxSigned", true);
                }
                return ok(obj("qrcode", host() + "/files/wx/" + (open ? q.p("selected") : q.p("merchantno")) + ".png"));
            }
            case "v1/basic/help/list_visible":
                return ok(ob("help"));
            case "v1/basic/feedback/tag_list": {
                JsonElement c = ob("feedback_tags").get(q.p("sceneId"));
                return c == null ? fail("场景不存在") : ok(obj("feedbackTagSceneCfg", c));
            }
            case "v1/basic/feedback/save":
                if (q.p("content").trim().isEmpty()) return fail("请填写反馈内容");
                log("feedback").add(fields(q));
                return ok(null);
            default:
                return null;
        }
    }

    private Object upload(Req q) throws IOException {
        if (user(q) == null) return expired();
        if (q.files.isEmpty()) return fail("未收到文件");
        Map.Entry<String, byte[]> f = q.files.entrySet().iterator().next();
        String id = id(), name = id + "_" + f.getKey().replaceAll("[^\\w.]", "_");
        uploads.put("uploads/" + name, f.getValue());
        log("uploads").add(obj("imgId", id, "name", name, "size", f.getValue().length, "fields", fields(q)));
        return ok(obj("imgUrl", host() + "/files/uploads/" + name, "imgId", id));
    }

    // ---------------------------------------------------------------- Boss (DESede context and result)

    private static byte[] des(int mode, byte[] data, byte[] key, String alg) throws Exception {
        Cipher c = Cipher.getInstance(alg);
        c.init(mode, new SecretKeySpec(key, "DESede"));
        return c.doFinal(data);
    }

    private static byte[] bossKey() {
        return Arrays.copyOf(System.getProperty("qb.desede.key", "").getBytes(StandardCharsets.UTF_8), 24);
    }

    private Object boss(Req q, String a) throws Exception {
        if (user(q) == null) return expired();
        JsonObject b, d = ob("boss");
        try {
            b = JsonParser.parseString(new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(q.p("context")), bossKey(),
                    "DESede/ECB/PKCS5Padding"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return fail("参数解密失败");
        }
        List<String> mc = list(str(b, "mCode"));
        int size = (int) Math.max(1, num(b, "pageSize")), from = (int) (Math.max(1, num(b, "pageNum")) - 1) * size;
        String day = digits(str(b, "chkAccountDate"));
        JsonArray trades = where(d.getAsJsonArray("trades"), t -> mc.contains(str(t, "merchantCode")) && digits(str(t, "chkAccountDate")).equals(day));
        JsonElement r;
        switch (a) {
            case "queryDaysUnCheck": {
                JsonArray l = sortDesc(where(d.getAsJsonArray("unchecked"), x -> mc.contains(str(x, "merchantCode"))), "settleDate");
                JsonArray one = new JsonArray();
                for (JsonElement e : l) {
                    JsonObject x = e.getAsJsonObject(), first = one.size() > 0 ? one.get(0).getAsJsonObject() : null;
                    if (first == null) one.add(x.deepCopy());
                    else if (str(first, "settleDate").equals(str(x, "settleDate")))
                        first.addProperty("settlementAmtTotal", String.valueOf(num(first, "settlementAmtTotal") + num(x, "settlementAmtTotal")));
                }
                r = one;
                break;
            }
            case "queryColtCheckedPage": {
                JsonArray l = sortDesc(where(d.getAsJsonArray("settlements"), x -> mc.contains(str(x, "merchantCode"))
                        && inRange(str(x, "settleDate"), str(b, "startTime"), str(b, "endTime"))), "settleDate");
                long total = 0;
                for (JsonElement e : l) total += num(e.getAsJsonObject(), "totalAmt");
                r = obj("totalmoney", String.valueOf(total), "list", slice(l, from, size));
                break;
            }
            case "queryDaysCheckedPage":
                r = slice(sortDesc(where(d.getAsJsonArray("checkDays"), x -> mc.contains(str(x, "merchantCode"))
                        && inRange(str(x, "chkAccountDate"), str(b, "startTime"), str(b, "endTime"))), "chkAccountDate"), from, size);
                break;
            case "getSettleDetail":
                r = where(d.getAsJsonArray("checkDays"), x -> mc.contains(str(x, "merchantCode")) && digits(str(x, "settleDate")).equals(digits(str(b, "settleDate"))));
                break;
            case "getQueryDayChecking":
            case "getBillDetail": {
                JsonArray l = new JsonArray();
                for (int type = 0; type <= 4; type++) {
                    long amt = 0, n = 0;
                    String settle = "";
                    for (JsonElement e : trades) {
                        JsonObject t = e.getAsJsonObject();
                        if (type != 0 && num(t, "chkAccountType") != type) continue;
                        amt += num(t, "settlementAmt");
                        n++;
                        settle = str(t, "settleDate");
                    }
                    if (n > 0) l.add(obj("chkAccountType", type, "settlementAmtTotal", amt, "accountNum", n, "chkAccountDate", day, "settleDate", settle));
                }
                r = l;
                break;
            }
            case "getQueryTradeDetailPage":
                r = slice(where(trades, t -> num(b, "type") == 0 || num(t, "chkAccountType") == num(b, "type")), from, size);
                break;
            case "getQueryTradeDetail":
                r = where(d.getAsJsonArray("trades"), t -> num(t, "settlementId") == num(b, "settlementId"));
                break;
            default:
                return null;
        }
        return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, GSON.toJson(r).getBytes(StandardCharsets.UTF_8), bossKey(), "DESede/ECB/PKCS5Padding"))));
    }

    // ---------------------------------------------------------------- ContractApi

    private Object contract(Req q, String a) throws IOException {
        JsonObject u = user(q);
        if (u == null) return expired();
        JsonObject d = ob("contracts");
        switch (a) {
            case "getGstoreList":
                return ok(where(d.getAsJsonArray("gstores"), g -> str(g, "mobile").equals(q.p("mobile"))));
            case "getContractList":
                return ok(where(d.getAsJsonArray("contracts"), c -> str(c, "merchantNo").equals(q.p("merchantNo"))));
            case "signContract": {
                JsonObject c = find(d.getAsJsonArray("contracts"), "contractId", q.p("contractId"));
                if (c == null) return fail("合同不存在");
                if (num(c, "state") != 1) return fail("合同已签署");
                c.addProperty("state", 2);
                c.addProperty("contractImgPath", host() + "/files/contract/" + q.p("contractId") + "-signed.png");
                log("signatures").add(fields(q));
                return ok(obj("contractId", str(c, "contractId"), "merchantno", str(c, "merchantNo"), "contractPath", str(c, "contractImgPath"),
                        "contractName", str(c, "contractName"), "state", 2, "contType", num(c, "contType"), "contractImgPath", str(c, "contractImgPath")));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- cashier module (body {"": DESede(json)}, ResutlModel replies)

    private static JsonObject cok(JsonElement result) {
        return obj("status", OK, "message", "成功", "result", result);
    }

    private static JsonObject cfail(String code, String msg, JsonElement result) {
        return obj("status", code, "message", msg, "result", result);
    }

    private JsonObject newOrder(String amount, String customer, String subject, String productCode) {
        String id = id();
        JsonObject o = obj("id", id, "orderNo", "QO" + today("yyyyMMdd") + id, "cashierId", "CI" + id, "cashierToken", "CT" + hex(), "amount", amount,
                "customerName", customer, "tradeSubject", subject, "productCode", productCode, "orderStatus", "1", "orderTime", today("yyyy-MM-dd HH:mm:ss"));
        log("orders").add(o);
        return o;
    }

    /** The chosen shops' figures summed; days run from six days ago to today, rates compare today with yesterday. */
    private JsonObject analysis(JsonObject u, List<String> merNos) throws IOException {
        double totalAmt = 0, totalNum = 0;
        double[][] days = new double[7][3]; // num, orderAmt, tradeAmt
        for (JsonElement e : merchants(u)) {
            JsonObject shop = ob("analysis").getAsJsonObject(str(e.getAsJsonObject(), "merchantNo"));
            if (shop == null || !merNos.contains(str(e.getAsJsonObject(), "merchantNo"))) continue;
            totalAmt += Double.parseDouble(str(shop, "cashTotalAmt"));
            totalNum += num(shop, "cashTotalNum");
            for (int i = 0; i < 7; i++)
                for (int k = 0; k < 3; k++) days[i][k] += shop.getAsJsonArray("days").get(i).getAsJsonArray().get(k).getAsDouble();
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++)
            list.add(obj("date", day(i - 6, "MM-dd"), "num", String.valueOf((long) days[i][0]),
                    "orderAmt", money(days[i][1]), "tradeAmt", money(days[i][2]), "xDate", String.valueOf(i)));
        double[] today = days[6], yesterday = days[5];
        double avg0 = today[0] == 0 ? 0 : today[2] / today[0], avg1 = yesterday[0] == 0 ? 0 : yesterday[2] / yesterday[0];
        return obj("manageSummary", obj("cashTotalAmt", money(totalAmt), "cashTotalNum", String.valueOf((long) totalNum),
                        "cashAmt1", money(yesterday[2]), "cashNum1", String.valueOf((long) yesterday[0])),
                "cashSummary", obj("cashAmt0", money(today[2]), "cashAmtPer0", rate(today[2], yesterday[2]), "cashNum0", String.valueOf((long) today[0]),
                        "cashNumPer0", rate(today[0], yesterday[0]), "avgAmt0", money(avg0), "avgAmtPer0", rate(avg0, avg1), "list", list));
    }

    private static String rate(double now, double before) {
        return before == 0 ? "#" : String.format("%.1f%%", (now - before) * 100 / before);
    }

    private JsonObject member(JsonObject c) {
        return merge(c.getAsJsonObject("member"), obj("setPasswordFlag", str(c, "payPassword").isEmpty() ? "0" : "1"));
    }

    private boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(str(map("sms"), phone));
    }

    /** null when the password is right; otherwise the wrong or locked reply. */
    private JsonObject checkPwd(JsonObject c, String pw, String wrong, String locked, String leftKey) {
        long left = c.has("triesLeft") ? num(c, "triesLeft") : 3;
        if (left > 0 && pw.equals(str(c, "payPassword"))) {
            c.addProperty("triesLeft", 3);
            return null;
        }
        c.addProperty("triesLeft", left = Math.max(0, left - 1));
        return left == 0 ? cfail(locked, "支付密码已锁定，请找回密码", obj(leftKey, "0")) : cfail(wrong, "支付密码错误，还可以输入" + left + "次", obj(leftKey, String.valueOf(left)));
    }

    private JsonObject newCard(JsonObject c, JsonObject b, String bindingType) {
        String no = digits(str(b, "cardNo"));
        JsonObject bank = null;
        for (JsonElement e : c.getAsJsonArray("banks")) if (no.startsWith(str(e.getAsJsonObject(), "bin"))) bank = e.getAsJsonObject();
        if (bank == null) return null;
        String id = id(), type = str(b, "cardType").isEmpty() ? str(bank, "cardType").split(",")[0] : str(b, "cardType");
        return obj("cardId", "CD" + id, "bankCode", str(bank, "bankCode"), "bankName", str(bank, "bankName"), "cardType", type, "cardTypeName", type.equals("CC") ? "信用卡" : "储蓄卡",
                "cardNo", no, "maskCardNo", "**** " + no.substring(Math.max(0, no.length() - 4)), "payTool", "QUICK", "icon", str(bank, "icon"), "iconPath", str(bank, "icon"),
                "backColor", str(bank, "backColor"), "backgroundColor", str(bank, "backgroundColor"), "bindingType", bindingType, "qrCode", "28" + id + String.format("%06d", rnd.nextInt(1000000)),
                "bankInfo", bank);
    }

    private JsonObject pay(JsonObject c, JsonObject order, JsonObject card) throws IOException {
        order.addProperty("orderStatus", "3");
        order.addProperty("payTime", today("yyyy-MM-dd HH:mm:ss"));
        if (order.has("depositMerchantNo")) {
            JsonObject dep = ob("deposits"), w = find(dep.getAsJsonArray("merchantWaitPayInfo"), "merchantNo", str(order, "depositMerchantNo"));
            if (w != null && num(w, "waitPayCount") > 0) {
                w.addProperty("waitPayCount", String.valueOf(num(w, "waitPayCount") - 1));
                w.addProperty("payCount", String.valueOf(num(w, "payCount") + 1));
            }
            JsonObject up = find(dep.getAsJsonArray("unPayinfo"), "merchantNo", str(order, "depositMerchantNo"));
            if (up != null) dep.getAsJsonArray("unPayinfo").remove(up);
        }
        JsonObject t = merge(obj("tradeNo", "T" + id(), "outTradeNo", str(order, "orderNo"), "customerName", str(order, "customerName"), "amount", str(order, "amount"),
                "tradeTime", today("yyyy-MM-dd HH:mm:ss"), "status", "S", "tradeResponseCode", OK, "tradeResponseDesc", "交易成功"), paidBy(card));
        c.getAsJsonArray("trades").add(t);
        return t;
    }

    /** The pay method and bank fields of a trade paid by the card. */
    private static JsonObject paidBy(JsonObject card) {
        return obj("payTool", "QUICK", "payToolName", "快捷支付", "fullBankName", str(card, "bankName"), "cardNoEnd", str(card, "cardNo").replaceAll(".*(.{4})$", "$1"));
    }

    private JsonObject cardFor(JsonObject c, String cardId) {
        JsonArray cards = c.getAsJsonArray("cards");
        JsonObject card = find(cards, "cardId", cardId);
        return card != null ? card : cards.size() > 0 ? cards.get(0).getAsJsonObject() : new JsonObject();
    }

    private JsonObject tradeInfo(JsonObject c, JsonObject o) {
        JsonArray cards = c.getAsJsonArray("cards");
        return obj("amount", str(o, "amount"), "cashierType", "1", "currency", "CNY", "customerName", str(o, "customerName"), "id", str(o, "cashierId"),
                "token", str(o, "cashierToken"), "productCode", str(o, "productCode"), "tradeSubject", str(o, "tradeSubject"), "tradeType", "PAY",
                "hasPayPassword", str(member(c), "setPasswordFlag"), "bhhId", "", "bhhAccessToken", "", "cashierPayToolInfos", c.get("payTools"),
                "cashiercardInfos", cards.size() > 0 ? cards : new JsonArray());
    }

    private Object cashier(Req q, String a) throws Exception {
        JsonObject b;
        try {
            b = JsonParser.parseString(new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(q.p("")),
                    System.getProperty("qb.cashier.key", "").getBytes(StandardCharsets.UTF_8), "DESede"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            b = new JsonObject();
        }
        log("cashierCalls").add(obj("path", a, "body", b));
        JsonObject c = ob("cashier"), m = member(c), o = find(log("orders"), "cashierId", str(b, "id"));
        JsonArray cards = c.getAsJsonArray("cards"), trades = c.getAsJsonArray("trades");
        boolean registered = !c.has("registered") || c.get("registered").getAsBoolean(), hasPwd = !str(c, "payPassword").isEmpty();
        String phone = str(b, "holderMobile").isEmpty() ? str(m, "holderMobile") : str(b, "holderMobile");
        switch (a) {
            // ---- order payment ("id/token" family)
            case "binding_card_list":
            case "trade_info":
                return o == null ? cfail("010260001", "订单不存在", null) : cok(tradeInfo(c, o));
            case "password_pay":
            case "password_set": {
                if (o == null) return cfail("010260001", "订单不存在", null);
                JsonObject card = null;
                if (!str(b, "cardNo").isEmpty()) {
                    if (!smsOk(phone, str(b, "verifyCode"))) return cfail("06016021", "短信验证码错误", null);
                    if ((card = newCard(c, b, "PAY")) == null) return cfail("010260050", "暂不支持该银行卡", null);
                }
                if (a.equals("password_set")) {
                    if (str(b, "payPassword").length() != 6) return cfail("010260035", "支付密码格式不正确", null);
                    c.addProperty("payPassword", str(b, "payPassword"));
                    c.addProperty("triesLeft", 3);
                    if ("forget".equals(str(b, "passwordType"))) return cok(new JsonObject());
                } else {
                    if (card == null && "WEIXIN".equals(str(b, "bankCode"))) // handed to the WeChat app (placeholder parameters)
                        return cok(obj("submitForm", obj("formInputs", obj("appid", "wx_example_app_id", "partnerid", "1900000001", "prepayid", "wx" + hex(),
                                "noncestr", hex(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", hex()))));
                    if (card == null && "ALIPAY".equals(str(b, "bankCode"))) // handed to the Alipay SDK (placeholder signature)
                        return cok(obj("submitForm", obj("formInputs", obj("orderinfo", "out_trade_no=\"" + str(o, "orderNo") + "\"&total_fee=\"" + str(o, "amount") + "\"",
                                "sign", hex(), "sign_type", "RSA"))));
                    if (card == null && "BHH".equals(str(b, "bankCode"))) return cfail("010260099", "该支付方式暂不可用", null);
                    if (!hasPwd) return cfail("010260043", "请先设置支付密码", null);
                    if (str(b, "payPassword").isEmpty()) return cfail("010260046", "请输入支付密码", null);
                    JsonObject bad = checkPwd(c, str(b, "payPassword"), "010260045", "010260038", "leftNum");
                    if (bad != null) return bad;
                }
                if (card != null) cards.add(card);
                pay(c, o, card != null ? card : cardFor(c, str(b, "cardId")));
                return cok(obj("tradeStatus", "S", "leftNum", "3", "returnInfo", ""));
            }
            case "trade_result":
                return o == null ? cfail("010260001", "订单不存在", null) : "3".equals(str(o, "orderStatus")) ? cok(new JsonPrimitive("S"))
                        : cfail(OK, "支付结果确认中", new JsonPrimitive("P")); // pending: the app toasts this message
            case "id_verify_sms": // "create" (no pay password yet) comes from the cashier without an ID number
                if (!"create".equals(str(b, "passwordType")) && !str(b, "holderIdNo").equalsIgnoreCase(str(m, "holderIdNo"))) return cfail("010260039", "身份证号码不正确", null);
                code(str(m, "holderMobile"));
                return cok(obj("holderIdNo", str(m, "maskIdNo"), "holderMobile", str(m, "maskMobile")));
            case "shortmeg_verify":
                return smsOk(str(m, "holderMobile"), str(b, "verifyCode")) ? cok(new JsonObject()) : cfail("06016021", "短信验证码错误", null);
            case "cardinfo_query_v2": {
                JsonObject card = newCard(c, b, "PAY");
                if (card == null) return cfail("010260050", "暂不支持该银行卡", null);
                JsonObject bank = card.getAsJsonObject("bankInfo");
                if (str(bank, "cardType").contains(",")) {
                    // the number does not tell a debit from a credit card of this bank: the holder picks bank and type
                    card.add("bankInfo", obj("bankCode", str(bank, "bankCode"), "bankName", str(bank, "bankName"), "icon", str(bank, "icon")));
                    JsonArray byType = new JsonArray();
                    for (String type : new String[] {"DC", "CC"}) {
                        JsonArray banks = new JsonArray();
                        for (JsonElement e : c.getAsJsonArray("banks")) if (str(e.getAsJsonObject(), "cardType").contains(type)) banks.add(e);
                        byType.add(obj("cardType", type, "bankInfoList", banks));
                    }
                    card.add("cardAndBankInfos", byType);
                }
                return cok(card);
            }
            case "cardinfo_query": {
                JsonArray l = new JsonArray();
                l.add(obj("paytool", "QUICK", "bankInfos", c.get("banks")));
                return cok(obj("payToolAndBankInfosesForCards", l));
            }
            case "to_auth":
                return cok(obj("holderIdNo", str(m, "holderIdNo"), "holderIdNoForPage", str(m, "maskIdNo"), "holderIdType", str(m, "holderIdType"),
                        "holderName", str(m, "memberName"), "holderNameForPage", str(m, "maskName")));
            case "send_msg":
            case "send_message":
                if (a.equals("send_message") && !registered) return cfail("010260058", "您还未实名", null);
                code(phone);
                return cok(m);
            // ---- wallet and payment code ("customerNo/userNo" family)
            case "query_member_info":
            case "whether_set_password":
                return registered ? cok(m) : cfail("010260058", "您还未实名", null);
            case "verify_message":
            case "verify_password":
            case "verify_id_no": {
                if (a.equals("verify_message") && !smsOk(str(m, "holderMobile"), str(b, "verifyCode"))) return cfail("06016021", "短信验证码错误", null);
                if (a.equals("verify_id_no") && !str(b, "holderIdNo").equalsIgnoreCase(str(m, "holderIdNo"))) return cfail("010260062", "证件号码不正确", null);
                if (a.equals("verify_password")) {
                    JsonObject bad = checkPwd(c, str(b, "payPassword"), "010260064", "010260065", "remainPassErr");
                    if (bad != null) return bad;
                }
                String token = "PT" + hex();
                c.addProperty("token", token);
                return cok(merge(m, obj("token", token, "remainPassErr", "3")));
            }
            case "set_password":
                if (str(c, "token").isEmpty() || !str(c, "token").equals(str(b, "token"))) return cfail("010260066", "请重新验证身份", null);
                if (str(b, "payPassword").length() != 6) return cfail("010260035", "支付密码格式不正确", null);
                c.addProperty("payPassword", str(b, "payPassword"));
                c.addProperty("triesLeft", 3);
                c.remove("token");
                return cok(member(c));
            case "open_account":
            case "apply_bind_card": {
                JsonObject card = newCard(c, b, a.equals("open_account") ? "AUTH" : "PAY");
                if (card == null) return cfail("010260050", "暂不支持该银行卡", null);
                c.add("pending", merge(b, obj("card", card)));
                code(phone);
                JsonObject holder = a.equals("open_account") ? merge(m, obj("memberName", str(b, "holderName"), "holderIdNo", str(b, "holderIdNo"), "holderMobile", phone)) : m;
                return cok(merge(holder, obj("outTradeNo", str(b, "outTradeNo"), "maskMobile", phone.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"), "bankVo", card,
                        "bankCode", str(card, "bankCode"), "bankName", str(card, "bankName"), "cardType", str(card, "cardType"))));
            }
            case "open_account_onfirm":
            case "confirm_bind_card": {
                JsonObject pend = c.getAsJsonObject("pending");
                if (pend == null) return cfail("010260067", "请重新获取验证码", null);
                if (!smsOk(str(pend, "holderMobile"), str(b, "verifyCode"))) return cfail("06016021", "短信验证码错误", null);
                JsonObject card = pend.getAsJsonObject("card");
                cards.add(card);
                c.remove("pending");
                if (a.equals("open_account_onfirm")) {
                    c.addProperty("registered", true);
                    String n = str(pend, "holderName"), id = str(pend, "holderIdNo"), mob = str(pend, "holderMobile");
                    c.add("member", merge(c.getAsJsonObject("member"), obj("memberName", n, "maskName", "*" + n.substring(Math.min(1, n.length())), "holderIdNo", id,
                            "maskIdNo", id.replaceAll("^(.{4}).*(.{4})$", "$1**********$2"), "holderMobile", mob, "maskMobile", mob.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"))));
                }
                String token = "PT" + hex();
                c.addProperty("token", token);
                return cok(merge(member(c), obj("token", token, "lastBankVo", card, "bankVo", card, "bankVoList", cards)));
            }
            case "query_bind_cards":
                if (!registered) return cfail("010260058", "您还未实名", null);
                return cok(merge(m, obj("bankVoList", cards, "lastBankVo", cards.size() > 0 ? cards.get(0) : null)));
            case "query_card_info": {
                JsonObject card = newCard(c, b, "PAY");
                return card == null ? cfail("010260050", "暂不支持该银行卡", null) : cok(merge(m, obj("bankVo", card)));
            }
            case "cancel_bind_card": {
                if (str(c, "token").isEmpty() || !str(c, "token").equals(str(b, "token"))) return cfail("010260066", "请重新验证身份", null);
                JsonObject card = find(cards, "cardId", str(b, "cardId"));
                if (card == null || "AUTH".equals(str(card, "bindingType"))) return cfail("010260070", "该银行卡不可解绑", null);
                cards.remove(card);
                return cok(merge(m, obj("bankVoList", cards)));
            }
            case "create_qr_code":
                if (!registered) return cfail("010260058", "您还未实名", null);
                if (!hasPwd) return cfail("010260068", "请先设置支付密码", m);
                if (!c.has("qrOpened") || !c.get("qrOpened").getAsBoolean()) return cfail("010260072", "付款码未开通", m);
                return cok(merge(m, obj("bankVoList", cards, "lastBankVo", cards.size() > 0 ? cards.get(0) : null, "lastIncrementCode", "0")));
            case "open_qr_qode":
                c.addProperty("qrOpened", true);
                return cok(m);
            case "qr_pay_trade_etail": {
                JsonArray codes = b.has("qrCodes") ? b.getAsJsonArray("qrCodes") : new JsonArray();
                JsonObject t = null;
                for (JsonElement e : trades) {
                    String qc = str(e.getAsJsonObject(), "qrCode");
                    if (codes.contains(new JsonPrimitive(qc)) || qc.equals("*") && codes.size() > 0) t = e.getAsJsonObject();
                }
                if (t != null && str(t, "qrCode").equals("*")) t.add("qrCode", codes.get(codes.size() - 1));
                return cok(t == null ? new JsonObject() : merge(m, obj("tradeDetailVo", t)));
            }
            case "query_trade_detail": {
                JsonObject t = find(trades, "tradeNo", str(b, "tradeNo"));
                if (t == null && !str(b, "merQrCode").isEmpty()) t = find(trades, "merQrCode", str(b, "merQrCode")); // a scanned code is one trade
                if (t == null && !str(b, "merQrCode").isEmpty()) {
                    JsonObject scan = c.getAsJsonObject("scan");
                    t = obj("tradeNo", "T" + id(), "outTradeNo", "SO" + hex(), "customerName", str(scan, "customerName"), "customerNo", str(scan, "customerNo"),
                            "amount", str(scan, "amount"), "tradeTime", today("yyyy-MM-dd HH:mm:ss"), "status", "O", "merQrCode", str(b, "merQrCode"));
                    trades.add(t);
                }
                if (t == null) return cfail("010260047", "交易不存在", null);
                return cok(merge(m, obj("tradeDetailVo", t, "lastBankVo", cards.size() > 0 ? cards.get(0) : null, "bankVoList", cards)));
            }
            case "payment_code_pay": {
                if (str(c, "token").isEmpty() || !str(c, "token").equals(str(b, "token"))) return cfail("010260066", "请重新验证身份", null);
                JsonObject t = find(trades, "outTradeNo", str(b, "outTradeNo")), card = find(cards, "cardId", str(b, "cardId"));
                if (t == null || card == null) return cfail("010260082", "交易不存在", null);
                if (!"O".equals(str(t, "status"))) return cfail("010260082", "二维码已被使用，请商家更换二维码", null);
                t.addProperty("status", "S");
                t.addProperty("tradeResponseCode", OK);
                t.addProperty("tradeResponseDesc", "交易成功");
                t.addProperty("payTool", "QUICK");
                t.addProperty("payToolName", "快捷支付");
                t.addProperty("fullBankName", str(card, "bankName"));
                t.addProperty("cardNoEnd", str(card, "cardNo").replaceAll(".*(.{4})$", "$1"));
                return cok(merge(m, obj("tradeDetailVo", t)));
            }
            case "query_trade_list": {
                int page = (int) Math.max(1, num(b, "pageNum"));
                return cok(obj("tradeDetailVoList", slice(sortDesc(where(trades, t -> !"*".equals(str(t, "qrCode"))), "tradeTime"), (page - 1) * 20, 20)));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- files, pages, hooks

    private Object file(String f) throws IOException {
        File local = new File(dir, "files/" + f);
        if (!f.contains("..") && local.isFile()) return Files.readAllBytes(local.toPath());
        if (uploads.containsKey(f)) return uploads.get(f);
        if (f.endsWith(".apk")) return new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (!f.endsWith(".png") && !f.endsWith(".jpg")) return null;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int color = f.hashCode() | 0x404040;
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, ((x / 12 + y / 12) % 2 == 0) ? color : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private Object h5(Req q, String page) throws IOException {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page) + "</title></head><body><h1>" + esc(page)
                + "</h1><p>Stand-in page.</p><ul>");
        for (Map.Entry<String, String> e : q.p.entrySet()) b.append("<li>").append(esc(e.getKey())).append(" = <span id=\"").append(esc(e.getKey())).append("\">").append(esc(e.getValue())).append("</span></li>");
        b.append("</ul>");
        if (page.equals("deposit")) {
            JsonObject up = find(ob("deposits").getAsJsonArray("unPayinfo"), "merchantNo", q.p("merchantNo"));
            if (up != null) {
                JsonObject o = newOrder(str(up, "equipmentDeposit"), str(up, "merchantName"), "设备押金", "DEPOSIT");
                o.addProperty("depositMerchantNo", q.p("merchantNo"));
                b.append("<a id=\"pay\" href=\"qianbao://riseCasher?cashierId=").append(str(o, "cashierId")).append("&amp;cashierToken=").append(str(o, "cashierToken"))
                        .append("&amp;cashierEnv=").append(URLEncoder.encode(host() + "/cashier", "UTF-8")).append("&amp;callback=payDone\">缴纳押金</a>");
            }
            b.append("<p id=\"result\"></p><script>function payDone(s,r){document.getElementById('result').textContent=s+' '+r}</script>");
        }
        return b.append("</body></html>").toString();
    }

    private Object hook(Req q, String h) throws IOException {
        switch (h) {
            case "sms":
                return String.valueOf(lastSms(q.p("phone")));
            case "state":
                return state();
            case "expire":
                expireTokens(q.p.get("token"));
                return "ok";
            case "reset":
                reset();
                return "ok";
            case "paycode": { // a merchant scans the consumer's payment code, paid by the first card: the next query of any code finds this trade
                String code = q.p.getOrDefault("code", OK);
                ob("cashier").getAsJsonArray("trades").add(merge(obj("tradeNo", "T" + id(), "outTradeNo", "PO" + hex(), "customerName", q.p.getOrDefault("customerName", "示例便利店"),
                        "amount", q.p.getOrDefault("amount", "10.00"), "tradeTime", today("yyyy-MM-dd HH:mm:ss"), "status", q.p.getOrDefault("status", "S"), "qrCode", "*",
                        "tradeResponseCode", code, "tradeResponseDesc", code.equals(OK) ? "交易成功" : q.p.getOrDefault("desc", "交易失败")), paidBy(cardFor(ob("cashier"), ""))));
                return "ok";
            }
            case "cashier": // sets top-level cashier fields (JSON values), e.g. registered=false, payPassword=, trades=[]
                for (Map.Entry<String, String> e : q.p.entrySet()) ob("cashier").add(e.getKey(), JsonParser.parseString(e.getValue().isEmpty() ? "\"\"" : e.getValue()));
                return "ok";
            default:
                return null;
        }
    }
}
