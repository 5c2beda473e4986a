/*
 * Renders lottery draw results as rows of a list, one row per LotyDetails entry. getView picks one
 * of four row layouts from the entry's lottery code, reuses a recycled row only when its tag names
 * the same code, and otherwise inflates a new row through a create method. Each create method
 * looks up the row's views once into a holder, tags the row with it, then calls the matching bind
 * method, which the recycle path calls directly. Binding fills issue, date and numbers, styles the
 * first row apart from the rest, and opens or closes the detail area from the activity's
 * selectedIssues set and detailsCache map before attaching a click listener to the row header.
 */
package com.tencent.other.lotterynotice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.R;
import com.tencent.other.common.util.OtherConstants;

import java.util.List;

class LotteryNoticeListActivity$NoticeListAdapter extends ArrayAdapter<LotyDetails>
{
  /**
   * Source of the context, resources and the shared expansion state (selectedIssues and
   * detailsCache) that every bind method reads.
   */
  final LotteryNoticeListActivity activity;
  private LayoutInflater inflater;
  /**
   * The same list object handed to the ArrayAdapter constructor, so appending here also changes
   * the count the adapter reports.
   */
  private List<LotyDetails> items;

  /**
   * The list is passed both to super and to this field, so both views of the data stay in step as
   * long as it is changed in place.
   */
  public LotteryNoticeListActivity$NoticeListAdapter(LotteryNoticeListActivity activity, Context context, List<LotyDetails> items)
  {
    super(context, R.layout.notice_listrow, items);
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
  }

  /**
   * Appends in place without any change notification, so the list only redraws the new rows once
   * notifyDataSetChanged is called elsewhere.
   */
  public void addItems(List<LotyDetails> list)
  {
    this.items.addAll(list);
  }

  /**
   * Reads this adapter's own list rather than the superclass storage; both hold the same list
   * reference.
   */
  @Override
  public LotyDetails getItem(int position)
  {
    return this.items.get(position);
  }

