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
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.model.ZqmfPinglunInfo;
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
    String str = adapter.activity.getString(R.string.lotto_base_loading);
    if (adapter.progressDialog != null)
    {
      if (!adapter.progressDialog.isShowing())
      {
        adapter.progressDialog.setMessage(str);
        adapter.progressDialog.show();
      }
    }
    else
    {
      adapter.progressDialog = ProgressDialog.show(adapter.activity, "", str, true, true);
    }
    Map localMap = new HashMap();
    localMap.put("method", "deleteCommentById");
    localMap.put("matchId", adapter.matchId);
    localMap.put("commentId", commentId);
    NoNetCachePloy localNoNetCachePloy = new NoNetCachePloy(adapter.activity, "deleteCommentById", localMap, (JsonParse) new ResopnseParse(), new JczqPinglunAdapter$6(adapter), new NetHandlerWhat());
    NetAccessor.exec(localNoNetCachePloy);
  }

  // lets the listener classes reach the private lookup
  static ZqmfPinglunInfo.PinglunInfoBean findCommentOf(JczqPinglunAdapter adapter, String commentId)
  {
    return adapter.findComment(commentId);
  }

  public JczqPinglunAdapter(Activity paramActivity, JczqPinglunView paramJczqPinglunView)
  {
    this.activity = paramActivity;
    this.comments = new ArrayList();
    this.expandedStates = new SparseBooleanArray();
    this.appLogin = new AppLogin(paramActivity);
    this.appLogin.SetloginListener(this.loginListener);
    this.praiseAnim = AnimationUtils.loadAnimation(this.activity, R.anim.glow1_show_hide);
    handler = new Handler();
    this.pinglunView = paramJczqPinglunView;
  }

  /**
   * A null info is ignored. matchId is replaced on each call, and entries are appended, so loading
   * the same page twice duplicates rows.
   */
  public void addData(ZqmfPinglunInfo paramZqmfPinglunInfo, String paramString)
  {
    if (paramZqmfPinglunInfo != null)
    {
      this.matchId = paramString;
      this.comments.addAll(paramZqmfPinglunInfo.pinglunList);
      notifyDataSetChanged();
    }
  }

  public void setCommentTitleText(TextView paramTextView)
  {
    this.commentTitleView = paramTextView;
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
  private ZqmfPinglunInfo.PinglunInfoBean findComment(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      for (int i = 0; i < this.comments.size(); i++)
      {
        if (paramString.equalsIgnoreCase(this.comments.get(i).commentId))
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
  public ZqmfPinglunInfo.PinglunInfoBean getItem(int paramInt)
  {
    // An index at or past the end gives null instead of throwing.
    if (this.comments.size() > paramInt)
      return this.comments.get(paramInt);
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    JczqPinglunAdapter$ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new JczqPinglunAdapter$ViewHolder();
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.activity_pingluns_item, null);
      localViewHolder.commentNick = ((TextView)paramView.findViewById(R.id.pinglun_nick_tv));
      localViewHolder.commentTime = ((TextView)paramView.findViewById(R.id.pinglun_time_tv));
      localViewHolder.commentPraiseNum = ((TextView)paramView.findViewById(R.id.pinglun_praise_num_tv));
      localViewHolder.praiseLay = paramView.findViewById(R.id.pinglun_praise_lay);
      localViewHolder.commentThumb = ((ImageView)paramView.findViewById(R.id.pinglun_thumb_iv));
      localViewHolder.praiseAnimText = ((TextView)paramView.findViewById(R.id.animation_text));
      localViewHolder.commentContent = ((ExpandableTextView)paramView.findViewById(R.id.pinglun_content_tv));
      localViewHolder.commentDel = ((TextView)paramView.findViewById(R.id.pinglun_del_tv));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (JczqPinglunAdapter$ViewHolder)paramView.getTag();
    }
    // Binding errors are swallowed, and the row is returned with whatever it already showed.
    try
    {
    	ZqmfPinglunInfo.PinglunInfoBean pinglunInfoBean = this.comments.get(paramInt);
    	if (pinglunInfoBean != null)
      {
        localViewHolder.commentNick.setText(pinglunInfoBean.username);
        localViewHolder.commentTime.setText(pinglunInfoBean.time);
        // praiseNum is a String, so it is shown as text rather than used as a resource id.
        localViewHolder.commentPraiseNum.setText(pinglunInfoBean.praiseNum);
        // Expansion state is tracked by list position, so it survives row recycling.
        if (TextUtils.isEmpty(pinglunInfoBean.content))
          localViewHolder.commentContent.setText("【输入内容显示有误】", this.expandedStates, paramInt);
        else
          localViewHolder.commentContent.setText(pinglunInfoBean.content, this.expandedStates, paramInt);
        // Empty or "0" means not praised; any other value counts as praised.
        if ((TextUtils.isEmpty(pinglunInfoBean.isPraised)) || (pinglunInfoBean.isPraised.equals("0")))
        {
        	localViewHolder.commentThumb.setImageResource(R.drawable.home_praise);
        	localViewHolder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_gray));
        }else{
        	localViewHolder.commentThumb.setImageResource(R.drawable.praise_already);
        	localViewHolder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_red));
        }
        // Delete is VISIBLE (0) only when the comment's uid equals the logged-in user id,
        // otherwise GONE (8).
        if ((TextUtils.isEmpty(pinglunInfoBean.uid)) || (!pinglunInfoBean.uid.equals(ShareUserLogin.getUserLoginInfo().getUSER_ID())))
          localViewHolder.commentDel.setVisibility(8);
        else
          localViewHolder.commentDel.setVisibility(0);
        localViewHolder.praiseLay.setOnClickListener(new JczqPinglunAdapter$2(this, pinglunInfoBean));
        localViewHolder.commentDel.setOnClickListener(new JczqPinglunAdapter$3(this, pinglunInfoBean));
      }
    }
    catch (Exception localException)
    {
    }
    return paramView;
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
        final ZqmfPinglunInfo.PinglunInfoBean localPinglunInfoBean = findComment(commentId);
        if (localPinglunInfoBean != null)
        {
          localPinglunInfoBean.praiseNum = String.valueOf(Integer.parseInt(localPinglunInfoBean.praiseNum) + 1);
          localPinglunInfoBean.isPraised = "1";
          notifyDataSetChanged();
          // Must run after findComment, which set position.
          final TextView localTextView = findCommentView(localPinglunInfoBean);
          if (localTextView != null)
          {
            localTextView.setVisibility(0);
            localTextView.startAnimation(this.praiseAnim);
            // Hides the floating label after 1000 ms.
            handler.postDelayed(new JczqPinglunAdapter$4(this, localTextView), 1000L);
          }
        }
      }
      catch (Exception localException)
      {
      }
      // Sent even when the comment is not in the local list.
      Map localMap = new HashMap();
      localMap.put("method", "doCommentPraise");
      localMap.put("matchId", this.matchId);
      localMap.put("commentId", commentId);
      NoNetCachePloy localNoNetCachePloy = new NoNetCachePloy(this.activity, "doCommentPraise", localMap, (JsonParse) new ResopnseParse(), new JczqPinglunAdapter$5(this, commentId), new NetHandlerWhat());
      NetAccessor.exec(localNoNetCachePloy);
    }
  }

  private TextView findCommentView(ZqmfPinglunInfo.PinglunInfoBean paramPinglunInfoBean)
  {
    try
    {
      ListView localListView = (ListView)this.pinglunView.findViewById(R.id.pinglun_lv);
      // Child index is list position minus first visible position, e.g. 12 - 10 = child 2. Rows
      // off screen yield null and no animation.
      View localView = localListView.getChildAt(paramPinglunInfoBean.position - localListView.getFirstVisiblePosition());
      if (localView == null)
        return null;
      TextView localTextView = (TextView)localView.findViewById(R.id.animation_text);
      return localTextView;
    }
    catch (Exception localException)
    {
    }
    return null;
  }
}
