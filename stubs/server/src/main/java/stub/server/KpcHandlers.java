/*
 * Part of the stand-in backend (see LotteryServer): the fast-draw lotteries of 005_kpc (11 choose 5:
 * dlc, gdx, syy; happy 10: gkl; dice: k3, jk3). Periods are counted from local midnight: ten minutes
 * each for happy 10 and dice (144 a day, numbered yyyyMMddNNN), fifteen for 11 choose 5 (96 a day,
 * yyyyMMddNN: its pages show a period's last two digits). Each past period's draw comes from a generator seeded
 * with the lottery and the period, so every answer agrees on the history; the miss values (periods
 * since a number last came) are counted from that history. Dice casino bets are charged to the
 * balance like the orders.
 */
package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.BiPredicate;

import org.json.JSONArray;
import org.json.JSONObject;

final class KpcHandlers {

    /** Draws looked back on when counting misses. */
    private static final int WINDOW = 200;

    private KpcHandlers() {
    }

    static void register(LotteryServer s) {
        // 期次: the period on sale, its deadline and the last ten draws with their miss rows.
        s.on("getKpLotyInfo", (p, data) -> {
            String loty = p.getOrDefault("loty_name", "dlc").toLowerCase();
            long now = System.currentTimeMillis() / 1000, slot = slotOf(loty, now);
            String end = String.valueOf(end(loty, slot));
            JSONObject o = new JSONObject().put("qihao", qihao(loty, slot)).put("qihao_id", qihao(loty, slot))
                    .put("curtime", String.valueOf(now)).put("endselltime", end)
                    .put("officialEndTime", end).put("updatetime", end)
                    .put("isPreSell", "0").put("track_num", String.valueOf(left(loty, slot)));
            JSONArray kj = new JSONArray();
            for (long k = slot - 1; k >= slot - 10; k--) kj.put(kjItem(loty, k));
            return o.put("kjlist", kj);
        });
        // 遗漏: per play, per row, the misses of each number ("data" keyed 1..n) and the key of the largest.
        s.on("issue_yiLou_kpc", (p, data) -> {
            String loty = p.getOrDefault("lotteryName", "dlc").toLowerCase();
            long slot = slotOf(loty, System.currentTimeMillis() / 1000);
            JSONObject miss = new JSONObject();
            if (isK3(loty)) {
                miss.put("loty_yl", k3Miss(loty, slot));
            } else if ("gkl".equals(loty)) {
                miss.put("F1", rows(loty, slot, 1, 18, true)).put("A1", rows(loty, slot, 1, 20, true))
                        .put("R2", rows(loty, slot, 8, 20, false));
            } else {
                miss.put("R1", rows(loty, slot, 1, 11, true)).put("R2", rows(loty, slot, 5, 11, false))
                        .put("Q2", rows(loty, slot, 2, 11, true)).put("Q3", rows(loty, slot, 3, 11, true))
                        .put("Z2", rows(loty, slot, 2, 11, false)).put("Z3", rows(loty, slot, 3, 11, false));
            }
            return LotteryServer.envelope("0", "", miss);
        });
        // 智能追号期次: the periods still on sale today.
        s.on("queryQihaoList", (p, data) -> {
            String loty = p.getOrDefault("lotyname", "dlc").toLowerCase();
            long now = System.currentTimeMillis() / 1000, slot = slotOf(loty, now);
            JSONArray today = new JSONArray();
            for (long k = slot; k < slot + left(loty, slot); k++) {
                today.put(new JSONObject().put("qihao", qihao(loty, k)).put("qihao_id", qihao(loty, k))
                        .put("endTime", String.valueOf(end(loty, k))).put("drawTime", String.valueOf(end(loty, k))));
            }
            return new JSONObject().put("curtime", String.valueOf(now)).put("today", today).put("cur",
                    new JSONObject().put("officialEndTime", String.valueOf(end(loty, slot))).put("endselltime", String.valueOf(end(loty, slot))));
        });
        // 玩法标记 (加奖, 热门, 新) of the lottery asked (lotteryName), from the data file's "lotteries"; none for another.
        s.on("lotInfo_getLotyAndPlayInfo", (p, data) -> {
            JSONArray plays = ((JSONObject) data.remove("lotteries")).optJSONArray(p.getOrDefault("lotteryName", "").toLowerCase());
            data.getJSONObject("data").put("playInfo", plays == null ? new JSONArray() : plays);
            return data;
        });
        // 中奖榜 of a dice lottery (lotyId): a winner of each of its last 20 draws, a sum bet (HZ) on
        // the draw's sum, at the sum's prize for 2 yuan times a multiple.
        s.on("getjk3AwardList", (p, data) -> {
            String loty = p.getOrDefault("lotyId", "").toLowerCase();
            JSONObject list = new JSONObject();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int back = 0; back < 20 && isK3(loty) && sells(loty); back++) {
                String[] d = drawn(loty, back);
                int sum = 0, who = Math.floorMod((loty + d[0]).hashCode(), 9000);
                for (String n : d[1].split(",")) sum += Integer.parseInt(n);
                int prize = new int[] {240, 80, 40, 25, 16, 12, 10, 9}[Math.min(sum, 21 - sum) - 3] * (1 + who % 5);
                list.put(String.valueOf(back + 1), new JSONObject().put("uid", "u" + (20000 + who)).put("playname", "HZ").put("prize", String.valueOf(prize))
                        .put("name", "彩友" + (1000 + who)).put("zjtime", f.format(new Date(Long.parseLong(d[2]) * 1000))));
            }
            return new JSONObject().put("retcode", "0").put("retmsg", "").put("data", list);
        });
        // 骰宝投注: charges totalMoney; 7001 when the balance is short.
        s.on("casinoBetting", (p, data) -> {
            BigDecimal pay = new BigDecimal(p.getOrDefault("totalMoney", "0"));
            JSONObject o = new JSONObject().put("project_money", Handlers.money(pay));
            LotteryServer.Account a = s.account;
            if (a.balance.compareTo(pay) < 0) {
                return o.put("responcode", "7001").put("msg", "余额不足").put("balance", Handlers.money(a.balance))
                        .put("payFee", Handlers.money(pay.subtract(a.balance)));
            }
            a.balance = a.balance.subtract(pay);
            String id = s.newProjectId();
            JSONObject order = new JSONObject(p).put("projectId", id).put("projectMoney", Handlers.money(pay)).put("payMoney", Handlers.money(pay))
                    .put("lotteryName", p.getOrDefault("lotid", ""));
            a.orders.add(order);
            OtherHandlers.book(s, "投注", pay.negate(), order);
            return o.put("responcode", "1").put("msg", "投注成功").put("projectId", id).put("project_no", id)
                    .put("lotyName", p.getOrDefault("lotid", "")).put("playName", "HZ").put("balance", Handlers.money(a.balance));
        });
    }

    /** The lotteries sold here. */
    static boolean sells(String loty) {
        return java.util.Arrays.asList("dlc", "gdx", "syy", "gkl", "k3", "jk3").contains(loty);
    }

    /** The period drawn back periods before the last one (0: the last): its number, draw and draw time in seconds. */
    static String[] drawn(String loty, int back) {
        long slot = slotOf(loty, System.currentTimeMillis() / 1000) - 1 - back;
        return new String[] {qihao(loty, slot), haoma(loty, draw(loty, slot)), String.valueOf(end(loty, slot))};
    }

    /** The multiples of a smart chase ("id|qihao|multiple$..."), added up. */
    static int chaseMultiples(String trackIssue) {
        int sum = 0;
        for (String period : trackIssue.split("\\$")) {
            String[] f = period.split("\\|");
            if (f.length == 3) sum += Integer.parseInt(f[2].trim());
        }
        return sum;
    }

    private static long offset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    /** Seconds a period lasts. */
    private static long slot(String loty) {
        return isK3(loty) || "gkl".equals(loty) ? 600 : 900;
    }

    private static long slotOf(String loty, long epochSeconds) {
        return (epochSeconds + offset()) / slot(loty);
    }

    private static long end(String loty, long slot) {
        return (slot + 1) * slot(loty) - offset();
    }

    /** Periods from this one to the day's last. */
    private static long left(String loty, long slot) {
        return 86400 / slot(loty) - Math.floorMod(slot, 86400 / slot(loty));
    }

    private static String qihao(String loty, long slot) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        long perDay = 86400 / slot(loty);
        return day.format(new Date(slot * slot(loty) * 1000))
                + String.format(perDay < 100 ? "%02d" : "%03d", Math.floorMod(slot, perDay) + 1);
    }

    private static boolean isK3(String loty) {
        return loty.endsWith("k3");
    }

    /** The numbers drawn in a period, in the order drawn (dice sorted). */
    private static int[] draw(String loty, long slot) {
        return draw(loty, qihao(loty, slot));
    }

    /** The draw of a period as the app shows it, by its number. */
    static String haoma(String loty, String qihao) {
        return haoma(loty, draw(loty, qihao));
    }

    private static int[] draw(String loty, String qihao) {
        Random r = new Random((loty + qihao).hashCode());
        if (isK3(loty)) {
            int[] d = {1 + r.nextInt(6), 1 + r.nextInt(6), 1 + r.nextInt(6)};
            java.util.Arrays.sort(d);
            return d;
        }
        int max = "gkl".equals(loty) ? 20 : 11;
        List<Integer> balls = new ArrayList<>();
        for (int i = 1; i <= max; i++) balls.add(i);
        java.util.Collections.shuffle(balls, r);
        int[] d = new int[max == 20 ? 8 : 5];
        for (int i = 0; i < d.length; i++) d[i] = balls.get(i);
        return d;
    }

    private static String haoma(String loty, int[] d) {
        StringBuilder b = new StringBuilder();
        for (int n : d) b.append(b.length() > 0 ? "," : "").append(isK3(loty) ? String.valueOf(n) : String.format("%02d", n));
        return b.toString();
    }

    /**
     * The misses after period slot of the values 1..count: how many draws back each last met hit
     * (0 when it met it in that draw).
     */
    private static int[] misses(String loty, long slot, int count, BiPredicate<int[], Integer> hit) {
        int[] m = new int[count];
        for (long k = slot - WINDOW; k <= slot; k++) {
            int[] d = draw(loty, k);
            for (int v = 1; v <= count; v++) m[v - 1] = hit.test(d, v) ? 0 : m[v - 1] + 1;
        }
        return m;
    }

    private static boolean in(int[] d, int from, int to, int v) {
        for (int i = from; i < to && i < d.length; i++) if (d[i] == v) return true;
        return false;
    }

    private static String join(int[] m) {
        StringBuilder b = new StringBuilder();
        for (int v : m) b.append(b.length() > 0 ? "," : "").append(v);
        return b.toString();
    }

    /** One kjlist entry, its period in the short form the pages show (qihao less "20"); 11x5 also carries its miss rows (any ball, first 2, first 3, each place). */
    private static JSONObject kjItem(String loty, long slot) throws Exception {
        JSONObject o = new JSONObject().put("kj_qihao", qihao(loty, slot).substring(2)).put("kj_haoma", haoma(loty, draw(loty, slot)));
        if (!isK3(loty) && !"gkl".equals(loty)) {
            o.put("kj_ylz", join(misses(loty, slot, 11, (d, v) -> in(d, 0, 5, v))));
            o.put("q2yl", join(misses(loty, slot, 11, (d, v) -> in(d, 0, 2, v))));
            o.put("q3yl", join(misses(loty, slot, 11, (d, v) -> in(d, 0, 3, v))));
            for (int place = 0; place < 3; place++) {
                final int at = place;
                o.put("fb_yl_" + (place + 1), join(misses(loty, slot, 11, (d, v) -> d[at] == v)));
            }
        }
        return o;
    }

    /**
     * The miss rows of a play: by place, one row for each of the first n places; else one row for
     * a number among the first n balls.
     */
    private static JSONObject rows(String loty, long slot, int n, int count, boolean byPlace) throws Exception {
        JSONObject play = new JSONObject();
        for (int row = 0; row < (byPlace ? n : 1); row++) {
            final int at = row;
            int[] m = misses(loty, slot - 1, count, (d, v) -> byPlace ? d[at] == v : in(d, 0, n, v));
            play.put(String.valueOf(row + 1), missRow(m));
        }
        return play;
    }

    private static JSONObject missRow(int[] m) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < m.length; i++) data.put(String.valueOf(i + 1), m[i]);
        return new JSONObject().put("data", data).put("max", maxAt(m));
    }

    /** 1-based place of the largest value. */
    private static int maxAt(int[] m) {
        int at = 0;
        for (int i = 1; i < m.length; i++) if (m[i] > m[at]) at = i;
        return at + 1;
    }

    private static int times(int[] d, int v) {
        int c = 0;
        for (int x : d) if (x == v) c++;
        return c;
    }

    /** Dice misses: sums 4..17, each number, pairs, single numbers, triples, any triple, a run of three. */
    private static JSONObject k3Miss(String loty, long slot) throws Exception {
        JSONObject yl = new JSONObject();
        int[] hz = misses(loty, slot - 1, 14, (d, v) -> d[0] + d[1] + d[2] == v + 3);
        int[] num = misses(loty, slot - 1, 6, (d, v) -> times(d, v) > 0);
        int[] pair = misses(loty, slot - 1, 6, (d, v) -> times(d, v) >= 2);
        int[] single = misses(loty, slot - 1, 6, (d, v) -> times(d, v) == 1);
        int[] triple = misses(loty, slot - 1, 6, (d, v) -> times(d, v) == 3);
        int[] anyTriple = misses(loty, slot - 1, 1, (d, v) -> d[0] == d[2]);
        int[] run = misses(loty, slot - 1, 1, (d, v) -> d[1] == d[0] + 1 && d[2] == d[1] + 1);
        put(yl, "HZ", hz);
        put(yl, "2C", num);
        put(yl, "2A", pair);
        put(yl, "3C", num);
        put(yl, "3B", triple);
        put(yl, "3A", anyTriple);
        put(yl, "3D", run);
        int[] both = new int[12];
        System.arraycopy(pair, 0, both, 0, 6);
        System.arraycopy(single, 0, both, 6, 6);
        yl.put("2B", new JSONArray(both));
        yl.put("2B_max", new JSONArray().put(maxAt(pair)).put(maxAt(single)));
        return yl;
    }

    private static void put(JSONObject yl, String key, int[] m) throws Exception {
        yl.put(key, new JSONArray(m)).put(key + "_max", maxAt(m));
    }
}
