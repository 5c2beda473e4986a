/*
 * Lets the user pick one of six lotteries and one of five ways to seed a pick (constellation,
 * zodiac, birthday, name or QQ number), shows a ticket in a popup, and passes the chosen ticket to
 * the buy page. When a play mode is confirmed, showSelectorPanel rebuilds the matching input
 * panel. The get-number click turns that input into selectedNumber, builds combinationKey from
 * lottery, mode and input, and calls the picker for the selected lottery. Each picker keeps its
 * draws in ProfileHelper and shows the stored ticket again while the last draw for that key is at
 * most one hour old. The confirm click copies the current schema field into the matching AppData
 * list and forwards through SzcJumper, and only one PopupWindow is open at a time.
 */
package com.tencent.QQLottery.szc.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.db.ProfileHelper;
import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.szc.common.adapter.LuckCaizhongAdapter;
import com.tencent.QQLottery.szc.common.util.SzcUtils;
import com.tencent.QQLottery.szc.common.view.wheelview.NumericWheelAdapter;
import com.tencent.QQLottery.szc.common.view.wheelview.OnWheelChangedListener;
import com.tencent.QQLottery.szc.common.view.wheelview.WheelView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * All listeners below are field initialisers, so they exist once the object is built, before
 * onCreate wires them to views; their order in the class does not matter at run time. Choices live
 * in two layers: confirmed values (selected*, *Index, the row labels) and values tapped inside an
 * open popup (pending*). The confirm buttons copy the second layer into the first.
 */
public class LuckyChooseNumActivity extends BaseActivity
{
  /**
   * Lowest year on the birthday wheel. Wheel index 0 stands for this year, so every index converts
   * as year minus 1900; for example, 1990 is index 90 and index 90 turns back into 1990.
   */
  static int                  MIN_YEAR                  = 1900;
  
  /**
   * Highest year on the year wheel, read from the device clock once, when the class is first
   * initialised. A page left open across New Year keeps the old upper bound until the process
   * restarts.
   */
  static int                  MAX_YEAR                  = Calendar.getInstance().get(Calendar.YEAR);
  
  /**
   * Main page inflated in onCreate. The top bar, both selector rows, the panel slot and the
   * get-number button are all looked up inside this tree.
   */
  View                        rootView;
  
  private TopBar              topBar;
  
  private LinearLayout        lotteryTypeRow;
  
  private LinearLayout        playTypeRow;
  
  /**
   * Slot on the main page that holds the input panel for the confirmed play mode.
   * showSelectorPanel empties it and adds the new panel, so it never holds more than one panel.
   */
  private LinearLayout        popupContainer;
  
  /**
   * Content of the result popup, inflated once in onCreate and shown again on every get-number
   * click. It owns resultContainer and the close and confirm buttons, which report to
   * mainClickListener.
   */
  private LinearLayout        pickPanel;
  
  /**
   * Holds the single ticket view from the latest draw. The get-number click empties it before
   * drawing, and dismissPopup empties it whenever it closes a popup that was showing.
   */
  LinearLayout                resultContainer;
  
  /**
   * A second, separate inflation of the main layout, created only so that showAtLocation has a
   * parent argument. It is never added to any view in this class.
   */
  private LinearLayout        anchorView;
  
  private Button              getNumberButton;
  
  /**
   * The popup on screen, or null. showPopup replaces it, and dismissPopup resets it to null after
   * closing it, so a second dismiss does nothing.
   */
  private PopupWindow         popupWindow;
  
  private ImageView           closeIcon;
  
  private Button              confirmButton;
  
  // 投注种类备选项、选中的投注种类
  String[]                    lotteryTypeNames          = new String[] { "双色球",
      "大乐透", "福彩3D直选", "排列三", "排列五", "七星彩"                    };
  
  /**
   * Play mode names in list order. playTypeIndex and pendingPlayIndex are positions in this array,
   * and the play confirm button copies the entry at pendingPlayIndex into selectedPlayType.
   */
  String[]                    playTypeNames             = new String[] { "星座",
      "生肖", "生日", "姓名", "QQ号"                    };
  // 投注类型选择页的select代码
  String                      selectedLottery           = "双色球";
  
  /**
   * Confirmed play mode. It decides which panel showSelectorPanel builds, how the get-number click
   * reads selectedNumber, and the tag sent with every tracking event. The default matches position
   * 0 of playTypeNames.
   */
  String                      selectedPlayType          = "星座";
  
  /**
   * Popup content for the lottery list, inflated once. The adapter, item listener and confirm
   * handler are set again each time the row is tapped.
   */
  LinearLayout                lotteryTypePanel;
  
  TextView                    lotteryTypeTitle;
  
  ListView                    lotteryTypeList;
  
  Button                      lotteryTypeConfirmButton;
  
  /**
   * Popup content for the play mode list. Like the lottery panel it is built once, and its adapter
   * and confirm handler are replaced on every opening.
   */
  LinearLayout                playTypePanel;
  
  /**
   * lotteryTypeLabel and playTypeLabel show the confirmed choices in the two main rows. They
   * change only when a list popup's confirm button is pressed, never on a plain tap in the list.
   */
  TextView                    playTypeTitle, lotteryTypeLabel, playTypeLabel;
  
  ListView                    playTypeList;
  
  Button                      playTypeConfirmButton;
  
  /**
   * Birthday parts as text: the year is not padded, while month and day are padded to two digits
   * by dateFormat. dateClickListener parses these values back to ints to position the wheels, so
   * they must stay numeric.
   */
  String                      selectedYear, selectedMonth, selectedDay,
      selectedNumber = "0";
  
  /**
   * Lookup key for one draw: lottery name, play mode and input joined with no separator. For
   * example, 排列五 + QQ号 + 123456 gives 排列五QQ号123456. Every picker searches the stored key list for
   * this exact text.
   */
  String                      combinationKey = "";
  
  /**
   * Epoch milliseconds as decimal text, taken on each get-number click. A new draw stores this
   * value under combinationKey and also uses it as the storage key for the ticket string.
   */
  String                      timeMillis;
  
  /**
   * Calendar used only to read the current time. It is reset by the get-number click and by the
   * birthday panel.
   */
  Calendar                    calendar;
  
  /**
   * Index of the highlighted ball as text, "0" to "11", for the constellation and zodiac panels.
   * It is reset to "0" whenever the panel is rebuilt, and it becomes selectedNumber in those
   * modes.
   */
  String                      selectedFrontBall         = "0",
      selectedBackBall = "0";
  
  /**
   * Current play-mode panel. Because it is a field, it keeps the last built panel when
   * showSelectorPanel receives a title that matches none of the five modes, and that older panel
   * is added again.
   */
  private LinearLayout        contentView;
  
  /**
   * Date labels in the birthday panel. selectedNumber is built from their text, not from the
   * selected* strings, although both are written together by the wheel dialog's confirm.
   */
  TextView                    yearView, monthView, dayView;
  
  private TextView            inputHint;
  
  private ImageView           inputIcon;
  
  /**
   * Text box of the name or QQ panel. A new box is assigned each time either panel is inflated. It
   * can still point to an earlier panel's box while a ball or date panel is shown, which is why it
   * is used only for its window token outside those modes.
   */
  EditText                    numberInput;
  
  /**
   * The twelve ball views of the constellation panel, in id order. Their position in the list
   * matches the index written to selectedFrontBall.
   */
  ArrayList<ImageView>        frontBallViews            = new ArrayList<ImageView>();
  
  /**
   * The twelve ball views of the zodiac panel, in id order. Their position in the list matches the
   * index written to selectedBackBall.
   */
  ArrayList<ImageView>        backBallViews             = new ArrayList<ImageView>();
  
  /**
   * Start of the tag passed to forwartToSzcBuy. Each lottery adds its own suffix, for example
   * LuckyChooseNum_SsqBuy or LuckyChooseNum_Fc3dBuy.
   */
  final private String        tagPrefix                 = "LuckyChooseNum_";
  
  /**
   * Timestamp text most recently read for the current key, or "default" when that key had no
   * stored time. All four pickers and buildDataSchema write it.
   */
  private String              savedRecord;
  
  /**
   * 双色球 ticket from the last get-number click, assigned from the return value of buildDataSchema.
   * The confirm click sends it to the buy page.
   */
  DataSchema                  ssqSchema                 = new DataSchema();
  
  /**
   * 大乐透 ticket from the last get-number click, also produced by buildDataSchema, just with
   * different counts and bounds.
   */
  DataSchema                  dltSchema                 = new DataSchema();
  
  /**
   * Ticket rebuilt from storage when the current key is found. 双色球 and 大乐透 share it. The object
   * itself is returned when a draw is reused, so it is refilled on the next matching lookup.
   */
  private DataSchema          cachedSsqSchema           = new DataSchema();
  
  /**
   * 福彩3D ticket from the last pickFc3d call, read by the confirm click.
   */
  Fc3dSchema                  fc3dSchema                = new Fc3dSchema();
  
  /**
   * Head, mid and tail sets rebuilt from storage by pickFc3d. They are emptied each time the key
   * matches, and the object is handed out as is when the stored ticket is reused.
   */
  private Fc3dSchema          cachedFc3dSchema          = new Fc3dSchema();
  
  /**
   * 排列三 ticket from the last pickPl3 call. It uses the same Fc3dSchema shape as 福彩3D.
   */
  Fc3dSchema                  pl3Schema                 = new Fc3dSchema();
  
  /**
   * Storage-rebuilt 排列三 ticket, refilled by pickPl3 in the same way as cachedFc3dSchema.
   */
  private Fc3dSchema          cachedPl3Schema           = new Fc3dSchema();
  
  /**
   * 七星彩 ticket from the last pickQxc call, read by the confirm click.
   */
  QxcSchema                   qxcSchema                 = new QxcSchema();
  
  /**
   * 排列五 ticket from the last pickPl5 call, read by the confirm click.
   */
  Pl5Schema                   pl5Schema                 = new Pl5Schema();
  
  /**
   * lotteryTypeIndex and playTypeIndex are the confirmed list positions, which the adapters mark
   * as selected when a popup opens. The pending pair follows taps inside an open popup and is
   * copied over on confirm.
   */
  int                         lotteryTypeIndex          = 0, playTypeIndex = 0,
      pendingLotteryIndex = 0, pendingPlayIndex = 0;
  
  /**
   * Two-digit zero-padded pattern used through dateFormat. For example, 5 formats as "05" and 12
   * as "12", so month and day always add two characters to selectedNumber.
   */
  private String              datePattern               = "00";
  
  DecimalFormat               dateFormat                = new DecimalFormat(
                                                            datePattern);
  
