/*
 * Stand-in for the app's backend (a game's server, which is not rebuilt here). A small HTTP server
 * on 127.0.0.1 that answers each request key with JSON in the shape that key's parser reads. A key
 * answers from the data file stubs/server/data/<key>.json, or from its handler (Handlers.java) when
 * the answer depends on what the app sent before (login, balance, bets, joint buys); that state
 * lives in memory for the life of the server, one state per account (Account). A numeric
 * serverTime in an answer is set to the current time.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LotteryServer {

    /** Answers one request key from its parameters; data is the key's data file, or null. */
    public interface Handler {
        JSONObject answer(Map<String, String> params, JSONObject data) throws Exception;
    }

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The keys asked for, oldest first. */
    public final List<String> requests = new ArrayList<>();

    /** What the app sent for one account, kept for later answers; each new account starts as the first one does. */
    static final class Account {
        final String uid;
        BigDecimal balance = new BigDecimal("100.00");
        /** The points (积分), one balance for every key that shows or spends them. */
        int points = 10000;
        /** The name, real name, id card and phone as set here (OtherHandlers). */
        final JSONObject profile = new JSONObject();
        final List<JSONObject> orders = new ArrayList<>();
        /** The joins of plans in the hall (order_join: projectId, buyNum, payMoney, payTime), oldest first. */
        final List<JSONObject> joins = new ArrayList<>();
        /** The money movements, oldest first (OtherHandlers.book). */
        final List<JSONObject> ledger = new ArrayList<>();
        /** Orders waiting for their channel payment, by pay number (BusinessHandlers). */
        final Map<String, JSONObject> payOrders = new HashMap<>();
        /** Recharges asked for (BusinessHandlers) and guess-circle deals (TopicHandlers), oldest first. */
        final List<JSONObject> recharges = new ArrayList<>(), deals = new ArrayList<>();
        /** The chase plans cancelled, by number, and the station letters read, by mid (OtherHandlers). */
        final Set<String> cancelledChases = new HashSet<>(), readLetters = new HashSet<>();
        /** The bank cards bound, by account id, and the one drawn to last (OtherHandlers). */
        final Map<String, JSONObject> cards = new LinkedHashMap<>();
        String lastBank = "";
        /** The feedback sent, newest first (OtherHandlers). */
        final List<JSONObject> feedbacks = new ArrayList<>();
        /** The in-play matches followed, by number (TopicHandlers). */
        final Set<String> follows = new LinkedHashSet<>();
        /** The last day signed in (TopicHandlers), and the days in a row then (-1: those of sign_in_info's data file). */
        LocalDate signedOn = LocalDate.now().minusDays(1);
        int inRow = -1;

        Account(String uid) {
            this.uid = uid;
        }
    }

    /** The accounts by uid (u… QQ, w… WeChat), in the order first seen. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The account of the request being answered (its session's, else its uid's); serve answers one request at a time. */
    Account account;
    /** The session keys handed out at login (user_login's sessionkey, AppWxlogin's qlskey), to the uid. */
    final Map<String, String> sessions = new HashMap<>();
    private int lastProjectId = 100000;
    /** When the server started, in seconds: the live matches' clock counts from it (Live). */
    final long started = System.currentTimeMillis() / 1000;

    /** The uid whose session the request carries (header sessionkey; a WeChat user's, iswx 1, lskey); null when none. */
    String user(Map<String, String> p) {
        return sessions.get(p.getOrDefault("1".equals(p.get("iswx")) ? "lskey" : "sessionkey", ""));
    }

    /** The account of the uid, new (as the first one starts) when the uid has none yet. */
    Account accountOf(String uid) {
        return accounts.computeIfAbsent(uid, Account::new);
    }

    /** The account's name: the one it set, else 彩友 (QQ, uid u…) or 微信彩友 (WeChat, uid w…) and its number. */
    String nickName(String uid) {
        return accountOf(uid).profile.optString("nickName", (uid.startsWith("w") ? "微信彩友" : "彩友") + uid.substring(Math.min(1, uid.length())));
    }

    /** The place of the account among the accounts by their points (1: the most). */
    int rank(Account a) {
        int place = 1;
        for (Account other : accounts.values()) if (!other.uid.isEmpty() && other.points > a.points) place++;
        return place;
    }

    /** A project id that no order had before. */
    String newProjectId() {
        return String.valueOf(++lastProjectId);
    }

    private LotteryServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Handlers.register(this);
    }

    public static LotteryServer start(int port) throws IOException {
        LotteryServer server = new LotteryServer(port, new File("stubs/server/data"));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String key, Handler handler) {
        handlers.put(key, handler);
    }

    /** The key's data file as JSON, or null when the key has none. */
    public JSONObject data(String key) throws Exception {
        File f = new File(dataDir, key + ".json");
        return f.isFile() ? new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : null;
    }

    /**
     * The request key: the last part of the path ("/user_login" gives user_login), else the
     * parameter "method" or "m" (absolute URLs such as ".../index.php?method=getPatch").
     */
    String keyOf(String path, Map<String, String> params) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        for (String k : new String[] {last, params.get("method"), params.get("m")}) {
            if (k != null && (handlers.containsKey(k) || new File(dataDir, k + ".json").isFile())) return k;
        }
        return last;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().endsWith(".png")) {
            image(ex);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JSONObject o = new JSONObject(text);
                    for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
                        String k = it.next();
                        params.put(k, o.optString(k));
                    }
                } catch (Exception ignored) {
                }
            } else if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                params.put("body", text); // a file upload: its parts stay as sent
            } else {
                parse(text, params);
            }
        }
        for (String h : new String[] {"sessionkey", "lskey", "uid", "iswx"}) { // the login state the app sends as headers
            if (ex.getRequestHeaders().containsKey(h)) params.putIfAbsent(h, ex.getRequestHeaders().getFirst(h));
        }
        String key = keyOf(ex.getRequestURI().getPath(), params);
        int status = 200;
        String out;
        try {
            synchronized (this) {
                requests.add(key);
                String uid = user(params);
                account = accountOf(uid != null ? uid : params.getOrDefault("uid", ""));
                JSONObject data = data(key);
                Handler h = handlers.get(key);
                JSONObject answer = h != null ? h.answer(params, data) : data;
                if (answer == null) {
                    status = 404;
                    out = envelope("-1", "no data for key " + key, null).toString();
                } else {
                    if (String.valueOf(answer.opt("serverTime")).matches("\\d+")) answer.put("serverTime", System.currentTimeMillis());
                    out = answer.toString();
                }
            }
        } catch (Exception e) {
            status = 500;
            out = "{\"retCode\":\"-1\",\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Any .png path (pop layers, pictures of the data files): a plain image drawn here, one solid colour. */
    private void image(HttpExchange ex) throws IOException {
        synchronized (this) {
            requests.add(ex.getRequestURI().getPath());
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xE8, 0x4C, 0x3D));
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /** The cdk.base.JsonParse envelope: retCode, msg, serverTime and data. */
    static JSONObject envelope(String retCode, String msg, JSONObject data) throws Exception {
        JSONObject o = new JSONObject().put("retCode", retCode).put("msg", msg).put("serverTime", 0L);
        if (data != null) o.put("data", data);
        return o;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
