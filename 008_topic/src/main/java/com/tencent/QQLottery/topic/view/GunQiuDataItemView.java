/*
 * Shows one statistic row with a title, a home value, an away value and an ArrowProgress bar
 * comparing the two. setData splits a "home:away" string and fillScoreText formats each side,
 * returning a number for the bar. updateProgress then turns the two numbers into a percentage and
 * picks the bar drawable. Each side is either a plain integer or a "win/x/total" triple shown as a
 * percentage.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;

public class GunQiuDataItemView extends LinearLayout {

    TextView homeText;

    TextView awayText;

    TextView titleText;

    Context context;

    ArrowProgress progressBar;

    /**
     * This constructor inflates nothing and leaves the view fields null; setData needs the fields
     * that only the Context-only constructor assigns.
     */
    public GunQiuDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GunQiuDataItemView(Context context) {
        super(context);
        this.context = context;
        View data_item = LayoutInflater.from(getContext()).inflate(
                R.layout.gunqiu_match_data_item_view, null);
        addView(data_item, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        homeText = (TextView) findViewById(R.id.data_home_text);
        awayText = (TextView) findViewById(R.id.data_away_text);
        titleText = (TextView) findViewById(R.id.guess_items);
        progressBar = (ArrowProgress) findViewById(R.id.data_progress);

    }

    /**
     * 设置数据
     * @param title
     * @param scoreStr 主客队的数据，以":"分隔
     */
    public void setData(String title, String scoreStr) {
        titleText.setText(title);
        
        // Null or empty input shows 0 on both sides and the half-filled bar.
        if (TextUtils.isEmpty(scoreStr)) {
            homeText.setText("0");
            awayText.setText("0");
            this.updateProgress(progressBar, 0, 0);
        } else {
            String[] scores = scoreStr.split(":");
            int homeProgressScore = 0;
            int awayProgressScore = 0;
            // For example, "5:3" gives home "5" and away "3". Input without a colon has one part,
            // so both texts keep what they showed before and the bar gets 0 against 0.
            if (scores != null && scores.length > 1) {
                homeProgressScore = fillScoreText(scores[0], homeText);
                awayProgressScore = fillScoreText(scores[1], awayText);
            }
            this.updateProgress(progressBar, homeProgressScore,
                    awayProgressScore);
        }
    }
    
    /** 
     * 填入一队的数据，并返回用于进度条的数值
     * @param score
     * @param textView 
     */ 
    private int fillScoreText(String score, TextView textView) {
        int progressScore=0;
        // A slashed value needs exactly three parts, and the middle one is not read. For example,
        // "3/1/5" gives 3*100/5 = 60, shown as "60%(3/5)" on the home side and "(3/5)60%" on the
        // away side.
        if (score.contains("/")){
            String[] hs = score.split("/");
            if (hs.length != 3){
                textView.setText("0");
            }
            else
            {
                int winScore = 0;
                int totalScore = 0;
                try
                {
                    winScore = Integer.parseInt(hs[0]);
                    totalScore= Integer.parseInt(hs[2]); // 总次数
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                // A total of 0, which is also the outcome when either part fails to parse, skips
                // the division, shows the zero text and returns 0.
                if (totalScore>0){
                    int homep = winScore * 100 / (totalScore);
                    progressScore=homep;
                    StringBuilder homeTextStringBuilder=new StringBuilder();
                    // The side is recognised by identity with homeText; the home side puts the
                    // percentage first and the away side puts it last.
                    if(textView==homeText){
                        homeTextStringBuilder.append(homep).append("%(").append(winScore).append("/").append(totalScore).append(")");
                        textView.setText(homeTextStringBuilder);
                    }else{
                        homeTextStringBuilder.append("(").append(winScore).append("/").append(totalScore).append(")").append(homep).append("%");
                        textView.setText(homeTextStringBuilder);
                    }
                }
                else{
                    if (textView==homeText){
                        textView.setText("0％(0/0)");
                    } else{
                        textView.setText("(0/0)0％");
                    }
                        
                }
            }
        }
        else{
            // A plain value is shown as given, and if it is not an integer its bar value stays 0.
            textView.setText(score);
            try
            {
                progressScore = Integer.parseInt(score);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        return progressScore;
    }

    /**
     * 更新进度条
     * 
     * @param progressBar
     * @param leftScore
     * @param rightScore
     */
    private void updateProgress(ArrowProgress progressBar, int leftScore,
            int rightScore) {
        // Equal values, including 0 against 0, give 50 with the neutral drawable.
        if (leftScore == rightScore) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.color.pg_match_progress));
            progressBar.setProgress(50);
        } else if (leftScore > rightScore) {
            // 当右边为0时
            if (rightScore == 0) {
                rightScore=1;
                leftScore=10;
            }
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_attack));
            progressBar.setProgress(leftScore * 100
                    / (leftScore + rightScore));
        } else {
            // 当左边为0时
            if (leftScore == 0) {
                leftScore=1;
                rightScore=10;
            }
            progressBar.setProgress(leftScore * 100
                    / (leftScore + rightScore));
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_defend));
        }
    }
}
