package com.tencent.QQLottery.topic.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;

/**
 * Builds GuessCircleTheme objects from the GuessCircle styleable attributes of the style that a
 * topic category names.
 */
public final class GuessCircleThemeUtils
{
  /**
   * Reads only the main color, the topic icon and the topic label and title colors. All other
   * theme fields are left unset here.
   */
  public static GuessCircleTheme loadSimpleTheme(Context paramContext, GuessTopicCategory paramGuessTopicCategory)
  {
    GuessCircleTheme localGuessCircleTheme = new GuessCircleTheme();
    TypedArray localTypedArray = obtainThemeArray(paramContext, paramGuessTopicCategory);
    // Each string attribute must hold a color string such as "#RRGGBB". If one is missing or
    // malformed, parseColor throws and no theme is returned.
    localGuessCircleTheme.mainColor = Color.parseColor(localTypedArray.getString(9));
    // A default of 0 means "no resource" when the style leaves the attribute out.
    localGuessCircleTheme.topicIconId = localTypedArray.getResourceId(13, 0);
    localGuessCircleTheme.topicLabelTextColor = Color.parseColor(localTypedArray.getString(11));
    localGuessCircleTheme.topicTitleTextColor = Color.parseColor(localTypedArray.getString(12));
    // The array is recycled after the last read and must not be touched afterwards.
    localTypedArray.recycle();
    return localGuessCircleTheme;
  }

  public static GuessCircleTheme loadTheme(Context paramContext, GuessTopicCategory paramGuessTopicCategory)
  {
    GuessCircleTheme localGuessCircleTheme = new GuessCircleTheme();
    TypedArray localTypedArray = obtainThemeArray(paramContext, paramGuessTopicCategory);
    // These indexes are positions in the R.styleable.GuessCircle array. They must stay in step
    // with that array's order.
    localGuessCircleTheme.iconSport = localTypedArray.getResourceId(0, 0);
    localGuessCircleTheme.iconLotto = localTypedArray.getResourceId(1, 0);
    localGuessCircleTheme.iconGossip = localTypedArray.getResourceId(2, 0);
    localGuessCircleTheme.menuBackground = localTypedArray.getDrawable(3);
    localGuessCircleTheme.menuNormalBackground = localTypedArray.getDrawable(4);
    localGuessCircleTheme.menuCheckedBackground = localTypedArray.getDrawable(5);
    localGuessCircleTheme.menuDivider = localTypedArray.getDrawable(6);
    localGuessCircleTheme.menuTextColorNormal = Color.parseColor(localTypedArray.getString(7));
    localGuessCircleTheme.menuTextColorChecked = Color.parseColor(localTypedArray.getString(8));
    localGuessCircleTheme.topicLabelTextColor = Color.parseColor(localTypedArray.getString(11));
    localGuessCircleTheme.topicTitleTextColor = Color.parseColor(localTypedArray.getString(12));
    localGuessCircleTheme.mainColor = Color.parseColor(localTypedArray.getString(9));
    localGuessCircleTheme.bannerDrawableId = localTypedArray.getResourceId(10, 0);
    localGuessCircleTheme.topicIconId = localTypedArray.getResourceId(13, 0);
    localGuessCircleTheme.avatarIcon1 = localTypedArray.getResourceId(14, 0);
    localGuessCircleTheme.avatarIcon2 = localTypedArray.getResourceId(15, 0);
    localGuessCircleTheme.avatarIcon3 = localTypedArray.getResourceId(16, 0);
    localTypedArray.recycle();
    return localGuessCircleTheme;
  }

  /**
   * Attributes are read from the category's style resource, not from the current theme. The caller
   * must recycle the result.
   */
  private static TypedArray obtainThemeArray(Context paramContext, GuessTopicCategory paramGuessTopicCategory)
  {
    return paramContext.obtainStyledAttributes(paramGuessTopicCategory.getThemeId(), R.styleable.GuessCircle);
  }
}
