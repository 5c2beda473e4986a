/*
 * Shows a row of lottery number balls built from a BetBallAdapter and keeps the picked numbers in
 * chooseBall, keyed by ball number, with the value "1" wherever this class writes an entry.
 * setAdapter must come before init, because init and every refresh method call into the adapter;
 * init then adds one child view per adapter item. Single picks go through chooseOneBall and
 * unChooseOneBall, which restyle one adapter view and move the red-ball count of the SscCalUtil
 * calculator. The refresh methods replace or reapply the whole set and recolor the existing
 * children, while the miss-times methods copy chooseBall into the adapter, change its display
 * flags and rebuild every child.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.kpc.common.util.BaseSscCal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class BetBall extends LineBreakLayout {
    private BetBallAdapter adapter;
    /**
     * Public and replaced wholesale by init, so after init this view and its caller hold the same
     * map object and see each other's changes.
     */
    public Map<String, String> chooseBall = new HashMap<String, String>();

    public BetBall(Context context) {
        super(context);
    }

    public BetBall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adopts the caller's selection map and adds one child per adapter item; the adapter must
     * already be set.
     */
    public void init(Map<String, String> chooseBall) {
        this.chooseBall = chooseBall;
        bindLayout();
    }

    /**
     * Replaces the selection from a comma-separated list, e.g. "03,,07" gives keys "03" and "07";
     * the empty piece is kept out of the map but the full split array is passed to the adapter.
     * Children are only recolored here, not rebuilt.
     */
    public synchronized void refresh(String strBall) {
        String[] betarr = strBall.split(",");
        this.chooseBall.clear();
        for (String s : betarr) {
            if (!"".equalsIgnoreCase(s)) {
                chooseBall.put(s, "1");
            }
        }
        adapter.setChooseBall(betarr);
        updateBallColors();
    }

    /**
     * Reapplies the current map to the adapter and recolors the children; the array order follows
     * HashMap iteration, not numeric order.
     */
    public synchronized void refresh() {
        String[] betarr = new String[chooseBall.size()];
        Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            betarr[i] = iterator.next().getKey();
            i++;
        }

        adapter.setChooseBall(betarr);
        updateBallColors();
    }

    /**
     * Pads single-digit numbers to two characters, e.g. "7" becomes "07" while "12" stays "12"; a
     * string that is not a valid integer makes Integer.valueOf throw.
     */
    public static String numReturn(String num) {
        if (Tools.checkStringValid(num) && ((Integer.valueOf(num) < 10) || (num.length() <= 1))) {
            num = "0" + num;
        }
        return num;
    }

    /**
     * Restyles the view the adapter returns for index as picked (red background, Ball type 1) and
     * records the ball's own number in chooseBall.
     */
    public void chooseOneBall(int index, String MethodName) {
        View item = adapter.getView(index, null, this);
        View root = item.findViewById(R.id.root);
        root.setBackgroundResource(R.drawable.redball_normal);
        ((TextView) root).setTextColor(0xFFFFE7E1);
        ((Ball) item.getTag()).setType(1);
        String ball = ((Ball) item.getTag()).getNum();
        chooseBall.put(ball, "1");

        // The calculator is chosen by the play-method name, and its red-ball count goes up by one
        // for each call, even if the ball was already picked.
        BaseSscCal cal = SscCalUtil.getSscCal(MethodName);
        cal.incrementRedBall();
    }

    /**
     * The map entry removed is the number argument, not the number tagged on the view, so callers
     * must pass the two consistently; the calculator count always goes down by one.
     */
    public void unChooseOneBall(String number, int index, String MethodName) {
        View item = adapter.getView(index, null, this);

        View root = item.findViewById(R.id.root);
        root.setBackgroundResource(R.drawable.ball_normal);
        ((TextView) root).setTextColor(0xFFC36359);
        ((Ball) item.getTag()).setType(0);
        chooseBall.remove(number);

        BaseSscCal cal = SscCalUtil.getSscCal(MethodName);
        cal.decrementRedBall();
    }

    /**
     * Rebuilds all children with new miss counts, which are given as a comma-separated list in
     * ball order; b decides whether the counts are shown.
     */
    public void refreshMissTimes(String missTimes, boolean b) {
        // Children must be cleared first, because bindLayout only adds views and would otherwise
        // duplicate the row.
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }
        String[] missTiems = missTimes.split(",");
        int max = 0;
        for (int i = 0; i < missTiems.length; ++i) {
            if (Integer.parseInt(missTiems[i]) > max) {
                max = Integer.parseInt(missTiems[i]);
            }
        }
        adapter.setMissTimes(missTiems);
        adapter.setMissTimesOpen(b);
        adapter.refresh();
        bindLayout();

    }

    /**
     * Updates miss counts in place without rebuilding; maxValueIndex is 1-based, so 3 paints the
     * count under the third ball red.
     */
    public void refreshMissTimes(String missTimes, int maxValueIndex, boolean b) {
        String[] missTiems = missTimes.split(",");
        if (missTiems != null && missTiems.length > 0) {
            adapter.setMaxMissValueIndex(maxValueIndex - 1);
            adapter.setMissTimes(missTiems);
            adapter.setMissTimesOpen(b);
            adapter.refresh();
            int maxIndex = maxValueIndex - 1;
            // Children are touched only when their number equals the number of entries; otherwise
            // only the adapter state changes until the next rebuild.
            for (int i = 0; i < this.getChildCount(); ++i) {
                if (this.getChildCount() == missTiems.length) {
                    View item = this.getChildAt(i);
                    TextView tv_missTimes = (TextView) item.findViewById(R.id.tv_miss_times);
                    if (i == maxIndex) {
                        tv_missTimes.setTextColor(Color.RED);
                    } else {
                        tv_missTimes.setTextColor(getResources().getColor(R.color.miss100_txt_color));
                    }
                    tv_missTimes.setText(missTiems[i]);
                    if (b) {
                        tv_missTimes.setVisibility(View.VISIBLE);
                    } else {
                        tv_missTimes.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the row with historical maximum miss counts while keeping the current miss counts
     * and their visibility from the adapter.
     */
    public void refreshHisMaxMissTimes(String hisMaxMissTimes, boolean b) {
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }

        // Reading the miss settings back and setting them again carries them unchanged through the
        // adapter refresh.
        String[] missTiems = adapter.getMissTimes();
        boolean isOpenMiss = adapter.isMissTimesOpen();
        adapter.setMissTimes(missTiems);
        adapter.setMissTimesOpen(isOpenMiss);
        adapter.setHistoryMissTimes(hisMaxMissTimes.split(","));
        adapter.setHisMissTimesOpen(b);
        adapter.refresh();
        bindLayout();
    }

    /**
     * Shows miss counts: it syncs the selection into the adapter, sets the flag and rebuilds every
     * child.
     */
    public void openMissTimes() {
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }
        adapter.setMissTimesOpen(true);
        adapter.refresh();
        bindLayout();
    }

    /**
     * Same rebuild as openMissTimes, but with the miss counts hidden.
     */
    public void closeMissTimes() {
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }
        adapter.setMissTimesOpen(false);
        adapter.refresh();
        bindLayout();
    }

    /**
     * Same rebuild, with the historical maximum miss counts shown.
     */
    public void openHistoryMissTimes() {
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }
        adapter.setHisMissTimesOpen(true);
        adapter.refresh();
        bindLayout();
    }

    /**
     * Same rebuild, with the historical maximum miss counts hidden.
     */
    public void closeHisMissTimes() {
        removeAllViews();
        if (chooseBall.size() > 0) {
            String[] balls = new String[chooseBall.size()];
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                balls[i] = iterator.next().getKey();
                i++;
            }
            adapter.setChooseBall(balls);
        }
        adapter.setHisMissTimesOpen(false);
        adapter.refresh();
        bindLayout();
    }

    /**
     * Appends one fresh adapter view per item at index i; callers other than init first remove the
     * old children.
     */
    public void bindLayout() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, null), i);
        }
        L.v("countTAG", "" + count);
    }

    /**
     * @return the adapter
     */
    public BetBallAdapter getAdpater() {
        return adapter;
    }

    /**
     * @param adapter the adapter to set
     */
    public void setAdapter(BetBallAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Recolors each child from chooseBall according to the adapter's color mode: in mode 1 picked
     * balls turn red and in mode 2 blue, and all unpicked balls get type 3 with colored text. For
     * any other mode the children are left unchanged.
     */
    private void updateBallColors() {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View v = getChildAt(i);

            View root = v.findViewById(R.id.root);

            int num = Integer.valueOf(((Ball) v.getTag()).getNum());
            boolean findTheSame = false;
            Iterator<Entry<String, String>> iterator = chooseBall.entrySet().iterator();
            while (iterator.hasNext()) {
                String choose = iterator.next().getKey();
                // Both sides are compared as integers, so a key "5" matches a ball numbered "05";
                // every key must parse as a number.
                if (num == Integer.parseInt(choose)) {
                    findTheSame = true;
                    if (adapter.getBallColor() == 1) {
                        ((Ball) v.getTag()).setType(1);
                        root.setBackgroundResource(R.drawable.redball_normal);
                        ((TextView) root).setTextColor(0xFFFFFFFF);
                    } else if (adapter.getBallColor() == 2) {
                        ((Ball) v.getTag()).setType(2);
                        root.setBackgroundResource(R.drawable.blueball_normal);
                        ((TextView) root).setTextColor(0xFFFFFFFF);
                    }
                    break;
                }
            }
            // An unpicked ball is reset here, so numbers that were dropped from the map lose their
            // highlight.
            if (!findTheSame) {
                if (adapter.getBallColor() == 1) {
                    ((Ball) v.getTag()).setType(3);
                    root.setBackgroundResource(R.drawable.ball_normal);
                    ((TextView) root).setTextColor(0xFFD80204);
                } else if (adapter.getBallColor() == 2) {
                    ((Ball) v.getTag()).setType(3);
                    root.setBackgroundResource(R.drawable.ball_normal);
                    ((TextView) root).setTextColor(0xFF127FD3);
                }
            }
        }
    }
}
