/*
 * Part of the stand-in backend (see LotteryServer): the digit lotteries of 007_szc (ssq, dlt, fc3d,
 * pl3, pl5, qxc). One issue a day, numbered yyyyNNN (day of the year); sale closes at 20:00 Beijing
 * time (the zone the app shows deadlines in), after which the next day's issue is on sale. Each
 * past issue's draw comes from a generator seeded with the lottery and the issue, so every answer
 * agrees on the history; the miss values (issues since a number last came) are counted from that
 * history.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

final class SzcHandlers {

    /** Draws looked back on when counting misses. */
    private static final int WINDOW = 100;

    private SzcHandlers() {
    }

    static void register(LotteryServer s) {
        // 期次 (the reply's top level, old layout): the issue on sale, its deadlines and the last ten draws.
        s.on("getLotyInfo", (p, data) -> {
            String loty = p.getOrDefault("loty_name", "ssq").toLowerCase();
            Calendar sale = saleDay();
            long end = sale.getTimeInMillis() / 1000;
            JSONObject o = LotteryServer.envelope("0", "", null).put("qihao_id", issue(sale)).put("qihao", issue(sale))
                    .put("company_sell_endtime", String.valueOf(end)).put("official_sell_endtime", String.valueOf(end))
                    .put("project_endtime_f", String.valueOf(end)).put("track_num", "30").put("kj_time", "每日20:30");
            if ("fc3d".equals(loty)) o.put("sjh", sjh(issue(sale))); // 试机号
            JSONArray kj = new JSONArray();
            Calendar day = (Calendar) sale.clone();
            for (int i = 0; i < 10; i++) {
                day.add(Calendar.DAY_OF_YEAR, -1);
                String q = issue(day);
                kj.put(new JSONObject().put("kj_qihao", q).put("kj_haoma", haoma(loty, q)));
            }
            return o.put("kjlist", kj);
        });
        // 遗漏: per row, the misses of each number and the 1-based position of the largest.
        s.on("issue_yiLou", (p, data) -> {
            String loty = p.getOrDefault("lotteryName", "ssq").toLowerCase();
            List<List<String>> history = new ArrayList<>();
            Calendar day = saleDay();
            for (int i = 0; i < WINDOW; i++) {
                day.add(Calendar.DAY_OF_YEAR, -1);
                history.add(draw(loty, issue(day)));
            }
            JSONObject d = new JSONObject();
            if ("ssq".equals(loty) || "dlt".equals(loty)) {
                int reds = "ssq".equals(loty) ? 6 : 5, redMax = "ssq".equals(loty) ? 33 : 35, blueMax = "ssq".equals(loty) ? 16 : 12;
                row(d, "ylone", "one", "max_one_ly_index", history, 0, reds, 1, redMax, true);
                row(d, "yltwo", "two", "max_two_ly_index", history, reds, history.get(0).size(), 1, blueMax, true);
            } else if ("qxc".equals(loty)) {
                for (int r = 1; r <= 7; r++) {
                    // keys r{row}1 .. r{row}10 hold the digits 0 .. 9
                    JSONObject m = new JSONObject();
                    int[] miss = misses(history, r - 1, r, 0, 9);
                    for (int n = 0; n <= 9; n++) m.put("r" + r + (n + 1), String.valueOf(miss[n]));
                    d.put("r" + r + "yl", m).put("max_r" + r + "yl_index", String.valueOf(maxIndex(miss)));
                }
            } else {
                String[] names = {"one", "two", "three", "four", "five"};
                int rows = "pl5".equals(loty) ? 5 : 3;
                for (int r = 0; r < rows; r++) {
                    row(d, "yl" + names[r], names[r], "max_" + names[r] + "_ly_index", history, r, r + 1, 0, 9, false);
                }
                if (rows == 3) row(d, "lxyl", "num", "max_lxyl_index", history, 0, 3, 0, 9, false);
            }
            return LotteryServer.envelope("0", "", d);
        });
    }

    private static void row(JSONObject d, String key, String prefix, String maxKey, List<List<String>> history,
            int from, int to, int min, int max, boolean twoDigits) throws Exception {
        int[] miss = misses(history, from, to, min, max);
        JSONObject m = new JSONObject();
        for (int n = min; n <= max; n++) m.put(prefix + (twoDigits ? String.format("%02d", n) : String.valueOf(n)), String.valueOf(miss[n - min]));
        d.put(key, m).put(maxKey, String.valueOf(maxIndex(miss)));
    }

    /** For each number min..max: issues since it last came in positions [from, to) of a draw. */
    private static int[] misses(List<List<String>> history, int from, int to, int min, int max) {
        int[] miss = new int[max - min + 1];
        for (int n = min; n <= max; n++) {
            int k = 0;
            while (k < history.size() && !history.get(k).subList(from, to).contains(fmt(n, history.get(k).get(from)))) k++;
            miss[n - min] = k;
        }
        return miss;
    }

    private static String fmt(int n, String like) {
        return like.length() == 2 ? String.format("%02d", n) : String.valueOf(n);
    }

    private static int maxIndex(int[] miss) {
        int best = 0;
        for (int i = 1; i < miss.length; i++) if (miss[i] > miss[best]) best = i;
        return best + 1;
    }

    /** The lotteries sold here. */
    static boolean sells(String loty) {
        return java.util.Arrays.asList("ssq", "dlt", "fc3d", "pl3", "pl5", "qxc").contains(loty);
    }

    /** The day (20:00 Beijing time) of the issue drawn back issues before the last one (0: the last). */
    static Calendar drawnDay(int back) {
        Calendar day = saleDay();
        day.add(Calendar.DAY_OF_YEAR, -1 - back);
        return day;
    }

    static String issue(int back) {
        return issue(drawnDay(back));
    }

    /** The test number (试机号) of a fc3d issue. */
    static String sjh(String issue) {
        return join(draw("fc3d", issue + "sjh"), ",");
    }

    /** The draw as the app shows it: reds and blues apart by "|", numbers by ",". */
    static String haoma(String loty, String issue) {
        List<String> d = draw(loty, issue);
        if ("ssq".equals(loty)) return join(d.subList(0, 6), ",") + "|" + d.get(6);
        if ("dlt".equals(loty)) return join(d.subList(0, 5), ",") + "|" + join(d.subList(5, 7), ",");
        return join(d, ",");
    }

    static List<String> draw(String loty, String issue) {
        Random r = new Random((loty + issue).hashCode());
        List<String> out = new ArrayList<>();
        if ("ssq".equals(loty) || "dlt".equals(loty)) {
            boolean ssq = "ssq".equals(loty);
            out.addAll(pick(r, ssq ? 6 : 5, ssq ? 33 : 35));
            out.addAll(pick(r, ssq ? 1 : 2, ssq ? 16 : 12));
        } else {
            int n = "qxc".equals(loty) ? 7 : "pl5".equals(loty) ? 5 : 3;
            for (int i = 0; i < n; i++) out.add(String.valueOf(r.nextInt(10)));
        }
        return out;
    }

    /** count numbers of 1..max, drawn by r, in order and two digits each. */
    static List<String> pick(Random r, int count, int max) {
        TreeSet<Integer> set = new TreeSet<>();
        while (set.size() < count) set.add(1 + r.nextInt(max));
        List<String> out = new ArrayList<>();
        for (int n : set) out.add(String.format("%02d", n));
        return out;
    }

    /** 20:00 Beijing time of the day whose issue is on sale now. */
    private static Calendar saleDay() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        if (c.get(Calendar.HOUR_OF_DAY) >= 20) c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 20);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String issue(Calendar day) {
        return day.get(Calendar.YEAR) + String.format("%03d", day.get(Calendar.DAY_OF_YEAR));
    }

    private static String join(List<String> parts, String sep) {
        return String.join(sep, parts);
    }
}
