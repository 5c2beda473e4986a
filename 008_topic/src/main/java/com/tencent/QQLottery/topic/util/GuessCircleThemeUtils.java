/*
 * Reads a per-category set of colors, drawables and resource ids from the theme style that a
 * GuessTopicCategory names, and copies them into a new GuessCircleTheme. Both public loaders go
 * through obtainThemeArray, which resolves the category's theme id against the GuessCircle
 * attribute set. Each loader reads the values it needs and recycles the TypedArray before
 * returning. loadSimpleTheme fills only the few fields a topic item needs, while loadTheme fills
 * the full menu, banner and avatar set.
 */
package com.tencent.QQLottery.topic.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;

public final class GuessCircleThemeUtils
{
  /**
   * Fills only mainColor, topicIconId and the two topic text colors; every other field of the
   * returned theme keeps its default value.
   */
  public static GuessCircleTheme loadSimpleTheme(Context context, GuessTopicCategory category)
  {
    GuessCircleTheme theme = new GuessCircleTheme();
    TypedArray typedArray = obtainThemeArray(context, category);
    // Colors are kept as strings in the style and parsed here; Color.parseColor throws
    // IllegalArgumentException for a string it does not recognise, so each color attribute must
    // hold a value such as "#RRGGBB".
    theme.mainColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_mainColor));
    theme.topicIconId = typedArray.getResourceId(R.styleable.GuessCircle_topicIcon, 0);
    theme.topicLabelTextColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_topicLabelTextColor));
    theme.topicTitleTextColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_topicTitleTextColor));
    typedArray.recycle();
    return theme;
  }

  public static GuessCircleTheme loadTheme(Context context, GuessTopicCategory category)
  {
    GuessCircleTheme theme = new GuessCircleTheme();
    TypedArray typedArray = obtainThemeArray(context, category);
    // These indexes are positions in the R.styleable.GuessCircle array. They must stay in step
    // with that array's order.
    theme.iconSport = typedArray.getResourceId(R.styleable.GuessCircle_iconSport, 0);
    theme.iconLotto = typedArray.getResourceId(R.styleable.GuessCircle_iconLotto, 0);
    theme.iconGossip = typedArray.getResourceId(R.styleable.GuessCircle_iconGossip, 0);
    // getDrawable returns null for an attribute the style leaves undefined, so these menu fields
    // can be null, whereas the resource ids read with getResourceId fall back to 0.
    theme.menuBackground = typedArray.getDrawable(R.styleable.GuessCircle_menuBackground);
    theme.menuNormalBackground = typedArray.getDrawable(R.styleable.GuessCircle_menuNormalBackground);
    theme.menuCheckedBackground = typedArray.getDrawable(R.styleable.GuessCircle_menuCheckedBackground);
    theme.menuDivider = typedArray.getDrawable(R.styleable.GuessCircle_menuDivider);
    theme.menuTextColorNormal = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_menuTextColorNormal));
    theme.menuTextColorChecked = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_menuTextColorChecked));
    theme.topicLabelTextColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_topicLabelTextColor));
    theme.topicTitleTextColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_topicTitleTextColor));
    theme.mainColor = Color.parseColor(typedArray.getString(R.styleable.GuessCircle_mainColor));
    theme.bannerDrawableId = typedArray.getResourceId(R.styleable.GuessCircle_bannerDrawableId, 0);
    theme.topicIconId = typedArray.getResourceId(R.styleable.GuessCircle_topicIcon, 0);
    theme.avatarIcon1 = typedArray.getResourceId(R.styleable.GuessCircle_avatarIcon1, 0);
    theme.avatarIcon2 = typedArray.getResourceId(R.styleable.GuessCircle_avatarIcon2, 0);
    theme.avatarIcon3 = typedArray.getResourceId(R.styleable.GuessCircle_avatarIcon3, 0);
    typedArray.recycle();
    return theme;
  }

  /**
   * Each call yields a fresh TypedArray that the caller owns and has to recycle once it has
   * finished reading from it.
   */
  private static TypedArray obtainThemeArray(Context context, GuessTopicCategory category)
  {
    return context.obtainStyledAttributes(category.getThemeId(), R.styleable.GuessCircle);
  }
}
