package com.tencent.QQLottery.jjc.jclq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one group header row, kept as its tag so they are looked up once.
 */
class jclqSfDxfChooseAdapter$GroupHolder {
    final jclqSfDxfChooseAdapter adapter;
    ImageView arrowIcon;
    TextView matchTimeText;
    TextView countText;

    jclqSfDxfChooseAdapter$GroupHolder(jclqSfDxfChooseAdapter adapter)
    {
        this.adapter = adapter;
    }
}
