/*
 * Builds and shows a modal success dialog after a bet, with a title naming the chosen selections,
 * a supporter count, a tip text and three buttons. bindLayout inflates the dialog layout, fills in
 * the texts, wires the buttons to one shared ButtonClickListener and shows an AlertDialog. Each
 * button first dismisses the dialog through closePopDialog, and go-on and publish then call the
 * matching BetSucessListener method. The context passed to bindLayout must be an Activity, because
 * its window manager supplies the screen width.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class BuySucessPopView extends LinearLayout
{
  BetSucessListener listener;
  private AlertDialog dialog = null;
  private TextView titleView;
  private TextView numberView;
  private TextView tipView;
  private ImageView closeButton;
  private TextView publishButton;
  private TextView goOnButton;
  private Context context;
  /**
   * Created together with the field, so all three buttons share one listener that tells them apart
   * by view id.
   */
  View.OnClickListener clickListener = new ButtonClickListener(this);

  public BuySucessPopView(Context context)
  {
    super(context);
    this.context = context;
  }

  public BuySucessPopView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  public void bindLayout(Context context, String selectedNumbers, String supportNumber, BetSucessListener listener)
  {
    this.context = context;
    this.listener = listener;
    View view = PluginUtils.inflateViewFromRes(this.context, R.layout.topic_buy_pop_dialog);
    this.titleView = ((TextView)view.findViewById(R.id.topic_bet_pop_title));
    this.numberView = ((TextView)view.findViewById(R.id.topic_bet_pop_number));
    this.tipView = ((TextView)view.findViewById(R.id.topic_bet_pop_center_text));
    this.goOnButton = ((TextView)view.findViewById(R.id.topic_buy_pop_go_on_jc));
    this.publishButton = ((TextView)view.findViewById(R.id.topic_buy_pop_publish));
    this.closeButton = ((ImageView)view.findViewById(R.id.topic_bet_pop_close));
    this.titleView.setText(this.context.getString(R.string.topic_bet_sucess, new Object[] { selectedNumbers }));
    // The count shown includes this bet, so a supportNumber of "41" displays 42. A non-integer
    // value leaves the number view with its layout text.
    if (Utils.checkIsInteger(supportNumber))
    {
      Long number = Long.valueOf(Long.valueOf(supportNumber).longValue() + 1L);
      this.numberView.setText(this.context.getString(R.string.topic_bet_sucess_number, new Object[] { String.valueOf(number) }));
    }
    // A non-empty tip cached under "editorTips" replaces the default center text; a null or empty
    // value falls back to the string resource.
    String editorTips = (String)MemoryCache.getInstance().getValue("editorTips");
    if (TextUtils.isEmpty(editorTips))
      this.tipView.setText(this.context.getString(R.string.topic_bet_pop_center_txt));
    else
      this.tipView.setText(editorTips);
    this.goOnButton.setOnClickListener(this.clickListener);
    this.publishButton.setOnClickListener(this.clickListener);
    this.closeButton.setOnClickListener(this.clickListener);
    // The dialog content is at least 85 percent of the display width, so a 1080 pixel display
    // gives 918.
    view.setMinimumWidth((int)(0.85D * ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth()));
    this.dialog = new AlertDialog.Builder(this.context).create();
    // The content view is set after show() so that it replaces the layout AlertDialog installs
    // when first shown, and touches outside the dialog cannot dismiss it.
    this.dialog.show();
    this.dialog.setContentView(view);
    this.dialog.setCanceledOnTouchOutside(false);
  }

  public void closePopDialog()
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
    {
      this.dialog.dismiss();
      // Clearing the reference turns any later call into a no-op.
      this.dialog = null;
    }
  }

  public interface BetSucessListener
  {
    public abstract void publishIdea();

    public abstract void goOnJc();
  }

  static class ButtonClickListener
    implements View.OnClickListener
  {
    final BuySucessPopView view;

    ButtonClickListener(BuySucessPopView view)
    {
      this.view = view;
    }

    public void onClick(View v)
    {
      // Close and go-on return inside the switch. The publish case falls out of it to the
      // dismissal and publishIdea call below, while any other id returns early.
      switch (v.getId())
      {
      default:
        return;
      case R.id.topic_bet_pop_close:
        this.view.closePopDialog();
        return;
      case R.id.topic_buy_pop_go_on_jc:
        this.view.closePopDialog();
        this.view.listener.goOnJc();
        return;
      case R.id.topic_buy_pop_publish:
      }
      this.view.closePopDialog();
      this.view.listener.publishIdea();
    }
  }
}
