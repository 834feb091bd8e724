/*
 * Shows one group, whose id comes from the "GroupId" extra: its profile, up to six member avatars,
 * a join button and a pageable list of its topics. initData fires three independent requests for
 * the profile, the members and page 1 of the topics. onResume asks the server again whether the
 * stored user is a member, keeping the answer in isMember and in the join button's text. Refresh
 * and load-more share the page field with getTopicList, which replaces the list on page 1 and
 * appends otherwise. Posting goes through a server check and then AddTopicActivity, whose
 * RESULT_OK triggers a full refresh.
 */
package com.talrivel.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.talrivel.adapter.GroupDetalisRecAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.MessageCallback;
import com.talrivel.entity.MessageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 圈子详情：圈子资料、成员头像、加入圈子，以及圈子里的最新话题（下拉刷新、上拉加载）；成员可在此发帖。
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Request code of AddTopicActivity; a posted topic reloads the list.
     */
    private static final int REQUEST_ADD_TOPIC = 1;
    /**
     * At most this many member avatars are shown here; the rest are on GroupMenberActivity.
     */
    private static final int SHOW_MEMBERS = 6;

    @BindView(R.id.group_detail_name)
    TextView groupDetailName;
    @BindView(R.id.group_detail_members)
    TextView groupDetailMembers;
    @BindView(R.id.group_detail_topic)
    TextView groupDetailTopic;
    @BindView(R.id.group_detail_introduction)
    TextView groupDetailIntroduction;
    @BindView(R.id.group_detail_avatar)
    ImageView groupDetailAvatar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.group_detail_image_list)
    RecyclerView groupMemberview;
    @BindView(R.id.join_group)
    TextView joinGroup;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.swipe_target)
    RecyclerView topicListview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.add_topic)
    ImageView addTopic;
    @BindView(R.id.more_members)
    ImageView moreMembers;
    @BindView(R.id.message_default)
    LinearLayout defauleMessage;

    /**
     * Read once in initComponent; 0 when the extra is missing.
     */
    private int groupId;
    /**
     * 1-based page of the topic list last requested; onRefresh and onLoadMore move it, and
     * getTopicList steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Whether the logged-in user is a member, as last answered by CHECK_JOINGROUP.
     */
    private boolean isMember;
    /**
     * Backs the topic adapter; cleared only when an answer for page 1 arrives.
     */
    private List<EntityPublic> topicList = new ArrayList<>();
    private GroupDetalisRecAdapter topicAdapter;
    private BaseQuickAdapter<EntityPublic, BaseViewHolder> memberAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initComponent() {
        groupId = getIntent().getIntExtra("GroupId", 0);
        topicListview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds topicList itself, so getTopicList changes that list in place and only
        // notifies.
        topicAdapter = new GroupDetalisRecAdapter(R.layout.item_group_detail_topic, topicList);
        topicListview.setAdapter(topicAdapter);
        groupMemberview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The member adapter starts with no data and gets its list from getMembers through
        // setNewData.
        memberAdapter = new BaseQuickAdapter<EntityPublic, BaseViewHolder>(R.layout.item_group_member) {
            @Override
            protected void convert(BaseViewHolder helper, EntityPublic item) {
                helper.setText(R.id.group_member_name, item.getNickName());
                GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE + item.getAvatar(),
                        (ImageView) helper.getView(R.id.group_member_avatar));
            }
        };
        groupMemberview.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {
        // The three requests run independently; their answers may arrive in any order, since each
        // writes only its own views.
        getGroupDetail();
        getMembers();
        getTopicList();
    }

    /**
     * Membership is asked again on every resume, so a login made meanwhile counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On first show this sets the join button as well; with no stored user it is reset to not
        // joined without any request.
        checkJoinGroup();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.join_group, R.id.back_layout, R.id.add_topic, R.id.more_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.join_group:
                userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
                // -1 is the default for no stored user, so the login screen opens instead.
                if (userId == -1) {
                    openActivity(LoginActivity.class);
                } else if (!isMember) {
                    joinGroup();
                }
                break;
            case R.id.add_topic:
                userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
                if (userId == -1) {
                    openActivity(LoginActivity.class);
                } else {
                    // Even a logged-in user is checked by the server before the posting screen
                    // opens.
                    checkAddTopic();
                }
                break;
            case R.id.more_members:
                Bundle bundle = new Bundle();
                // GroupMenberActivity reads this lowercase key, unlike the "GroupId" this screen
                // reads.
                bundle.putInt("groupId", groupId);
                openActivity(GroupMenberActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the next answer replaces the list; load-more is enabled again in case
        // the last page had turned it off.
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The profile is reloaded too, so the member and topic counts follow; the member avatars
        // are not reloaded here.
        getGroupDetail();
        getTopicList();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; getTopicList steps it back if the request
        // fails.
        page++;
        getTopicList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a published topic reloads, since AddTopicActivity sets RESULT_OK just then; backing
        // out leaves the list as it is.
        if (requestCode == REQUEST_ADD_TOPIC && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * 圈子资料：名称、头像、简介、成员数和话题数。
     */
    private void getGroupDetail() {
        OkHttpUtils.get().addParams("groupId", String.valueOf(groupId)).url(Address.GROUPDETAIL)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                // On an unsuccessful answer the server message is shown and the views keep their
                // previous content.
                if (!response.isSuccess()) {
                    ConstantUtils.showMsg(GroupDetailActivity.this, response.getMessage());
                    return;
                }
                EntityPublic group = response.getEntity();
                titleText.setText(group.getName());
                groupDetailName.setText(group.getName());
                groupDetailMembers.setText("成员 " + group.getMemberCounts());
                groupDetailTopic.setText("话题 " + group.getTopicCounts());
                groupDetailIntroduction.setText(group.getDescription());
                GlideUtil.loadCircleImage(GroupDetailActivity.this, Address.IMAGE + group.getAvatar(), groupDetailAvatar);
            }
        });
    }

    /**
     * 成员头像（前几位）
     */
    private void getMembers() {
        OkHttpUtils.get().addParams("groupId", String.valueOf(groupId)).url(Address.GROUPMEMBERLIST)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess() && response.getEntity().getMemberList() != null) {
                    List<EntityPublic> members = response.getEntity().getMemberList();
                    // Only the first SHOW_MEMBERS are shown: 10 members give the first 6, and 4
                    // give all 4. subList is a view of the answer list, so it is copied into a new
                    // list before it goes to the adapter.
                    memberAdapter.setNewData(new ArrayList<>(members.subList(0, Math.min(SHOW_MEMBERS, members.size()))));
                }
            }
        });
    }

    /**
     * 是否已是圈子成员：是则按钮显示“已加入”。
     */
    private void checkJoinGroup() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        if (userId == -1) {
            setMember(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("groupId", String.valueOf(groupId));
        OkHttpUtils.post().params(map).url(Address.CHECK_JOINGROUP).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Membership is read from the answer's "success" flag; an answer that cannot
                    // be parsed leaves the previous state.
                    setMember(new JSONObject(response).getBoolean("success"));
                } catch (Exception e) {
                    Logger.i(e.getMessage());
                }
            }
        });
    }

    /**
     * Keeps the flag and the button text in step; isMember is assigned nowhere else.
     */
    private void setMember(boolean member) {
        isMember = member;
        joinGroup.setText(member ? "已加入" : "加入");
    }

    /**
     * 加入圈子，成功后刷新成员数和成员头像。
     */
    private void joinGroup() {
        Map<String, String> map = new HashMap<>();
        // Uses the userId set by the click that led here, which has already ruled out -1.
        map.put("userId", String.valueOf(userId));
        map.put("groupId", String.valueOf(groupId));
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.JOINGROUP).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    setMember(true);
                    ConstantUtils.showMsg(GroupDetailActivity.this, "已加入该圈子");
                    // The profile and members are reloaded so the new member count and avatar
                    // appear.
                    getGroupDetail();
                    getMembers();
                } else {
                    ConstantUtils.showMsg(GroupDetailActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 只有圈子成员可以发帖：通过检查后打开发帖界面。
     */
    private void checkAddTopic() {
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
                if (response.isSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", groupId);
                    bundle.putString("releaseType", "post");
                    // Started for a result, so a successful post comes back through
                    // onActivityResult; with a caller present, AddTopicActivity does not open
                    // another detail screen.
                    openActivityForResult(AddTopicActivity.class, bundle, REQUEST_ADD_TOPIC);
                } else {
                    ConstantUtils.showMsg(GroupDetailActivity.this, "你还不是该圈子的成员，快加入他们发表问题帖吧！");
                }
            }
        });
    }

    /**
     * 圈子里的话题：ALLTOPIC 按圈子过滤（type 0 为全部类型），第 1 页替换列表，之后的页追加。
     */
    private void getTopicList() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("type", String.valueOf(0));
        map.put("groupId", String.valueOf(groupId));
        OkHttpUtils.post().params(map).url(Address.ALLTOPIC).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                // A failed later page steps back, so the next load-more asks for the same page
                // again: if page 3 fails, page drops to 2 and the next pull requests 3. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                stopLoading();
                if (!response.isSuccess()) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Page 1 replaces the list, which also drops the topics shown before a refresh;
                // later pages append.
                if (page == 1) {
                    topicList.clear();
                }
                List<EntityPublic> topics = response.getEntity().getTopicList();
                if (topics != null) {
                    topicList.addAll(topics);
                }
                topicAdapter.notifyDataSetChanged();
                // The empty-state block shows only when no topic is loaded at all.
                defauleMessage.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);
                // Load-more turns off once the current page reaches the total: with 3 pages in
                // all, the answer for page 3 disables it. Without page info it stays on.
                if (response.getEntity().getPage() != null
                        && response.getEntity().getPage().getTotalPageSize() <= page) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        });
    }

    /**
     * Ends whichever indicator is active; getTopicList calls this from both callbacks, so neither
     * spinner is left running after an error.
     */
    private void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
