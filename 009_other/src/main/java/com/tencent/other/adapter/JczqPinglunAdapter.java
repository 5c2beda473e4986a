package com.tencent.other.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.net.parse.ResopnseParse;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.other.R;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.model.ZqmfPinglunInfo;
import com.tencent.other.view.ExpandableTextView;
import com.tencent.other.view.JczqPinglunView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comment list for one match. Praise is applied locally before the server answers and rolled back
 * on rejection. Delete is offered only on the user's own comments.
 */
public class JczqPinglunAdapter extends BaseAdapter
{
  /**
   * Static and replaced by every new adapter, so delayed tasks run on the looper of the thread
   * that built the latest one.
   */
  private static Handler handler;
  Activity activity;
  String matchId;
  private List<ZqmfPinglunInfo.PinglunInfoBean> comments;
  private SparseBooleanArray expandedStates;
  private TextView commentTitleView;
  private AppLogin appLogin;
  private Animation praiseAnim;
  /**
   * Id of the last praise attempt, kept so a later login success or continuePraise can resume it.
   */
  String pendingPraiseId;
  private AppLogin.LoginListener loginListener = new JczqPinglunAdapter$1(this);
  ProgressDialog progressDialog;
  JczqPinglunView pinglunView;

  /**
   * Reuses one progress dialog and shows it only if it is not already showing.
   * JczqPinglunAdapter$6 dismisses it when the request finishes.
   */
  static void deleteComment(JczqPinglunAdapter adapter, String commentId)
  {
    String message = adapter.activity.getString(R.string.lotto_base_loading);
    if (adapter.progressDialog != null)
    {
      if (!adapter.progressDialog.isShowing())
      {
        adapter.progressDialog.setMessage(message);
        adapter.progressDialog.show();
      }
    }
    else
    {
      adapter.progressDialog = ProgressDialog.show(adapter.activity, "", message, true, true);
    }
    Map params = new HashMap();
    params.put("method", "deleteCommentById");
    params.put("matchId", adapter.matchId);
    params.put("commentId", commentId);
    NoNetCachePloy ploy = new NoNetCachePloy(adapter.activity, "deleteCommentById", params, new ResopnseParse(), new JczqPinglunAdapter$6(adapter), new NetHandlerWhat());
    NetAccessor.exec(ploy);
  }

  // lets the listener classes reach the private lookup
  static ZqmfPinglunInfo.PinglunInfoBean findCommentOf(JczqPinglunAdapter adapter, String commentId)
  {
    return adapter.findComment(commentId);
  }

  public JczqPinglunAdapter(Activity activity, JczqPinglunView pinglunView)
  {
    this.activity = activity;
    this.comments = new ArrayList();
    this.expandedStates = new SparseBooleanArray();
    this.appLogin = new AppLogin(activity);
    this.appLogin.SetloginListener(this.loginListener);
    this.praiseAnim = AnimationUtils.loadAnimation(this.activity, R.anim.glow1_show_hide);
    handler = new Handler();
    this.pinglunView = pinglunView;
  }

  /**
   * A null info is ignored. matchId is replaced on each call, and entries are appended, so loading
   * the same page twice duplicates rows.
   */
  public void addData(ZqmfPinglunInfo info, String matchId)
  {
    if (info != null)
    {
      this.matchId = matchId;
      this.comments.addAll(info.pinglunList);
      notifyDataSetChanged();
    }
  }

  public void setCommentTitleText(TextView titleView)
  {
    this.commentTitleView = titleView;
  }

  /**
   * Does not refresh, and expandedStates stays keyed by old positions.
   */
  public void clearData()
  {
    this.comments.clear();
  }

  public void continuePraise()
  {
    praise(this.pendingPraiseId);
  }

  /**
   * Returns the first case-insensitive id match, or null for an empty id or no match. Records the
   * match's index in position, which findCommentView relies on.
   */
  private ZqmfPinglunInfo.PinglunInfoBean findComment(String commentId)
  {
    if (!TextUtils.isEmpty(commentId))
    {
      for (int i = 0; i < this.comments.size(); i++)
      {
        if (commentId.equalsIgnoreCase(this.comments.get(i).commentId))
        {
          this.comments.get(i).position = i;
          return this.comments.get(i);
        }
      }
      return null;
    }
    return null;
  }

  @Override
  public int getCount()
  {
    return this.comments.size();
  }

