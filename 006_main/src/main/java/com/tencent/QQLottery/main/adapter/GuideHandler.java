/*
 * Shows the one-time teaching overlay for the hemai list. While shouldShowGuide is set,
 * HemaiAdapter.getView posts message 1 carrying a row's progress layout. This handler finds where
 * that view sits on screen and sizes a left mask and a top mask in the overlay layout so the
 * circle image lands over the target, then shows the overlay in a TeachDialog. Afterwards it
 * stores false under show_hemai_list_guide and clears the adapter flag, so later messages do
 * nothing.
 */
package com.tencent.QQLottery.main.adapter;

import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.view.TeachDialog;

final class GuideHandler extends Handler {
    final HemaiAdapter adapter;

    GuideHandler(HemaiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null && msg.what == 1) {
            View targetView = (View) msg.obj;
            // Nothing happens while a dialog is already showing, after the guide has been shown,
            // or when the fragment has no view yet.
            if (targetView != null && ((this.adapter.teachDialog == null || !this.adapter.teachDialog.isShowing()) && this.adapter.shouldShowGuide && this.adapter.parentPage != null && this.adapter.parentPage.getView() != null)) {
                View mainLayout = this.adapter.parentPage.getView().findViewById(R.id.parentlayout);
                int[] mainLayoutLoc = new int[]{0, 0};
                mainLayout.getLocationOnScreen(mainLayoutLoc);
                int[] viewLoc = new int[]{0, 0};
                targetView.getLocationOnScreen(viewLoc);
                // A y of 0 is taken to mean the view is not placed yet; in that case the same
                // message is posted again instead of showing the dialog.
                if (viewLoc[1] != 0) {
                    LayoutInflater inflater = LayoutInflater.from(this.adapter.context);
                    View guideView = inflater.inflate(R.layout.layout_teach_hemai_list, null);
                    Drawable imageDraw = this.adapter.context.getResources().getDrawable(R.drawable.teach_my_lottery_circle);
                    int imageWidth = imageDraw.getIntrinsicWidth();
                    int imageHeigh = imageDraw.getIntrinsicHeight();
                    View leftMask = guideView.findViewById(R.id.left_mask);
                    LayoutParams paramsLeft = (LayoutParams) leftMask.getLayoutParams();
                    // The width is the target's screen x plus its left offset plus half of its
                    // spare width. For example, x 0, left 40, width 200 and a circle of 100 give
                    // 40 + 50 = 90.
                    paramsLeft.width = viewLoc[0] + targetView.getLeft();
                    paramsLeft.width += (targetView.getWidth() - imageWidth) / 2;
                    leftMask.setLayoutParams(paramsLeft);
                    View topMask = guideView.findViewById(R.id.top_mask);
                    LayoutParams paramsTop = (LayoutParams) topMask.getLayoutParams();
                    // The height is the target's y relative to the main layout, plus its top
                    // padding, plus half of the height left after the circle. For example, 500 -
                    // 100 + 10 + (80 - 60) / 2 = 420.
                    paramsTop.height = viewLoc[1] - mainLayoutLoc[1];
                    paramsTop.height += targetView.getPaddingTop();
                    paramsTop.height += (targetView.getHeight() - imageHeigh) / 2;
                    topMask.setLayoutParams(paramsTop);
                    this.adapter.teachDialog = new TeachDialog(this.adapter.context, guideView);
                    this.adapter.teachDialog.setCanceledOnTouchOutside(true);
                    this.adapter.teachDialog.show();
                    Editor edit = this.adapter.prefs.edit();
                    edit.putBoolean("show_hemai_list_guide", false);
                    // commit writes the preference synchronously, so the next adapter built reads
                    // false and never schedules the guide.
                    edit.commit();
                    this.adapter.shouldShowGuide = false;
                    return;
                }
                // Target view not positioned on screen yet; try again later
                this.adapter.guideHandler.sendMessage(this.adapter.guideHandler.obtainMessage(1));
            }
        }
    }
}
