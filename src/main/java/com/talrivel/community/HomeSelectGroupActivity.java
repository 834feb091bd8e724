/*
 * Lets the user pick a group from a grid and then, for the chosen release type, opens
 * AddTopicActivity. hotGroup fills the grid from the group list request, onItemClick records the
 * chosen group's id, and the config button starts the checks. For "post" it first asks whether the
 * user belongs to the group and only on success asks whether they may add a topic; for "problem"
 * it asks the second question directly. Only a successful permission check opens the next screen
 * with groupId and releaseType.
 */
package com.talrivel.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.adapter.HomeGroupAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.MessageCallback;
import com.talrivel.entity.MessageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeSelectGroupActivity extends BaseActivity {

    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.config)
    TextView config;
    @BindView(R.id.back_layout)
    LinearLayout back;
    @BindView(R.id.gridView)
    GridView gridView;

    private List<EntityPublic> hotGroupList;
    private HomeGroupAdapter groupAdapter;
    /**
     * Stays 0 until a grid item is tapped, so pressing config before choosing sends groupId 0 to
     * the server.
     */
    private int groupId;
    private String releaseType;
    private int userId;

    @Override
    protected int initContentView() {
        // releaseType is read from the launching intent here, while the layout id is being
        // requested.
        getMessage();
        return R.layout.act_home_select_group;
    }

    public void getMessage() {
        releaseType = getIntent().getStringExtra("releaseType");
    }

    @Override
    protected void initComponent() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        hotGroupList = new ArrayList<>();
        titleText.setText(R.string.select_groip_title);
    }

    @Override
    protected void initData() {
        hotGroup();
    }

    @Override
    protected void addListener() {
        // The activity itself is the item listener, so taps arrive in onItemClick below.
        gridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.close, R.id.config, R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.config:
                // Comparing with the literal first is also false for a null releaseType, so a
                // missing extra makes config do nothing.
                if ("post".equals(releaseType)) {
                    //帖子
                    getCheckJoinGroup(userId, groupId);
                } else if ("problem".equals(releaseType)) {
                    //问题
                    checkAddTopic(groupId, userId);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The adapter is told which position is selected and redrawn, so only the tapped cell
        // shows as chosen.
        groupAdapter.setSelectPosition(position);
        groupAdapter.notifyDataSetChanged();
        // hotGroupList is the same list the adapter shows, so a position from the grid maps to the
        // same group.
        groupId = hotGroupList.get(position).getId();
    }

    //判断 是否是圈子成员
    private void getCheckJoinGroup(int userId, int groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("groupId", String.valueOf(groupId));
        // A failed request is only logged; no message is shown and the loading dialog is never
        // started on this path.
        OkHttpUtils.post().params(map).url(Address.CHECK_JOINGROUP).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        // Here groupId and userId are this method's parameters, not the fields. A
                        // false success flag ends the flow with no message.
                        checkAddTopic(groupId, userId);
                    }
                } catch (Exception e) {
                    Logger.i(e.getMessage());
                }

            }
        });
    }

    private void hotGroup() {
        // Each successful response appends to hotGroupList, so calling this again would add
        // duplicates rather than replace the list.
        OkHttpUtils.get().url(Address.QUERYGROUPLIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        List<EntityPublic> group_list = response.getEntity().getGroupList();
                        if (group_list != null && group_list.size() > 0) {
                            for (int i = 0; i < group_list.size(); i++) {
                                hotGroupList.add(group_list.get(i));
                            }
                            // The adapter is created on the first non-empty result and only
                            // refreshed after that, since it keeps hotGroupList.
                            if (groupAdapter == null) {
                                groupAdapter = new HomeGroupAdapter(HomeSelectGroupActivity.this, hotGroupList);
                                gridView.setAdapter(groupAdapter);
                            } else {
                                groupAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                } catch (Exception e) {
                    Logger.i(e.getMessage());
                }
            }

            // A failed group list request leaves the grid empty with no message.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });


    }

    //检查是否有发布问题的权限
    private void checkAddTopic(int groupId, int userId) {
        // The loading dialog is closed in both callbacks, so it ends whether the request fails or
        // answers.
        showLoading(this);
        OkHttpUtils.get().addParams("groupId", String.valueOf(groupId))
                .addParams("userId", String.valueOf(userId))
                .url(Address.CHECKIFCANADDTOPIC)
                .build().execute(new MessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(MessageEntity response, int id) {
                cancelLoading();
                try {
                    if (response.isSuccess()) {
                        //将选中的圈子ID 传递到发布问题界面
                        Bundle bundle = new Bundle();
                        // The bundle carries this method's groupId parameter, which for the "post"
                        // path is the value passed on from getCheckJoinGroup.
                        bundle.putInt("groupId", groupId);
                        bundle.putString("releaseType", releaseType);
                        openActivity(AddTopicActivity.class, bundle);
                    } else {
                        // When the check fails the user stays on this screen and is told they are
                        // not yet a member of the group.
                        ConstantUtils.showMsg(HomeSelectGroupActivity.this, "你还不是该圈子的成员，快加入他们发表问题帖吧！");
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here covers leaving the screen while checkAddTopic is still waiting
        // for a reply.
        cancelLoading();
    }
}
