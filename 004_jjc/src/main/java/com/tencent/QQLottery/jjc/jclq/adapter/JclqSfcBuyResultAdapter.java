/*
 * Backs a list with one row per JclqSchema, showing the two team names and, below them, the label
 * of every result flagged in sfc_selectedResult, packed into horizontal rows of up to four.
 * getView reuses rows through ResultViewHolder, rebuilds the result rows on every bind, and sets a
 * row click that opens the JclqSfcSelectResultWindow fetched in the constructor for that row's
 * schema, with the listener given at construction.
 */
package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jclq.view.JclqSfcSelectResultWindow;
import com.tencent.QQLottery.model.JclqSchema;

import java.util.ArrayList;

public class JclqSfcBuyResultAdapter
  extends BaseAdapter
{
  /**
   * Fetched once from getSelectResultWindow with the anchor view; every row click shows this same
   * instance.
   */
  JclqSfcSelectResultWindow selectResultWindow;
  View anchorView;
  private Context context;
  JclqBaseSelectResultWindow.SelectPopResultListener resultListener;
  private LayoutInflater inflater;
  /**
   * getView replaces this with the jl_sfc_result_array resource on every bind, so the labels shown
   * come from that resource and not from the constructor argument.
   */
  private String[] resultNames;
  private ArrayList<JclqSchema> schemas;
  /**
   * Wrap-content params given to each row LinearLayout that getView creates.
   */
  private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

  public JclqSfcBuyResultAdapter(Context ctx, View anchor, String[] names, JclqBaseSelectResultWindow.SelectPopResultListener listener, ArrayList<JclqSchema> schemaList) {
    context = ctx;
    inflater = LayoutInflater.from(ctx);
    resultNames = names;
    anchorView = anchor;
    selectResultWindow = JclqSfcSelectResultWindow.getSelectResultWindow(ctx, anchorView);
    resultListener = listener;
    schemas = schemaList;
  }

  /**
   * The schema list must not be null; its size is the row count.
   */
  public int getCount() {
    return schemas.size();
  }

  public Object getItem(int position) {
    return schemas.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * Binds one schema, building the rows of selected labels from scratch each time.
   */
  public View getView(final int position, View convertView, ViewGroup parent) {
    ResultViewHolder holder;
    if (convertView == null) {
      holder = new ResultViewHolder();
      convertView = inflater.inflate(R.layout.jczqresultitembf, null);

      holder.hostTeamNameTV = ((TextView)convertView.findViewById(R.id.bf_hostname_tv));
      holder.guestTeamNameTV = ((TextView)convertView.findViewById(R.id.bf_guestname_tv));
      holder.selectResultLL = ((LinearLayout)convertView.findViewById(R.id.bf_select_result_ll));
      // Vertical orientation, so each row of up to four results stacks below the previous
      // one.
      holder.selectResultLL.setOrientation(LinearLayout.VERTICAL);

      convertView.setTag(holder);
    } else {
      holder = (ResultViewHolder)convertView.getTag();
    }
    final JclqSchema schema = schemas.get(position);
    holder.hostTeamNameTV.setText(schema.v_team);
    holder.guestTeamNameTV.setText(schema.h_team);
    // Needed because a recycled view still holds the previous schema's result rows.
    holder.selectResultLL.removeAllViews();

    resultNames = context.getResources().getStringArray(R.array.jl_sfc_result_array);

    // selected results are laid out in rows of four
    boolean[] selected = schema.sfc_selectedResult;
    // i counts labels in the current row, 1 to 4, and goes back to 0 when a row fills.
    int i = 0;
    Object rowLayout = null;
    for (int j = 0; j < selected.length; j++) {
      if (selected[j]) {
        i++;
        // The first label of a row starts a new horizontal LinearLayout.
        if (i == 1) {
          rowLayout = new LinearLayout(context);
          ((LinearLayout)rowLayout).setLayoutParams(itemLayoutParams);
        }
        // The label shares its index with the flag, so the names array must be at least as long as
        // the last selected index plus one.
        String str = resultNames[j];
        TextView itemTv = getResultItemTv();
        itemTv.setText(str);
        ((LinearLayout)rowLayout).addView(itemTv);

        // A row is attached as soon as it holds four labels.
        if (i == 4) {
          i = 0;
          holder.selectResultLL.addView((View)rowLayout);
        }
      }
    }

    // Attaches a part-filled last row: with five flags set, the first row is added at the fourth
    // label and the fifth leaves i at 1, so it is added here; with exactly eight, i ends at 0 and
    // nothing more is added.
    if ((i > 0) && (i < 4)) {
      holder.selectResultLL.addView((View)rowLayout);
    }

    // Rebound on each bind so a recycled row opens the window for its current schema; a null view
    // is passed where the choose adapter passes the tapped view.
    convertView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        selectResultWindow.show(schema, null, anchorView, resultListener);
      }
    });
    convertView.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
      }
    });
    return convertView;
  }

  /**
   * Each call builds a new view, because one view can have only one parent row. The text size is
   * in sp and the margin of 5 is in pixels.
   */
  protected TextView getResultItemTv() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    TextView textView = new TextView(context);
    params.rightMargin = 5;
    textView.setLayoutParams(params);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
    textView.setTextColor(Color.WHITE);
    return textView;
  }

  /**
   * Caches the three views found in a newly inflated row so later binds skip findViewById.
   */
  final class ResultViewHolder
  {
    public TextView hostTeamNameTV;
    public TextView guestTeamNameTV;
    public LinearLayout selectResultLL;

    ResultViewHolder()
    {
    }
  }
}
