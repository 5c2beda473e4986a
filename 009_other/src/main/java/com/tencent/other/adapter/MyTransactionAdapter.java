/*
 * Renders TransactionListEntity records into my_transaction_lvitem_new rows showing date, time,
 * type, signed amount and an optional flag icon. getView caches the child views in a ViewHolder
 * per recycled view. It compares each entry with the one before it to group rows by date, so the
 * list order decides which dates appear. Every visibility and color is set on each bind, so reused
 * rows carry nothing over.
 */
package com.tencent.other.adapter;

import com.tencent.other.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.TransactionListEntity;

import java.util.List;

public class MyTransactionAdapter extends ArrayAdapter<TransactionListEntity> {
    private LayoutInflater inflater;
    private List<TransactionListEntity> transactions;
    private Context context;

    public MyTransactionAdapter(Context context, List<TransactionListEntity> aTransactions) {
        super(context, R.layout.my_transaction_lvitem_new, aTransactions);

        this.inflater = LayoutInflater.from(context);
        this.transactions = aTransactions;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_transaction_lvitem_new, null);
            holder = new ViewHolder();

            holder.dateTV = (TextView) convertView.findViewById(R.id.trade_date);
            holder.timeTV = (TextView) convertView.findViewById(R.id.trade_time);
            holder.typeTV = (TextView) convertView.findViewById(R.id.trade_type);
            holder.pricesTV = (TextView) convertView.findViewById(R.id.trade_prices);
            holder.flagImage = (ImageView) convertView.findViewById(R.id.project_flag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransactionListEntity transaction = transactions.get(position);
        holder.timeTV.setText(transaction.time);
        holder.typeTV.setText(transaction.type);
        // This text is replaced near the end of the method by the version that ends in 元.
        holder.pricesTV.setText(transaction.prices.replace("\uffe5", ""));
        holder.dateTV.setText(transaction.date);

        //if 相同日期省略显示
        if (position > 0 && transactions.get(position - 1).date.equalsIgnoreCase(transaction.date)) {
            holder.dateTV.setVisibility(View.INVISIBLE);
        } else {
            holder.dateTV.setVisibility(View.VISIBLE);
        }

        //判断是否有彩票图标
        boolean isShowFlag = false;

        //方案ID和方案类型都有效才显示小图标
        String projectID = transactions.get(position).project_id;
        String projectType = transactions.get(position).project_type;
        // The project flag needs both a valid project_id and a valid project_type, and neither may
        // be "0".
        if (Tools.checkStringValid(projectID) && !projectID.equals("0") && Tools.checkStringValid(projectType) && !projectType.equalsIgnoreCase("0")) {
            isShowFlag = true;
        }

        if (isShowFlag) {
            holder.flagImage.setVisibility(View.VISIBLE);
        } else {
            holder.flagImage.setVisibility(View.INVISIBLE);
        }

        //提现则显示icon
        String _type = transactions.get(position).type;
        // A type that starts with 提款 turns the flag on even without a project. This check only
        // ever shows the flag, never hides it.
        boolean isWithdrawCash = _type != null && _type.indexOf("提款") == 0;

        if (isWithdrawCash) {
            holder.flagImage.setVisibility(View.VISIBLE);
        }

        String _prices = transactions.get(position).prices.replace("\uffe5", "") + "元";
        if (_prices.startsWith("+")) {
            holder.pricesTV.setTextColor(context.getResources().getColor(R.color.green_bg));
        } else {
            holder.pricesTV.setTextColor(context.getResources().getColor(R.color.score_suboff_3));
        }

        holder.pricesTV.setText(_prices);

        return convertView;
    }

    /**
     * This appends without calling notifyDataSetChanged, so new rows appear only after the caller
     * notifies the adapter.
     */
    public void addItem(List<TransactionListEntity> entities) {
        this.transactions.addAll(entities);
    }

    class ViewHolder {
        TextView dateTV;
        TextView timeTV;
        TextView typeTV;
        TextView pricesTV;
        ImageView flagImage;
    }
}
