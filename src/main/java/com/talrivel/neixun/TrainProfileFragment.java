/*
 * Shows a training plan's content text in a TextView, with a placeholder when the plan has none; a
 * null plan is ignored and leaves the text as it was.
 */
package com.talrivel.neixun;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;

public class TrainProfileFragment extends NXBaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {
    @BindView(R.id.web_view)
    TextView webView;
    private String des;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_profile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void setData(EntityPublic ep) {
        if (ep == null) {
            return;
        }
        des = ep.getContent();
        // TextUtils.isEmpty treats null and empty text alike, so either one shows the placeholder.
        if (!TextUtils.isEmpty(des)) {
            webView.setText(des);
        } else {
            webView.setText("暂无简介");
        }
    }
    @Override
    protected void addListener() {

    }
}
