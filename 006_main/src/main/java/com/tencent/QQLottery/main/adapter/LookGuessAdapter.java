/*
 * Feeds a list of live-match rows grouped into a football and a basketball section. updateData
 * takes a batch for one sport and keeps the other sport's rows from the previous data. It orders
 * the two sections by local time of day, flags the first row as top, and notifies the list.
 * getView then binds each row through a MatchViewHolder as a section header, a match card or a
 * no-data placeholder. Header taps go to FootballTitleListener or BasketballTitleListener, and
 * cards get a MatchTouchListener for pressed feedback.
 */
package com.tencent.QQLottery.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.util.ImageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LookGuessAdapter extends BaseAdapter{
	
	/**
	 * Rows shown by the list, in display order. The list is empty until the first non-empty
	 * updateData. After that it holds real rows or the single "empty" placeholder.
	 */
	private List<GunQiuListMatchBean> matches;
        /**
         * Per-sport buckets that are re-split from the shown rows on each update. One of them is
         * then replaced by the new batch. Beans whose lotteryType is neither "zuqiu" nor "lanqiu"
         * are left out.
         */
        private List<GunQiuListMatchBean> footballMatches;
        private List<GunQiuListMatchBean> basketballMatches;
	private LayoutInflater inflater;
	private ImageManager imageManager;
	/**
	 * Package-private so the header listeners can use it for analytics and navigation.
	 */
	Context context; 
	private Resources resources;
	
	public LookGuessAdapter(Context ctx) {
		this.context = ctx;
		matches = new ArrayList<GunQiuListMatchBean>();
                footballMatches = new ArrayList<GunQiuListMatchBean>();
                basketballMatches = new ArrayList<GunQiuListMatchBean>();
		
		imageManager = new ImageManager(ctx);
		inflater = LayoutInflater.from(ctx);
		resources = ctx.getResources();
	}
	
	/**
	 * nowTime is in seconds since the epoch and is multiplied by 1000 for Date. A null or empty
	 * batch returns at once, leaving the rows unchanged and sending no change notification.
	 */
	public final void updateData(List<GunQiuListMatchBean> matchBeans, long nowTime) {
	    if (matchBeans == null || matchBeans.size() == 0) {
	        return;
	    }
        
        footballMatches.clear();
        basketballMatches.clear();
        
        // This re-splits the rows currently shown, so the sport the new batch does not name keeps
        // its previous rows. The synthetic "empty" bean matches neither type and is dropped here.
        for (GunQiuListMatchBean match : matches) {
            if ("zuqiu".equalsIgnoreCase(match.lotteryType)) {
                footballMatches.add(match);
            } else if ("lanqiu".equalsIgnoreCase(match.lotteryType)) {
                basketballMatches.add(match); 
            }
        }
        
        // The first bean's lotteryType decides which sport the whole batch replaces. If that type
        // is neither sport, both buckets stay as re-split. Example: the shown rows hold 3 football
        // and 2 basketball beans, and the batch is 4 "lanqiu" beans; basketball becomes those 4
        // and football keeps its 3.
        GunQiuListMatchBean firstBean = matchBeans.get(0);
        if ("zuqiu".equalsIgnoreCase(firstBean.lotteryType)) {
            footballMatches.clear();
            // A batch of exactly one bean empties that sport's bucket rather than adding the lone
            // bean.
            if (matchBeans.size() > 1) {
                footballMatches.addAll(matchBeans);
            }
        } else if ("lanqiu".equalsIgnoreCase(firstBean.lotteryType)) {
            basketballMatches.clear();
            if (matchBeans.size() > 1) {
                basketballMatches.addAll(matchBeans);
            }
        }
        
        matches.clear();
        
        // Between 07:00 and 14:00 basketball is listed before football
        String timeStr = new SimpleDateFormat("HHmmss").format(new Date(nowTime*1000));
        boolean isFront = true;
        if (!TextUtils.isEmpty(timeStr)) {
            // The time is formatted in the device's default time zone. A local time of 09:30:00
            // gives "093000", which lies strictly between the bounds, so basketball goes first.
            // Exactly "070000" or "140000" keeps football first. Plain string comparison works
            // because both sides are fixed six-digit HHmmss.
            if ("070000".compareTo(timeStr) < 0 && "140000".compareTo(timeStr) > 0) {
                isFront = false;
            }
        }
        if (isFront) {
            matches.addAll(footballMatches);
            matches.addAll(basketballMatches);
        } else {
            matches.addAll(basketballMatches);
            matches.addAll(footballMatches);
        }
        
	    // Only the first displayed row gets isTop, and getView uses it to give that header the
	    // shaded background and the top divider. All flags are cleared first because beans carried
	    // over from earlier updates may still have it set.
	    if (matches.size() > 0) {
            for (GunQiuListMatchBean bean : matches) {
                bean.isTop = false;
            }
            matches.get(0).isTop = true;
        } else {
            // When both buckets are empty, one placeholder is added. Its "empty" type makes
            // getView show the no-data view instead of a header or a card.
            GunQiuListMatchBean emptyViewBean = new GunQiuListMatchBean();
            emptyViewBean.isBlockTitle = true;
            emptyViewBean.lotteryType = "empty";
            matches.add(emptyViewBean);
        }
        
	    this.notifyDataSetChanged();
	}

	/**
	 * scoreType 0 picks the home part and 1 the guest part of a "home:guest" string, so "2:1"
	 * gives "2" and "1". An empty or "-" part becomes "0", so ":3" gives "0" for home. Null or
	 * empty input gives "", as does any other scoreType. A string with fewer than two parts also
	 * gives "", for example "3:", which splits to one part because trailing empty strings are
	 * dropped.
	 */
	private static String parseScore(int scoreType, String liveScore) {
		String score = "";
		if (!TextUtils.isEmpty(liveScore)) {
			String[] scoreArray = liveScore.split(":");
			if (scoreArray.length >= 2 && (scoreType == 0 || scoreType == 1)) {
				score = scoreArray[scoreType];
				if (TextUtils.isEmpty(score) || "-".equals(score)) {
					score = "0";
				}
			}
		}
		return score;
	}
	
	/**
	 * matchTime is epoch seconds as a decimal string and is shown as month, day and 24-hour time
	 * in the default time zone. Null or non-numeric input throws inside the try and yields "".
	 */
	private static String formatMatchTime(String matchTime) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            str = format.format(new Date(Long.parseLong(matchTime)*1000L));
        } catch (Exception e) {
        }
        return str;
    }
	
	@Override
	public final int getCount() {
		return matches.size();
	}

	@Override
	public final Object getItem(int position) {
		return getMatch(position);
	}
	
	/**
	 * Returns null for positions at or beyond the row count, and getView checks for that before
	 * binding.
	 */
	public final GunQiuListMatchBean getMatch(int position) {
	    if (matches.size() > position) {
	        return matches.get(position);
	    }
	    return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * One recycled row view serves all three row kinds. Each bind therefore hides every section
	 * first and then shows only the one this bean needs.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MatchViewHolder viewHolder = null;
		// Subviews are looked up once per inflated row and cached in a MatchViewHolder kept as the
		// view tag. Recycled views read it back from there.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_look_guess, null);
			viewHolder = new MatchViewHolder();
			
			viewHolder.topSplit = convertView.findViewById(R.id.match_top_split);
			viewHolder.blockLayout = convertView.findViewById(R.id.match_block_lay);
			viewHolder.blockTitleImage = (ImageView) convertView.findViewById(R.id.match_block_title_img);
			viewHolder.blockTitleText = (TextView) convertView.findViewById(R.id.match_block_title_txt);
			viewHolder.blockMoreText = (TextView) convertView.findViewById(R.id.match_block_more_txt);
			
			viewHolder.contentLayout = convertView.findViewById(R.id.match_content_lay);
			viewHolder.teamLayout = (LinearLayout)convertView.findViewById(R.id.ll_match_team);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.match_title_time_txt);
			viewHolder.leagueText = (TextView) convertView.findViewById(R.id.match_title_league_txt);
			viewHolder.homeLogo = (ImageView) convertView.findViewById(R.id.match_home_team_logo);
			viewHolder.homeNameText = (TextView) convertView.findViewById(R.id.match_home_team_name);
			viewHolder.homeScoreText = (TextView) convertView.findViewById(R.id.match_home_team_score);
			viewHolder.guestLogo = (ImageView) convertView.findViewById(R.id.match_visit_team_logo);
			viewHolder.guestNameText = (TextView) convertView.findViewById(R.id.match_visit_team_name);
			viewHolder.guestScoreText = (TextView) convertView.findViewById(R.id.match_visit_team_score);
			viewHolder.noDataView = convertView.findViewById(R.id.look_guess_no_data);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MatchViewHolder) convertView.getTag();
		}
		
		final GunQiuListMatchBean match = getMatch(position);
		if (match != null) {
			viewHolder.topSplit.setVisibility(View.GONE);
			viewHolder.blockLayout.setVisibility(View.GONE);
			viewHolder.contentLayout.setVisibility(View.GONE);
			viewHolder.noDataView.setVisibility(View.GONE);
			
			// This is checked first, so the placeholder from updateData never reaches the header
			// branches even though its isBlockTitle is true.
			if ("empty".equalsIgnoreCase(match.lotteryType)) {
			    viewHolder.noDataView.setVisibility(View.VISIBLE);
			    
            } else if (match.isBlockTitle && "zuqiu".equalsIgnoreCase(match.lotteryType)) {
                viewHolder.blockLayout.setVisibility(View.VISIBLE);
                
                // The top header gets the shaded background and the divider above it. Other
                // headers are transparent and keep the divider hidden by the reset above.
                if (match.isTop) {
                    viewHolder.blockLayout.setBackgroundColor(resources.getColor(R.color.look_guess_block_bg));
                    viewHolder.topSplit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.blockLayout.setBackgroundColor(resources.getColor(R.color.transparent));
                }
                
                viewHolder.blockTitleImage.setImageResource(R.drawable.icon_football_title);
                viewHolder.blockTitleText.setText(resources.getString(R.string.match_continue_count, match.runMatchCount));
                
                // A new listener object is attached on every bind, replacing the one left from the
                // view's previous row.
                viewHolder.blockLayout.setOnClickListener(new FootballTitleListener(this));
            } else if (match.isBlockTitle && "lanqiu".equalsIgnoreCase(match.lotteryType)) {
                viewHolder.blockLayout.setVisibility(View.VISIBLE);
                
                if (match.isTop) {
                    viewHolder.blockLayout.setBackgroundColor(resources.getColor(R.color.look_guess_block_bg));
                    viewHolder.topSplit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.blockLayout.setBackgroundColor(resources.getColor(R.color.transparent));
                }
                
                viewHolder.blockTitleImage.setImageResource(R.drawable.icon_basket_title);
                viewHolder.blockTitleText.setText(resources.getString(R.string.match_continue_count, match.runMatchCount));
                viewHolder.blockLayout.setOnClickListener(new BasketballTitleListener(this));
            } else {
                // Any bean that is neither the placeholder nor a typed header is shown as a match
                // card, including a header-flagged bean of unknown type.
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setOnTouchListener(new MatchTouchListener(this, viewHolder));
                
                // A statusCode of "1" makes the time slot show live progress: football shows
                // matchCurrTime with an apostrophe (e.g. "67'"), basketball shows the status text,
                // and both scores turn red. Otherwise the slot shows the formatted match_time and
                // the scores are gray.
                if ("1".equalsIgnoreCase(match.statusCode)) {
                    if ("zuqiu".equalsIgnoreCase(match.lotteryType)) {
                        viewHolder.timeText.setText(match.matchCurrTime + "\'");
                    } else if ("lanqiu".equalsIgnoreCase(match.lotteryType)) {
                        viewHolder.timeText.setText(match.status);
                    }
                    
                    viewHolder.homeScoreText.setTextColor(resources.getColor(R.color.look_guess_score_red));
                    viewHolder.guestScoreText.setTextColor(resources.getColor(R.color.look_guess_score_red));
                } else {
                    viewHolder.timeText.setText(formatMatchTime(match.match_time));
                    viewHolder.homeScoreText.setTextColor(resources.getColor(R.color.look_guess_score_gray));
                    viewHolder.guestScoreText.setTextColor(resources.getColor(R.color.look_guess_score_gray));
                }
                
                // Default sport logos are set only on an ImageView that has no drawable. A
                // recycled view keeps whatever drawable it last showed.
                if ("zuqiu".equalsIgnoreCase(match.lotteryType)) {
                    if (viewHolder.homeLogo.getDrawable() == null) {
                        viewHolder.homeLogo.setImageResource(R.drawable.def_gunqiu_zq);
                    }
                    if (viewHolder.guestLogo.getDrawable() == null) {
                        viewHolder.guestLogo.setImageResource(R.drawable.def_gunqiu_zq);
                    }
                }
                if ("lanqiu".equalsIgnoreCase(match.lotteryType)) {
                    if (viewHolder.homeLogo.getDrawable() == null) {
                        viewHolder.homeLogo.setImageResource(R.drawable.def_gunqiu_lq);
                    }
                    if (viewHolder.guestLogo.getDrawable() == null) {
                        viewHolder.guestLogo.setImageResource(R.drawable.def_gunqiu_lq);
                    }
                }
                
                String leagueName = match.league_name;
                // Names longer than 13 characters are cut to 13 characters plus "...", so a
                // 20-character name becomes 16 characters.
                if (!TextUtils.isEmpty(leagueName) && leagueName.length() > 13) {
                    leagueName = leagueName.substring(0, 13) + "...";
                }
                viewHolder.leagueText.setText(leagueName);
                // The URL is stored as the view's tag right before the fetch that targets the same
                // view.
                viewHolder.homeLogo.setTag(match.homeImg);
                imageManager.fetchBitmapFromGet(match.homeImg, null, viewHolder.homeLogo, false, false, true);
                viewHolder.homeNameText.setText(match.homeTeam);
                viewHolder.homeScoreText.setText(parseScore(0, match.liveScore));
                viewHolder.guestLogo.setTag(match.guestImg);
                imageManager.fetchBitmapFromGet(match.guestImg, null, viewHolder.guestLogo, false, false, true);
                viewHolder.guestNameText.setText(match.guestTeam);
                viewHolder.guestScoreText.setText(parseScore(1, match.liveScore));
            }
		}
		
		return convertView;
	}
}