  /**
   * Four code groups each map to a create/bind pair; a code in none of the groups falls through
   * and the incoming convertView is returned unchanged, which may be null.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    try
    {
      LotyDetails details = this.items.get(position);
      new LotteryNoticeListActivity$ViewHolderParent(this.activity);
      // Each lottery family has its own row layout; a recycled row is reused only when it was built for the same lottery
      if ((details.loty_en_name.equals("dlt")) || (details.loty_en_name.equals("ssq")) || (details.loty_en_name.equals("qlc")) || (details.loty_en_name.equals("qxc")))
      {
        // A null convertView means no row is available for recycling, so a new row is inflated and
        // bound in one step.
        if (convertView == null)
        {
          convertView = createSsqView(details, position);
        }
        else
        {
          LotteryNoticeListActivity$ViewHolderParent tag = (LotteryNoticeListActivity$ViewHolderParent)convertView.getTag();
          // The tag's lotyEnName is the recycle key: a row is rebound only when built for the
          // exact same code, not just the same group, because bind methods turn extra balls
          // visible and do not hide them again.
          if (!tag.lotyEnName.equals(details.loty_en_name))
          {
            convertView = createSsqView(details, position);
          }
          else
          {
            // The cast holds because a matching code always falls in the same group, and that
            // group's create method stored this holder type.
            LotteryNoticeListActivity$ViewHolderSSQ ssqHolder = (LotteryNoticeListActivity$ViewHolderSSQ)tag;
            // Keeps the holder's position current on the recycle path; the create path leaves it
            // untouched.
            ssqHolder.position = position;
            bindSsq(ssqHolder, details, position);
          }
        }
      }
      else if ((details.loty_en_name.equals("fc3d")) || (details.loty_en_name.equals("pl3")) || (details.loty_en_name.equals("pl5")) || (details.loty_en_name.equals("syy")) || (details.loty_en_name.equals("dlc")) || (details.loty_en_name.equals("gdx")) || (details.loty_en_name.equals("lnx")) || (details.loty_en_name.equals("gkl")))
      {
        if (convertView == null)
        {
          convertView = createFc3dView(details, position);
        }
        else
        {
          LotteryNoticeListActivity$ViewHolderParent tag = (LotteryNoticeListActivity$ViewHolderParent)convertView.getTag();
          if (!tag.lotyEnName.equals(details.loty_en_name))
          {
            convertView = createFc3dView(details, position);
          }
          else
          {
            LotteryNoticeListActivity$ViewHolderFc3d fc3dHolder = (LotteryNoticeListActivity$ViewHolderFc3d)tag;
            fc3dHolder.position = position;
            bindFc3d(fc3dHolder, details, position);
          }
        }
      }
      else if ((details.loty_en_name.equals("k3")) || (details.loty_en_name.equals("jk3")))
      {
        if (convertView == null)
        {
          convertView = createK3View(details, position);
        }
        else
        {
          LotteryNoticeListActivity$ViewHolderParent tag = (LotteryNoticeListActivity$ViewHolderParent)convertView.getTag();
          if (!tag.lotyEnName.equals(details.loty_en_name))
          {
            convertView = createK3View(details, position);
          }
          else
          {
            LotteryNoticeListActivity$ViewHolderK3 k3Holder = (LotteryNoticeListActivity$ViewHolderK3)tag;
            k3Holder.position = position;
            bindK3(k3Holder, details, position);
          }
        }
      }
      else if ((details.loty_en_name.equals("sfc")) || (details.loty_en_name.equals("r9")) || (details.loty_en_name.equals("bq")) || (details.loty_en_name.equals("jq")))
      {
        if (convertView == null)
        {
          convertView = createSfcView(details, position);
        }
        else
        {
          LotteryNoticeListActivity$ViewHolderParent tag = (LotteryNoticeListActivity$ViewHolderParent)convertView.getTag();
          if (!tag.lotyEnName.equals(details.loty_en_name))
          {
            convertView = createSfcView(details, position);
          }
          else
          {
            LotteryNoticeListActivity$ViewHolderSFC sfcHolder = (LotteryNoticeListActivity$ViewHolderSFC)tag;
            sfcHolder.position = position;
            bindSfc(sfcHolder, details, position);
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while choosing or binding is logged, and the row returned is whatever
      // convertView held at that moment, possibly recycled content left unbound.
      L.e("NoticeListAdapter", "getView faile", e);
    }
    // For a recycled row of the same code this is the incoming view; for a fresh inflation it is
    // the new row.
    return convertView;
  }

  /**
   * Inflates the red/blue ball layout without a parent and caches its twenty-one child views so
   * later binds skip the lookups.
   */
  private View createSsqView(LotyDetails details, int position)
  {
    LotteryNoticeListActivity$ViewHolderSSQ holder = new LotteryNoticeListActivity$ViewHolderSSQ(this.activity);
    View view = this.inflater.inflate(R.layout.redblue_ball_row_2, null);
    holder.issueText = ((TextView)view.findViewById(R.id.tv_loty_qihao));
    holder.dateText = ((TextView)view.findViewById(R.id.tv_loty_time));
    holder.ball1 = ((TextView)view.findViewById(R.id.tv_loty_num1));
    holder.ball2 = ((TextView)view.findViewById(R.id.tv_loty_num2));
    holder.ball3 = ((TextView)view.findViewById(R.id.tv_loty_num3));
    holder.ball4 = ((TextView)view.findViewById(R.id.tv_loty_num4));
    holder.ball5 = ((TextView)view.findViewById(R.id.tv_loty_num5));
    holder.ball6 = ((TextView)view.findViewById(R.id.tv_loty_num6_red));
    holder.backBall1 = ((TextView)view.findViewById(R.id.tv_loty_num6_blue));
    holder.ball7 = ((TextView)view.findViewById(R.id.tv_loty_num7_red));
    holder.backBall2 = ((TextView)view.findViewById(R.id.tv_loty_num7_blue));
    holder.specialBall = ((TextView)view.findViewById(R.id.tv_loty_num8));
    holder.headerLayout = ((RelativeLayout)view.findViewById(R.id.rl_listrow));
    holder.awardPanel = ((LinearLayout)view.findViewById(R.id.ll_award_details));
    holder.salesText = ((TextView)view.findViewById(R.id.tv_loty_sell));
    holder.poolMoneyText = ((TextView)view.findViewById(R.id.tv_loty_extra));
    holder.awardList = ((LinearLayout)view.findViewById(R.id.ll_notice_awards_details));
    holder.arrowView = ((ImageView)view.findViewById(R.id.iv_notice_drop));
    holder.emptyAwardView = ((LinearLayout)view.findViewById(R.id.ll_no_awards_details));
    holder.extraNumberText = ((TextView)view.findViewById(R.id.tv_loty_xyh));
    holder.extraNumberLayout = ((LinearLayout)view.findViewById(R.id.ll_ssq_xyh));
    // Recorded so getView can tell whether a recycled row was built for the same lottery code.
    holder.lotyEnName = details.loty_en_name;
    // The tag is set before binding so the row is already recognisable as recyclable even if
    // binding throws partway.
    view.setTag(holder);
    bindSsq(holder, details, position);
    return view;
  }