  @Override
  public ZqmfPinglunInfo.PinglunInfoBean getItem(int position)
  {
    // An index at or past the end gives null instead of throwing.
    if (this.comments.size() > position)
      return this.comments.get(position);
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    JczqPinglunAdapter$ViewHolder holder;
    if (convertView == null)
    {
      holder = new JczqPinglunAdapter$ViewHolder();
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.activity_pingluns_item, null);
      holder.commentNick = ((TextView)convertView.findViewById(R.id.pinglun_nick_tv));
      holder.commentTime = ((TextView)convertView.findViewById(R.id.pinglun_time_tv));
      holder.commentPraiseNum = ((TextView)convertView.findViewById(R.id.pinglun_praise_num_tv));
      holder.praiseLay = convertView.findViewById(R.id.pinglun_praise_lay);
      holder.commentThumb = ((ImageView)convertView.findViewById(R.id.pinglun_thumb_iv));
      holder.praiseAnimText = ((TextView)convertView.findViewById(R.id.animation_text));
      holder.commentContent = ((ExpandableTextView)convertView.findViewById(R.id.pinglun_content_tv));
      holder.commentDel = ((TextView)convertView.findViewById(R.id.pinglun_del_tv));
      convertView.setTag(holder);
    }
    else
    {
      holder = (JczqPinglunAdapter$ViewHolder)convertView.getTag();
    }
    // Binding errors are swallowed, and the row is returned with whatever it already showed.
    try
    {
    	ZqmfPinglunInfo.PinglunInfoBean pinglunInfoBean = this.comments.get(position);
    	if (pinglunInfoBean != null)
      {
        holder.commentNick.setText(pinglunInfoBean.username);
        holder.commentTime.setText(pinglunInfoBean.time);
        // praiseNum is a String, so it is shown as text rather than used as a resource id.
        holder.commentPraiseNum.setText(pinglunInfoBean.praiseNum);
        // Expansion state is tracked by list position, so it survives row recycling.
        if (TextUtils.isEmpty(pinglunInfoBean.content))
          holder.commentContent.setText("【输入内容显示有误】", this.expandedStates, position);
        else
          holder.commentContent.setText(pinglunInfoBean.content, this.expandedStates, position);
        // Empty or "0" means not praised; any other value counts as praised.
        if ((TextUtils.isEmpty(pinglunInfoBean.isPraised)) || (pinglunInfoBean.isPraised.equals("0")))
        {
        	holder.commentThumb.setImageResource(R.drawable.home_praise);
        	holder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_gray));
        }else{
        	holder.commentThumb.setImageResource(R.drawable.praise_already);
        	holder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_red));
        }
        // Delete is VISIBLE (0) only when the comment's uid equals the logged-in user id,
        // otherwise GONE (8).
        if ((TextUtils.isEmpty(pinglunInfoBean.uid)) || (!pinglunInfoBean.uid.equals(ShareUserLogin.getUserLoginInfo().getUSER_ID())))
          holder.commentDel.setVisibility(View.GONE);
        else
          holder.commentDel.setVisibility(View.VISIBLE);
        holder.praiseLay.setOnClickListener(new JczqPinglunAdapter$2(this, pinglunInfoBean));
        holder.commentDel.setOnClickListener(new JczqPinglunAdapter$3(this, pinglunInfoBean));
      }
    }
    catch (Exception e)
    {
    }
    return convertView;
  }

  /**
   * Optimistic praise, e.g. "5" becomes "6" and is marked praised at once. A non-numeric count
   * throws and skips the local update, but the request is still sent. An empty id does nothing.
   */
  final void praise(final String commentId)
  {
    if (!TextUtils.isEmpty(commentId))
    {
      try
      {
        final ZqmfPinglunInfo.PinglunInfoBean comment = findComment(commentId);
        if (comment != null)
        {
          comment.praiseNum = String.valueOf(Integer.parseInt(comment.praiseNum) + 1);
          comment.isPraised = "1";
          notifyDataSetChanged();
          // Must run after findComment, which set position.
          final TextView animText = findCommentView(comment);
          if (animText != null)
          {
            animText.setVisibility(View.VISIBLE);
            animText.startAnimation(this.praiseAnim);
            // Hides the floating label after 1000 ms.
            handler.postDelayed(new JczqPinglunAdapter$4(this, animText), 1000L);
          }
        }
      }
      catch (Exception e)
      {
      }
      // Sent even when the comment is not in the local list.
      Map params = new HashMap();
      params.put("method", "doCommentPraise");
      params.put("matchId", this.matchId);
      params.put("commentId", commentId);
      NoNetCachePloy ploy = new NoNetCachePloy(this.activity, "doCommentPraise", params, new ResopnseParse(), new JczqPinglunAdapter$5(this, commentId), new NetHandlerWhat());
      NetAccessor.exec(ploy);
    }
  }

  private TextView findCommentView(ZqmfPinglunInfo.PinglunInfoBean comment)
  {
    try
    {
      ListView listView = (ListView)this.pinglunView.findViewById(R.id.pinglun_lv);
      // Child index is list position minus first visible position, e.g. 12 - 10 = child 2. Rows
      // off screen yield null and no animation.
      View row = listView.getChildAt(comment.position - listView.getFirstVisiblePosition());
      if (row == null)
        return null;
      TextView animText = (TextView)row.findViewById(R.id.animation_text);
      return animText;
    }
    catch (Exception e)
    {
    }
    return null;
  }
}
