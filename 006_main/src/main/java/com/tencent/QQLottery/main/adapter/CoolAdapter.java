/*
 * Backs a list of icon-and-title items. setItems copies ListItem objects into the adapter's own
 * list, and getView builds one row per call. Each row's image is loaded from the network through
 * ImageManager when it is a URL, or else as a drawable whose name PluginUtils resolves to an id.
 * The item's action is set as the row's tag so a click handler can read it from the view.
 */
package com.tencent.QQLottery.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.ListItem;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

public final class CoolAdapter extends BaseAdapter {
    private Context context;
    private ImageManager imageManager;
    private LayoutInflater inflater;
    private ArrayList<ListItem> items;

    public CoolAdapter(Activity activity) {
        this.context = activity;
        this.imageManager = new ImageManager(activity);
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList();
    }

    /**
     * Null or empty input is ignored, so the previous items stay. Otherwise the list is replaced,
     * and observers are not notified here.
     */
    public final void setItems(List<ListItem> li) {
        if (li != null && li.size() != 0) {
            this.items.clear();
            this.items.addAll(li);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private ListItem itemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call inflates a new row, and the ItemHolder only
        // lives for the duration of this call.
        View itemView = this.inflater.inflate(R.layout.item_cool, null);
        ItemHolder holder = new ItemHolder((byte) 0);
        holder.imageView = (ImageView) itemView.findViewById(R.id.cool_item_img);
        holder.textView = (TextView) itemView.findViewById(R.id.cool_item_txt);
        ListItem item = itemAt(position);
        if (item != null) {
            holder.imageView.setTag(item.image);
            if (!TextUtils.isEmpty(item.image)) {
                if (URLUtil.isNetworkUrl(item.image)) {
                    // The image URL was stored as the view's tag just above, before the fetch
                    // starts.
                    this.imageManager.fetchBitmapFromGet(item.image, null, holder.imageView, false, true, true);
                } else {
                    // Not a URL: treat it as the name of a drawable resource
                    try {
                        // A failed name lookup is swallowed, leaving whatever image the layout
                        // provides.
                        holder.imageView.setImageResource(PluginUtils.getRealId(this.context, item.image, "drawable"));
                    } catch (Exception e) {
                    }
                }
            }
            // An empty title keeps the layout's default text.
            if (!TextUtils.isEmpty(item.titleText)) {
                holder.textView.setText(item.titleText);
            }
            itemView.setTag(item.action);
        }
        return itemView;
    }
}
