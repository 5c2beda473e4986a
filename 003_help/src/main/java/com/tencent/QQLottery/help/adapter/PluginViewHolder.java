/*
 * Caches the child views of one plugin row so that PluginAdapter.getView can skip findViewById on
 * recycled rows.
 */
package com.tencent.QQLottery.help.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 插件列表的视图容器
 */
@SuppressWarnings("synthetic-access")
final class PluginViewHolder
{
    final  PluginAdapter adapter ;
    TextView nameView;
    ImageView iconView;
    TextView versionCodeView;
    TextView versionNameView;
    Button operationButton;
    PluginViewHolder(PluginAdapter adapter)
    {
        this.adapter = adapter;
    }
}
