/*
 * Static helpers for the match-selection screens: they enable or disable GuoGuan check boxes,
 * summarise boolean selection arrays, find views by generated id names, colour rq labels and move
 * schemas whose is_dg is "1" to the front of each match's play list. The get*SelectMatchJson
 * methods turn a screen's selected schemas into a buy-page bean's JSON. The bind*SelectMatch
 * methods later map such a bean back onto schemas, using markSelected to turn "/"-separated codes
 * into each schema's boolean result arrays. getChuanGuan builds the comma-separated "Nx1" string
 * and parseChuanGuan splits it back into counts. The class has no fields, and several methods
 * change the lists, arrays, schemas or views they receive in place.
 */
package com.tencent.QQLottery.jjc.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.BdLogic;
import com.tencent.QQLottery.jjc.common.logic.JCLQLogic;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.logic.SFCLogic;
import com.tencent.QQLottery.jjc.common.model.JclqBuyPageBean;
import com.tencent.QQLottery.jjc.common.model.JczqBuyPageBean;
import com.tencent.QQLottery.jjc.common.model.SfcBuyPageBean;
import com.tencent.QQLottery.jjc.common.model.ZqdcBuyPageBean;
import com.tencent.QQLottery.model.BdMatchList;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.model.LiveMatchBean;
import com.tencent.QQLottery.model.SfcSchema;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JcTools
{
  /**
   * Disables and unchecks every box first, then clears the whole selected array, so no stale flag
   * survives for a box that can no longer be clicked.
   */
  public static void setOtherGuoGuanDisable(Context context, ArrayList<CheckBox> checkBoxes, boolean[] selected)
  {
    int i = checkBoxes.size();
    for (int j = 0; ; j++)
    {
      if (j >= i)
      {
        int k = selected.length;
        for (int m = 0; ; m++)
        {
          if (m >= k)
            return;
          selected[m] = false;
        }
      }
      setGuoGuanState(context, false, checkBoxes.get(j));
    }
  }

  /**
   * Enables only the first count - 1 boxes and disables the rest. For example, count 3 enables
   * indices 0 and 1 and disables index 2 and above. A count of 0 or 1 disables every box, and
   * disabling also unchecks each box through setGuoGuanState.
   */
  public static void setOtherGuoGuanAble(Context context, ArrayList<CheckBox> checkBoxes, int count)
  {
    int i = checkBoxes.size();
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      if (j < count - 1)
        setGuoGuanState(context, true, checkBoxes.get(j));
      else
        setGuoGuanState(context, false, checkBoxes.get(j));
    }
  }

  /**
   * An enabled box is only made clickable and restyled; its checked state is left alone. A
   * disabled box is also unchecked, so it can never stay selected while greyed out.
   */
  public static void setGuoGuanState(Context context, boolean enabled, CheckBox checkBox)
  {
    if (enabled)
    {
      checkBox.setClickable(true);
      checkBox.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.selector_guoguanbg));
      checkBox.setTextColor(PluginUtils.getColorFromRes(context, R.color.txt_deep));
      return;
    }
    checkBox.setChecked(false);
    checkBox.setClickable(false);
    checkBox.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_gg_disable));
    checkBox.setTextColor(PluginUtils.getColorFromRes(context, R.color.txt_light));
  }

  /**
   * Returns true if any element is true. It still scans the whole array, and an empty array gives
   * false.
   */
  public static boolean checkOtherGuoGuanSelect(boolean[] selected)
  {
    boolean result = false;
    int j = selected.length;
    for (int k = 0; ; k++)
    {
      if (k >= j)
        return result;
      if (selected[k])
        result = true;
    }
  }

  /**
   * compound_time is parsed as whole seconds and multiplied by 1000 for Date. The zero starting
   * value marks "nothing seen yet", so the first time read becomes the minimum. A non-numeric
   * compound_time throws NumberFormatException. An empty list formats time zero.
   */
  public static String getMinDeadTime(ArrayList<JczqSchema> schemas)
  {
    int count = schemas.size();
    long minTime = 0L;
    for (int j = 0; ; j++)
    {
      if (j >= count)
      {
        Date date = new Date(1000L * minTime);
        return new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE).format(date);
      }
      // For example, times 1700000600 and 1700000000 leave minTime at 1700000000, which is then
      // shown as "MM-dd HH:mm" in the device's default time zone.
      long time = Long.parseLong(schemas.get(j).compound_time);
      if (minTime == 0L)
        minTime = time;
      if (minTime > time)
        minTime = time;
    }
  }

  /**
   * Same minimum search as getMinDeadTime, applied to JclqSchema compound_time values in seconds.
   */
  public static String getJclqMinDeadTime(ArrayList<JclqSchema> schemas)
  {
    int count = schemas.size();
    long minTime = 0L;
    for (int j = 0; ; j++)
    {
      if (j >= count)
      {
        Date date = new Date(1000L * minTime);
        return new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE).format(date);
      }
      long time = Long.parseLong(schemas.get(j).compound_time);
      if (minTime == 0L)
        minTime = time;
      if (minTime > time)
        minTime = time;
    }
  }

  /**
   * Both views always share one visibility, so the deadline is never shown without the match
   * count.
   */
  public static void setMatchsAndDeadTime(Context context, TextView matchesView, TextView deadTimeView, int matchCount, String deadTime)
  {
    if (matchCount > 0)
    {
      // The count is shown as a decimal string.
      matchesView.setVisibility(View.VISIBLE);
      matchesView.setText(PluginUtils.getStringFromRes(context, R.string.jc_buy_selects, new Object[] { String.valueOf(matchCount) }));
      deadTimeView.setVisibility(View.VISIBLE);
      deadTimeView.setText(PluginUtils.getStringFromRes(context, R.string.jc_buy_deadtime, new Object[] { deadTime }));
      return;
    }
    // A zero or negative count hides both views.
    matchesView.setVisibility(View.GONE);
    deadTimeView.setVisibility(View.GONE);
  }

  /**
   * Counts schemas, not matches: the play_list sizes are summed. For example, two matches holding
   * 3 and 2 schemas give 5. A null list gives 0.
   */
  public static int getMatchCounts(ArrayList<JczqMatch> matches)
  {
    int i = 0;
    if (matches != null)
    {
      int j = 0;
      while (true)
      {
        if (j >= matches.size())
          return i;
        i += matches.get(j).play_list.size();
        j++;
      }
    }
    return i;
  }

  /**
   * Returns true at the first true element, and false for an empty or all-false array.
   */
  public static boolean checkHasSelected(boolean[] selected)
  {
    boolean result = true;
    int j = selected.length;
    for (int k = 0; ; k++)
    {
      if (k >= j)
        return false;
      if (selected[k])
        return result;
    }
  }

  /**
   * For example, {true, false, true} gives 2.
   */
  public static int getSelectedItems(boolean[] selected)
  {
    int i = 0;
    int j = selected.length;
    for (int k = 0; ; k++)
    {
      if (k >= j)
        return i;
      if (selected[k])
        i++;
    }
  }

  /**
   * Joins options[j] for every selected j, in index order, with commas. options must be at least
   * as long as selected. For example, {true, false, true} with options {"3","1","0"} gives "3,0".
   * With nothing selected the result is "".
   */
  public static String getMatchSelectResult(boolean[] selected, String[] options)
  {
    StringBuffer buffer = new StringBuffer();
    int i = selected.length;
    for (int j = 0; ; j++)
    {
      if (j >= i)
      {
        String str = buffer.toString();
        // Each appended option is followed by a comma, so only one trailing comma is ever dropped.
        if (str.endsWith(","))
          str = str.substring(0, -1 + str.length());
        return str;
      }
      if (selected[j])
      {
        buffer.append(options[j]);
        buffer.append(",");
      }
    }
  }

  // An already selected match is always allowed; otherwise the selection limit applies.
  public static boolean checkMaxSelects(String playId, ArrayList<JczqSchema> schemas)
  {
    boolean found = false;
    int i = schemas.size();
    int j = 0;
    while (j < i)
    {
      // play_id is compared case-insensitively, and the loop stops at the first hit.
      if (playId.equalsIgnoreCase(schemas.get(j).play_id))
      {
        found = true;
        break;
      }
      j++;
    }
    // The limit is strict: at Max_Able_Selects schemas, a new id is refused but an id already
    // present is still accepted.
    return found || schemas.size() < JjcConstants.Max_Able_Selects;
  }

  /**
   * Looks up the views for indices start to end inclusive and appends them in that order, so
   * views.get(0) belongs to start. Each id name is idPrefix plus the index formatted with pattern;
   * pattern "00" and index 1 give idPrefix + "01". If an id name does not resolve to a view, null
   * is added.
   */
  public static void initSpItem(Context context, ArrayList<TextView> views, int start, int end, String pattern, String idPrefix, View parent)
  {
    DecimalFormat format = new DecimalFormat();
    format.applyPattern(pattern);
    int i = start;
    while (true)
    {
      if (i > end)
        return;
      // views is appended to and never cleared, so calling this twice on one list duplicates its
      // entries.
      views.add((TextView)parent.findViewById(getIdByIdName(context, idPrefix + format.format(i))));
      i++;
    }
  }

  /**
   * Works like initSpItem for LinearLayouts. Each layout's tag holds its Integer index, and every
   * layout gets the same listener, so inside onClick the tag is what tells the items apart.
   */
  public static void initSelectItem(Context context, ArrayList<LinearLayout> layouts, int start, int end, String pattern, String idPrefix, View.OnClickListener listener, View parent)
  {
    DecimalFormat format = new DecimalFormat();
    format.applyPattern(pattern);
    int i = start;
    while (true)
    {
      if (i > end)
        return;
      LinearLayout layout = (LinearLayout)parent.findViewById(getIdByIdName(context, idPrefix + format.format(i)));
      layout.setTag(Integer.valueOf(i));
      layouts.add(layout);
      layout.setOnClickListener(listener);
      i++;
    }
  }

  /**
   * Same lookup and tagging as the listener overload, but no click listener is attached.
   */
  public static void initSelectItem(Context context, ArrayList<LinearLayout> layouts, int start, int end, String pattern, String idPrefix, View parent)
  {
    DecimalFormat format = new DecimalFormat();
    format.applyPattern(pattern);
    int i = start;
    while (true)
    {
      if (i > end)
        return;
      LinearLayout layout = (LinearLayout)parent.findViewById(getIdByIdName(context, idPrefix + format.format(i)));
      layout.setTag(Integer.valueOf(i));
      layouts.add(layout);
      i++;
    }
  }

  /**
   * Resolves a resource name of type "id" through PluginUtils.getRealId, so names can be built at
   * runtime.
   */
  public static int getIdByIdName(Context context, String idName)
  {
    int i = PluginUtils.getRealId(context, idName, "id");
    return i;
  }

  /**
   * The text always comes from getFomatRq. Only an integer rq changes the colour: red when
   * positive, jc_green when zero or negative. A non-integer rq shows empty text and keeps the old
   * colour.
   */
  public static void showRq(String rq, TextView textView, Context context)
  {
    textView.setText(getFomatRq(rq));
    if (Tools.isInteger(rq))
    {
      if (Integer.parseInt(rq) > 0)
      {
        textView.setTextColor(PluginUtils.getColorFromRes(context, R.color.default_red));
        return;
      }
      textView.setTextColor(PluginUtils.getColorFromRes(context, R.color.jc_green));
    }
  }

  /**
   * For example, "1" becomes "+1", while "-1" and "0" are returned unchanged. Anything
   * Tools.isInteger rejects becomes "".
   */
  public static String getFomatRq(String rq)
  {
    if (Tools.isInteger(rq))
    {
      if (Integer.parseInt(rq) > 0)
        rq = "+" + rq;
    }
    else
      rq = "";
    return rq;
  }

  /**
   * With whiteText the colour is forced to white whatever the sign; otherwise the sign-based
   * colouring of the other showRq applies.
   */
  public static void showRq(Context context, String rq, TextView textView, boolean whiteText)
  {
    if (whiteText)
    {
      textView.setTextColor(Color.WHITE);
      textView.setText(getFomatRq(rq));
      return;
    }
    showRq(rq, textView, context);
  }

  /**
   * Pairs sps[j] with views.get(j), so views needs at least sps.length entries, in the order
   * initSpItem adds them.
   */
  public static void bindSp(String[] sps, ArrayList<TextView> views)
  {
    int i = sps.length;
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      views.get(j).setText(sps[j]);
    }
  }

  /**
   * Same sign rule as showRq, but it sets both text and background colours. A non-integer rq
   * leaves both colours unchanged.
   */
  public static void showHHRq(String rq, TextView textView, Context context)
  {
    textView.setText(getFomatRq(rq));
    if (Tools.isInteger(rq))
    {
      if (Integer.parseInt(rq) > 0)
      {
        textView.setTextColor(PluginUtils.getColorFromRes(context, R.color.jc_hh_rq_positive));
        textView.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.jc_hh_rq_positive_bg));
        return;
      }
      textView.setTextColor(PluginUtils.getColorFromRes(context, R.color.jc_hh_rq_negative));
      textView.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.jc_hh_rq_negative_bg));
    }
  }

  /**
   * Returns the highest index that is true, or -1 for a null, empty or all-false array. For
   * example, {true, false, true, false} gives 2.
   */
  public static int getLastSelectedItem(boolean[] selected)
  {
    int i = -1;
    if ((selected != null) && (selected.length > 0))
    {
      for (int k = 0; k < selected.length; k++)
      {
        if (selected[k])
          i = k;
      }
    }
    return i;
  }

  // True only if the list is non-empty and every schema allows a single-match bet for the play.
  public static boolean checkMatchDg(ArrayList<JczqSchema> schemas, String play)
  {
    if (schemas.size() > 0)
    {
      Iterator<JczqSchema> iterator = schemas.iterator();
      while (iterator.hasNext())
      {
        JczqSchema schema = iterator.next();
        // setDataByPlay is called before is_dg is read, so each schema it reaches is left set to
        // this play even after an early false return.
        schema.setDataByPlay(play);
        if (!schema.is_dg.equals("1"))
          return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Only the plays spf, rqspf, zjq and bqspf are checked, compared case-insensitively; any other
   * play gives false. The search stops at the first schema with is_dg "1", and schemas after it
   * are not switched to the play.
   */
  public static boolean checkMatchDateContainDg(ArrayList<JczqMatch> matches, String play)
  {
    if ((play.equalsIgnoreCase("spf")) || (play.equalsIgnoreCase("rqspf")) || (play.equalsIgnoreCase("zjq")) || (play.equalsIgnoreCase("bqspf")))
      for (JczqMatch match : matches)
      {
        Iterator iterator = match.play_list.iterator();
        while (iterator.hasNext())
        {
          JczqSchema schema = (JczqSchema)iterator.next();
          schema.setDataByPlay(play);
          if (schema.is_dg.equals("1"))
            return true;
        }
      }
    return false;
  }

  /**
   * Only "1", compared case-insensitively, shows the flag; any other value hides it, and a null
   * dgFlag throws.
   */
  public static void setDgFlagState(String dgFlag, ImageView flagView)
  {
    if (dgFlag.equalsIgnoreCase("1"))
    {
      flagView.setVisibility(View.VISIBLE);
      return;
    }
    flagView.setVisibility(View.GONE);
  }

  // Moves the single-match schemas of each match to the front of its play list.
  public static void sortJzDg(List<JczqMatch> matches, String play)
  {
    // Only spf, rqspf, zjq and bqspf are reordered; for other plays every list keeps its order.
    if ((play.equalsIgnoreCase("spf")) || (play.equalsIgnoreCase("rqspf")) || (play.equalsIgnoreCase("zjq")) || (play.equalsIgnoreCase("bqspf")))
    {
      ArrayList<JczqSchema> dgSchemas = new ArrayList<JczqSchema>();
      for (JczqMatch match : matches)
      {
        // Walking backwards keeps the remaining indices valid after each remove(i). It also
        // collects the is_dg schemas in reverse order.
        for (int i = -1 + match.play_list.size(); i >= 0; i--)
        {
          JczqSchema schema = match.play_list.get(i);
          schema.setDataByPlay(play);
          if (schema.is_dg.equalsIgnoreCase("1"))
          {
            dgSchemas.add(schema);
            match.play_list.remove(i);
          }
        }
        // Inserting the reversed list one by one at index 0 restores the original relative order.
        // For example, [A, B(dg), C, D(dg)] collects [D, B], is left as [A, C], then becomes [D,
        // A, C] and then [B, D, A, C].
        for (int j = 0; j < dgSchemas.size(); j++)
        {
          match.play_list.add(0, dgSchemas.get(j));
        }
        // One buffer is reused for all matches, so it must be emptied before the next match.
        dgSchemas.clear();
      }
    }
  }

  /**
   * history must split into exactly four comma fields, or nothing happens. Fields that fail
   * Tools.checkStringValid become "0". Text is set only when at least one of fields 1 to 3 is
   * non-zero; the format gets parts[0], label, then parts[1] to parts[3], and the result is
   * rendered as HTML. Any exception, such as a non-numeric field or a null history, is swallowed
   * and leaves the text as it was.
   */
  public static void setHistoryInfo(Context context, LinearLayout layout, TextView textView, String history, String label)
  {
    try
    {
      String[] parts = history.split(",");
      if ((parts != null) && (parts.length == 4))
      {
        for (int j = 0; j < parts.length; j++)
        {
          if (!Tools.checkStringValid(parts[j]))
            parts[j] = "0";
        }
        if (!isZeroOrInvalid(parts[1]) || !isZeroOrInvalid(parts[2]) || !isZeroOrInvalid(parts[3]))
          textView.setText(Html.fromHtml(String.format(PluginUtils.getStringFromRes(context, R.string.zq_jiaofeng), new Object[] { parts[0], label, parts[1], parts[2], parts[3] })));
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Integer.parseInt throws on a non-numeric value; setHistoryInfo catches that.
   */
  private static boolean isZeroOrInvalid(String value)
  {
    return (!Tools.checkStringValid(value)) || (Integer.parseInt(value) == 0);
  }

  /**
   * The ids and the date are captured when the listener is set, not when it is clicked. A click
   * serialises them through LiveMatchBean and jumps to "JczqChoose_liveZqMatch". If serialisation
   * fails, the jump still happens with an empty string.
   */
  public static void setJcMoreLayout(LinearLayout parentLayout, final Context context, final String playId, final String gameDate, final String changci)
  {
    LinearLayout layout = (LinearLayout)parentLayout.findViewById(R.id.llcm_layout_more);
    layout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        String json = "";
        try
        {
          LiveMatchBean liveMatchBean = new LiveMatchBean();
          liveMatchBean.playId = playId;
          liveMatchBean.gameDate = gameDate;
          liveMatchBean.changci = changci;
          json = liveMatchBean.toJson();
        }
        catch (Exception e)
        {
        }
        CPJCFactory.getInstance().JumpTo(context, "JczqChoose_liveZqMatch", json);
      }
    });
  }

  /**
   * Sends the play id to "JclqChoose_live" as a JSON object under the key "live_playId".
   */
  public static void gotoLiveLq(Context context, String playId)
  {
    JSONObject jsonObject = null;
    try
    {
      jsonObject = new JSONObject();
      jsonObject.put("live_playId", playId);
    }
    catch (JSONException e)
    {
    }
    if (jsonObject != null)
      CPJCFactory.getInstance().JumpTo(context, "JclqChoose_live", jsonObject.toString());
  }

  // Moves the single-match schemas of each match to the front of its play list.
  public static void sortJclqDg(List<JclqMatch> matches, String play)
  {
    // Same backward-collect and front-insert reordering as sortJzDg, which keeps the is_dg schemas
    // in their original relative order. Only the plays sf, rfsf and dxf are reordered, and setPlay
    // switches each schema to the play before is_dg is read.
    if ((play.equalsIgnoreCase("sf")) || (play.equalsIgnoreCase("rfsf")) || (play.equalsIgnoreCase("dxf")))
    {
      ArrayList<JclqSchema> dgSchemas = new ArrayList<JclqSchema>();
      for (JclqMatch match : matches)
      {
        for (int i = -1 + match.play_list.size(); i >= 0; i--)
        {
          JclqSchema schema = match.play_list.get(i);
          schema.setPlay(play);
          if (schema.is_dg.equalsIgnoreCase("1"))
          {
            dgSchemas.add(schema);
            match.play_list.remove(i);
          }
        }
        for (int j = 0; j < dgSchemas.size(); j++)
        {
          match.play_list.add(0, dgSchemas.get(j));
        }
        dgSchemas.clear();
      }
    }
  }

  // True only if the list is non-empty and every schema allows a single-match bet for the play.
  public static boolean checkJclqMatchDg(ArrayList<JclqSchema> schemas, String play)
  {
    if (schemas.size() > 0)
    {
      Iterator<JclqSchema> iterator = schemas.iterator();
      while (iterator.hasNext())
      {
        JclqSchema schema = iterator.next();
        // setPlay changes each schema it reaches, even when the method returns false early.
        schema.setPlay(play);
        if (!schema.is_dg.equals("1"))
          return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Checks the plays dxf, rfsf, sf and sfc, compared case-insensitively, and returns at the first
   * schema whose is_dg is "1"; any other play gives false.
   */
  public static boolean checkJclqMatchDateContainDg(ArrayList<JclqMatch> matches, String play)
  {
    if ((play.equalsIgnoreCase("dxf")) || (play.equalsIgnoreCase("rfsf")) || (play.equalsIgnoreCase("sf")) || (play.equalsIgnoreCase("sfc")))
      for (JclqMatch match : matches)
      {
        Iterator iterator = match.play_list.iterator();
        while (iterator.hasNext())
        {
          JclqSchema schema = (JclqSchema)iterator.next();
          schema.setPlay(play);
          if (schema.is_dg.equals("1"))
            return true;
        }
      }
    return false;
  }

  /**
   * Matches each schema of each match to the first bean entry with the same id, compared
   * case-insensitively, and marks its codes in the schema's result arrays. It then adds the schema
   * to selectedSchemas once. Schemas with no entry are left untouched, and flags already set are
   * never cleared. Every *Select field of a matched entry must be non-null, because each one is
   * split on "/".
   */
  public static void bindJczqSelectMatch(Context context, List<JczqMatch> matches, JczqBuyPageBean bean, ArrayList<JczqSchema> selectedSchemas)
  {
    Iterator<JczqMatch> matchIterator = matches.iterator();
    while (matchIterator.hasNext())
    {
      Iterator schemaIterator = matchIterator.next().play_list.iterator();
      while (schemaIterator.hasNext())
      {
        JczqSchema schema = (JczqSchema)schemaIterator.next();
        Iterator<JczqBuyPageBean.SelectJczqMatch> selectIterator = bean.selectMatchs.iterator();
        while (selectIterator.hasNext())
        {
          JczqBuyPageBean.SelectJczqMatch selectMatch = selectIterator.next();
          if (!selectMatch.matchId.equalsIgnoreCase(schema.play_id))
            continue;
          String[] spfSelections = selectMatch.spfSelect.split("/");
          String[] rqspfSelections = selectMatch.rqspfSelect.split("/");
          String[] bfSelections = selectMatch.bfSelect.split("/");
          String[] zjqSelections = selectMatch.zjqSelect.split("/");
          String[] bqspfSelections = selectMatch.bqspfSelect.split("/");
          String[] twoInOneSelections = selectMatch.twoInOneSelect.split("/");
          String[] spfOptions = PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array);
          // spf and rqspf share the jz_spf code list, so one options array serves both result
          // arrays.
          markSelected(spfOptions, spfSelections, schema.spf_selectedResult);
          markSelected(spfOptions, rqspfSelections, schema.rqspf_selectedResult);
          String[] bqspfOptions = PluginUtils.getStringArrayFromRes(context, R.array.jz_bqspf_betcode_array);
          markSelected(bqspfOptions, bqspfSelections, schema.bqspf_selectedResult);
          String[] bfOptions = PluginUtils.getStringArrayFromRes(context, R.array.jz_bf_betcode_array);
          markSelected(bfOptions, bfSelections, schema.bf_selectedResult);
          String[] zjqOptions = PluginUtils.getStringArrayFromRes(context, R.array.jz_zjq_betcode_array);
          markSelected(zjqOptions, zjqSelections, schema.zjq_selectedResult);
          String[] twoInOneOptions = PluginUtils.getStringArrayFromRes(context, R.array.jz_2in1_betcode_array);
          markSelected(twoInOneOptions, twoInOneSelections, schema.x21_selectedResult);
          selectedSchemas.add(schema);
          break;
        }
      }
    }
  }

  // Sets results[i] for every option that appears (case-insensitively) among the selections.
  private static void markSelected(String[] options, String[] selections, boolean[] results)
  {
    for (int i = 0; i < options.length; i++)
    {
      int j = selections.length;
      for (int k = 0; k < j; k++)
      {
        String str = selections[k];
        if (options[i].equalsIgnoreCase(str))
          results[i] = true;
      }
    }
  }

  /**
   * Builds one SelectJczqMatch per schema, in list order, filled with the bet string
   * JCZQLogic.getBetCon gives for each play. bindJczqSelectMatch reads these fields back by
   * splitting them on "/". The parameter s is not read here.
   */
  public static String getJczqSelectMatchJson(Context context, ArrayList<JczqSchema> schemas, String playId, String s, String chuanguan)
  {
    JczqBuyPageBean bean = new JczqBuyPageBean();
    bean.playId = playId;
    bean.chuanguan = chuanguan;
    Iterator<JczqSchema> iterator = schemas.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return bean.toJson();
      JczqSchema schema = iterator.next();
      JczqBuyPageBean.SelectJczqMatch selectMatch = bean.new SelectJczqMatch();
      selectMatch.matchId = schema.play_id;
      String[] options = PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array);
      selectMatch.spfSelect = JCZQLogic.getBetCon(schema, "spf", options);
      selectMatch.rqspfSelect = JCZQLogic.getBetCon(schema, "rqspf", options);
      selectMatch.bqspfSelect = JCZQLogic.getBetCon(schema, "bqspf", PluginUtils.getStringArrayFromRes(context, R.array.jz_bqspf_betcode_array));
      selectMatch.bfSelect = JCZQLogic.getBetCon(schema, "bf", PluginUtils.getStringArrayFromRes(context, R.array.jz_bf_betcode_array));
      selectMatch.zjqSelect = JCZQLogic.getBetCon(schema, "zjq", PluginUtils.getStringArrayFromRes(context, R.array.jz_zjq_betcode_array));
      selectMatch.twoInOneSelect = JCZQLogic.getBetCon(schema, "2in1", PluginUtils.getStringArrayFromRes(context, R.array.jz_2in1_betcode_array));
      bean.selectMatchs.add(selectMatch);
    }
  }

  /**
   * Same matching as bindJczqSelectMatch for the sf, rfsf, dxf and sfc plays. sf and rfsf share
   * the jl_sf code list, and each matched schema is added once.
   */
  public static void bindJclqSelectMatch(Context context, List<JclqMatch> matches, JclqBuyPageBean bean, ArrayList<JclqSchema> selectedSchemas)
  {
    Iterator<JclqMatch> matchIterator = matches.iterator();
    while (matchIterator.hasNext())
    {
      Iterator schemaIterator = matchIterator.next().play_list.iterator();
      while (schemaIterator.hasNext())
      {
        JclqSchema schema = (JclqSchema)schemaIterator.next();
        Iterator<JclqBuyPageBean.SelectJclqMatch> selectIterator = bean.selectMatchs.iterator();
        while (selectIterator.hasNext())
        {
          JclqBuyPageBean.SelectJclqMatch selectMatch = selectIterator.next();
          if (!selectMatch.matchId.equalsIgnoreCase(schema.play_id))
            continue;
          String[] sfSelections = selectMatch.sfSelect.split("/");
          String[] rfsfSelections = selectMatch.rfsfSelect.split("/");
          String[] dxfSelections = selectMatch.dxfSelect.split("/");
          String[] sfcSelections = selectMatch.sfcSelect.split("/");
          String[] sfOptions = PluginUtils.getStringArrayFromRes(context, R.array.jl_sf_betcode_array);
          markSelected(sfOptions, sfSelections, schema.sf_selectedResult);
          markSelected(sfOptions, rfsfSelections, schema.rfsf_selectedResult);
          String[] dxfOptions = PluginUtils.getStringArrayFromRes(context, R.array.jl_dxf_betcode_array);
          markSelected(dxfOptions, dxfSelections, schema.dxf_selectedResult);
          String[] sfcOptions = PluginUtils.getStringArrayFromRes(context, R.array.jl_sfc_betcode_array);
          markSelected(sfcOptions, sfcSelections, schema.sfc_selectedResult);
          selectedSchemas.add(schema);
          break;
        }
      }
    }
  }

  /**
   * Builds the entries that bindJclqSelectMatch reads back. sf and rfsf are both encoded with the
   * jl_sf code list, and s is not read.
   */
  public static String getJclqSelectMatchJson(Context context, ArrayList<JclqSchema> schemas, String playId, String s, String chuanguan)
  {
    JclqBuyPageBean bean = new JclqBuyPageBean();
    bean.playId = playId;
    bean.chuanguan = chuanguan;
    Iterator<JclqSchema> iterator = schemas.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return bean.toJson();
      JclqSchema schema = iterator.next();
      JclqBuyPageBean.SelectJclqMatch selectMatch = bean.new SelectJclqMatch();
      selectMatch.matchId = schema.play_id;
      String[] options = PluginUtils.getStringArrayFromRes(context, R.array.jl_sf_betcode_array);
      selectMatch.sfSelect = JCLQLogic.getBetCon(schema, "sf", options);
      selectMatch.rfsfSelect = JCLQLogic.getBetCon(schema, "rfsf", options);
      selectMatch.dxfSelect = JCLQLogic.getBetCon(schema, "dxf", PluginUtils.getStringArrayFromRes(context, R.array.jl_dxf_betcode_array));
      selectMatch.sfcSelect = JCLQLogic.getBetCon(schema, "sfc", PluginUtils.getStringArrayFromRes(context, R.array.jl_sfc_betcode_array));
      bean.selectMatchs.add(selectMatch);
    }
  }

  // Turns "2x1,3x1" into {"2", "3"}; entries without a leading count before "x1" stay null.
  public static String[] parseChuanGuan(String chuanguan)
  {
    String[] counts = null;
    // A string that fails Tools.checkStringValid gives null rather than an empty array.
    if (Tools.checkStringValid(chuanguan))
    {
      String[] parts = chuanguan.split(",");
      int i = parts.length;
      counts = new String[i];
      for (int j = 0; ; j++)
      {
        if (j >= i)
          return counts;
        // Lowercasing only locates "x1" regardless of case, and the count is cut from the original
        // text. The check k > 0 needs at least one character before "x1", so "2x1,dan" gives {"2",
        // null}.
        String str = parts[j].toLowerCase();
        int k = str.indexOf("x1");
        if (k > 0)
          counts[j] = parts[j].substring(0, k);
      }
    }
    return counts;
  }

  /**
   * Produces the string parseChuanGuan splits: each checked box's tag plus "x1". The list comes
   * first, then extraBox1, then extraBox2, joined by commas. For example, boxes tagged 2 and 3
   * give "2x1,3x1". ignoreSelection returns "". Null boxes are skipped, but a checked box needs a
   * non-null tag.
   */
  public static String getChuanGuan(ArrayList<CheckBox> checkBoxes, CheckBox extraBox1, CheckBox extraBox2, boolean ignoreSelection)
  {
    StringBuffer buffer = new StringBuffer();
    if (!ignoreSelection)
    {
      Iterator<CheckBox> iterator = checkBoxes.iterator();
      while (iterator.hasNext())
      {
        CheckBox checkBox = iterator.next();
        if ((checkBox != null) && (true == checkBox.isChecked()))
        {
          buffer.append(checkBox.getTag().toString());
          buffer.append("x1");
          buffer.append(",");
        }
      }
      if ((extraBox1 != null) && (true == extraBox1.isChecked()))
      {
        buffer.append(extraBox1.getTag().toString());
        buffer.append("x1");
        buffer.append(",");
      }
      if ((extraBox2 != null) && (true == extraBox2.isChecked()))
      {
        buffer.append(extraBox2.getTag().toString());
        buffer.append("x1");
        buffer.append(",");
      }
      // Only the single trailing comma is removed; with nothing checked the buffer stays "".
      if (buffer.toString().endsWith(","))
        return buffer.substring(0, -1 + buffer.length());
    }
    return buffer.toString();
  }

  /**
   * Reads only rqspfSelect from each entry and marks it against the jz_spf code list in
   * schema.selectedResult. Each matched schema is added once.
   */
  public static void bindZqdcSelectMatch(Context context, List<BdMatchList> matches, ZqdcBuyPageBean bean, ArrayList<BdSchema> selectedSchemas)
  {
    Iterator<BdMatchList> matchIterator = matches.iterator();
    while (matchIterator.hasNext())
    {
      BdMatchList matchList = matchIterator.next();
      Iterator schemaIterator = matchList.play_list.iterator();
      while (schemaIterator.hasNext())
      {
        BdSchema schema = (BdSchema)schemaIterator.next();
        Iterator<ZqdcBuyPageBean.SelectZqdcMatch> selectIterator = bean.selectMatchs.iterator();
        while (selectIterator.hasNext())
        {
          ZqdcBuyPageBean.SelectZqdcMatch selectMatch = selectIterator.next();
          if (!selectMatch.matchId.equalsIgnoreCase(schema.play_id))
            continue;
          String[] selections = selectMatch.rqspfSelect.split("/");
          String[] options = PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array);
          markSelected(options, selections, schema.selectedResult);
          selectedSchemas.add(schema);
          break;
        }
      }
    }
  }

  /**
   * Each BdSchema gives one entry whose rqspfSelect comes from BdLogic.getBetCon with an empty
   * play name. bindZqdcSelectMatch reads that field back, and s is not read.
   */
  public static String getZqdcSelectMatchJson(Context context, ArrayList<BdSchema> schemas, String playId, String s, String chuanguan)
  {
    ZqdcBuyPageBean bean = new ZqdcBuyPageBean();
    bean.playId = playId;
    bean.chuanguan = chuanguan;
    Iterator<BdSchema> iterator = schemas.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return bean.toJson();
      BdSchema schema = iterator.next();
      ZqdcBuyPageBean.SelectZqdcMatch selectMatch = bean.new SelectZqdcMatch();
      selectMatch.matchId = schema.play_id;
      selectMatch.rqspfSelect = BdLogic.getBetCon(schema, "", PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array));
      bean.selectMatchs.add(selectMatch);
    }
  }

  // "select" holds one comma-separated entry per schema; "*" marks a schema without a selection.
  public static void bindSfcSelectMatch(Context context, List<SfcSchema> schemas, SfcBuyPageBean bean, ArrayList<SfcSchema> selectedSchemas)
  {
    String[] entries = bean.select.split(",");
    // Clearing first means the list ends up holding only the schemas restored from this bean.
    selectedSchemas.clear();
    for (int i = 0; ; i++)
    {
      if (i >= schemas.size())
        return;
      SfcSchema schema = schemas.get(i);
      // entries is indexed in parallel with schemas, so bean.select must have at least
      // schemas.size() entries or an ArrayIndexOutOfBoundsException is thrown.
      if (!entries[i].equalsIgnoreCase("*"))
      {
        String[] selections = entries[i].split("/");
        String[] options = PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array);
        markSelected(options, selections, schema.selectedResult);
        selectedSchemas.add(schema);
      }
    }
  }

  /**
   * Writes one entry per schema in allSchemas, in order: the bet string of the selected schema
   * with the same play_id, or "*" if none matches. That is the layout bindSfcSelectMatch expects.
   * For example, three schemas with only the second selected give "*,<bet>,*".
   */
  public static String getSfcSelectMatchJson(Context context, ArrayList<SfcSchema> allSchemas, ArrayList<SfcSchema> selectedSchemas, String lotteryId, String beishu, String qihao, String qihaoId)
  {
    SfcBuyPageBean bean = new SfcBuyPageBean();
    bean.lotteryId = lotteryId;
    bean.beishu = beishu;
    bean.qihao = qihao;
    bean.qihaoId = qihaoId;
    StringBuffer buffer = new StringBuffer();
    for (SfcSchema schema : allSchemas)
    {
      boolean found = false;
      for (SfcSchema selectedSchema : selectedSchemas)
      {
        // Every selected schema with a matching id is appended, so duplicate ids in
        // selectedSchemas write several bet strings into one slot.
        if (schema.play_id.equalsIgnoreCase(selectedSchema.play_id))
        {
          buffer.append(SFCLogic.getBetCon(selectedSchema, PluginUtils.getStringArrayFromRes(context, R.array.jz_spf_betcode_array)));
          found = true;
        }
      }
      if (!found)
        buffer.append("*");
      buffer.append(",");
    }
    // An empty allSchemas leaves select as "".
    if (buffer.toString().endsWith(","))
      bean.select = buffer.substring(0, -1 + buffer.length());
    else
      bean.select = buffer.toString();
    return bean.toJson();
  }
}