  // main页面监听
  private View.OnClickListener mainClickListener        = new View.OnClickListener()
                                                        {
                                                          
                                                          // Single handler for the back button, both selector
                                                          // rows, get-number, close and confirm, told apart by
                                                          // view id. Every click first hides the soft
                                                          // keyboard, so tapping anywhere that reaches this
                                                          // handler closes an open keyboard.
                                                          @Override
                                                          public void onClick(
                                                              View v)
                                                          {
                                                            // 键盘消失
                                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            // numberInput stays null until a name or QQ panel
                                                            // has been built. Before that there is no window
                                                            // token to pass.
                                                            if (numberInput != null)
                                                              imm.hideSoftInputFromWindow(
                                                                  numberInput.getWindowToken(),
                                                                  0);
                                                            
                                                            // 顶菜栏返回
                                                            if (v.getId() == R.id.prize_back_bt)
                                                            {
                                                              // The page closes only after trackCustomEvent
                                                              // returns. An exception from tracking goes to the
                                                              // catch, where it is only logged.
                                                              try
                                                              {
                                                                StatService
                                                                    .trackCustomEvent(
                                                                        context,
                                                                        "lucky_choose_back",
                                                                        new String[] { "click_"
                                                                            + selectedPlayType });
                                                                context.finish();
                                                              }
                                                              catch (Exception exp)
                                                              {
                                                                L.e(
                                                                    "LuckyChooseNumActivity",
                                                                    "trackCustomEvent faile",
                                                                    exp);
                                                              }
                                                            }
                                                            else if (v.getId() == R.id.lucky_lotty_type_layout)
                                                            {
                                                              // Opening the lottery popup: a new adapter marks
                                                              // lotteryTypeIndex as the checked row, and the
                                                              // confirm handler below is attached again on every
                                                              // opening.
                                                              lotteryTypeTitle.setText(R.string.luckyLotteryTypeTitle);
                                                              LuckCaizhongAdapter adapter = new LuckCaizhongAdapter(
                                                                  context,
                                                                  lotteryTypeNames,
                                                                  lotteryTypeIndex);
                                                              lotteryTypeList
                                                                  .setAdapter(adapter);
                                                              lotteryTypeList
                                                                  .setOnItemClickListener(lotteryTypeItemListener);
                                                              // The confirm handler closes over the fields, not
                                                              // the values at opening time, so it reads whatever
                                                              // the last tap stored. selectedLottery was already
                                                              // changed by the item click itself; here only the
                                                              // label and the confirmed index catch up.
                                                              lotteryTypeConfirmButton
                                                                  .setOnClickListener(new View.OnClickListener()
                                                                  {
                                                                    
                                                                    @Override
                                                                    public void onClick(
                                                                        View v)
                                                                    {
                                                                      lotteryTypeLabel
                                                                          .setText(selectedLottery);
                                                                      lotteryTypeIndex = pendingLotteryIndex;
                                                                      // Closing through dismissPopup also empties
                                                                      // resultContainer, which is harmless here since the
                                                                      // next draw refills it.
                                                                      dismissPopup();
                                                                    }
                                                                  });
                                                              // Null only before onCreate has built the panel.
                                                              // showPopup closes any popup that is already open.
                                                              if (lotteryTypePanel != null)
                                                                showPopup(lotteryTypePanel);
                                                            }
                                                            else if (v.getId() == R.id.lucky_play_type_layout)
                                                            {
                                                              playTypeTitle.setText(R.string.luckyPlayTypeTitle);
                                                              // Seeding the pending index with the confirmed one
                                                              // means pressing confirm without tapping any row
                                                              // keeps the current mode and simply rebuilds its
                                                              // panel.
                                                              pendingPlayIndex = playTypeIndex;
                                                              
                                                              // 选择列表，默认选中上次选中项，并记录点击选择
                                                              playTypeList
                                                                  .setOnItemClickListener(playTypeItemListener);
                                                              LuckCaizhongAdapter adapter = new LuckCaizhongAdapter(
                                                                  context,
                                                                  playTypeNames,
                                                                  playTypeIndex);
                                                              playTypeList
                                                                  .setAdapter(adapter);
                                                              // 选中类型确定
                                                              playTypeConfirmButton
                                                                  .setOnClickListener(new View.OnClickListener()
                                                                  {
                                                                    
                                                                    @Override
                                                                    public void onClick(
                                                                        View v)
                                                                    {
                                                                      // Confirming a mode rebuilds the input panel, which
                                                                      // resets the ball highlight to ball 0 or the date to
                                                                      // today, even when the same mode is chosen again.
                                                                      selectedPlayType = playTypeNames[pendingPlayIndex];
                                                                      showSelectorPanel(selectedPlayType);
                                                                      playTypeLabel
                                                                          .setText(selectedPlayType);
                                                                      playTypeIndex = pendingPlayIndex;
                                                                      dismissPopup();
                                                                    }
                                                                  });
                                                              if (playTypePanel != null)
                                                                showPopup(playTypePanel);
                                                            }
                                                            else if (v.getId() == R.id.lucky_choose_get_number_bt)
                                                            {
                                                              // Get-number: read the input for the confirmed mode,
                                                              // stop with a toast when it is invalid, then build
                                                              // the key and draw or recall a ticket for the
                                                              // selected lottery.
                                                              try
                                                              {
                                                                StatService
                                                                    .trackCustomEvent(
                                                                        context,
                                                                        "lucky_choose_get_number",
                                                                        new String[] { ""
                                                                            + selectedPlayType });
                                                              }
                                                              catch (Exception exp)
                                                              {
                                                                L.e(
                                                                    "LuckyChooseNumActivity",
                                                                    "trackCustomEvent faile",
                                                                    exp);
                                                              }
                                                              // Clears any earlier ticket view, because each
                                                              // picker adds exactly one new view and showPopup
                                                              // does not empty the container.
                                                              resultContainer
                                                                  .removeAllViews();
                                                              if (selectedPlayType
                                                                  .equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType1)))
                                                              {
                                                                // Constellation: the input is the index of the
                                                                // highlighted ball, "0" to "11".
                                                                selectedNumber = selectedFrontBall;
                                                              }
                                                              else if (selectedPlayType
                                                                  .equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType2)))
                                                              {
                                                                // Zodiac: the input is the index of the highlighted
                                                                // zodiac ball.
                                                                selectedNumber = selectedBackBall;
                                                              }
                                                              else if (selectedPlayType
                                                                  .equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType4)))
                                                              {
                                                                // Name: taken as typed. numTextWatcher has already
                                                                // stripped trailing spaces, and the length filter
                                                                // caps the text at 15 characters. Empty text shows a
                                                                // toast and returns before any key is built or
                                                                // stored.
                                                                selectedNumber = numberInput
                                                                    .getText()
                                                                    .toString();
                                                                if (selectedNumber
                                                                    .length() == 0)
                                                                {
                                                                  
                                                                  Tools
                                                                      .showToast(
                                                                          context,
                                                                          getStringFromRes(R.string.luckyNameErrTips));
                                                                  return;
                                                                }
                                                              }
                                                              else if (selectedPlayType
                                                                  .equals(getStringFromRes(R.string.luckyPlayType5)))
                                                              {
                                                                // QQ number: it must have 5 to 11 characters, must
                                                                // not start with '0' and must not contain '.'. The
                                                                // key listener accepts a decimal point, which is why
                                                                // the '.' check exists. For example, "1234" fails on
                                                                // length, "0123456" on the leading zero, and
                                                                // "1234.56" on the point.
                                                                selectedNumber = numberInput
                                                                    .getText()
                                                                    .toString();
                                                                if (selectedNumber
                                                                    .length() < 5
                                                                    || selectedNumber
                                                                        .length() > 11)
                                                                {
                                                                  Tools
                                                                      .showToast(
                                                                          context,
                                                                          getStringFromRes(R.string.luckyQQErrTips));
                                                                  return;
                                                                }
                                                                else if (selectedNumber
                                                                    .charAt(0) == '0')
                                                                {
                                                                  Tools
                                                                      .showToast(
                                                                          context,
                                                                          getStringFromRes(R.string.luckyQQErrTips2));
                                                                  return;
                                                                }
                                                                else if (selectedNumber
                                                                    .contains("."))
                                                                {
                                                                  Tools
                                                                      .showToast(
                                                                          context,
                                                                          getStringFromRes(R.string.luckyQQErrTips));
                                                                  return;
                                                                }
                                                              }
                                                              else if (selectedPlayType
                                                                  .equals(getStringFromRes(R.string.luckyPlayType3)))
                                                              {
                                                                // Birthday: the three label texts are joined, so
                                                                // year 1990, month 05 and day 07 give "19900507".
                                                                // The padding keeps different dates distinct.
                                                                selectedNumber = yearView
                                                                    .getText()
                                                                    .toString()
                                                                    + monthView
                                                                        .getText()
                                                                        .toString()
                                                                    + dayView
                                                                        .getText()
                                                                        .toString();
                                                              }
                                                              
                                                              // Lottery, mode and input form the key. Picking the
                                                              // same input again for the same lottery and mode
                                                              // finds the stored draw.
                                                              combinationKey = selectedLottery
                                                                  + selectedPlayType
                                                                  + selectedNumber;
                                                              // The clock is read once per click, so the picker
                                                              // compares this exact moment with the stored time
                                                              // and may save it as the new one.
                                                              calendar = Calendar
                                                                  .getInstance();
                                                              timeMillis = Long
                                                                  .toString(calendar
                                                                      .getTimeInMillis());
                                                              // The selected name is compared with names from
                                                              // LotyNameUtil or a string resource. If none
                                                              // matches, no ticket is drawn and no popup opens,
                                                              // although combinationKey and timeMillis are still
                                                              // updated.
                                                              if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "ssq")))
                                                              // 双色球专属
                                                              {
                                                                // Head count 6, head bound 33, tail count 1 and tail
                                                                // bound 16 go to SzcUtils.randomSsq inside
                                                                // buildDataSchema. The flag "ssq" keeps the default
                                                                // row labels.
                                                                ssqSchema = buildDataSchema(
                                                                    6, 33, 1,
                                                                    16, "ssq");
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "dlt"))) // 大乐透专属
                                                              {
                                                                // Head count 5, head bound 35, tail count 2 and tail
                                                                // bound 12. The flag "dlt" relabels the row as front
                                                                // and back areas.
                                                                dltSchema = buildDataSchema(
                                                                    5, 35, 2,
                                                                    12, "dlt");
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(getStringFromRes(R.string.lucky_lotty_type2))) // 福彩3D专属
                                                              {
                                                                // 福彩3D is matched against a string resource rather
                                                                // than LotyNameUtil. pickFc3d writes its result into
                                                                // fc3dSchema.
                                                                pickFc3d();
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "pl3"))) // 排列三专属
                                                              {
                                                                // pickPl3 also draws with SzcUtils.randomFc3dzx and
                                                                // writes into pl3Schema.
                                                                pickPl3();
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "pl5"))) // 排列5专属
                                                              {
                                                                // pickPl5 writes into pl5Schema.
                                                                pickPl5();
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "qxc"))) // 七星彩专属
                                                              {
                                                                // pickQxc writes into qxcSchema.
                                                                pickQxc();
                                                              }
                                                            }
                                                            else if (v.getId() == R.id.close_icon_bt)
                                                            {
                                                              // Close icon of the result popup: the ticket view is
                                                              // dropped, but the schema fields keep the ticket.
                                                              dismissPopup();
                                                            }
                                                            else if (v.getId() == R.id.confirm_bet_bt)
                                                            // 确认投注
                                                            {
                                                              // Confirm: track the event, close the result popup,
                                                              // then hand the last ticket for the selected lottery
                                                              // to the buy page.
                                                              try
                                                              {
                                                                StatService
                                                                    .trackCustomEvent(
                                                                        context,
                                                                        "lucky_choose_confirm_bet",
                                                                        new String[] { ""
                                                                            + selectedPlayType });
                                                              }
                                                              catch (Exception exp)
                                                              {
                                                                L.e(
                                                                    "LuckyChooseNumActivity",
                                                                    "trackCustomEvent faile",
                                                                    exp);
                                                              }
                                                              
                                                              // Closing first empties resultContainer. The ticket
                                                              // survives in the schema fields used below.
                                                              dismissPopup();
                                                              if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "ssq")))
                                                              // 双色球专属
                                                              {
                                                                // The shared AppData list is emptied so that it
                                                                // holds only this ticket, at index 0. The content
                                                                // string for the buy page is then built from that
                                                                // whole list.
                                                                AppData.SSQ_SHAMES
                                                                    .clear();
                                                                AppData.SSQ_SHAMES
                                                                    .add(0,
                                                                        ssqSchema);
                                                                // 跳转购买页面时传入内容
                                                                
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "SsqBuy",
                                                                        "ssq",
                                                                        DigitalCommonUtil
                                                                            .getSsqOrDltContentAll(AppData.SSQ_SHAMES));
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "dlt"))) // 大乐透专属
                                                              {
                                                                // Same single-entry handoff for 大乐透, using
                                                                // DLT_SHAMES.
                                                                AppData.DLT_SHAMES
                                                                    .clear();
                                                                AppData.DLT_SHAMES
                                                                    .add(0,
                                                                        dltSchema);
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "DltBuy",
                                                                        "dlt",
                                                                        DigitalCommonUtil
                                                                            .getSsqOrDltContentAll(AppData.DLT_SHAMES));
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "pl3"))) // 排列三专属
                                                              {
                                                                // The play code "3_2" is set before the lists are
                                                                // used and is also passed to the buy page. The list
                                                                // emptied and filled here comes from
                                                                // getPl3Schemas(), while the content string is built
                                                                // from getPl3Schemas(AppData.PL3_SPECIES).
                                                                AppData.PL3_SPECIES = "3_2";
                                                                AppData
                                                                    .getPl3Schemas()
                                                                    .clear();
                                                                AppData
                                                                    .getPl3Schemas()
                                                                    .add(0,
                                                                        pl3Schema);
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "Pl3Buy",
                                                                        "pl3",
                                                                        DigitalCommonUtil
                                                                            .getFc3dOrPl3ContentAll(AppData
                                                                                .getPl3Schemas(AppData.PL3_SPECIES)),
                                                                        AppData.PL3_SPECIES);
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "pl5"))) // 排列五专属
                                                              {
                                                                // 排列五 handoff: one ticket in PL5_SHAMES, and its
                                                                // content string comes from getPl5ContentAll.
                                                                AppData.PL5_SHAMES
                                                                    .clear();
                                                                AppData.PL5_SHAMES
                                                                    .add(0,
                                                                        pl5Schema);
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "Pl5Buy",
                                                                        "pl5",
                                                                        DigitalCommonUtil
                                                                            .getPl5ContentAll(AppData.PL5_SHAMES));
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(LotyNameUtil
                                                                      .get(context,
                                                                          "qxc"))) // 七星彩专属
                                                              {
                                                                // 七星彩 handoff through QXC_SHAMES and
                                                                // getQXCContentAll.
                                                                AppData.QXC_SHAMES
                                                                    .clear();
                                                                AppData.QXC_SHAMES
                                                                    .add(0,
                                                                        qxcSchema);
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "QxcBuy",
                                                                        "qxc",
                                                                        DigitalCommonUtil
                                                                            .getQXCContentAll(AppData.QXC_SHAMES));
                                                              }
                                                              else if (selectedLottery
                                                                  .equalsIgnoreCase(getStringFromRes(R.string.lucky_lotty_type2)))
                                                              {
                                                                // 福彩3D uses the play code "7_2". The list for that
                                                                // code is emptied, the ticket is added at index 0,
                                                                // and the same code goes to the buy page.
                                                                AppData.FC3D_SPECIES = "7_2";
                                                                AppData
                                                                    .getFc3dSchemas("7_2")
                                                                    .clear();
                                                                AppData
                                                                    .getFc3dSchemas(
                                                                        AppData.FC3D_SPECIES)
                                                                    .add(0,
                                                                        fc3dSchema);
                                                                SzcJumper
                                                                    .getInstance()
                                                                    .forwartToSzcBuy(
                                                                        context,
                                                                        tagPrefix
                                                                            + "Fc3dBuy",
                                                                        "fc3d",
                                                                        DigitalCommonUtil
                                                                            .getFc3dOrPl3ContentAll(AppData
                                                                                .getFc3dSchemas(AppData.FC3D_SPECIES)),
                                                                        AppData.FC3D_SPECIES);
                                                              }
                                                            }
                                                          }
                                                          
                                                        };
  
  // 投注种类选择列表监听
  AdapterView.OnItemClickListener lotteryTypeItemListener = new AdapterView.OnItemClickListener()
                                                        {
                                                          // Stores the tapped name in selectedLottery
                                                          // immediately and its position in
                                                          // pendingLotteryIndex, then repaints the attached
                                                          // rows. The tapped row gets the selected colour and
                                                          // checked box, and every other row gets the plain
                                                          // colour and empty box. Rows are addressed by child
                                                          // index, which is compared with the adapter
                                                          // position.
                                                          @Override
                                                          public void onItemClick(
                                                              AdapterView<?> parent,
                                                              View view,
                                                              int position,
                                                              long id)
                                                          {
                                                            selectedLottery = lotteryTypeNames[position];
                                                            
                                                            // 选中时刷新显示
                                                            for (int i = 0; i < lotteryTypeList
                                                                .getChildCount(); i++)
                                                            {
                                                              if (i == position)
                                                              {
                                                                lotteryTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .setBackgroundColor(
                                                                        getColorFromRes(R.color.normalType));
                                                                lotteryTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .findViewById(
                                                                        R.id.caizhong_selected)
                                                                    .setBackgroundResource(
                                                                        R.drawable.checked_btn_bg);
                                                              }
                                                              else
                                                              {
                                                                lotteryTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .setBackgroundColor(
                                                                        getColorFromRes(R.color.bgColor));
                                                                lotteryTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .findViewById(
                                                                        R.id.caizhong_selected)
                                                                    .setBackgroundResource(
                                                                        R.drawable.check_btn_bg);
                                                              }
                                                            }
                                                            // Copied into lotteryTypeIndex only when the lottery
                                                            // confirm button is pressed.
                                                            pendingLotteryIndex = position;
                                                          }
                                                        };
  
  // 选择类型选择列表监听
  AdapterView.OnItemClickListener playTypeItemListener  = new AdapterView.OnItemClickListener()
                                                        {
                                                          // Only pendingPlayIndex follows the tap. The mode
                                                          // name is set on confirm, where showSelectorPanel
                                                          // also rebuilds the input panel.
                                                          @Override
                                                          public void onItemClick(
                                                              AdapterView<?> parent,
                                                              View view,
                                                              int position,
                                                              long id)
                                                          {
                                                            // 选中时刷新显示
                                                            for (int i = 0; i < playTypeList
                                                                .getChildCount(); i++)
                                                            {
                                                              // Same repainting rule as the lottery list, except
                                                              // that colours and boxes are applied as drawables
                                                              // loaded from resources.
                                                              if (i == position)
                                                              {
                                                                playTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .setBackgroundDrawable(
                                                                        getDrawableFromRes(R.color.normalType));
                                                                playTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .findViewById(
                                                                        R.id.caizhong_selected)
                                                                    .setBackgroundDrawable(
                                                                        getDrawableFromRes(R.drawable.checked_btn_bg));
                                                              }
                                                              else
                                                              {
                                                                playTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .setBackgroundDrawable(
                                                                        getDrawableFromRes(R.color.bgColor));
                                                                playTypeList
                                                                    .getChildAt(
                                                                        i)
                                                                    .findViewById(
                                                                        R.id.caizhong_selected)
                                                                    .setBackgroundDrawable(
                                                                        getDrawableFromRes(R.drawable.check_btn_bg));
                                                              }
                                                            }
                                                            // Read by the play confirm handler to choose the
                                                            // mode name.
                                                            pendingPlayIndex = position;
                                                          }
                                                        };
  
  /**
   * Builds the page once. Rows, the get-number button and the result popup buttons are bound to
   * mainClickListener, the result popup and both list popups are inflated, and the panel for the
   * default mode is shown. showSelectorPanel must run after popupContainer is found, because it
   * adds the panel there.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 加载main页面
    rootView = inflateViewFromRes(R.layout.lucky_choose_num);
    that.setContentView(rootView);
    
    // 加载标题
    topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
        (ViewGroup) rootView, R.id.prize_back_bt);
    topBar.setType(1);
    topBar.setTitle(getString(R.string.luckyChooseNum));
    topBar.setBackClick(mainClickListener);
    
    // 加载投注种类选择行
    lotteryTypeRow = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
        (ViewGroup) rootView, R.id.lucky_lotty_type_layout);
    // Tapping the lottery row opens the lottery list popup through mainClickListener.
    lotteryTypeRow.setOnClickListener(mainClickListener);
    lotteryTypeLabel = (TextView) lotteryTypeRow
        .findViewById(R.id.lucky_lotty_type);
    
    // 加载选择号码选择行
    playTypeRow = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
        (ViewGroup) rootView, R.id.lucky_play_type_layout);
    // Tapping the play row opens the play mode list popup.
    playTypeRow.setOnClickListener(mainClickListener);
    playTypeLabel = (TextView) playTypeRow.findViewById(R.id.lucky_play_type);
    
    // 加载选择面板容器
    popupContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
        (ViewGroup) rootView, R.id.popup_container);
    
    // 作为pop定位参照物
    anchorView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
        R.layout.lucky_choose_num);
    
    // 获取号码面板初始化
    pickPanel = (LinearLayout) PluginUtils.inflateViewFromRes(context,
        R.layout.random_number_panel);
    resultContainer = (LinearLayout) pickPanel
        .findViewById(R.id.random_number_result_container);
    // Close and confirm in the result popup share the main handler and are told apart by id.
    closeIcon = (ImageView) pickPanel.findViewById(R.id.close_icon_bt);
    closeIcon.setOnClickListener(mainClickListener);
    confirmButton = (Button) pickPanel.findViewById(R.id.confirm_bet_bt);
    confirmButton.setOnClickListener(mainClickListener);
    
    // 获取号码按钮
    getNumberButton = (Button) PluginUtils.findViewInViewPlugin(context,
        (ViewGroup) rootView, R.id.lucky_choose_get_number_bt);
    getNumberButton.setOnClickListener(mainClickListener);
    
    // 载入面板设置
    showSelectorPanel(selectedPlayType);
    
    // 初始化选择彩种选项
    lotteryTypePanel = (LinearLayout) PluginUtils.inflateViewFromRes(context,
        R.layout.lotty_type);
    lotteryTypeTitle = (TextView) lotteryTypePanel
        .findViewById(R.id.lotty_title_name);
    lotteryTypeList = (ListView) lotteryTypePanel
        .findViewById(R.id.lotty_listView);
    lotteryTypeConfirmButton = (Button) lotteryTypePanel
        .findViewById(R.id.lotty_buy);
    lotteryTypeConfirmButton
        .setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
    
    // 初始化选择号码类型选项
    playTypePanel = (LinearLayout) PluginUtils.inflateViewFromRes(context,
        R.layout.lucky_play_type_list);
    playTypeTitle = (TextView) playTypePanel
        .findViewById(R.id.play_title_name);
    playTypeList = (ListView) playTypePanel.findViewById(R.id.play_listView);
    playTypeConfirmButton = (Button) playTypePanel
        .findViewById(R.id.play_buy);
    playTypeConfirmButton
        .setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
  }
  
  /**
   * Draws or recalls a 福彩3D ticket for combinationKey, shows it in the result popup and keeps it
   * in fc3dSchema. Storage layout: combinId_sort holds every known key followed by ';', each key
   * holds the millisecond time of its last draw, and that time text holds the ticket as "a,b,c". A
   * new random ticket is drawn and saved when no list exists, when the key is unknown, or when the
   * stored time is more than 3,600,000 ms (one hour) old. Otherwise the stored ticket is shown.
   */
  final void pickFc3d()
  {
    
    // Containers are created fresh on every call: the key list as read, old time by key, new time
    // by key, and ticket by time. Only what they collect is written back.
    ArrayList<String> jibieliebiao = new ArrayList<String>();
    HashMap<String, String> shijianjibie = new HashMap<String, String>();
    HashMap<String, String> fanhuishijianjibie = new HashMap<String, String>();
    HashMap<String, Fc3dSchema> caijiejibie = new HashMap<String, Fc3dSchema>();
    
    String key = "combinId_sort";
    // The null default tells a first draw on this device apart from a stored list.
    String lookup = ProfileHelper.read(context, key, null);
    
    if (lookup != null) // 之前单式投注有过记录
    {
      // split drops the empty piece after the trailing ';', so "k1;k2;" yields two keys and no
      // empty entry.
      String[] gemian = lookup.split(";");
      for (int i = 0; i < gemian.length; i++)
      {
        String vlaue = gemian[i];
        jibieliebiao.add(vlaue);
        
        // For the current key, the stored time is read first and then the ticket saved under that
        // time. The cached sets are replaced with empty ones beforehand, so nothing from an
        // earlier key remains.
        if (vlaue.equals(combinationKey)) // 既往投注记录中有当前类型号码
        {
          savedRecord = ProfileHelper.read(context, vlaue, "default");
          cachedFc3dSchema.headballs = new TreeSet<String>();
          cachedFc3dSchema.midballs = new TreeSet<String>();
          cachedFc3dSchema.taildballs = new TreeSet<String>();
          String dengjilingqu = "";
          // Without a stored time, dengjilingqu stays empty and the cached sets stay empty.
          if (!savedRecord.equals("default"))
          {
            shijianjibie.put(vlaue, savedRecord);
            dengjilingqu = ProfileHelper.read(context,
                shijianjibie.get(vlaue), "default");
          }
          
          if (!dengjilingqu.equals("default") && !dengjilingqu.equals(""))
          {
            // Stored ticket text has one value per position, separated by commas. For example,
            // "3,7,1" puts 3 in head, 7 in mid and 1 in tail. Fewer than three parts would make
            // the index access throw.
            String[] liangdian = dengjilingqu.split(",");
            cachedFc3dSchema.headballs.add(liangdian[0]);
            cachedFc3dSchema.midballs.add(liangdian[1]);
            cachedFc3dSchema.taildballs.add(liangdian[2]);
          }
        }
      }
      
      // Unknown key: draw and show a new ticket, then append the key and write the list, key to
      // time, and time to ticket.
      if (!jibieliebiao.contains(combinationKey)) // 没有既往记录，即第一次投注该类型号码
      {
        fc3dSchema = SzcUtils.randomFc3dzx();
        resultContainer.addView(createFc3dView(fc3dSchema));
        showPopup(pickPanel);
        
        // 保存新投注记录到缓存
        jibieliebiao.add(combinationKey);
        fanhuishijianjibie.put(combinationKey, timeMillis);
        caijiejibie.put(timeMillis, fc3dSchema);
        
        // The whole list is rewritten with ';' after every key, for example "k1;k2;k3;", matching
        // the split above.
        StringBuilder jibieliebiaoString = new StringBuilder();
        for (String shamesSort : jibieliebiao)
          jibieliebiaoString.append(shamesSort + ";");
        ProfileHelper.insertOrUpdate(context, key,
            jibieliebiaoString.toString());
        ProfileHelper.insertOrUpdate(context, combinationKey,
            fanhuishijianjibie.get(combinationKey));
        // The ticket is saved under the time text, so finding a key's ticket always takes two
        // reads: key to time, then time to ticket.
        ProfileHelper.insertOrUpdate(context,
            fanhuishijianjibie.get(combinationKey),
            caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
      }
      else
      // 既往投注记录中有当前类型号码
      {
        // Known key: the difference is the time since its last draw. For example, a stored
        // 1,000,000 and a current 4,700,000 give 3,700,000, which is over the limit, so a new
        // ticket is drawn. A difference of exactly 3,600,000 reuses the stored ticket.
        long newtime = Long.valueOf(timeMillis), oldtime = Long
            .valueOf(shijianjibie.get(combinationKey));
        
        if (newtime - oldtime > 3600000) // 投注间隔大于一个小时
        {
          fc3dSchema = SzcUtils.randomFc3dzx();
          resultContainer.addView(createFc3dView(fc3dSchema));
          showPopup(pickPanel);
          
          // 保存新投注记录到缓存
          fanhuishijianjibie.put(combinationKey, timeMillis);
          // Only the key's new time and a new time-to-ticket entry are written. The list already
          // holds the key, and the entry under the old time stays in storage.
          ProfileHelper.insertOrUpdate(context, combinationKey,
              fanhuishijianjibie.get(combinationKey));
          ProfileHelper.insertOrUpdate(context,
              fanhuishijianjibie.get(combinationKey), fc3dSchema.toString());
        }
        else
        // 无需更新时间
        {
          // Reuse hands out the cachedFc3dSchema object itself, so fc3dSchema and the cache are
          // the same object until the next call.
          fc3dSchema = cachedFc3dSchema;
          resultContainer.addView(createFc3dView(fc3dSchema));
          showPopup(pickPanel);
        }
      }
    }
    else
    // 之前无单式投注记录
    {
      // No list stored at all: handled like an unknown key, and the list written back holds just
      // this key.
      fc3dSchema = SzcUtils.randomFc3dzx();
      resultContainer.addView(createFc3dView(fc3dSchema));
      showPopup(pickPanel);
      
      jibieliebiao.add(combinationKey);
      fanhuishijianjibie.put(combinationKey, timeMillis);
      caijiejibie.put(timeMillis, fc3dSchema);
      
      StringBuilder jibieliebiaoString = new StringBuilder();
      for (String shamesSort : jibieliebiao)
        jibieliebiaoString.append(shamesSort + ";");
      ProfileHelper
          .insertOrUpdate(context, key, jibieliebiaoString.toString());
      ProfileHelper.insertOrUpdate(context, combinationKey,
          fanhuishijianjibie.get(combinationKey));
      ProfileHelper.insertOrUpdate(context,
          fanhuishijianjibie.get(combinationKey),
          caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
    }
  }
  
  /**
   * Same flow and storage as pickFc3d, including the one-hour rule, but for 排列三. The ticket is
   * still drawn with SzcUtils.randomFc3dzx and kept in pl3Schema and cachedPl3Schema. Keys differ
   * from 福彩3D because the lottery name is part of combinationKey.
   */
  final void pickPl3()
  {
    
    ArrayList<String> jibieliebiao = new ArrayList<String>();
    HashMap<String, String> shijianjibie = new HashMap<String, String>();
    HashMap<String, String> fanhuishijianjibie = new HashMap<String, String>();
    HashMap<String, Fc3dSchema> caijiejibie = new HashMap<String, Fc3dSchema>();
    
    String key = "combinId_sort";
    // Reads the same combinId_sort list that every other picker writes, so the list covers all
    // lotteries and modes.
    String lookup = ProfileHelper.read(context, key, null);
    
    if (lookup != null) // 之前单式投注有过记录
    {
      String[] gemian = lookup.split(";");
      for (int i = 0; i < gemian.length; i++)
      {
        String vlaue = gemian[i];
        jibieliebiao.add(vlaue);
        
        // On a match the cached 排列三 sets are reset, then refilled from the "a,b,c" record.
        if (vlaue.equals(combinationKey)) // 既往投注记录中有当前类型号码
        {
          savedRecord = ProfileHelper.read(context, vlaue, "default");
          cachedPl3Schema.headballs = new TreeSet<String>();
          cachedPl3Schema.midballs = new TreeSet<String>();
          cachedPl3Schema.taildballs = new TreeSet<String>();
          String dengjilingqu = "";
          if (!savedRecord.equals("default"))
          {
            shijianjibie.put(vlaue, savedRecord);
            dengjilingqu = ProfileHelper.read(context,
                shijianjibie.get(vlaue), "default");
          }
          
          if (!dengjilingqu.equals("default") && !dengjilingqu.equals(""))
          {
            String[] liangdian = dengjilingqu.split(",");
            cachedPl3Schema.headballs.add(liangdian[0]);
            cachedPl3Schema.midballs.add(liangdian[1]);
            cachedPl3Schema.taildballs.add(liangdian[2]);
          }
        }
      }
      
      // A first draw for this key appends it to the shared list and stores time and ticket.
      if (!jibieliebiao.contains(combinationKey)) // 没有既往记录，即第一次投注该类型号码
      {
        pl3Schema = SzcUtils.randomFc3dzx();
        resultContainer.addView(createFc3dView(pl3Schema));
        showPopup(pickPanel);
        
        // 保存新投注记录到缓存
        jibieliebiao.add(combinationKey);
        fanhuishijianjibie.put(combinationKey, timeMillis);
        caijiejibie.put(timeMillis, pl3Schema);
        
        StringBuilder jibieliebiaoString = new StringBuilder();
        for (String shamesSort : jibieliebiao)
          jibieliebiaoString.append(shamesSort + ";");
        ProfileHelper.insertOrUpdate(context, key,
            jibieliebiaoString.toString());
        ProfileHelper.insertOrUpdate(context, combinationKey,
            fanhuishijianjibie.get(combinationKey));
        ProfileHelper.insertOrUpdate(context,
            fanhuishijianjibie.get(combinationKey),
            caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
      }
      else
      // 既往投注记录中有当前类型号码
      {
        // Milliseconds since this key's last draw, compared with one hour as in pickFc3d.
        long newtime = Long.valueOf(timeMillis), oldtime = Long
            .valueOf(shijianjibie.get(combinationKey));
        
        if (newtime - oldtime > 3600000) // 投注间隔大于一个小时
        {
          // Over one hour: a new ticket replaces the shown one and becomes the stored ticket under
          // the new time.
          pl3Schema = SzcUtils.randomFc3dzx();
          resultContainer.addView(createFc3dView(pl3Schema));
          showPopup(pickPanel);
          
          // 保存新投注记录到缓存
          fanhuishijianjibie.put(combinationKey, timeMillis);
          ProfileHelper.insertOrUpdate(context, combinationKey,
              fanhuishijianjibie.get(combinationKey));
          ProfileHelper.insertOrUpdate(context,
              fanhuishijianjibie.get(combinationKey), pl3Schema.toString());
        }
        else
        // 无需更新时间
        {
          // One hour or less: the ticket rebuilt from storage is shown again and nothing is
          // written.
          pl3Schema = cachedPl3Schema;
          resultContainer.addView(createFc3dView(pl3Schema));
          showPopup(pickPanel);
        }
      }
    }
    else
    // 之前无单式投注记录
    {
      // Empty storage: the first key of the list is written together with its time and ticket.
      pl3Schema = SzcUtils.randomFc3dzx();
      resultContainer.addView(createFc3dView(pl3Schema));
      showPopup(pickPanel);
      
      jibieliebiao.add(combinationKey);
      fanhuishijianjibie.put(combinationKey, timeMillis);
      caijiejibie.put(timeMillis, pl3Schema);
      
      StringBuilder jibieliebiaoString = new StringBuilder();
      for (String shamesSort : jibieliebiao)
        jibieliebiaoString.append(shamesSort + ";");
      ProfileHelper
          .insertOrUpdate(context, key, jibieliebiaoString.toString());
      ProfileHelper.insertOrUpdate(context, combinationKey,
          fanhuishijianjibie.get(combinationKey));
      ProfileHelper.insertOrUpdate(context,
          fanhuishijianjibie.get(combinationKey),
          caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
    }
  }
  
  /**
   * Same storage and one-hour rule as pickFc3d for 排列五. The ticket comes from SzcUtils.randomPl5,
   * and a stored ticket is parsed value by value into the position lists of a new Pl5Schema.
   */
  final void pickPl5()
  {
    
    ArrayList<String> jibieliebiao = new ArrayList<String>();
    HashMap<String, String> shijianjibie = new HashMap<String, String>();
    HashMap<String, String> fanhuishijianjibie = new HashMap<String, String>();
    HashMap<String, Pl5Schema> caijiejibie = new HashMap<String, Pl5Schema>();
    // A new local object on every call, unlike the cached fields of the 3D pickers, so a reused
    // ticket is never shared with a later call.
    Pl5Schema cachedPl5Schema = new Pl5Schema();
    
    String key = "combinId_sort";
    // Reads the shared key list, or null when nothing has been stored yet.
    String lookup = ProfileHelper.read(context, key, null);
    
    if (lookup != null) // 之前单式投注有过记录
    {
      String[] gemian = lookup.split(";");
      for (int i = 0; i < gemian.length; i++)
      {
        String vlaue = gemian[i];
        jibieliebiao.add(vlaue);
        
        // Only the entry equal to the current key triggers the two reads for time and ticket.
        if (vlaue.equals(combinationKey)) // 既往投注记录中有当前类型号码
        {
          savedRecord = ProfileHelper.read(context, vlaue, "default");
          String dengjilingqu = "";
          if (!savedRecord.equals("default"))
          {
            shijianjibie.put(vlaue, savedRecord);
            dengjilingqu = ProfileHelper.read(context,
                shijianjibie.get(vlaue), "default");
          }
          
          if (!dengjilingqu.equals("default") && !dengjilingqu.equals(""))
          {
            String[] liangdian = dengjilingqu.split(",");
            // Value j of the comma-separated record goes into position j of balls. A record with
            // more values than balls has positions would make get(j) throw.
            for (int j = 0; j < liangdian.length; j++)
              cachedPl5Schema.balls.get(j).add(liangdian[j]);
          }
        }
      }
      
      if (!jibieliebiao.contains(combinationKey)) // 没有既往记录，即第一次投注该类型号码
      {
        pl5Schema = SzcUtils.randomPl5();
        // createPl5OrQxcView is given the 排列五 ticket and null for 七星彩.
        resultContainer.addView(createPl5OrQxcView(pl5Schema, null));
        showPopup(pickPanel);
        
        // 保存新投注记录到缓存
        jibieliebiao.add(combinationKey);
        fanhuishijianjibie.put(combinationKey, timeMillis);
        caijiejibie.put(timeMillis, pl5Schema);
        
        StringBuilder jibieliebiaoString = new StringBuilder();
        for (String shamesSort : jibieliebiao)
          jibieliebiaoString.append(shamesSort + ";");
        ProfileHelper.insertOrUpdate(context, key,
            jibieliebiaoString.toString());
        ProfileHelper.insertOrUpdate(context, combinationKey,
            fanhuishijianjibie.get(combinationKey));
        ProfileHelper.insertOrUpdate(context,
            fanhuishijianjibie.get(combinationKey),
            caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
      }
      else
      // 既往投注记录中有当前类型号码
      {
        long newtime = Long.valueOf(timeMillis), oldtime = Long
            .valueOf(shijianjibie.get(combinationKey));
        
        // Same one-hour comparison in milliseconds as the other pickers.
        if (newtime - oldtime > 3600000) // 投注间隔大于一个小时
        {
          pl5Schema = SzcUtils.randomPl5();
          resultContainer.addView(createPl5OrQxcView(pl5Schema, null));
          showPopup(pickPanel);
          
          // 保存新投注记录到缓存
          fanhuishijianjibie.put(combinationKey, timeMillis);
          ProfileHelper.insertOrUpdate(context, combinationKey,
              fanhuishijianjibie.get(combinationKey));
          ProfileHelper.insertOrUpdate(context,
              fanhuishijianjibie.get(combinationKey), pl5Schema.toString());
        }
        else
        // 无需更新时间
        {
          // Shows the ticket parsed from storage. It is the local cachedPl5Schema, now also held
          // in pl5Schema for the confirm click.
          pl5Schema = cachedPl5Schema;
          resultContainer.addView(createPl5OrQxcView(pl5Schema, null));
          showPopup(pickPanel);
        }
      }
    }
    else
    // 之前无单式投注记录
    {
      // First stored list: draw, show and save list, time and ticket.
      pl5Schema = SzcUtils.randomPl5();
      resultContainer.addView(createPl5OrQxcView(pl5Schema, null));
      showPopup(pickPanel);
      
      jibieliebiao.add(combinationKey);
      fanhuishijianjibie.put(combinationKey, timeMillis);
      caijiejibie.put(timeMillis, pl5Schema);
      
      StringBuilder jibieliebiaoString = new StringBuilder();
      for (String shamesSort : jibieliebiao)
        jibieliebiaoString.append(shamesSort + ";");
      ProfileHelper
          .insertOrUpdate(context, key, jibieliebiaoString.toString());
      ProfileHelper.insertOrUpdate(context, combinationKey,
          fanhuishijianjibie.get(combinationKey));
      ProfileHelper.insertOrUpdate(context,
          fanhuishijianjibie.get(combinationKey),
          caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
    }
  }
  
  /**
   * Same storage and one-hour rule as pickFc3d for 七星彩. The ticket comes from SzcUtils.randomQxc,
   * and a stored ticket is parsed by position into a new QxcSchema, as in pickPl5.
   */
  final void pickQxc()
  {
    
    ArrayList<String> jibieliebiao = new ArrayList<String>();
    HashMap<String, String> shijianjibie = new HashMap<String, String>();
    HashMap<String, String> fanhuishijianjibie = new HashMap<String, String>();
    HashMap<String, QxcSchema> caijiejibie = new HashMap<String, QxcSchema>();
    // Built fresh on every call and filled only when the current key is found with a stored
    // ticket.
    QxcSchema cachedQxcSchema = new QxcSchema();
    
    String key = "combinId_sort";
    // The same shared list of keys for all lotteries.
    String lookup = ProfileHelper.read(context, key, null);
    
    if (lookup != null) // 之前单式投注有过记录
    {
      String[] gemian = lookup.split(";");
      for (int i = 0; i < gemian.length; i++)
      {
        String vlaue = gemian[i];
        jibieliebiao.add(vlaue);
        
        // A match reads this key's time, and then the ticket stored under that time.
        if (vlaue.equals(combinationKey)) // 既往投注记录中有当前类型号码
        {
          savedRecord = ProfileHelper.read(context, vlaue, "default");
          String dengjilingqu = "";
          if (!savedRecord.equals("default"))
          {
            shijianjibie.put(vlaue, savedRecord);
            dengjilingqu = ProfileHelper.read(context,
                shijianjibie.get(vlaue), "default");
          }
          
          if (!dengjilingqu.equals("default") && !dengjilingqu.equals(""))
          {
            // Value j of the record goes into position j of balls. A value beyond the last
            // position makes get(j) throw.
            String[] liangdian = dengjilingqu.split(",");
            for (int j = 0; j < liangdian.length; j++)
              cachedQxcSchema.balls.get(j).add(liangdian[j]);
          }
        }
      }
      
      if (!jibieliebiao.contains(combinationKey)) // 没有既往记录，即第一次投注该类型号码
      {
        // 七星彩 goes in the second argument of createPl5OrQxcView, with null for 排列五.
        qxcSchema = SzcUtils.randomQxc();
        resultContainer.addView(createPl5OrQxcView(null, qxcSchema));
        showPopup(pickPanel);
        
        // 保存新投注记录到缓存
        jibieliebiao.add(combinationKey);
        fanhuishijianjibie.put(combinationKey, timeMillis);
        caijiejibie.put(timeMillis, qxcSchema);
        
        StringBuilder jibieliebiaoString = new StringBuilder();
        for (String shamesSort : jibieliebiao)
          jibieliebiaoString.append(shamesSort + ";");
        ProfileHelper.insertOrUpdate(context, key,
            jibieliebiaoString.toString());
        ProfileHelper.insertOrUpdate(context, combinationKey,
            fanhuishijianjibie.get(combinationKey));
        ProfileHelper.insertOrUpdate(context,
            fanhuishijianjibie.get(combinationKey),
            caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
      }
      else
      // 既往投注记录中有当前类型号码
      {
        long newtime = Long.valueOf(timeMillis), oldtime = Long
            .valueOf(shijianjibie.get(combinationKey));
        
        // More than 3,600,000 ms since the last draw starts a new one.
        if (newtime - oldtime > 3600000) // 投注间隔大于一个小时
        {
          qxcSchema = SzcUtils.randomQxc();
          resultContainer.addView(createPl5OrQxcView(null, qxcSchema));
          showPopup(pickPanel);
          
          // 保存新投注记录到缓存
          fanhuishijianjibie.put(combinationKey, timeMillis);
          ProfileHelper.insertOrUpdate(context, combinationKey,
              fanhuishijianjibie.get(combinationKey));
          ProfileHelper.insertOrUpdate(context,
              fanhuishijianjibie.get(combinationKey), qxcSchema.toString());
        }
        else
        // 无需更新时间
        {
          // Within the hour the parsed ticket is shown again and stored nowhere new.
          qxcSchema = cachedQxcSchema;
          resultContainer.addView(createPl5OrQxcView(null, qxcSchema));
          showPopup(pickPanel);
        }
      }
    }
    else
    // 之前无单式投注记录
    {
      // No list yet: same as an unknown key, and the written list holds only this key.
      qxcSchema = SzcUtils.randomQxc();
      resultContainer.addView(createPl5OrQxcView(null, qxcSchema));
      showPopup(pickPanel);
      
      jibieliebiao.add(combinationKey);
      fanhuishijianjibie.put(combinationKey, timeMillis);
      caijiejibie.put(timeMillis, qxcSchema);
      
      StringBuilder jibieliebiaoString = new StringBuilder();
      for (String shamesSort : jibieliebiao)
        jibieliebiaoString.append(shamesSort + ";");
      ProfileHelper
          .insertOrUpdate(context, key, jibieliebiaoString.toString());
      ProfileHelper.insertOrUpdate(context, combinationKey,
          fanhuishijianjibie.get(combinationKey));
      ProfileHelper.insertOrUpdate(context,
          fanhuishijianjibie.get(combinationKey),
          caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
    }
  }
  
  /**
   * Shared by 双色球 and 大乐透. Storage and the one-hour rule are the same as in pickFc3d, but tickets
   * are drawn with SzcUtils.randomSsq(headcounts, headobounds, tailcounts, tailobounds) and shown
   * through createDataView with types as the flag. The ticket is returned so the caller can assign
   * ssqSchema or dltSchema. A stored ticket is read as red values joined by ',' then '|' then the
   * rest.
   */
  final DataSchema buildDataSchema(int headcounts, int headobounds,
      int tailcounts, int tailobounds, String types)
  {
    // A local that shadows the field of the same name. The field changes only through the caller's
    // assignment of the return value.
    DataSchema ssqSchema = new DataSchema();
    ArrayList<String> jibieliebiao = new ArrayList<String>();
    HashMap<String, String> shijianjibie = new HashMap<String, String>();
    HashMap<String, String> fanhuishijianjibie = new HashMap<String, String>();
    
    HashMap<String, DataSchema> caijiejibie = new HashMap<String, DataSchema>();
    
    String key = "combinId_sort";
    // The same shared key list used by the 3D, 排列五 and 七星彩 pickers.
    String lookup = ProfileHelper.read(context, key, null);
    
    if (lookup != null) // 之前单式投注有过记录
    {
      String[] gemian = lookup.split(";");
      for (int i = 0; i < gemian.length; i++)
      {
        String vlaue = gemian[i];
        jibieliebiao.add(vlaue);
        
        if (vlaue.equals(combinationKey)) // 既往投注记录中有当前类型号码
        {
          savedRecord = ProfileHelper.read(context, vlaue, "default");
          // Both cache sets are replaced before parsing, so only the current key's values remain.
          cachedSsqSchema.redballs = new TreeSet<String>();
          cachedSsqSchema.blueballs = new TreeSet<String>();
          String dengjilingqu = "";
          if (!savedRecord.equals("default"))
          {
            shijianjibie.put(vlaue, savedRecord);
            dengjilingqu = ProfileHelper.read(context,
                shijianjibie.get(vlaue), "default");
          }
          
          if (!dengjilingqu.equals("default") && !dengjilingqu.equals(""))
          {
            // Everything before the first '|' is split on ',' into redballs, and everything after
            // it is added to blueballs as a single entry. For example, "01,02|07" gives red 01 and
            // 02 and blue 07. A record without '|' makes indexOf return -1, and substring(0, -1)
            // throws.
            String redball = dengjilingqu.substring(0,
                dengjilingqu.indexOf("|")), blueball = dengjilingqu
                .substring(dengjilingqu.indexOf("|") + 1,
                    dengjilingqu.length());
            String[] liangdian = redball.split(",");
            for (int j = 0; j < liangdian.length; j++)
              cachedSsqSchema.redballs.add(liangdian[j]);
            cachedSsqSchema.blueballs.add(blueball);
          }
        }
      }
      
      // Unknown key: draw, show, add the key to the list and store time and ticket.
      if (!jibieliebiao.contains(combinationKey)) // 没有既往记录，即第一次投注该类型号码
      {
        ssqSchema = SzcUtils.randomSsq(headcounts, headobounds, tailcounts,
            tailobounds);
        // types is "ssq" or "dlt". Only "dlt" changes the row labels.
        resultContainer.addView(createDataView(ssqSchema, types));
        showPopup(pickPanel);
        
        // 保存新投注记录到缓存
        jibieliebiao.add(combinationKey);
        fanhuishijianjibie.put(combinationKey, timeMillis);
        caijiejibie.put(timeMillis, ssqSchema);
        
        StringBuilder jibieliebiaoString = new StringBuilder();
        for (String shamesSort : jibieliebiao)
          jibieliebiaoString.append(shamesSort + ";");
        ProfileHelper.insertOrUpdate(context, key,
            jibieliebiaoString.toString());
        ProfileHelper.insertOrUpdate(context, combinationKey,
            fanhuishijianjibie.get(combinationKey));
        ProfileHelper.insertOrUpdate(context,
            fanhuishijianjibie.get(combinationKey),
            caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
      }
      else
      // 既往投注记录中有当前类型号码
      {
        // Time since this key's last draw, in milliseconds.
        long newtime = Long.valueOf(timeMillis), oldtime = Long
            .valueOf(shijianjibie.get(combinationKey));
        
        if (newtime - oldtime > 3600000) // 投注间隔大于一个小时
        {
          // Over one hour: the same counts and bounds produce a new ticket, which is stored under
          // the new time.
          ssqSchema = SzcUtils.randomSsq(headcounts, headobounds, tailcounts,
              tailobounds);
          resultContainer.addView(createDataView(ssqSchema, types));
          showPopup(pickPanel);
          
          // 保存新投注记录到缓存
          fanhuishijianjibie.put(combinationKey, timeMillis);
          ProfileHelper.insertOrUpdate(context, combinationKey,
              fanhuishijianjibie.get(combinationKey));
          ProfileHelper.insertOrUpdate(context,
              fanhuishijianjibie.get(combinationKey), ssqSchema.toString());
        }
        else
        // 无需更新时间
        {
          // The shared cache object is returned as is, so ssqSchema or dltSchema ends up referring
          // to it.
          ssqSchema = cachedSsqSchema;
          resultContainer.addView(createDataView(ssqSchema, types));
          showPopup(pickPanel);
        }
      }
    }
    else
    // 之前无单式投注记录
    {
      // Nothing stored yet: draw, show and create the list with this key.
      ssqSchema = SzcUtils.randomSsq(headcounts, headobounds, tailcounts,
          tailobounds);
      resultContainer.addView(createDataView(ssqSchema, types));
      showPopup(pickPanel);
      
      jibieliebiao.add(combinationKey);
      fanhuishijianjibie.put(combinationKey, timeMillis);
      caijiejibie.put(timeMillis, ssqSchema);
      
      StringBuilder jibieliebiaoString = new StringBuilder();
      for (String shamesSort : jibieliebiao)
        jibieliebiaoString.append(shamesSort + ";");
      ProfileHelper
          .insertOrUpdate(context, key, jibieliebiaoString.toString());
      ProfileHelper.insertOrUpdate(context, combinationKey,
          fanhuishijianjibie.get(combinationKey));
      ProfileHelper.insertOrUpdate(context,
          fanhuishijianjibie.get(combinationKey),
          caijiejibie.get(fanhuishijianjibie.get(combinationKey)).toString());
    }
    // Returns the new or reused ticket. The caller stores it in the field that the confirm click
    // reads.
    return ssqSchema;
  }
  
  /**
   * Builds the input panel for a play mode name and places it in popupContainer. Constellation and
   * zodiac get twelve tappable balls with the first highlighted, birthday gets today's date, and
   * name and QQ get a text box with its own hint, icon and length limit. A title matching none of
   * the five leaves contentView as it was, and that panel is added again.
   */
  private void showSelectorPanel(String title)
  {
    if (title.equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType1)))
    // 星座
    {
      contentView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
          R.layout.fc3d_sele_ball);
      // Clearing first keeps the list at twelve entries across rebuilds, so list positions keep
      // matching the indices set by the click listener.
      frontBallViews.clear();
      selectedFrontBall = "0";
      ImageView tempBall0 = (ImageView) contentView
          .findViewById(R.id.random_ball_0);
      frontBallViews.add(tempBall0);
      ImageView tempBall1 = (ImageView) contentView
          .findViewById(R.id.random_ball_1);
      frontBallViews.add(tempBall1);
      ImageView tempBall2 = (ImageView) contentView
          .findViewById(R.id.random_ball_2);
      frontBallViews.add(tempBall2);
      ImageView tempBall3 = (ImageView) contentView
          .findViewById(R.id.random_ball_3);
      frontBallViews.add(tempBall3);
      ImageView tempBall4 = (ImageView) contentView
          .findViewById(R.id.random_ball_4);
      frontBallViews.add(tempBall4);
      ImageView tempBall5 = (ImageView) contentView
          .findViewById(R.id.random_ball_5);
      frontBallViews.add(tempBall5);
      ImageView tempBall6 = (ImageView) contentView
          .findViewById(R.id.random_ball_6);
      frontBallViews.add(tempBall6);
      ImageView tempBall7 = (ImageView) contentView
          .findViewById(R.id.random_ball_7);
      frontBallViews.add(tempBall7);
      ImageView tempBall8 = (ImageView) contentView
          .findViewById(R.id.random_ball_8);
      frontBallViews.add(tempBall8);
      ImageView tempBall9 = (ImageView) contentView
          .findViewById(R.id.random_ball_9);
      frontBallViews.add(tempBall9);
      ImageView tempBall10 = (ImageView) contentView
          .findViewById(R.id.random_ball_10);
      frontBallViews.add(tempBall10);
      ImageView tempBall11 = (ImageView) contentView
          .findViewById(R.id.random_ball_11);
      frontBallViews.add(tempBall11);
      
      // Every ball reports to the same listener, which tells them apart by id.
      for (ImageView v : frontBallViews)
      {
        v.setOnClickListener(this.frontBallClickListener);
      }
      // A new panel starts with ball 0 highlighted, matching selectedFrontBall = "0".
      highlightSelectedBall(tempBall0, frontBallViews);
    }
    
    else if (title.equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType2)))
    // 生肖
    {
      contentView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
          R.layout.fc3d_sele_ball2);
      // Zodiac panel rebuild: the list and choice are reset the same way as for constellations.
      backBallViews.clear();
      selectedBackBall = "0";
      ImageView tempBall0 = (ImageView) contentView
          .findViewById(R.id.random_ball2_0);
      backBallViews.add(tempBall0);
      ImageView tempBall1 = (ImageView) contentView
          .findViewById(R.id.random_ball2_1);
      backBallViews.add(tempBall1);
      ImageView tempBall2 = (ImageView) contentView
          .findViewById(R.id.random_ball2_2);
      backBallViews.add(tempBall2);
      ImageView tempBall3 = (ImageView) contentView
          .findViewById(R.id.random_ball2_3);
      backBallViews.add(tempBall3);
      ImageView tempBall4 = (ImageView) contentView
          .findViewById(R.id.random_ball2_4);
      backBallViews.add(tempBall4);
      ImageView tempBall5 = (ImageView) contentView
          .findViewById(R.id.random_ball2_5);
      backBallViews.add(tempBall5);
      ImageView tempBall6 = (ImageView) contentView
          .findViewById(R.id.random_ball2_6);
      backBallViews.add(tempBall6);
      ImageView tempBall7 = (ImageView) contentView
          .findViewById(R.id.random_ball2_7);
      backBallViews.add(tempBall7);
      ImageView tempBall8 = (ImageView) contentView
          .findViewById(R.id.random_ball2_8);
      backBallViews.add(tempBall8);
      ImageView tempBall9 = (ImageView) contentView
          .findViewById(R.id.random_ball2_9);
      backBallViews.add(tempBall9);
      ImageView tempBall10 = (ImageView) contentView
          .findViewById(R.id.random_ball2_10);
      backBallViews.add(tempBall10);
      ImageView tempBall11 = (ImageView) contentView
          .findViewById(R.id.random_ball2_11);
      backBallViews.add(tempBall11);
      
      for (ImageView v : backBallViews)
      {
        v.setOnClickListener(this.backBallClickListener);
      }
      // The zodiac panel also starts with ball 0 highlighted, matching selectedBackBall = "0".
      highlightSelectedBall(tempBall0, backBallViews);
    }
    
    else if (title.equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType3)))
    // 生日
    {
      contentView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
          R.layout.date_picker);
      LinearLayout dateLayout = (LinearLayout) contentView
          .findViewById(R.id.date_layout);
      yearView = (TextView) contentView.findViewById(R.id.year_dp_lbl);
      monthView = (TextView) contentView.findViewById(R.id.month_dp_lbl);
      dayView = (TextView) contentView.findViewById(R.id.day_dp_lbl);
      
      // Also resets calendar and timeMillis. The get-number click takes its own time again before
      // drawing.
      calendar = Calendar.getInstance();
      timeMillis = Long.toString(calendar.getTimeInMillis());
      selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
      // Calendar.MONTH counts from 0, hence the +1. For example, May is 4 and is shown as "05".
      selectedMonth = dateFormat.format(calendar.get(Calendar.MONTH) + 1);
      selectedDay = dateFormat.format(calendar.get(Calendar.DATE));
      
      yearView.setText(selectedYear);
      monthView.setText(selectedMonth);
      dayView.setText(selectedDay);
      // Tapping the date row opens the wheel dialog, which starts from the values set here.
      dateLayout.setOnClickListener(dateClickListener);
    }
    
    else if (title.equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType4)))
    // 姓名
    {
      contentView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
          R.layout.random_num_input);
      numberInput = (EditText) contentView.findViewById(R.id.random_num_input);
      inputHint = (TextView) contentView
          .findViewById(R.id.random_num_input_hint);
      inputHint.setText(R.string.random_name_input_hint);
      inputIcon = (ImageView) contentView.findViewById(R.id.input_icon);
      inputIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.name_icon));
      // The watcher is attached only in name mode and strips typed trailing spaces.
      numberInput.addTextChangedListener(numTextWatcher);
      InputFilter[] filters = new InputFilter[1];
      // Names are limited to 15 characters. The filter replaces any filters the box had before.
      filters[0] = new InputFilter.LengthFilter(15);
      numberInput.setFilters(filters);
    }
    else if (title.equalsIgnoreCase(getStringFromRes(R.string.luckyPlayType5)))
    // QQ号
    {
      contentView = (LinearLayout) PluginUtils.inflateViewFromRes(context,
          R.layout.random_num_input);
      numberInput = (EditText) contentView.findViewById(R.id.random_num_input);
      inputHint = (TextView) contentView
          .findViewById(R.id.random_num_input_hint);
      inputHint.setText(R.string.random_qq_input_hint);
      inputIcon = (ImageView) contentView.findViewById(R.id.input_icon);
      inputIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.qq_icon));
      // Digits only, with no sign and with a decimal point allowed. The get-number check rejects a
      // '.' later.
      numberInput.setKeyListener(new DigitsKeyListener(false, true));
      InputFilter[] filters = new InputFilter[1];
      // 11 characters, the same upper bound the get-number check enforces.
      filters[0] = new InputFilter.LengthFilter(11);
      numberInput.setFilters(filters);
    }
    
    // contentView is null only before the first panel is built. After that, the slot is always
    // emptied and refilled, full width and wrapped in height.
    if (contentView != null)
    {
      popupContainer.removeAllViews();
      popupContainer.addView(contentView, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.FILL_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
    }
  }
  
  /**
   * Used only in name mode.
   */
  private TextWatcher numTextWatcher = new TextWatcher()
                                     {
                                       
                                       @Override
                                       public void onTextChanged(
                                           CharSequence s, int start,
                                           int before, int count)
                                       {
                                         
                                       }
                                       
                                       @SuppressWarnings("deprecation")
                                       @Override
                                       public void beforeTextChanged(
                                           CharSequence s, int start,
                                           int count, int after)
                                       {
                                         // Any edit resets the box background to edit_input_bg.
                                         numberInput
                                             .setBackgroundDrawable(getDrawableFromRes(R.drawable.edit_input_bg));
                                       }
                                       
                                       @Override
                                       public void afterTextChanged(Editable s)
                                       {
                                         // Deletes one trailing space per change. The deletion is
                                         // itself a change and calls this method again, so a
                                         // pasted run of trailing spaces is removed one by one
                                         // until the text ends in another character or is empty.
                                         if (s.length() > 0)
                                         {
                                           if (s.charAt(s.length() - 1) == ' ')
                                           {
                                             s.delete(s.length() - 1,
                                                 s.length());
                                           }
                                         }
                                       }
                                     };
  
  /**
   * Moves the highlight to the tapped constellation ball and stores the index behind its id, as
   * text, in selectedFrontBall. The panel is not rebuilt, so the choice lasts until the mode is
   * confirmed again.
   */
  private View.OnClickListener frontBallClickListener = new View.OnClickListener()
                                                      {
                                                        @Override
                                                        public void onClick(
                                                            View v)
                                                        {
                                                          highlightSelectedBall(
                                                              v,
                                                              frontBallViews);
                                                          // The id chain maps random_ball_0 to random_ball_11
                                                          // onto "0" to "11". An id outside the chain keeps
                                                          // the previous value.
                                                          if (v.getId() == R.id.random_ball_0)
                                                          {
                                                            selectedFrontBall = "0";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_1)
                                                          {
                                                            selectedFrontBall = "1";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_2)
                                                          {
                                                            selectedFrontBall = "2";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_3)
                                                          {
                                                            selectedFrontBall = "3";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_4)
                                                          {
                                                            selectedFrontBall = "4";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_5)
                                                          {
                                                            selectedFrontBall = "5";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_6)
                                                          {
                                                            selectedFrontBall = "6";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_7)
                                                          {
                                                            selectedFrontBall = "7";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_8)
                                                          {
                                                            selectedFrontBall = "8";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_9)
                                                          {
                                                            selectedFrontBall = "9";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_10)
                                                          {
                                                            selectedFrontBall = "10";
                                                          }
                                                          else if (v.getId() == R.id.random_ball_11)
                                                          {
                                                            selectedFrontBall = "11";
                                                          }
                                                        }
                                                      };
  
  /**
   * Zodiac counterpart of frontBallClickListener: it highlights the tapped ball and stores its
   * index in selectedBackBall.
   */
  private View.OnClickListener backBallClickListener  = new View.OnClickListener()
                                                      {
                                                        @Override
                                                        public void onClick(
                                                            View v)
                                                        {
                                                          highlightSelectedBall(
                                                              v, backBallViews);
                                                          // random_ball2_0 to random_ball2_11 map onto "0" to
                                                          // "11".
                                                          if (v.getId() == R.id.random_ball2_0)
                                                          {
                                                            selectedBackBall = "0";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_1)
                                                          {
                                                            selectedBackBall = "1";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_2)
                                                          {
                                                            selectedBackBall = "2";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_3)
                                                          {
                                                            selectedBackBall = "3";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_4)
                                                          {
                                                            selectedBackBall = "4";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_5)
                                                          {
                                                            selectedBackBall = "5";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_6)
                                                          {
                                                            selectedBackBall = "6";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_7)
                                                          {
                                                            selectedBackBall = "7";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_8)
                                                          {
                                                            selectedBackBall = "8";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_9)
                                                          {
                                                            selectedBackBall = "9";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_10)
                                                          {
                                                            selectedBackBall = "10";
                                                          }
                                                          else if (v.getId() == R.id.random_ball2_11)
                                                          {
                                                            selectedBackBall = "11";
                                                          }
                                                        }
                                                      };
  
  /**
   * Opens a three-wheel date dialog as a popup, seeded from selectedYear, selectedMonth and
   * selectedDay. The year and month wheels rebuild the day wheel when they move, and confirm
   * writes the choice to both the labels and the fields.
   */
  private View.OnClickListener dateClickListener      = new View.OnClickListener()
                                                      {
                                                        @Override
                                                        public void onClick(
                                                            View v)
                                                        {
                                                          // The month wheel counts from 0, so the stored
                                                          // 1-to-12 month is reduced by one for
                                                          // setCurrentItem.
                                                          int curYear = Integer
                                                              .parseInt(selectedYear);
                                                          int curMonth = Integer
                                                              .parseInt(selectedMonth) - 1;
                                                          int curDay = Integer
                                                              .parseInt(selectedDay);
                                                          // 月历31天数组
                                                          String[] months_big = { "1",
                                                              "3", "5", "7",
                                                              "8", "10", "12" };
                                                          // 月历30天数组
                                                          String[] months_small = {
                                                              "4", "6", "9",
                                                              "11" };
                                                          
                                                          // Month numbers as text, so a 1-based month can be
                                                          // looked up with String.valueOf.
                                                          final List<String> list_big = Arrays
                                                              .asList(months_big);
                                                          final List<String> list_little = Arrays
                                                              .asList(months_small);
                                                          
                                                          final View longDateChooseView = inflateViewFromRes(R.layout.date_choose);
                                                          final WheelView wv_year = (WheelView) longDateChooseView
                                                              .findViewById(R.id.year);
                                                          // The year wheel covers 1900 up to MAX_YEAR and
                                                          // wraps around, being cyclic.
                                                          wv_year
                                                              .setAdapter(new NumericWheelAdapter(
                                                                  MIN_YEAR,
                                                                  MAX_YEAR));
                                                          wv_year.setCyclic(true);
                                                          // Index is year minus 1900, for example 1990 gives
                                                          // 90.
                                                          wv_year.setCurrentItem(curYear
                                                              - MIN_YEAR);// 初始化时显示的数据
                                                          final WheelView wv_month = (WheelView) longDateChooseView
                                                              .findViewById(R.id.month);
                                                          wv_month
                                                              .setAdapter(new NumericWheelAdapter(
                                                                  1, 12));
                                                          wv_month.setCyclic(true);
                                                          wv_month.setCurrentItem(curMonth);
                                                          final WheelView wv_day = (WheelView) longDateChooseView
                                                              .findViewById(R.id.day);
                                                          // The day range depends on month and year. 31-day
                                                          // months, 30-day months and February are handled
                                                          // separately below.
                                                          wv_day.setCyclic(true);
                                                          // 判断大小月及是否闰年,用来确定"日"的数据
                                                          if (list_big
                                                              .contains(String
                                                                  .valueOf(curMonth + 1)))
                                                          {
                                                            wv_day
                                                                .setAdapter(new NumericWheelAdapter(
                                                                    1, 31));
                                                          }
                                                          else if (list_little
                                                              .contains(String
                                                                  .valueOf(curMonth + 1)))
                                                          {
                                                            wv_day
                                                                .setAdapter(new NumericWheelAdapter(
                                                                    1, 30));
                                                          }
                                                          else
                                                          {
                                                            // 闰年(是闰年则2月份时显示29天，不是闰年则显示28天)
                                                            if ((curYear % 4 == 0
                                                                && curYear % 100 != 0 || curYear % 400 == 0))
                                                            {
                                                              // Gregorian rule: divisible by 4 and not by 100, or
                                                              // divisible by 400. So 2000 gets 29 days and 1900
                                                              // gets 28.
                                                              wv_day
                                                                  .setAdapter(new NumericWheelAdapter(
                                                                      1, 29));
                                                            }
                                                            else
                                                            {
                                                              wv_day
                                                                  .setAdapter(new NumericWheelAdapter(
                                                                      1, 28));
                                                            }
                                                          }
                                                          // The stored day counts from 1 and the wheel from 0,
                                                          // so the 7th is index 6.
                                                          wv_day.setCurrentItem(curDay - 1);
                                                          
                                                          // When the year changes, the day wheel gets a new
                                                          // range for the current month in the new year, then
                                                          // the day is capped at the length a Calendar reports
                                                          // for that year and month. Day 29 in February thus
                                                          // moves to 28 when the new year has 28 days.
                                                          OnWheelChangedListener wheelListener_year = new OnWheelChangedListener()
                                                                                                    {
                                                                                                      public void onChanged(
                                                                                                          WheelView wheel,
                                                                                                          int oldValue,
                                                                                                          int newValue)
                                                                                                      {
                                                                                                        Calendar c = Calendar
                                                                                                            .getInstance();
                                                                                                        c
                                                                                                            .set(
                                                                                                                Calendar.YEAR,
                                                                                                                MIN_YEAR
                                                                                                                    + wv_year
                                                                                                                        .getCurrentItem());
                                                                                                        c
                                                                                                            .set(
                                                                                                                Calendar.MONTH,
                                                                                                                wv_month
                                                                                                                    .getCurrentItem());
                                                                                                        // The year is taken from newValue, the index the
                                                                                                        // wheel reports as new.
                                                                                                        int year = MIN_YEAR
                                                                                                            + newValue;
                                                                                                        // 判断大小月及是否闰年,用来确定"日"的数据
                                                                                                        if (list_big
                                                                                                            .contains(String
                                                                                                                .valueOf(wv_month
                                                                                                                    .getCurrentItem() + 1)))
                                                                                                        {
                                                                                                          wv_day
                                                                                                              .setAdapter(new NumericWheelAdapter(
                                                                                                                  1,
                                                                                                                  31));
                                                                                                        }
                                                                                                        else if (list_little
                                                                                                            .contains(String
                                                                                                                .valueOf(wv_month
                                                                                                                    .getCurrentItem() + 1)))
                                                                                                        {
                                                                                                          wv_day
                                                                                                              .setAdapter(new NumericWheelAdapter(
                                                                                                                  1,
                                                                                                                  30));
                                                                                                        }
                                                                                                        else
                                                                                                        {
                                                                                                          if ((year % 4 == 0
                                                                                                              && year % 100 != 0 || year % 400 == 0))
                                                                                                          {
                                                                                                            wv_day
                                                                                                                .setAdapter(new NumericWheelAdapter(
                                                                                                                    1,
                                                                                                                    29));
                                                                                                          }
                                                                                                          else
                                                                                                          {
                                                                                                            wv_day
                                                                                                                .setAdapter(new NumericWheelAdapter(
                                                                                                                    1,
                                                                                                                    28));
                                                                                                          }
                                                                                                        }
                                                                                                        // Day 1 is set before asking for the maximum, so the
                                                                                                        // Calendar's own day of month cannot push the result
                                                                                                        // into the next month. getActualMaximum then gives
                                                                                                        // 28 to 31.
                                                                                                        c.set(Calendar.DAY_OF_MONTH, 1);
                                                                                                        int maxDays = c
                                                                                                            .getActualMaximum(Calendar.DAY_OF_MONTH);
                                                                                                        int curday = wv_day
                                                                                                            .getCurrentItem() + 1;
                                                                                                        // Keeps the day if it fits, otherwise moves it to
                                                                                                        // the last day. For example, day 31 in a 30-day
                                                                                                        // month becomes index 29.
                                                                                                        if (curday <= maxDays)
                                                                                                          curday = curday;
                                                                                                        else
                                                                                                          curday = maxDays;
                                                                                                        wv_day
                                                                                                            .setCurrentItem(curday - 1);
                                                                                                      }
                                                                                                    };
                                                          
                                                          // When the month changes, the day range is rebuilt
                                                          // from the new month and the year wheel, then the
                                                          // day is capped as in the year listener.
                                                          OnWheelChangedListener wheelListener_month = new OnWheelChangedListener()
                                                                                                     {
                                                                                                       public void onChanged(
                                                                                                           WheelView wheel,
                                                                                                           int oldValue,
                                                                                                           int newValue)
                                                                                                       {
                                                                                                         Calendar c = Calendar
                                                                                                             .getInstance();
                                                                                                         c
                                                                                                             .set(
                                                                                                                 Calendar.YEAR,
                                                                                                                 MIN_YEAR
                                                                                                                     + wv_year
                                                                                                                         .getCurrentItem());
                                                                                                         c
                                                                                                             .set(
                                                                                                                 Calendar.MONTH,
                                                                                                                 wv_month
                                                                                                                     .getCurrentItem());
                                                                                                         // newValue is the 0-based wheel index, so +1 gives
                                                                                                         // the month number used in the lookup lists.
                                                                                                         int month = newValue + 1;
                                                                                                         // 判断大小月及是否闰年,用来确定"日"的数据
                                                                                                         if (list_big
                                                                                                             .contains(String
                                                                                                                 .valueOf(month)))
                                                                                                         {
                                                                                                           wv_day
                                                                                                               .setAdapter(new NumericWheelAdapter(
                                                                                                                   1,
                                                                                                                   31));
                                                                                                         }
                                                                                                         else if (list_little
                                                                                                             .contains(String
                                                                                                                 .valueOf(month)))
                                                                                                         {
                                                                                                           wv_day
                                                                                                               .setAdapter(new NumericWheelAdapter(
                                                                                                                   1,
                                                                                                                   30));
                                                                                                         }
                                                                                                         else
                                                                                                         {
                                                                                                           // The leap year rule is applied to the year shown on
                                                                                                           // the year wheel (index plus 1900).
                                                                                                           if (((wv_year
                                                                                                               .getCurrentItem() + MIN_YEAR)
                                                                                                               % 4 == 0 && (wv_year
                                                                                                               .getCurrentItem() + MIN_YEAR)
                                                                                                               % 100 != 0)
                                                                                                               || (wv_year
                                                                                                                   .getCurrentItem() + MIN_YEAR)
                                                                                                                   % 400 == 0)
                                                                                                           {
                                                                                                             wv_day
                                                                                                                 .setAdapter(new NumericWheelAdapter(
                                                                                                                     1,
                                                                                                                     29));
                                                                                                           }
                                                                                                           else
                                                                                                           {
                                                                                                             wv_day
                                                                                                                 .setAdapter(new NumericWheelAdapter(
                                                                                                                     1,
                                                                                                                     28));
                                                                                                           }
                                                                                                         }
                                                                                                         
                                                                                                         c.set(Calendar.DAY_OF_MONTH, 1);
                                                                                                         int maxDays = c
                                                                                                             .getActualMaximum(Calendar.DAY_OF_MONTH);
                                                                                                         int curday = wv_day
                                                                                                             .getCurrentItem() + 1;
                                                                                                         if (curday <= maxDays)
                                                                                                           curday = curday;
                                                                                                         else
                                                                                                           curday = maxDays;
                                                                                                         wv_day
                                                                                                             .setCurrentItem(curday - 1);
                                                                                                       }
                                                                                                     };
                                                          wv_year
                                                              .addChangingListener(wheelListener_year);
                                                          wv_month
                                                              .addChangingListener(wheelListener_month);
                                                          
                                                          // 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
                                                          int textSize = 0;
                                                          // 18 dp converted for this screen's density, so the
                                                          // wheel text has the same physical size on different
                                                          // screens.
                                                          textSize = dip2px(
                                                              LuckyChooseNumActivity.this,
                                                              18.0f);
                                                          
                                                          // The same size is applied to all three wheels.
                                                          wv_day.TEXT_SIZE = textSize;
                                                          wv_month.TEXT_SIZE = textSize;
                                                          wv_year.TEXT_SIZE = textSize;
                                                          
                                                          // The dialog's confirm button. The dialog is the
                                                          // current popup, so dismissPopup closes it.
                                                          Button btn_add_date = (Button) longDateChooseView
                                                              .findViewById(R.id.lotty_buy);
                                                          
                                                          btn_add_date
                                                              .setOnClickListener(new View.OnClickListener()
                                                              {
                                                                @Override
                                                                public void onClick(
                                                                    View v)
                                                                {
                                                                  // Labels and fields get matching values: year is
                                                                  // index plus 1900, and month and day are index plus
                                                                  // 1 padded to two digits. For example, wheel indices
                                                                  // 90, 4 and 6 give 1990, 05 and 07.
                                                                  yearView
                                                                      .setText(String
                                                                          .valueOf(wv_year
                                                                              .getCurrentItem()
                                                                              + MIN_YEAR));
                                                                  monthView
                                                                      .setText(dateFormat
                                                                          .format(wv_month
                                                                              .getCurrentItem() + 1));
                                                                  dayView
                                                                      .setText(dateFormat
                                                                          .format(wv_day
                                                                              .getCurrentItem() + 1));
                                                                  selectedYear = String
                                                                      .valueOf(wv_year
                                                                          .getCurrentItem()
                                                                          + MIN_YEAR);
                                                                  selectedMonth = dateFormat
                                                                      .format(wv_month
                                                                          .getCurrentItem() + 1);
                                                                  selectedDay = dateFormat
                                                                      .format(wv_day
                                                                          .getCurrentItem() + 1);
                                                                  
                                                                  // Closes the dialog. The date panel keeps the new
                                                                  // labels until the panel is rebuilt.
                                                                  dismissPopup();
                                                                }
                                                              });
                                                          // Replaces any open popup with the date dialog.
                                                          showPopup(longDateChooseView);
                                                        }
                                                      };
  
  /**
   * Clears the background of every view in the list that has one, then gives v the selected
   * background. When v belongs to the list, exactly one ball in it ends up highlighted.
   */
  private void highlightSelectedBall(View v, ArrayList<ImageView> views)
  {
    for (ImageView iv : views)
    {
      if (iv.getBackground() != null)
      {
        iv.setBackgroundDrawable(null);
      }
    }
    v.setBackgroundDrawable(getDrawableFromRes(R.drawable.ball_bg_selected));
  }
  
  /**
   * Converts dp to pixels with the display density and rounds to the nearest integer by adding 0.5
   * before the int cast. For example, 18 dp at density 1.33 is 23.94, plus 0.5 is 24.44, which
   * gives 24.
   */
  public static int dip2px(Context context, float dpValue)
  {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
  
  /**
   * Any key first closes an open popup. Back then finishes the page with a slide animation and
   * logs a tracking event, and the key is still passed to the superclass afterwards.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    dismissPopup();
    
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // finish comes before tracking, so the page closes even if tracking throws.
      finish();
      outAnimation(R.anim.in_from_left, R.anim.out_to_right);
      try
      {
        StatService.trackCustomEvent(context, "lucky_choose_back",
            new String[] { "keydown_" + selectedPlayType });
      }
      catch (Exception exp)
      {
        L.e("LuckyChooseNumActivity", "trackCustomEvent faile", exp);
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Build.VERSION.SDK is a string and is parsed here. Level 5 and above gets the transition
   * through overridePendingTransition.
   */
  public void outAnimation(int nextin, int nextout)
  {
    // 版本2.0以上才设置切换动画
    if (Integer.valueOf(Build.VERSION.SDK) >= 5)
    {
      overridePendingTransition(nextin, nextout);
    }
  }
  
  /**
   * Inflates one ticket row for 双色球 or 大乐透. For the flag "dlt" the labels read front and back
   * area; any other flag keeps the labels from the layout.
   */
  private View createDataView(DataSchema ssqs, String flag)
  {
    View cur = inflateViewFromRes(R.layout.ballcontainer_layout5);
    if (flag.equals("dlt"))
    {
      TextView tv1 = (TextView) cur.findViewById(R.id.touzhu_item_tv_bet_info);
      TextView tv2 = (TextView) cur.findViewById(R.id.ball_blue_title);
      tv1.setText("前区：");
      tv2.setText("后区：");
    }
    
    cur.clearAnimation();
    TextView headsText = (TextView) cur.findViewById(R.id.ball_red_container);
    TextView tailsText = (TextView) cur.findViewById(R.id.ball_blue_container);
    
    // Set text such as "[01, 05]" becomes "  01, 05": '[' turns into two spaces and ']' is
    // removed. The blue line is built the same way.
    headsText.setText(ssqs.redballs.toString().replace("[", "  ")
        .replace("]", ""));
    tailsText.setText(ssqs.blueballs.toString().replace("[", "  ")
        .replace("]", ""));
    
    cur.setBackgroundDrawable(getDrawableFromRes(R.drawable.red_bg));
    return cur;
  }
  
  /**
   * Shows the three positions on one line. Each position set's text goes through
   * Utils.getDigitalBuyDisplayCon, and the three results are joined with ','.
   */
  private View createFc3dView(Fc3dSchema ssqs)
  {
    View cur = inflateViewFromRes(R.layout.ballcontainer_layout6);
    TextView headsText = (TextView) cur.findViewById(R.id.ball_number_container);
    StringBuffer dists = null;
    dists = new StringBuffer()
        .append(
            Utils.getDigitalBuyDisplayCon(ssqs.headballs.toString()
                .toString())).append(",")
        .append(
            Utils.getDigitalBuyDisplayCon(ssqs.midballs.toString().toString()))
        .append(",")
        .append(
            Utils.getDigitalBuyDisplayCon(ssqs.taildballs.toString()
                .toString()));
    headsText.setTextColor(getColorFromRes(R.color.grey));
    headsText.setText(dists.toString());
    
    cur.setBackgroundDrawable(getDrawableFromRes(R.drawable.red_bg));
    return cur;
  }
  
  /**
   * One of the two arguments is expected to be non-null. pl5 is used if both are set, and with
   * both null the text stays as inflated.
   */
  private View createPl5OrQxcView(Pl5Schema pl5, QxcSchema qxc)
  {
    View cur = inflateViewFromRes(R.layout.ballcontainer_layout8);
    TextView headsText = (TextView) cur.findViewById(R.id.ball_number_container);
    if (pl5 != null)
      headsText.setText(DigitalCommonUtil.getPl5Content(pl5));
    else if (qxc != null)
      headsText.setText(DigitalCommonUtil.getQXCContent(qxc));
    headsText.setTextColor(getColorFromRes(R.color.grey));
    cur.setBackgroundResource(R.drawable.red_bg);
    return cur;
  }
  
  /**
   * Closes the old popup directly, not through dismissPopup, so resultContainer keeps the view a
   * picker has just added. The given view is then shown full screen at the centre, on the
   * bottomColor background.
   */
  private void showPopup(View view)
  {
    if (popupWindow != null)
    {
      popupWindow.dismiss();
      popupWindow = null;
    }
    
    popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT);
    
    popupWindow.setBackgroundDrawable(getDrawableFromRes(R.color.bottomColor));
    popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    // Focus is set after the window is shown, and update() applies the change to the open popup.
    popupWindow.setFocusable(true);
    popupWindow.update();
  }
  
  /**
   * Returns true only if a popup was showing. In that case it also empties resultContainer, so
   * closing any popup, not only the result popup, removes the ticket view.
   */
  final boolean dismissPopup()
  {
    boolean retValue = false;
    if (popupWindow != null && popupWindow.isShowing())
    {
      popupWindow.dismiss();
      popupWindow = null;
      resultContainer.removeAllViews();
      retValue = true;
    }
    return retValue;
  }
}
