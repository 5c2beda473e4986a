/*
 * An auto-scrolling pager of poster images built on AutoScrollableView, with one page view created
 * per position in instantiateItem. initView prepares an inflater and an ImageManager whose display
 * size is the screen width by the poster height dimension. A poster whose image is a network URL
 * is fetched, and its page becomes clickable, reporting the poster to the registered
 * OnItemViewClickListener through PosterClickListener. Any other image value is shown as a local
 * drawable.
 */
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

public class AutoScrollPoster extends AutoScrollableView<GuessCircleHomeConfig.Poster>
{
  private ImageView.ScaleType scaleType = null;
  private boolean loadAnimationEnabled = true;
  private Drawable loadIndeterminateDrawable = null;
  OnItemViewClickListener itemClickListener;
  private LayoutInflater inflater;
  private ImageManager imageManager;

  public AutoScrollPoster(Context context)
  {
    super(context);
    initView();
  }

  public AutoScrollPoster(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  private void initView()
  {
    this.inflater = LayoutInflater.from(getContext());
    this.imageManager = new ImageManager(getContext());
    // "window" is the WINDOW_SERVICE name; the default display's metrics supply the pixel width
    // used as the image target width.
    WindowManager windowManager = (WindowManager)getContext().getSystemService("window");
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;
    int posterHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.guess_circle_poster_height);
    // Images are requested at full screen width by the guess_circle_poster_height dimension in
    // pixels, so every poster page is loaded at the same target size.
    ImageManager.DisplayOptions.Builder builder = new ImageManager.DisplayOptions.Builder(screenWidth, posterHeight);
    ImageManager.DisplayOptions displayOptions = new ImageManager.DisplayOptions(builder);
    this.imageManager.setDisplayOption(displayOptions);
  }

  public void setScaleType(ImageView.ScaleType scaleType)
  {
    this.scaleType = scaleType;
  }

  public void needLoadAnimation(boolean needed)
  {
    this.loadAnimationEnabled = needed;
  }

  public void setLoadIndeterminateDrawable(Drawable drawable)
  {
    this.loadIndeterminateDrawable = drawable;
  }

  public void setOnItemViewClickListener(OnItemViewClickListener listener)
  {
    this.itemClickListener = listener;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    View view = this.inflater.inflate(R.layout.guess_circle_poster_item, container, false);
    ImageView imageView = (ImageView)view.findViewById(R.id.poster);
    // A null scale type leaves whatever scale type the item layout declares.
    if (this.scaleType != null)
      imageView.setScaleType(this.scaleType);
    GuessCircleHomeConfig.Poster poster = getItem(position);
    String image = poster.image;
    // isNetworkUrl accepts http and https values. Only these pages get a click listener, so pages
    // showing a local drawable never report clicks.
    if (URLUtil.isNetworkUrl(image))
    {
      Handler handler = new Handler();
      this.imageManager.fetchBitmapFromGet(image, handler, imageView, false);
      imageView.setOnClickListener(new PosterClickListener(this, poster));
    }
    else
    {
      // Any other value goes to NumberUtils.getInt with the default poster drawable as the second
      // argument, and the result is used as a drawable resource id.
      imageView.setImageResource(NumberUtils.getInt(image, R.drawable.guess_circle_default_poster));
    }
    // The page view itself is returned as the object the pager uses to identify this position.
    container.addView(view, 0);
    return view;
  }

  public interface OnItemViewClickListener
  {
    public abstract void onItemViewClick(View view, Object item);
  }

  static class PosterClickListener
    implements View.OnClickListener
  {
    final AutoScrollPoster poster;
    final GuessCircleHomeConfig.Poster item;

    PosterClickListener(AutoScrollPoster poster, GuessCircleHomeConfig.Poster item)
    {
      this.poster = poster;
      this.item = item;
    }

    /**
     * Does nothing when no listener is registered. The listener field is read at click time, so a
     * listener set after the pages were created still receives their clicks.
     */
    public void onClick(View view)
    {
      if (this.poster.itemClickListener != null)
        this.poster.itemClickListener.onItemViewClick(view, this.item);
    }
  }
}
