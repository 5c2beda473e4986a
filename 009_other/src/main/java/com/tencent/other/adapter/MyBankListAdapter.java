/*
 * Shows the user's bound bank cards in a list, one row per card with its name, logo and the last
 * digits of the card number. setData must be called before the list asks for getCount. Neither
 * setter calls notifyDataSetChanged, so changes appear only after the caller refreshes the list.
 * In edit mode each row shows a delete icon that hands its card to DeleteListener.
 */
package com.tencent.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.util.WithDrawlTools;

import java.util.ArrayList;

public class MyBankListAdapter extends BaseAdapter {
    private ArrayList<BindBankBean.BankBean> bankBeans;
    private Context context;
    DeleteListener deleteListener;
    private boolean editMode = false;
    private LayoutInflater inflater;

    public MyBankListAdapter(Context context, DeleteListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.deleteListener = listener;
    }

    /**
     * Only controls whether the delete icons are visible on the next bind.
     */
    public void setEditState(boolean isEidt) {
        this.editMode = isEidt;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up on the next redraw.
     */
    public void setData(ArrayList<BindBankBean.BankBean> bankBeans) {
        this.bankBeans = bankBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mybank_item, null);
            holder = new ViewHolder(this);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankTypeText = (TextView) convertView.findViewById(R.id.card_type);
            holder.tailNumberText = (TextView) convertView.findViewById(R.id.card_no);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.bank_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new click listener is set on every bind, so a recycled row always deletes the card now
        // at its position, not the one it showed before.
        final BindBankBean.BankBean bean = this.bankBeans.get(position);
        // The card type label is fixed and does not depend on the bean.
        holder.bankTypeText.setText("储蓄卡");
        holder.tailNumberText.setText("(尾号" + WithDrawlTools.getBankEndNo(bean.bankNo) + ")");
        holder.bankNameText.setText(bean.bankName);
        holder.logoImage.setImageResource(WithDrawlTools.getBankLogo(bean.bankType));
        if (this.editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBankListAdapter.this.deleteListener.onDelete(bean);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // Throws if setData has not been called yet, since the list is still null.
        return this.bankBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bankBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface DeleteListener {
        void onDelete(BindBankBean.BankBean bankBean);
    }

    static class ViewHolder {
        final MyBankListAdapter adapter;
        TextView bankNameText;
        TextView bankTypeText;
        ImageView deleteButton;
        ImageView logoImage;
        TextView tailNumberText;

        ViewHolder(MyBankListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
