/*
 * Lets the user choose which leagues to show in a grid, working on temporary selection lists held
 * as static fields of BdChooseActivity. For each league index i, a flag in
 * leagueOriginalSelected_temp pairs with an entry in leagueUnSelected_temp; select-all and reset
 * keep the entry "" when the flag is true and the league id when it is false. Select-all, invert
 * and reset rewrite only these temporary lists and then refresh the grid adapter. Confirm copies
 * them into the committed lists and returns RESULT_OK, while cancel copies the committed lists
 * back over them before finishing.
 */
package com.tencent.QQLottery.jjc.zqdc.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdLeagueFilterAdapter;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class BdLeagueFilterActivity extends BaseActivity {
    private GridView leagueGrid;
    /**
     * Refreshed after each bulk change, because the temporary lists are edited directly rather
     * than through the adapter.
     */
    BdLeagueFilterAdapter adapter;
    private Button confirmButton;
    private Button cancelButton;
    private Button selectAllButton;
    private Button invertButton;
    private Button resetButton;
    private View rootView;
    private LinearLayout bottomLayout;

    /**
     * One listener serves all five buttons and dispatches on the clicked view's id.
     */
    private View.OnClickListener clickListener = (new View.OnClickListener() {
        public void onClick(View view1)
        {
            if (view1.getId() == R.id.zqHockeyLeagueButtonOK2)
            {
                // Confirming with every temporary flag false only shows a toast and leaves the
                // screen open, so this path never commits a selection with no league chosen.
                if (!hasOriginalSelection())
                {
                    Tools.showToast(context, getStringFromRes(R.string.jjc_bd_league_filter_toast4));
                } else
                {
                    commitTempSelection();
                    // RESULT_OK tells the caller that the committed lists
                    // have changed.
                    context.setResult(RESULT_OK);
                    context.finish();
                }
            } else
            if (view1.getId() == R.id.zqHockeyLeagueButtonCancel2)
            {
                // Discards this screen's edits, so the next time it opens it starts from the last
                // confirmed state.
                restoreTempSelection();
                context.finish();
            } else
            if (view1.getId() == R.id.zqHockeyLeagueFilterBtn_SelectAll)
            {
                toggleLeagues(true);
            } else
            if (view1.getId() == R.id.zqHockeyLeagueFilterBtn_InverseAll)
            {
                toggleLeagues(false);
            } else
            if (view1.getId() == R.id.zqHockeyLeagueFilterBtn_ResetAll)
            {
                selectByResourceNames();
            }
        }
    });

    // true selects every league, false inverts the current temporary selection
    private void toggleLeagues(boolean filterToggle)
    {

        try
        {
            // The temporary lists must hold at least as many entries as SPORT_LEAGUE_SHAMES, or
            // set(i, ...) throws and the catch below ends the loop early.
            for(int i = 0; i < BdChooseActivity.SPORT_LEAGUE_SHAMES.size(); i++)
            {
                String leagueName = BdChooseActivity.SPORT_LEAGUE_SHAMES.get(i).league_id;

                if (!filterToggle)
                {
                    // Invert flips both lists for each index. A league id found in
                    // leagueUnSelected_temp is cleared to "", otherwise the id is written in. The
                    // flag at the same index is negated.
                    if (((BdChooseActivity.leagueUnSelected_temp).contains(leagueName)))
                    {
                        (BdChooseActivity.leagueUnSelected_temp).set(i, "");
                    } else
                    {
                        (BdChooseActivity.leagueUnSelected_temp).set(i, leagueName);
                    }

                    if ((BdChooseActivity.leagueOriginalSelected_temp).get(i))
                    {
                        (BdChooseActivity.leagueOriginalSelected_temp).set(i, false);
                    } else
                    {
                        (BdChooseActivity.leagueOriginalSelected_temp).set(i, true);
                    }
                } else
                {
                    (BdChooseActivity.leagueUnSelected_temp).set(i, "");
                    (BdChooseActivity.leagueOriginalSelected_temp).set(i, true);
                }
            }

            // Skipped if an exception is thrown above, because the catch block does nothing.
            adapter.notifyDataSetChanged();
        } catch(Exception e)
        {
        }
    }

    /**
     * Returns at the first true flag. An empty list returns false, so confirm shows the toast.
     */
    private boolean hasOriginalSelection()
    {
        int v = (BdChooseActivity.leagueOriginalSelected_temp).size();

        for(int i = 0; i < v; i++)
        {
            if ((BdChooseActivity.leagueOriginalSelected_temp).get(i))
            {
                return true;
            }
        }

        return false;
    }

    private void commitTempSelection()
    {
        int v = (BdChooseActivity.leagueOriginalSelected_temp).size();

        int i;
        // Copies element by element into the existing committed list, which must be at least as
        // long as the temporary one.
        for(i = 0; i < v; i++)
        {
            (BdChooseActivity.leagueOriginalSelected).set(i, (BdChooseActivity.leagueOriginalSelected_temp).get(i));
        }

        // The string list's size is read separately, so the two lists are copied over their own
        // lengths.
        v = (BdChooseActivity.leagueUnSelected_temp).size();

        for(i = 0; i < v; i++)
        {
            (BdChooseActivity.leagueUnSelected).set(i, (BdChooseActivity.leagueUnSelected_temp).get(i));
        }
    }

    private void restoreTempSelection()
    {
        // The mirror of commitTempSelection, copying committed values back over the temporary
        // lists index by index.
        int v = (BdChooseActivity.leagueOriginalSelected).size();

        int i;
        for(i = 0; i < v; i++)
        {
            (BdChooseActivity.leagueOriginalSelected_temp).set(i, (BdChooseActivity.leagueOriginalSelected).get(i));
        }

        v = (BdChooseActivity.leagueUnSelected).size();

        for(i = 0; i < v; i++)
        {
            (BdChooseActivity.leagueUnSelected_temp).set(i, (BdChooseActivity.leagueUnSelected).get(i));
        }
    }

    // selects only the leagues whose names appear in the resource array
    private void selectByResourceNames()
    {
        try
        {
            // Matching is by the league's display name, not its id.
            String leagueStrings[] = getResources().getStringArray(R.array.zqmatch_competition);
            int totalLeagues = leagueStrings.length;

            for(int i = 0; i < BdChooseActivity.SPORT_LEAGUE_SHAMES.size(); i++)
            {
                String leagueName = BdChooseActivity.SPORT_LEAGUE_SHAMES.get(i).league_name;
                String leagueId = BdChooseActivity.SPORT_LEAGUE_SHAMES.get(i).league_id;

                (BdChooseActivity.leagueUnSelected_temp).set(i, leagueId);

                (BdChooseActivity.leagueOriginalSelected_temp).set(i, false);

                // Each league starts as unselected and is flipped only if its name matches an
                // array entry, ignoring case. For example, with three leagues where only the
                // second matches, the flags become [false, true, false] and the strings become
                // [id0, "", id2].
                for(int j = 0; j < totalLeagues; j++)
                {
                    if (leagueName.equalsIgnoreCase(leagueStrings[j]))
                    {
                        (BdChooseActivity.leagueUnSelected_temp).set(i, "");
                        (BdChooseActivity.leagueOriginalSelected_temp).set(i, true);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        } catch(Exception e)
        {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is inflated through the base activity's helper, and every view below is found
        // with PluginUtils inside this root.
        rootView = inflateViewFromRes(R.layout.bd_league_filter_listview);
        that.setContentView(rootView);

        bottomLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueButtonLayout2);
        confirmButton = (Button)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueButtonOK2);
        cancelButton = (Button)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueButtonCancel2);
        selectAllButton = (Button)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueFilterBtn_SelectAll);
        invertButton = (Button)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueFilterBtn_InverseAll);
        resetButton = (Button)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueFilterBtn_ResetAll);
        // An App_Type of 0 uses the first style set; any other value uses the v2 colors and
        // drawables.
        if (AppData.App_Type == 0)
        {
            bottomLayout.setBackgroundColor(PluginUtils.getColorFromRes(context,R.color.zq_hockey_league_button_color));
            confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,R.drawable.zq_hockey_league_button));
            cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,R.drawable.zq_hockey_league_button));
        } else
        {
            bottomLayout.setBackgroundColor(PluginUtils.getColorFromRes(context,R.color.zq_hockey_league_filter_btns_bg_color_v2));
            confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,R.drawable.zq_hockey_league_button_v2));
            cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,R.drawable.zq_hockey_league_button_v2));
        }
        // Nothing happens on any button click until these listeners are attached.
        selectAllButton.setOnClickListener(clickListener);
        invertButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        invertButton.setOnClickListener(clickListener);
        leagueGrid = (GridView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.zqHockeyLeagueGridView);
        // The adapter is created only after the content view is set, and the grid then draws its
        // cells from it.
        adapter = new BdLeagueFilterAdapter(that);
        leagueGrid.setAdapter(adapter);
    }

}
