/*
 * A bar whose inner arrow image is stretched to a percentage of the bar's width once the first
 * layout pass has measured it. initView inflates the layout and registers ArrowLayoutListener,
 * which sizes the image and then unregisters itself. Because that happens only once, setProgress
 * has to be called before the first layout; a later call changes the field but does not resize the
 * image.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.topic.R;

public class ArrowProgress extends LinearLayout
{
  View contentView;
  ImageView progressView;
  private Context context;
  /**
   * Percentage of the content width to fill; it starts at 50, so a bar whose progress is never set
   * shows half full.
   */
  int progress = 50;
  int progressWidth;
  int progressHeight;

  public ArrowProgress(Context context)
  {
    super(context);
    this.context = context;
    initView();
  }

  public ArrowProgress(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView()
  {
    // Inflated without a parent, so the layout params given to addView decide its size: full
    // width, with the height wrapping the content.
    this.contentView = LayoutInflater.from(this.context).inflate(R.layout.topic_arrow_view, null);
    addView(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.progressView = ((ImageView)findViewById(R.id.topic_bg_arrow));
    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ArrowLayoutListener(this));
  }

  public void setbackground(Drawable drawable)
  {
    this.contentView.setBackgroundDrawable(drawable);
  }

  public void setProgressDrawable(Drawable drawable)
  {
    this.progressView.setBackgroundDrawable(drawable);
  }

  public void setProgress(int progress)
  {
    this.progress = progress;
  }

  static class ArrowLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
  {
    final ArrowProgress arrowProgress;

    ArrowLayoutListener(ArrowProgress arrowProgress)
    {
      this.arrowProgress = arrowProgress;
    }

    public void onGlobalLayout()
    {
      // Size the progress image to the given percentage of the measured content width
      this.arrowProgress.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      // Multiplies before dividing, so integer division drops only the final fraction: a 333 pixel
      // bar at 50 gives 16650 / 100 = 166.
      this.arrowProgress.progressWidth = (this.arrowProgress.contentView.getMeasuredWidth() * this.arrowProgress.progress / 100);
      this.arrowProgress.progressHeight = this.arrowProgress.contentView.getMeasuredHeight();
      ViewGroup.LayoutParams layoutParams = this.arrowProgress.progressView.getLayoutParams();
      layoutParams.width = this.arrowProgress.progressWidth;
      layoutParams.height = this.arrowProgress.progressHeight;
      this.arrowProgress.progressView.setLayoutParams(layoutParams);
    }
  }
}
