/*
 * Shows a match's comments in a list, with per-row praise and delete actions that call the server
 * and update rows locally. getView binds each row and attaches a PraiseClickListener and a
 * DeleteClickListener for that row's bean. Praising raises the count and marks the bean praised at
 * once, plays a short animation on the visible row, then sends doCommentPraise;
 * PraiseResponseHandler reverts the local change when the server answers with a retCode other than
 * "0". Deleting shows a shared progress dialog and sends deleteCommentById; DeleteResponseHandler
 * asks the JczqPinglunView to reload on success and closes the dialog. Both requests carry the
 * matchId stored by the latest addData call.
 */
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
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import android.os.Message;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;

public class JczqPinglunAdapter extends BaseAdapter
{
  /**
   * Static, and reassigned by each constructor; it only schedules hiding the praise animation
   * text.
   */
  private static Handler handler;
  Activity activity;
  String matchId;
  private List<ZqmfPinglunInfo.PinglunInfoBean> comments;
  /**
   * Lives as long as the adapter and is passed with each row's position to the content view's
   * setText, so it is not reset when rows are recycled.
   */
  private SparseBooleanArray expandedStates;
  private TextView commentTitleView;
  private AppLogin appLogin;
  private Animation praiseAnim;
  /**
   * Set by PraiseClickListener before the login check, and read again by continuePraise and by
   * loginSucc to resume that praise.
   */
  String pendingPraiseId;
  private AppLogin.LoginListener loginListener = new PraiseLoginListener(this);
  /**
   * Created by the first deleteComment call and reused by later ones.
   */
  ProgressDialog progressDialog;
  JczqPinglunView pinglunView;

  /**
   * Reuses one progress dialog and shows it only if it is not already showing.
   * DeleteResponseHandler dismisses it when the request finishes.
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
      // Indeterminate and cancelable, with an empty title.
      adapter.progressDialog = ProgressDialog.show(adapter.activity, "", message, true, true);
    }
    Map params = new HashMap();
    params.put("method", "deleteCommentById");
    params.put("matchId", adapter.matchId);
    params.put("commentId", commentId);
    // The response goes to DeleteResponseHandler, which both shows the result and closes this
    // dialog.
    NoNetCachePloy ploy = new NoNetCachePloy(adapter.activity, "deleteCommentById", params, new ResopnseParse(), new DeleteResponseHandler(adapter), new NetHandlerWhat());
    NetAccessor.exec(ploy);
  }

  // lets the listener classes reach the private lookup
  static ZqmfPinglunInfo.PinglunInfoBean findCommentOf(JczqPinglunAdapter adapter, String commentId)
  {
    return adapter.findComment(commentId);
  }

  /**
   * Registers the praise login listener on its AppLogin and loads the praise animation once for
   * all rows.
   */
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
   * Appends rather than replaces; a null info is ignored and leaves the previous matchId in place.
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
   * Empties the list without notifying, so the rows on screen change only at the next refresh,
   * such as the one addData triggers.
   */
  public void clearData()
  {
    this.comments.clear();
  }

  /**
   * Retries the praise saved by the last praise click; a null or empty id makes praise do nothing.
   */
  public void continuePraise()
  {
    praise(this.pendingPraiseId);
  }

