package com.tencent.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.other.view.ExpandableTextView;

/**
 * Views of one comment row, looked up once and kept in the row's tag. praiseAnimText is the same
 * view findCommentView fetches for the praise animation.
 */
public class JczqPinglunAdapter$ViewHolder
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
