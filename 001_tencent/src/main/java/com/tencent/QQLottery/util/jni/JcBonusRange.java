package com.tencent.QQLottery.util.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩混合过关的奖金范围, the sums that JcBonusCalc.getMinMaxBonus hands on here (the native
 * jcbonusjni only calls this class). Per 1 unit of stake, as "min,max".
 * <p>
 * input: one entry per match joined by '#', each a comma list of picks play_result_sp[_handicap].
 * Football (football = 1): 1 spf 3/1/0, 5 rqspf with handicap, 3 bf 1-31, 2 bqspf 1-9, 4 zjq 0-7.
 * Basketball: 1 sf 3/0, 5 rfsf with handicap, 2 dxf 2 big / 1 small, 3 sfc 1-6 host by 1-5 ... 26+,
 * 7-12 guest by the same. passes: the chosen pass sizes, e.g. "2,3".
 * <p>
 * Max: each match takes the real result whose hit picks sum highest (the plays of one match agree,
 * e.g. bf 2:1 hits spf 3); the total adds, for every pass size m and every m matches, one bet per
 * choice of a hit pick in each. Min: the smallest pass size with each match's lowest SP, the lowest
 * such bet. Each bet is capped by its match count: 2-3 at 100000, 4-5 at 250000, 6 at 500000.
 */
public class JcBonusRange {

    /** bf results 1-31: host wins, then draws, then guest wins; -1 marks the "other" score. */
    private static final int[][] BF = {{1, 0}, {2, 0}, {2, 1}, {3, 0}, {3, 1}, {3, 2}, {4, 0}, {4, 1}, {4, 2}, {5, 0}, {5, 1}, {5, 2}, {-1, 0},
            {0, 0}, {1, 1}, {2, 2}, {3, 3}, {-1, 1}, {0, 1}, {0, 2}, {1, 2}, {0, 3}, {1, 3}, {2, 3}, {0, 4}, {1, 4}, {2, 4}, {0, 5}, {1, 5}, {2, 5}, {-1, 2}};

    public static String getMinMaxBonus(String input, int bet, String passes, int football) {
        if (input == null || input.length() == 0 || passes == null || passes.length() == 0) {
            return "0,0";
        }
        String[] matches = input.split("#");
        int count = Math.min(bet, matches.length);
        List<Integer> sizes = new ArrayList<Integer>();
        for (String p : passes.split(",")) {
            if (p.trim().length() > 0) {
                sizes.add(Integer.valueOf(p.trim()));
            }
        }
        double[][] best = new double[count][];
        double[] lowest = new double[count];
        for (int i = 0; i < count; i++) {
            String[] picks = matches[i].split(",");
            best[i] = football == 1 ? bestFootball(picks) : bestBasketball(picks);
            lowest[i] = Double.MAX_VALUE;
            for (String pick : picks) {
                lowest[i] = Math.min(lowest[i], Double.parseDouble(pick.split("_")[2]));
            }
        }
        double max = 0;
        int least = Integer.MAX_VALUE;
        for (int m : sizes) {
            max += sum(best, m, 0, 1, 0);
            least = Math.min(least, m);
        }
        double min = least <= count ? lowestBet(lowest, least, 0, 1, 0) : 0;
        return format(min) + "," + format(max);
    }

    /** The SPs of the picks hit by the result that hits most, over every final and half-time score. */
    private static double[] bestFootball(String[] picks) {
        double[] best = new double[0];
        for (int h = 0; h <= 7; h++) {
            for (int g = 0; g <= 7; g++) {
                for (int half = 0; half < 3; half++) {
                    // 半场: 0 host ahead (needs a host goal), 1 level, 2 guest ahead (needs a guest goal)
                    if ((half == 0 && h == 0) || (half == 2 && g == 0)) {
                        continue;
                    }
                    List<Double> hits = new ArrayList<Double>();
                    for (String pick : picks) {
                        String[] f = pick.split("_");
                        int r = Integer.parseInt(f[1]);
                        boolean hit;
                        switch (Integer.parseInt(f[0])) {
                        case 1:
                            hit = r == code(h - g);
                            break;
                        case 5:
                            hit = r == code(h + Integer.parseInt(f[3]) - g);
                            break;
                        case 3:
                            hit = r == bfIndex(h, g);
                            break;
                        case 2:
                            hit = r == half * 3 + outcome(h - g) + 1;
                            break;
                        default:
                            hit = r == Math.min(h + g, 7);
                        }
                        if (hit) {
                            hits.add(Double.valueOf(f[2]));
                        }
                    }
                    best = better(best, hits);
                }
            }
        }
        return best;
    }

