/*
 * Fills plugin list rows from PluginEntity items. getView reuses a tagged PluginViewHolder, sets
 * the name, icon and version texts, and shows the enable/disable button only for entries whose
 * extras are non-null. Those extras are stored as the button's tag, and PluginToggleListener casts
 * the tag back to PluginInfo on click. The context field is package-visible because the listener
 * uses it for PluginManager and toasts.
 */
package com.tencent.QQLottery.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.model.PluginEntity;

import java.util.List;

/**
 * 插件列表的适配器
 */
public final class PluginAdapter extends ArrayAdapter<PluginEntity> {
	
    private LayoutInflater inflater;
    private List<PluginEntity> plugins;
    /**
     * Read by PluginToggleListener to reach PluginManager and to show toasts.
     */
    Context context;

    public PluginAdapter(Context context, List<PluginEntity> plugins) {
        super(context, R.layout.plugin_manager_item, plugins);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.plugins = plugins;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PluginViewHolder holder;
       
       if( convertView == null) {
            holder = new PluginViewHolder(this);
            convertView = inflater.inflate(R.layout.plugin_manager_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_plugin_name);
            holder.versionCodeView = (TextView)convertView.findViewById(R.id.tv_version_code);
            holder.versionNameView = (TextView)convertView.findViewById(R.id.tv_version_name);
            holder.operationButton = (Button)convertView.findViewById(R.id.btn_plugin_operation);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_plugin_icon);
            convertView.setTag(holder);
        } else {
            holder = (PluginViewHolder) convertView.getTag();
        }
        
       //标题
        holder.nameView.setText(plugins.get(position).getPluginName());
        holder.iconView.setImageDrawable(plugins.get(position).getPluginIcon());
        
        holder.versionCodeView.setText("版本号： " + plugins.get(position).getVersionCode()); 
        holder.versionNameView.setText("版本名： " + plugins.get(position).getVersionName()); 
        // The button is blanked and hidden on every bind, so a recycled row that had a button
        // loses it when its new entry has no extras.
        holder.operationButton.setText("");
        holder.operationButton.setVisibility(View.INVISIBLE);
        if(plugins.get(position).getExtras() != null){
        	holder.operationButton.setVisibility(View.VISIBLE);
        	// 状态1表示已启用
        	holder.operationButton.setText(plugins.get(position).getState() == 1 ? "禁用" : "启用");
        	holder.operationButton.setTag(plugins.get(position).getExtras());
        	// A new listener is attached on each bind and replaces the one from the row's previous
        	// use.
        	holder.operationButton.setOnClickListener(new PluginToggleListener(this));
        }
        return convertView;
    }
    
}
