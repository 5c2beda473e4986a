/*
 * Standalone activity for the together-buy hall. It hosts a TogetherBuyFragment and hands it the
 * launch intent's param_page_info extra.
 */
package com.tencent.QQLottery.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.ui.home.TogetherBuyFragment;
import com.tencent.QQLottery.ui.base.BaseFragmentActivity;

/**
 * 一块买大厅页面。
 */
public class TogetherBuyHallActivity extends BaseFragmentActivity {

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根组件
        rootView = inflateViewFromRes(R.layout.together_buy_hall_activity);
        that.setContentView(rootView);
        // 一块买大厅
        TogetherBuyFragment fragment = new TogetherBuyFragment();
        Bundle args = new Bundle();
        Intent intent = getIntent();
        // The extra is copied into the fragment arguments only when it is non-empty; otherwise the
        // fragment gets an empty bundle.
        if (intent != null) {
            String pushMsg = intent.getStringExtra("param_page_info");
            if (!TextUtils.isEmpty(pushMsg)) {
                args.putString("param_page_info", pushMsg);
            }
        }
        fragment.setArguments(args);
        // A fragment is built on every create but added only on a fresh start, since after
        // recreation the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.hm_root_container, fragment).commitAllowingStateLoss();
        }
    }
}