    /** The same for basketball: every margin (no draws) with big or small total points. */
    private static double[] bestBasketball(String[] picks) {
        double[] best = new double[0];
        for (int d = -100; d <= 100; d++) {
            if (d == 0) {
                continue;
            }
            for (int big = 0; big < 2; big++) {
                List<Double> hits = new ArrayList<Double>();
                for (String pick : picks) {
                    String[] f = pick.split("_");
                    int r = Integer.parseInt(f[1]);
                    boolean hit;
                    switch (Integer.parseInt(f[0])) {
                    case 1:
                        hit = r == (d > 0 ? 3 : 0);
                        break;
                    case 5:
                        hit = r == (d + Double.parseDouble(f[3]) > 0 ? 3 : 0);
                        break;
                    case 2:
                        hit = r == (big == 1 ? 2 : 1);
                        break;
                    default:
                        int band = Math.min((Math.abs(d) - 1) / 5, 5) + 1;
                        hit = r == (d > 0 ? band : band + 6);
                    }
                    if (hit) {
                        hits.add(Double.valueOf(f[2]));
                    }
                }
                best = better(best, hits);
            }
        }
        return best;
    }

    private static double[] better(double[] best, List<Double> hits) {
        double a = 0, b = 0;
        for (double v : best) {
            a += v;
        }
        for (double v : hits) {
            b += v;
        }
        if (b <= a) {
            return best;
        }
        double[] out = new double[hits.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = hits.get(i);
        }
        return out;
    }

    /** 3 win, 1 draw, 0 loss of a goal difference. */
    private static int code(int diff) {
        return diff > 0 ? 3 : diff == 0 ? 1 : 0;
    }

    /** 0 win, 1 draw, 2 loss. */
    private static int outcome(int diff) {
        return diff > 0 ? 0 : diff == 0 ? 1 : 2;
    }

    private static int bfIndex(int h, int g) {
        for (int i = 0; i < BF.length; i++) {
            if (BF[i][0] == h && BF[i][1] == g) {
                return i + 1;
            }
        }
        // 胜其他 13, 平其他 18, 负其他 31
        for (int i = 0; i < BF.length; i++) {
            if (BF[i][0] == -1 && BF[i][1] == outcome(h - g)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Every bet of m matches from the matches at and after from: one hit pick each, capped. */
    private static double sum(double[][] best, int m, int from, double product, int taken) {
        if (taken == m) {
            return cap(product, m);
        }
        double total = 0;
        for (int i = from; i <= best.length - (m - taken); i++) {
            for (double sp : best[i]) {
                total += sum(best, m, i + 1, product * sp, taken + 1);
            }
        }
        return total;
    }

    private static double lowestBet(double[] lowest, int m, int from, double product, int taken) {
        if (taken == m) {
            return cap(product, m);
        }
        double min = Double.MAX_VALUE;
        for (int i = from; i <= lowest.length - (m - taken); i++) {
            min = Math.min(min, lowestBet(lowest, m, i + 1, product * lowest[i], taken + 1));
        }
        return min;
    }

    private static double cap(double bonus, int count) {
        switch (count) {
        case 2:
        case 3:
            return Math.min(bonus, 100000);
        case 4:
        case 5:
            return Math.min(bonus, 250000);
        case 6:
            return Math.min(bonus, 500000);
        default:
            return bonus;
        }
    }

    private static String format(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