  /**
   * Linear, case-insensitive search. A hit also writes its index into the bean's position field,
   * which findCommentView needs; for example a match at index 3 stores position 3. Returns null
   * for an empty id or no match.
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
    // A position past the end yields null instead of throwing.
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
    ViewHolder holder;
    if (convertView == null)
    {
      holder = new ViewHolder();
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
      holder = (ViewHolder)convertView.getTag();
    }
    try
    {
    	ZqmfPinglunInfo.PinglunInfoBean pinglunInfoBean = this.comments.get(position);
    	if (pinglunInfoBean != null)
      {
        holder.commentNick.setText(pinglunInfoBean.username);
        holder.commentTime.setText(pinglunInfoBean.time);
        holder.commentPraiseNum.setText(pinglunInfoBean.praiseNum);
        // An empty content string shows a fixed placeholder text instead of a blank row.
        if (TextUtils.isEmpty(pinglunInfoBean.content))
          holder.commentContent.setText("【输入内容显示有误】", this.expandedStates, position);
        else
          holder.commentContent.setText(pinglunInfoBean.content, this.expandedStates, position);
        // Empty or "0" means not yet praised and shows the gray icon; any other value shows the
        // filled icon and red count.
        if ((TextUtils.isEmpty(pinglunInfoBean.isPraised)) || (pinglunInfoBean.isPraised.equals("0")))
        {
        	holder.commentThumb.setImageResource(R.drawable.home_praise);
        	holder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_gray));
        }else{
        	holder.commentThumb.setImageResource(R.drawable.praise_already);
        	holder.commentPraiseNum.setTextColor(this.activity.getResources().getColor(R.color.common_text_red));
        }
        // The delete action is visible only when the comment's uid equals the logged-in user's id.
        if ((TextUtils.isEmpty(pinglunInfoBean.uid)) || (!pinglunInfoBean.uid.equals(ShareUserLogin.getUserLoginInfo().getUSER_ID())))
          holder.commentDel.setVisibility(View.GONE);
        else
          holder.commentDel.setVisibility(View.VISIBLE);
        // Bound anew on each call so that a recycled row acts on the bean it currently shows.
        holder.praiseLay.setOnClickListener(new PraiseClickListener(this, pinglunInfoBean));
        holder.commentDel.setOnClickListener(new DeleteClickListener(this, pinglunInfoBean));
      }
    }
    catch (Exception e)
    {
    }
    return convertView;
  }

  /**
   * Updates the bean before the server answers; the request further down sits outside the try, so
   * it is sent even when the local update throws.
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
          // The count is kept as a string: "12" becomes "13". A non-numeric count throws here,
          // skipping the rest of the local update.
          comment.praiseNum = String.valueOf(Integer.parseInt(comment.praiseNum) + 1);
          comment.isPraised = "1";
          notifyDataSetChanged();
          // Runs after findComment, which set comment.position used to locate the row.
          final TextView animText = findCommentView(comment);
          if (animText != null)
          {
            animText.setVisibility(View.VISIBLE);
            animText.startAnimation(this.praiseAnim);
            // Hides the text again after 1000 ms, letting the animation play first.
            handler.postDelayed(new PraiseAnimHider(this, animText), 1000L);
          }
        }
      }
      catch (Exception e)
      {
      }
      Map params = new HashMap();
      params.put("method", "doCommentPraise");
      params.put("matchId", this.matchId);
      params.put("commentId", commentId);
      // The commentId is captured in the handler so a rollback targets this comment even if
      // pendingPraiseId changes before the reply.
      NoNetCachePloy ploy = new NoNetCachePloy(this.activity, "doCommentPraise", params, new ResopnseParse(), new PraiseResponseHandler(this, commentId), new NetHandlerWhat());
      NetAccessor.exec(ploy);
    }
  }

  /**
   * The child index is the absolute position minus the first visible one: a comment at 7 with row
   * 5 first on screen is child 2. A row that is not on screen gives null, and the animation is
   * skipped.
   */
  private TextView findCommentView(ZqmfPinglunInfo.PinglunInfoBean comment)
  {
    try
    {
      ListView listView = (ListView)this.pinglunView.findViewById(R.id.pinglun_lv);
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

  /**
   * loginFail opens the login page for a result with the same request code; loginSucc resumes the
   * pending praise only for the PRAISE_COMMENT_OK code.
   */
  static class PraiseLoginListener
		  implements AppLogin.LoginListener
		{
		  final JczqPinglunAdapter adapter;

		  PraiseLoginListener(JczqPinglunAdapter adapter)
		  {
		    this.adapter = adapter;
		  }

		  public void loginStart()
		  {
		  }

		  public void loginFail(int requestCode)
		  {
		    CPJCFactory.getInstance().JumpToForResult(this.adapter.activity, "loginListener_loginFail", "", requestCode);
		  }

		  public void loginSucc(int requestCode)
		  {
		    if (requestCode == BConstants.PRAISE_COMMENT_OK)
		      this.adapter.praise(this.adapter.pendingPraiseId);
		  }
		}

  /**
   * An already praised bean ("1") gets a toast and no request. Otherwise the id is stored as
   * pending and sent at once when logged in; when not logged in only a toast appears, and the id
   * stays pending for continuePraise.
   */
  static class PraiseClickListener
		  implements View.OnClickListener
		{
		  final JczqPinglunAdapter adapter;
		  final ZqmfPinglunInfo.PinglunInfoBean bean;

		  PraiseClickListener(JczqPinglunAdapter adapter, ZqmfPinglunInfo.PinglunInfoBean bean)
		  {
		    this.adapter = adapter;
		    this.bean = bean;
		  }

		  public void onClick(View view)
		  {
		    if ("1".equals(this.bean.isPraised))
		    {
		      Tools.showToast(this.adapter.activity, "不能重复点赞");
		      return;
		    }
		    this.adapter.pendingPraiseId = this.bean.commentId;
		    if (AppLogin.checkLogin())
		    {
		      this.adapter.praise(this.adapter.pendingPraiseId);
		      return;
		    }
		    Tools.showToast(this.adapter.activity, "未登录");
		  }
		}

  /**
   * Sends the delete request as soon as the delete text is tapped.
   */
  static class DeleteClickListener
		  implements View.OnClickListener
		{
		  final JczqPinglunAdapter adapter;
		  final ZqmfPinglunInfo.PinglunInfoBean bean;

		  DeleteClickListener(JczqPinglunAdapter adapter, ZqmfPinglunInfo.PinglunInfoBean bean)
		  {
		    this.adapter = adapter;
		    this.bean = bean;
		  }

		  public void onClick(View view)
		  {
		    JczqPinglunAdapter.deleteComment(this.adapter, this.bean.commentId);
		  }
		}

  /**
   * Hides the animation text after its delay; the adapter reference is stored but not read here.
   */
  static class PraiseAnimHider
		  implements Runnable
		{
		  final JczqPinglunAdapter adapter;
		  final TextView tv;

		  PraiseAnimHider(JczqPinglunAdapter adapter, TextView tv)
		  {
		    this.adapter = adapter;
		    this.tv = tv;
		  }

		  public void run()
		  {
		    this.tv.setVisibility(View.GONE);
		  }
		}

  static class PraiseResponseHandler extends NetHandler
  {
    final JczqPinglunAdapter adapter;
    final String commentId;

    PraiseResponseHandler(JczqPinglunAdapter adapter, String commentId)
    {
      this.adapter = adapter;
      this.commentId = commentId;
    }

    protected void handleResultOfNetSucc(Message msg)
    {
      try
      {
        Response response = (Response)msg.obj;
        // A null response or a null retCode counts as accepted, and the optimistic update stays.
        if ((response != null) && (response.retCode != null) && (!"0".equalsIgnoreCase(response.retCode)))
        {
      	  // praise was rejected, roll back the local count
      	  ZqmfPinglunInfo.PinglunInfoBean pinglunInfoBean = JczqPinglunAdapter.findCommentOf(this.adapter, this.commentId);
          if (pinglunInfoBean != null)
          {
            // Lowers the count only when it stays non-negative: "5" becomes "4", while "0" stays
            // "0".
            if (-1 + Integer.parseInt(pinglunInfoBean.praiseNum) >= 0)
          	  pinglunInfoBean.praiseNum = String.valueOf(-1 + Integer.parseInt(pinglunInfoBean.praiseNum));
            pinglunInfoBean.isPraised = "0";
            this.adapter.notifyDataSetChanged();
          }
          Tools.showToast(this.adapter.activity, response.msg);
        }
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Nothing runs after a praise request apart from the success handling above.
     */
    @Override
    protected void handleResultOfNet()
    {
    }
  }

  /**
   * The list is not edited locally; on success the whole comment view reloads.
   */
  static class DeleteResponseHandler extends NetHandler
  {
    final JczqPinglunAdapter adapter;

    DeleteResponseHandler(JczqPinglunAdapter adapter)
    {
      this.adapter = adapter;
    }

    protected void handleResultOfNetSucc(Message msg)
    {
      try
      {
        Response response = (Response)msg.obj;
        if ((response != null) && (response.retCode != null))
          if ("0".equalsIgnoreCase(response.retCode))
          {
            Tools.showToast(this.adapter.activity, "删除成功");
            // Reloading through pinglunView replaces the list, so the deleted comment disappears
            // without removing it here.
            this.adapter.pinglunView.refreshPinglun();
          }
          else
          {
            Tools.showToast(this.adapter.activity, response.msg);
          }
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Closes the dialog opened by deleteComment if it is still showing.
     */
    @Override
    protected void handleResultOfNet()
    {
      if ((this.adapter.progressDialog != null) && (this.adapter.progressDialog.isShowing()))
        this.adapter.progressDialog.dismiss();
    }
  }

  /**
   * Cached as each row's tag so recycled rows skip the findViewById lookups.
   */
  public static class ViewHolder
  {
    public TextView commentDel;
    public ExpandableTextView commentContent;
    public TextView commentNick;
    public TextView commentTime;
    public TextView commentPraiseNum;
    public ImageView commentThumb;
    public View praiseLay;
    public TextView praiseAnimText;
  }
}
