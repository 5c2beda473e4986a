/*
 * Shows an agreement checkbox with a link text that opens the user agreement page through the page
 * factory. Constructors only store the context; bindLinearLayout inflates the layout and looks up
 * the views, so it must run before setk3CasinoStyle or any read of cbUserAgree, which stay null
 * until then.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

public class UserAgreeView extends LinearLayout {
    public CheckBox cbUserAgree;
    private View agreeLayout;
    private final String agreeTag = "UserAgree";
    Context context;
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the agreement text is given this listener, and any other id falls through
            // without action.
            switch (v.getId()) {
                case R.id.tv_user_agree:
                    WebPageBean bean = new WebPageBean();
                    bean.title = PluginUtils.getStringFromResInHost(context, R.string.user_agree_title);
                    bean.url = "http://m.lottery.example/m/user/userpact.shtml";
                    // The page is passed as the bean's JSON under the tag "UserAgree_Browser",
                    // built by appending to agreeTag.
                    CPJCFactory.getInstance().JumpTo(context, agreeTag + "_Browser", bean.toJson());
                    break;
            }
        }
    };

    public UserAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserAgreeView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindLinearLayout(Context ctx) {
        // Replaces the context stored at construction; later resource lookups and the click jump
        // use this one.
        context = ctx;

        agreeLayout = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.useragree);
        addView(agreeLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        cbUserAgree = (CheckBox) agreeLayout.findViewById(R.id.btn_user_agree);
        agreeText = (TextView) agreeLayout.findViewById(R.id.tv_user_agree);
        agreementText = (TextView) agreeLayout.findViewById(R.id.tv_read_agreement);
        agreeText.setOnClickListener(clickListener);
    }

    private TextView agreeText;
    private TextView agreementText;

    /**
     * Swaps the checkbox button drawable and recolours both texts; the click listener stays as
     * bound.
     */
    public void setk3CasinoStyle() {
        cbUserAgree.setButtonDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.selector_casino_agreement));
        agreementText.setTextColor(PluginUtils.getColorFromResInHost(context, R.color.k3_casino_order));
        agreeText.setTextColor(PluginUtils.getColorFromResInHost(context, R.color.k3_casino_order));
    }
}
