/*
 * Inflates the buylist_top_add layout into this LinearLayout and exposes its three text views as
 * public fields. Tapping the back text view finishes the hosting Activity.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.QQLottery.kpc.R;

public class RandomView extends LinearLayout
{
  private View contentView;
  /**
   * This context is used for inflation and by the back listener, which casts it to Activity, so
   * this view must be created with an Activity context.
   */
  Context context;
  public TextView tvRandomBack;
  public TextView tvRandomFive;
  public TextView tvRandomOne;

  public RandomView(Context context)
  {
    super(context);
    this.context = context;
    bindLinearLayout();
  }

  public RandomView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    bindLinearLayout();
  }

  public void bindLinearLayout()
  {
    // Inflation happens once, and later calls reuse the existing content.
    if (this.contentView == null)
    {
      this.contentView = LayoutInflater.from(this.context).inflate(R.layout.buylist_top_add, null);
      // The content is inflated with no parent, so its layout params are supplied here: full
      // width, with height wrapping the content.
      addView(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.tvRandomOne = ((TextView)this.contentView.findViewById(R.id.tv_random_one));
      this.tvRandomFive = ((TextView)this.contentView.findViewById(R.id.tv_random_five));
      this.tvRandomBack = ((TextView)this.contentView.findViewById(R.id.tv_random_back));
    }
    // This line sits outside the guard, so each call installs a fresh listener on the same view.
    this.tvRandomBack.setOnClickListener(new BackClickListener(this));
  }

  static class BackClickListener
    implements View.OnClickListener
  {
    final RandomView randomView;

    BackClickListener(RandomView randomView)
    {
      this.randomView = randomView;
    }

    public void onClick(View view)
    {
      ((Activity)this.randomView.context).finish();
    }
  }
}
