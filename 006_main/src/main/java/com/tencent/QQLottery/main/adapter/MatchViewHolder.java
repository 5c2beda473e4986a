/*
 * Caches the subviews of one look-guess row so LookGuessAdapter finds them once per inflated view.
 * Its package-private fields are filled and read by that adapter and by MatchTouchListener.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MatchViewHolder {
    
    View topSplit;
    
    View blockLayout;
    ImageView blockTitleImage;
    TextView blockTitleText;
    TextView blockMoreText;
    
    View contentLayout;
    TextView timeText;
    TextView leagueText;
    ImageView homeLogo;
    TextView homeNameText;
    TextView homeScoreText;
    ImageView guestLogo;
    TextView guestNameText;
    TextView guestScoreText;
    LinearLayout teamLayout;
    View noDataView;
}