  /**
   * Parses details.number into front balls, back balls and an optional extra number; any exception
   * ends binding silently, leaving earlier views as already set.
   */
  private void bindSsq(LotteryNoticeListActivity$ViewHolderSSQ holder, LotyDetails details, int position)
  {
    try
    {
      holder.issueText.setText(this.activity.context.getString(R.string.qihao, new Object[] { details.qihao }));
      holder.dateText.setText(Utils.getInfoDate(details.kjdate));
      // The extra-number line is hidden first and only turned on again when a third segment with
      // content is present, so a recycled row does not show a stale value.
      holder.extraNumberLayout.setVisibility(View.GONE);
      // The first row (position 0) gets the red and blue ball images with white text; every later
      // row gets the plain ball image with red or blue text.
      if (position > 0)
        applySsqStyle(holder, R.drawable.ball_def_img, R.drawable.ball_def_img, R.color.red_text, R.color.blue_text);
      else
        applySsqStyle(holder, R.drawable.red_ball_img, R.drawable.blue_ball_img, R.color.white, R.color.white);
      // Segments are separated by a pipe; for example "01,02,03,04,05|06,07" yields two segments,
      // the front numbers and the back numbers.
      String[] numbers = details.number.split("\\|");
      if (numbers.length > 1)
      {
        // The front segment goes through Utils.getFormerShow and is then split on spaces, so that
        // helper is expected to return space-separated numbers; five or more fill ball1 to ball5.
        String[] frontNumbers = Utils.getFormerShow(numbers[0]).split(" ");
        if (frontNumbers.length >= 5)
        {
          holder.ball1.setText(frontNumbers[0]);
          holder.ball2.setText(frontNumbers[1]);
          holder.ball3.setText(frontNumbers[2]);
          holder.ball4.setText(frontNumbers[3]);
          holder.ball5.setText(frontNumbers[4]);
        }
        // Five front numbers: the back segment is split on commas and its first two entries fill
        // backBall1 and backBall2; with fewer than two entries the back balls are left as they
        // were.
        if (frontNumbers.length == 5)
        {
          String[] backNumbers = numbers[1].split(",");
          if (backNumbers.length >= 2)
          {
            holder.backBall1.setText(backNumbers[0]);
            holder.backBall2.setText(backNumbers[1]);
            holder.backBall1.setVisibility(View.VISIBLE);
            holder.backBall2.setVisibility(View.VISIBLE);
          }
        }
        else if (frontNumbers.length == 6)
        {
          // Six front numbers: the sixth goes to ball6 and the whole back segment, commas turned
          // into spaces, goes into backBall2 as one text, e.g. "12,15" shows as "12 15".
          holder.ball6.setText(frontNumbers[5]);
          holder.backBall2.setText(numbers[1].replace(",", " "));
          holder.ball6.setVisibility(View.VISIBLE);
          holder.backBall2.setVisibility(View.VISIBLE);
          // An optional third segment, when Tools.checkStringValid accepts it, is shown in the
          // extra-number line made visible here.
          if ((numbers.length > 2) && (Tools.checkStringValid(numbers[2])))
          {
            holder.extraNumberText.setText(numbers[2]);
            holder.extraNumberLayout.setVisibility(View.VISIBLE);
          }
        }
        else if (frontNumbers.length == 7)
        {
          // Seven front numbers: ball6 and ball7 take the sixth and seventh, and the back segment
          // is shown in specialBall with spaces for commas.
          holder.ball6.setText(frontNumbers[5]);
          holder.ball7.setText(frontNumbers[6]);
          holder.ball6.setVisibility(View.VISIBLE);
          holder.ball7.setVisibility(View.VISIBLE);
          holder.specialBall.setText(numbers[1].replace(",", " "));
          holder.specialBall.setVisibility(View.VISIBLE);
        }
      }
      else if (numbers.length == 1)
      {
        // No pipe at all: the whole number string is formatted and split, and only an exact count
        // of seven fills ball1 to ball7; other counts leave the balls unchanged.
        String[] allNumbers = Utils.getFormerShow(details.number).split(" ");
        if (allNumbers.length == 7)
        {
          holder.ball1.setText(allNumbers[0]);
          holder.ball2.setText(allNumbers[1]);
          holder.ball3.setText(allNumbers[2]);
          holder.ball4.setText(allNumbers[3]);
          holder.ball5.setText(allNumbers[4]);
          holder.ball6.setText(allNumbers[5]);
          holder.ball7.setText(allNumbers[6]);
          holder.ball6.setVisibility(View.VISIBLE);
          holder.ball7.setVisibility(View.VISIBLE);
        }
      }
      // Expanded issues keep their detail panel; it is only filled when the details for that issue
      // are already cached, otherwise the panel is left in whatever state it had.
      if (this.activity.selectedIssues.contains(details.qihao))
      {
        if (this.activity.detailsCache.containsKey(details.qihao))
          LotteryNoticeListActivity.showSsqDetails(this.activity, holder, this.activity.detailsCache.get(details.qihao));
      }
      else
      {
        // Collapsed issues hide the award panel and show the down arrow, which also resets a
        // recycled row that had been expanded.
        holder.awardPanel.setVisibility(View.GONE);
        holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
      }
      // A new listener is attached on every bind so the header click acts on this row's current
      // holder and entry, replacing the listener from the row's previous use.
      holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$SsqClickListener(this, holder, details));
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Applies one background and text color to the front balls and another to the back and special
   * balls; colors are resolved through the activity's resources on each call.
   */
  private void applySsqStyle(LotteryNoticeListActivity$ViewHolderSSQ holder, int ballBackground, int backBallBackground, int ballColor, int backBallColor)
  {
    holder.ball1.setBackgroundResource(ballBackground);
    holder.ball2.setBackgroundResource(ballBackground);
    holder.ball3.setBackgroundResource(ballBackground);
    holder.ball4.setBackgroundResource(ballBackground);
    holder.ball5.setBackgroundResource(ballBackground);
    holder.ball6.setBackgroundResource(ballBackground);
    holder.backBall1.setBackgroundResource(backBallBackground);
    holder.ball7.setBackgroundResource(ballBackground);
    holder.backBall2.setBackgroundResource(backBallBackground);
    holder.specialBall.setBackgroundResource(backBallBackground);
    holder.ball1.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball2.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball3.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball4.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball5.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball6.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.backBall1.setTextColor(this.activity.getResources().getColor(backBallColor));
    holder.ball7.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.backBall2.setTextColor(this.activity.getResources().getColor(backBallColor));
    holder.specialBall.setTextColor(this.activity.getResources().getColor(backBallColor));
  }

  /**
   * Inflates the digit-style row shared by eight lottery codes, caching eight ball views plus the
   * test-number text and three alternative detail panels.
   */
  private View createFc3dView(LotyDetails details, int position)
  {
    LotteryNoticeListActivity$ViewHolderFc3d holder = new LotteryNoticeListActivity$ViewHolderFc3d(this.activity);
    View view = this.inflater.inflate(R.layout.notice_fc3d_row, null);
    holder.issueText = ((TextView)view.findViewById(R.id.tv_loty_qihao));
    holder.dateText = ((TextView)view.findViewById(R.id.tv_loty_time));
    holder.ball1 = ((TextView)view.findViewById(R.id.tv_loty_num1));
    holder.ball2 = ((TextView)view.findViewById(R.id.tv_loty_num2));
    holder.ball3 = ((TextView)view.findViewById(R.id.tv_loty_num3));
    holder.ball4 = ((TextView)view.findViewById(R.id.tv_loty_num4));
    holder.ball5 = ((TextView)view.findViewById(R.id.tv_loty_num5));
    holder.ball6 = ((TextView)view.findViewById(R.id.tv_loty_num6));
    holder.ball7 = ((TextView)view.findViewById(R.id.tv_loty_num7));
    holder.ball8 = ((TextView)view.findViewById(R.id.tv_loty_num8));
    holder.testNumberText = ((TextView)view.findViewById(R.id.tv_loty_sjh));
    holder.headerLayout = ((RelativeLayout)view.findViewById(R.id.rl_listrow));
    holder.awardPanel = ((LinearLayout)view.findViewById(R.id.ll_award_details));
    holder.salesText = ((TextView)view.findViewById(R.id.tv_loty_sell));
    holder.awardList = ((LinearLayout)view.findViewById(R.id.ll_notice_awards_details));
    // Two expandable panels besides the award panel: one is toggled for the syy, dlc, gdx and lnx
    // codes, the other for gkl.
    holder.contentPanel = ((LinearLayout)view.findViewById(R.id.ll_syy_play));
    holder.poolPanel = ((LinearLayout)view.findViewById(R.id.ll_klsf_play));
    holder.arrowView = ((ImageView)view.findViewById(R.id.iv_notice_drop));
    holder.emptyAwardView = ((LinearLayout)view.findViewById(R.id.ll_no_awards_details));
    holder.lotyEnName = details.loty_en_name;
    view.setTag(holder);
    bindFc3d(holder, details, position);
    return view;
  }

  /**
   * Fills issue, date and digits, then picks the expansion behaviour by code subgroup; any
   * exception ends binding silently.
   */
  private void bindFc3d(LotteryNoticeListActivity$ViewHolderFc3d holder, LotyDetails details, int position)
  {
    try
    {
      holder.issueText.setText(this.activity.context.getString(R.string.qihao, new Object[] { details.qihao }));
      holder.dateText.setText(Utils.getInfoDate(details.kjdate));
      if (position > 0)
        applyFc3dStyle(holder, R.drawable.ball_def_img, R.color.red_text);
      else
        applyFc3dStyle(holder, R.drawable.red_ball_img, R.color.white);
      // Only a number with no pipe is drawn; a string containing a pipe skips the digit fill
      // entirely and goes straight to the expansion logic.
      String[] numbers = details.number.split("\\|");
      if (numbers.length <= 1)
        if (numbers.length == 1)
        {
          String[] digits = Utils.getFormerShow(details.number).split(" ");
          // Three digits fill ball1 to ball3 and hide ball4 and ball5, which the three-digit codes
          // do not use.
          if (digits.length == 3)
          {
            holder.ball1.setText(digits[0]);
            holder.ball2.setText(digits[1]);
            holder.ball3.setText(digits[2]);
            holder.ball4.setVisibility(View.GONE);
            holder.ball5.setVisibility(View.GONE);
            // The test number, when present, is shown with its commas turned into spaces, e.g.
            // "1,2,3" becomes "1 2 3"; otherwise the line is cleared so a recycled row shows
            // nothing stale.
            if (Tools.checkStringValid(details.sjh))
              holder.testNumberText.setText("试机号：" + details.sjh.replace(",", " "));
            else
              holder.testNumberText.setText("");
          }
          else if (digits.length == 5)
          {
            // Five digits fill ball1 to ball5; their visibility is not changed here, so it stays
            // as the layout or an earlier bind left it.
            holder.ball1.setText(digits[0]);
            holder.ball2.setText(digits[1]);
            holder.ball3.setText(digits[2]);
            holder.ball4.setText(digits[3]);
            holder.ball5.setText(digits[4]);
          }
          else if (digits.length == 8)
          {
            // Eight digits fill all eight balls and make the last three visible.
            holder.ball1.setText(digits[0]);
            holder.ball2.setText(digits[1]);
            holder.ball3.setText(digits[2]);
            holder.ball4.setText(digits[3]);
            holder.ball5.setText(digits[4]);
            holder.ball6.setText(digits[5]);
            holder.ball7.setText(digits[6]);
            holder.ball8.setText(digits[7]);
            holder.ball6.setVisibility(View.VISIBLE);
            holder.ball7.setVisibility(View.VISIBLE);
            holder.ball8.setVisibility(View.VISIBLE);
          }
        }
      // These three codes share the award panel, filled from detailsCache for expanded issues, the
      // same way as the ball and match rows.
      if ((details.loty_en_name.equals("fc3d")) || (details.loty_en_name.equals("pl3")) || (details.loty_en_name.equals("pl5")))
      {
        if (this.activity.selectedIssues.contains(details.qihao))
        {
          if (this.activity.detailsCache.containsKey(details.qihao))
            LotteryNoticeListActivity.showFc3dDetails(this.activity, holder, this.activity.detailsCache.get(details.qihao));
        }
        else
        {
          holder.awardPanel.setVisibility(View.GONE);
          holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
        holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$Fc3dClickListener(this, holder, details));
      }
      else if ((details.loty_en_name.equals("syy")) || (details.loty_en_name.equals("dlc")) || (details.loty_en_name.equals("gdx")) || (details.loty_en_name.equals("lnx")))
      {
        // These four codes expand a content panel directly with no cached details, switching
        // between the up and down arrow images.
        if (this.activity.selectedIssues.contains(details.qihao))
        {
          holder.contentPanel.setVisibility(View.VISIBLE);
          holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
        }
        else
        {
          holder.contentPanel.setVisibility(View.GONE);
          holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
        holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$Fc3dContentClickListener(this, holder, details));
      }
      else if (details.loty_en_name.equals("gkl"))
      {
        // The gkl code toggles the other panel in the same direct way, with its own click
        // listener.
        if (this.activity.selectedIssues.contains(details.qihao))
        {
          holder.poolPanel.setVisibility(View.VISIBLE);
          holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
        }
        else
        {
          holder.poolPanel.setVisibility(View.GONE);
          holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
        }
        holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$Fc3dPoolClickListener(this, holder, details));
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * One background and one text color are applied to all eight digit views, including those hidden
   * for shorter results.
   */
  private void applyFc3dStyle(LotteryNoticeListActivity$ViewHolderFc3d holder, int ballBackground, int ballColor)
  {
    holder.ball1.setBackgroundResource(ballBackground);
    holder.ball2.setBackgroundResource(ballBackground);
    holder.ball3.setBackgroundResource(ballBackground);
    holder.ball4.setBackgroundResource(ballBackground);
    holder.ball5.setBackgroundResource(ballBackground);
    holder.ball6.setBackgroundResource(ballBackground);
    holder.ball7.setBackgroundResource(ballBackground);
    holder.ball8.setBackgroundResource(ballBackground);
    holder.ball1.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball2.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball3.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball4.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball5.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball6.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball7.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.ball8.setTextColor(this.activity.getResources().getColor(ballColor));
  }

  /**
   * Inflates the three-dice row and caches the dice, the sum text and the play panel; the play
   * panel is stored in the awardPanel slot.
   */
  private View createK3View(LotyDetails details, int position)
  {
    LotteryNoticeListActivity$ViewHolderK3 holder = new LotteryNoticeListActivity$ViewHolderK3(this.activity);
    View view = this.inflater.inflate(R.layout.k3_notice_row_2, null);
    holder.issueText = ((TextView)view.findViewById(R.id.tv_loty_qihao));
    holder.dateText = ((TextView)view.findViewById(R.id.tv_loty_time));
    holder.ball1 = ((TextView)view.findViewById(R.id.iv_loty_num1));
    holder.ball2 = ((TextView)view.findViewById(R.id.iv_loty_num2));
    holder.ball3 = ((TextView)view.findViewById(R.id.iv_loty_num3));
    holder.sumText = ((TextView)view.findViewById(R.id.tv_hz));
    // For this layout the holder's awardPanel is the dice play panel, toggled directly in bindK3
    // rather than filled from cached details.
    holder.awardPanel = ((LinearLayout)view.findViewById(R.id.ll_k3_play));
    holder.headerLayout = ((RelativeLayout)view.findViewById(R.id.rl_listrow));
    holder.arrowView = ((ImageView)view.findViewById(R.id.iv_notice_drop));
    holder.lotyEnName = details.loty_en_name;
    view.setTag(holder);
    bindK3(holder, details, position);
    return view;
  }

  /**
   * Only NumberFormatException is caught here, so any other exception reaches getView's handler,
   * which logs it.
   */
  private void bindK3(LotteryNoticeListActivity$ViewHolderK3 holder, LotyDetails details, int position)
  {
    try
    {
      holder.issueText.setText(this.activity.context.getString(R.string.qihao, new Object[] { details.qihao }));
      holder.dateText.setText(Utils.getInfoDate(details.kjdate));
      String[] numbers = details.number.split("\\|");
      // The dice come from the first pipe segment split on commas, e.g. "2,4,6" gives three dice.
      String[] dice = numbers[0].split(",");
      // Dice are drawn only for a single segment with exactly three dice; later rows show each
      // die's digit on the plain dice background.
      if (position > 0)
      {
        applyK3TextColor(holder, R.color.red_text);
        if ((numbers.length == 1) && (dice.length == 3))
        {
          // A die is drawn only when OtherConstants.k3_num_map has a valid entry for it, so an
          // unknown face leaves that view as it was.
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[0])))
          {
            holder.ball1.setText(dice[0]);
            holder.ball1.setBackgroundResource(R.drawable.k3_def_img);
          }
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[1])))
          {
            holder.ball2.setText(dice[1]);
            holder.ball2.setBackgroundResource(R.drawable.k3_def_img);
          }
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[2])))
          {
            holder.ball3.setText(dice[2]);
            holder.ball3.setBackgroundResource(R.drawable.k3_def_img);
          }
        }
      }
      else
      {
        applyK3TextColor(holder, R.color.white);
        if ((numbers.length == 1) && (dice.length == 3))
        {
          // The latest draw shows each die as its image resource instead of a number
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[0])))
          {
            // The first row uses the map entry as a drawable resource id; a non-numeric entry
            // throws NumberFormatException and ends binding before the sum and listener are set.
            holder.ball1.setBackgroundResource(Integer.valueOf(OtherConstants.k3_num_map.get(dice[0])));
            holder.ball1.setText("");
          }
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[1])))
          {
            holder.ball2.setBackgroundResource(Integer.valueOf(OtherConstants.k3_num_map.get(dice[1])));
            holder.ball2.setText("");
          }
          if (Tools.checkStringValid(OtherConstants.k3_num_map.get(dice[2])))
          {
            holder.ball3.setBackgroundResource(Integer.valueOf(OtherConstants.k3_num_map.get(dice[2])));
            holder.ball3.setText("");
          }
        }
      }
      // The sum counts only when there are exactly three dice and skips empty entries; e.g.
      // "2,4,6" gives 12, while two dice give 0.
      int sum = 0;
      if (dice.length == 3)
        for (int index = 0; index < dice.length; index++)
          if (Tools.checkStringValid(dice[index]))
            sum += Integer.valueOf(dice[index]).intValue();
      // The label prefix is followed by the computed sum, so a row always shows a number, 0 when
      // no dice were counted.
      holder.sumText.setText("和值：" + sum);
      // Expansion state comes only from selectedIssues; the panel is shown or hidden without
      // consulting detailsCache.
      if (this.activity.selectedIssues.contains(details.qihao))
      {
        holder.awardPanel.setVisibility(View.VISIBLE);
        holder.arrowView.setBackgroundResource(R.drawable.notice_up_img);
      }
      else
      {
        holder.awardPanel.setVisibility(View.GONE);
        holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
      }
      // Attached after the panel state is set, so the listener starts from the state this bind
      // produced.
      holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$K3ClickListener(this, holder, details));
    }
    catch (NumberFormatException e)
    {
    }
  }

  /**
   * Sets only text color; dice backgrounds are chosen per die in bindK3 because the first row uses
   * face images.
   */
  private void applyK3TextColor(LotteryNoticeListActivity$ViewHolderK3 holder, int textColor)
  {
    holder.ball1.setTextColor(this.activity.getResources().getColor(textColor));
    holder.ball2.setTextColor(this.activity.getResources().getColor(textColor));
    holder.ball3.setTextColor(this.activity.getResources().getColor(textColor));
  }

  /**
   * Inflates the fourteen-match row used by the sfc, r9, bq and jq codes and caches each match
   * view plus the award panel views.
   */
  private View createSfcView(LotyDetails details, int position)
  {
    LotteryNoticeListActivity$ViewHolderSFC holder = new LotteryNoticeListActivity$ViewHolderSFC(this.activity);
    View view = this.inflater.inflate(R.layout.sfc_notice_row_2, null);
    holder.issueText = ((TextView)view.findViewById(R.id.tv_loty_qihao));
    holder.dateText = ((TextView)view.findViewById(R.id.tv_loty_time));
    holder.match1 = ((TextView)view.findViewById(R.id.tv_loty_num1));
    holder.match2 = ((TextView)view.findViewById(R.id.tv_loty_num2));
    holder.match3 = ((TextView)view.findViewById(R.id.tv_loty_num3));
    holder.match4 = ((TextView)view.findViewById(R.id.tv_loty_num4));
    holder.match5 = ((TextView)view.findViewById(R.id.tv_loty_num5));
    holder.match6 = ((TextView)view.findViewById(R.id.tv_loty_num6));
    holder.match7 = ((TextView)view.findViewById(R.id.tv_loty_num7));
    holder.match8 = ((TextView)view.findViewById(R.id.tv_loty_num8));
    holder.match9 = ((TextView)view.findViewById(R.id.tv_loty_num9));
    holder.match10 = ((TextView)view.findViewById(R.id.tv_loty_num10));
    holder.match11 = ((TextView)view.findViewById(R.id.tv_loty_num11));
    holder.match12 = ((TextView)view.findViewById(R.id.tv_loty_num12));
    holder.match13 = ((TextView)view.findViewById(R.id.tv_loty_num13));
    holder.match14 = ((TextView)view.findViewById(R.id.tv_loty_num14));
    holder.awardPanel = ((LinearLayout)view.findViewById(R.id.ll_award_details));
    holder.awardList = ((LinearLayout)view.findViewById(R.id.ll_notice_awards_details));
    holder.salesText = ((TextView)view.findViewById(R.id.tv_loty_sell));
    holder.headerLayout = ((RelativeLayout)view.findViewById(R.id.rl_listrow));
    holder.arrowView = ((ImageView)view.findViewById(R.id.iv_notice_drop));
    holder.emptyAwardView = ((LinearLayout)view.findViewById(R.id.ll_no_awards_details));
    holder.lotyEnName = details.loty_en_name;
    view.setTag(holder);
    bindSfc(holder, details, position);
    return view;
  }

  /**
   * Fills up to fourteen match results in steps of eight, twelve and fourteen, then applies the
   * same cached-details expansion as the ball rows; exceptions end binding silently.
   */
  private void bindSfc(LotteryNoticeListActivity$ViewHolderSFC holder, LotyDetails details, int position)
  {
    try
    {
      holder.issueText.setText(this.activity.context.getString(R.string.qihao, new Object[] { details.qihao }));
      holder.dateText.setText(Utils.getInfoDate(details.kjdate));
      if (position > 0)
        applySfcStyle(holder, R.drawable.sfc_def_img, R.color.red_text);
      else
        applySfcStyle(holder, R.drawable.sfc_img, R.color.white);
      // Only a number with no pipe is drawn; a string containing one leaves all match views
      // unchanged.
      String[] numbers = details.number.split("\\|");
      if (numbers.length == 1)
      {
        String[] results = Utils.getFormerShow(details.number).split(" ");
        // The formatted result is split on spaces; eight or more entries fill the first eight
        // matches, so fewer than eight draws nothing.
        if (results.length >= 8)
        {
          holder.match1.setText(results[0]);
          holder.match2.setText(results[1]);
          holder.match3.setText(results[2]);
          holder.match4.setText(results[3]);
          holder.match5.setText(results[4]);
          holder.match6.setText(results[5]);
          holder.match7.setText(results[6]);
          holder.match8.setText(results[7]);
        }
        // Twelve or more entries add matches nine to twelve and make them visible; for example
        // nine entries still show only the first eight.
        if (results.length >= 12)
        {
          holder.match9.setText(results[8]);
          holder.match10.setText(results[9]);
          holder.match11.setText(results[10]);
          holder.match12.setText(results[11]);
          holder.match10.setVisibility(View.VISIBLE);
          holder.match11.setVisibility(View.VISIBLE);
          holder.match12.setVisibility(View.VISIBLE);
          holder.match9.setVisibility(View.VISIBLE);
        }
        // Fourteen or more entries add the last two matches; entries beyond fourteen are ignored.
        if (results.length >= 14)
        {
          holder.match13.setText(results[12]);
          holder.match14.setText(results[13]);
          holder.match13.setVisibility(View.VISIBLE);
          holder.match14.setVisibility(View.VISIBLE);
        }
      }
      // As with the ball rows, an expanded issue only gets its details drawn when they are already
      // in detailsCache.
      if (this.activity.selectedIssues.contains(details.qihao))
      {
        if (this.activity.detailsCache.containsKey(details.qihao))
          LotteryNoticeListActivity.showSfcDetails(this.activity, holder, this.activity.detailsCache.get(details.qihao));
      }
      else
      {
        holder.awardPanel.setVisibility(View.GONE);
        holder.arrowView.setBackgroundResource(R.drawable.notice_down_img);
      }
      // The listener is rebuilt on each bind so it refers to this row's current holder and entry.
      holder.headerLayout.setOnClickListener(new LotteryNoticeListActivity$NoticeListAdapter$SfcClickListener(this, holder, details));
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Applies one background and one text color to all fourteen match views, whether or not they are
   * visible.
   */
  private void applySfcStyle(LotteryNoticeListActivity$ViewHolderSFC holder, int ballBackground, int ballColor)
  {
    holder.match1.setBackgroundResource(ballBackground);
    holder.match2.setBackgroundResource(ballBackground);
    holder.match3.setBackgroundResource(ballBackground);
    holder.match4.setBackgroundResource(ballBackground);
    holder.match5.setBackgroundResource(ballBackground);
    holder.match6.setBackgroundResource(ballBackground);
    holder.match7.setBackgroundResource(ballBackground);
    holder.match8.setBackgroundResource(ballBackground);
    holder.match9.setBackgroundResource(ballBackground);
    holder.match10.setBackgroundResource(ballBackground);
    holder.match11.setBackgroundResource(ballBackground);
    holder.match12.setBackgroundResource(ballBackground);
    holder.match13.setBackgroundResource(ballBackground);
    holder.match14.setBackgroundResource(ballBackground);
    holder.match1.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match2.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match3.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match4.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match5.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match6.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match7.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match8.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match9.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match10.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match11.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match12.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match13.setTextColor(this.activity.getResources().getColor(ballColor));
    holder.match14.setTextColor(this.activity.getResources().getColor(ballColor));
  }
}
