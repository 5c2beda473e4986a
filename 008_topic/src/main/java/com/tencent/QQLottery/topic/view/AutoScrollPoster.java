package com.tencent.QQLottery.topic.view;

import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Poster;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.cdk.view.viewpager.AutoScrollableView;

/**
 * An auto-scrolling pager of posters. Each poster image is either a network URL or a drawable
 * resource id held as text.
 */
public class AutoScrollPoster extends AutoScrollableView<GuessCircleHomeConfig.Poster>
{
  /**
   * When null, the poster keeps the scale type set in the item layout.
   */
  private ImageView.ScaleType scaleType = null;
  private boolean loadAnimationEnabled = true;
  private Drawable loadIndeterminateDrawable = null;
  AutoScrollPoster$OnItemViewClickListener itemClickListener;
  private LayoutInflater inflater;
  private ImageManager imageManager;

  public AutoScrollPoster(Context paramContext)
  {
    super(paramContext);
    initView();
  }

  public AutoScrollPoster(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView();
  }

  /**
   * The image manager gets the screen width and the poster height dimension as its display size,
   * in pixels.
   */
  private void initView()
  {
    this.inflater = LayoutInflater.from(getContext());
    this.imageManager = new ImageManager(getContext());
    // "window" is the WINDOW_SERVICE name.
    WindowManager localWindowManager = (WindowManager)getContext().getSystemService("window");
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    int i = localDisplayMetrics.widthPixels;
    int j = getContext().getResources().getDimensionPixelOffset(R.dimen.guess_circle_poster_height);
    ImageManager.DisplayOptions.Builder localBuilder = new ImageManager.DisplayOptions.Builder(i, j);
    ImageManager.DisplayOptions localDisplayOptions = new ImageManager.DisplayOptions(localBuilder);
    this.imageManager.setDisplayOption(localDisplayOptions);
  }

  public void setScaleType(ImageView.ScaleType paramScaleType)
  {
    this.scaleType = paramScaleType;
  }

  public void needLoadAnimation(boolean paramBoolean)
  {
    this.loadAnimationEnabled = paramBoolean;
  }

  public void setLoadIndeterminateDrawable(Drawable paramDrawable)
  {
    this.loadIndeterminateDrawable = paramDrawable;
  }

  public void setOnItemViewClickListener(AutoScrollPoster$OnItemViewClickListener paramOnItemViewClickListener)
  {
    this.itemClickListener = paramOnItemViewClickListener;
  }

  /**
   * Builds the page for one position. The inflated view is added to the container and also
   * returned as the page key.
   */
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = this.inflater.inflate(R.layout.guess_circle_poster_item, paramViewGroup, false);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.poster);
    // Applied before the image is set, so both network and resource posters use it.
    if (this.scaleType != null)
      localImageView.setScaleType(this.scaleType);
    GuessCircleHomeConfig.Poster localPoster = (GuessCircleHomeConfig.Poster)getItem(paramInt);
    String str = localPoster.image;
    // Only http or https images are fetched, and only those posters become clickable.
    if (URLUtil.isNetworkUrl(str))
    {
      // Created on the calling thread. The pager calls instantiateItem on the UI thread.
      Handler localHandler = new Handler();
      this.imageManager.fetchBitmapFromGet(str, localHandler, localImageView, false);
      localImageView.setOnClickListener(new AutoScrollPoster$1(this, localPoster));
    }
    else
    {
      // Non-URL text goes to NumberUtils.getInt, with the default poster drawable as the fallback
      // argument.
      localImageView.setImageResource(NumberUtils.getInt(str, R.drawable.guess_circle_default_poster));
    }
    // Inserted at index 0 of the container.
    paramViewGroup.addView(localView, 0);
    return localView;
  }
}
