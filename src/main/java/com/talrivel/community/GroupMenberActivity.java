/*
 * Lists every member of one group, with avatar and nickname, in a single vertical list. The group
 * id comes from the lowercase "groupId" extra sent by GroupDetailActivity. initData asks
 * GROUPMEMBERLIST once and hands the whole answer to the adapter, unlike the detail screen, which
 * keeps only the first few. There is no refresh and no paging.
 */
package com.talrivel.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 圈子成员：圈子全部成员的头像和昵称。
 */
public class GroupMenberActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_sticky_example)
    RecyclerView rvStickyExample;

    private int groupId;
    private BaseQuickAdapter<EntityPublic, BaseViewHolder> memberAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_menber;
    }

    @Override
    protected void initComponent() {
        // Defaults to 0 when the extra is missing.
        groupId = getIntent().getIntExtra("groupId", 0);
        titleText.setText("圈子成员");
        rvStickyExample.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the nickname and the avatar, loaded as a circle from the image address
        // followed by the member's avatar path.
        memberAdapter = new BaseQuickAdapter<EntityPublic, BaseViewHolder>(R.layout.item_group_member) {
            @Override
            protected void convert(BaseViewHolder helper, EntityPublic item) {
                helper.setText(R.id.group_member_name, item.getNickName());
                GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE + item.getAvatar(),
                        (ImageView) helper.getView(R.id.group_member_avatar));
            }
        };
        rvStickyExample.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {
        // The loading dialog is closed in both callbacks.
        showLoading(this);
        OkHttpUtils.get().addParams("groupId", String.valueOf(groupId)).url(Address.GROUPMEMBERLIST)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Only a transport error shows a message; an unsuccessful answer leaves the list
                // empty without one.
                Toast.makeText(GroupMenberActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // setNewData replaces the adapter's whole list with the server's member list.
                    memberAdapter.setNewData(response.getEntity().getMemberList());
                }
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
