/*
 * Standalone activity that hosts a LotteryNoticeFragment, with show_backpress set to true in its
 * arguments.
 */
package com.tencent.QQLottery.main.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.ui.home.LotteryNoticeFragment;
import com.tencent.QQLottery.ui.base.BaseFragmentActivity;

/**
 * 开奖公告 Activity
 */
public class NoticeRecordActivity extends BaseFragmentActivity {

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根组件
        rootView = inflateViewFromRes(R.layout.notice_record_activity);
        that.setContentView(rootView);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the fragment already added, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            LotteryNoticeFragment fragment = new LotteryNoticeFragment();
            Bundle extras = new Bundle();
            extras.putBoolean("show_backpress", true);
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.hm_root_container, fragment).commitAllowingStateLoss();
        }
    }
}
