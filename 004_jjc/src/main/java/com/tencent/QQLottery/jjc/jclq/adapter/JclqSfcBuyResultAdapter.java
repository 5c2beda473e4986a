package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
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

/**
 * Lists each chosen schema with its two team names and its selected results; tapping a row reopens
 * the result window for that schema.
 */
public class JclqSfcBuyResultAdapter
  extends BaseAdapter
{
  JclqSfcSelectResultWindow selectResultWindow;
  View anchorView;
  private Context context;
  JclqBaseSelectResultWindow.SelectPopResultListener resultListener;
  private LayoutInflater inflater;
  private String[] resultNames;
  private ArrayList<JclqSchema> schemas;
  private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-2, -2);

  public JclqSfcBuyResultAdapter(Context paramContext, View paramView, String[] paramArrayOfString, JclqBaseSelectResultWindow.SelectPopResultListener paramSelectPopResultListener, ArrayList<JclqSchema> paramArrayList) {
    context = paramContext;
    inflater = LayoutInflater.from(paramContext);
    resultNames = paramArrayOfString;
    anchorView = paramView;
    // The window is obtained through getSelectResultWindow for the given context and anchor view.
    selectResultWindow = JclqSfcSelectResultWindow.getSelectResultWindow(paramContext, anchorView);
    resultListener = paramSelectPopResultListener;
    schemas = paramArrayList;
  }

  public int getCount() {
    return schemas.size();
  }

  public Object getItem(int paramInt) {
    return schemas.get(paramInt);
  }

  public long getItemId(int paramInt) {
    return paramInt;
  }

  public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
    ResultViewHolder localResultViewHolder;
    if (paramView == null) {
      localResultViewHolder = new ResultViewHolder();
      paramView = inflater.inflate(R.layout.jczqresultitembf, null);

      localResultViewHolder.hostTeamNameTV = ((TextView)paramView.findViewById(R.id.bf_hostname_tv));
      localResultViewHolder.guestTeamNameTV = ((TextView)paramView.findViewById(R.id.bf_guestname_tv));
      localResultViewHolder.selectResultLL = ((LinearLayout)paramView.findViewById(R.id.bf_select_result_ll));
      // Orientation 1 is vertical, so each row of up to four results stacks below the previous
      // one.
      localResultViewHolder.selectResultLL.setOrientation(1);

      paramView.setTag(localResultViewHolder);
    } else {
      localResultViewHolder = (ResultViewHolder)paramView.getTag();
    }
    final JclqSchema localJclqSchema = (JclqSchema)schemas.get(paramInt);
    localResultViewHolder.hostTeamNameTV.setText(localJclqSchema.v_team);
    localResultViewHolder.guestTeamNameTV.setText(localJclqSchema.h_team);
    // A recycled view still holds the previous item's rows, so it must be cleared before rows are
    // added.
    localResultViewHolder.selectResultLL.removeAllViews();

    // Names are looked up by the same index as sfc_selectedResult, so this array must be at least
    // as long as every selected index.
    resultNames = context.getResources().getStringArray(R.array.jl_sfc_result_array);

    // selected results are laid out in rows of four
    boolean[] arrayOfBoolean = localJclqSchema.sfc_selectedResult;
    // i counts results in the current row: a new row starts when i reaches 1 and is attached at 4.
    // Six selections give one full row of four from the loop and a row of two below.
    int i = 0;
    Object localObject = null;
    for (int j = 0; j < arrayOfBoolean.length; j++) {
      if (arrayOfBoolean[j]) {
        i++;
        if (i == 1) {
          localObject = new LinearLayout(context);
          ((LinearLayout)localObject).setLayoutParams(itemLayoutParams);
        }
        String str = resultNames[j];
        TextView localTextView = getResultItemTv();
        localTextView.setText(str);
        ((LinearLayout)localObject).addView(localTextView);

        if (i == 4) {
          i = 0;
          localResultViewHolder.selectResultLL.addView((View)localObject);
        }
      }
    }

    // Attaches the last partial row. When the count is a multiple of four, i is 0 and nothing more
    // is added; with no selections, no row is added at all.
    if ((i > 0) && (i < 4)) {
      localResultViewHolder.selectResultLL.addView((View)localObject);
    }

    paramView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View paramAnonymousView) {
        selectResultWindow.show(localJclqSchema, null, anchorView, resultListener);
      }
    });
    // Returning false leaves the long press unconsumed.
    paramView.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View paramAnonymousView) {
        return false;
      }
    });
    return paramView;
  }

  /**
   * Each call builds a new view, because one view can have only one parent row. Size unit 2 is sp,
   * colour -1 is opaque white, and the margin of 5 is in pixels.
   */
  protected TextView getResultItemTv() {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    TextView localTextView = new TextView(context);
    localLayoutParams.rightMargin = 5;
    localTextView.setLayoutParams(localLayoutParams);
    localTextView.setTextSize(2, 13.0F);
    localTextView.setTextColor(-1);
    return localTextView;
  }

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
