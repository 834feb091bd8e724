/*
 * Shows a course's comments page by page and lets a logged-in user post one with a star score. The
 * course id arrives through a sticky EventBus event while the fragment is attached; initData only
 * loads when that id is set, and pull-to-refresh and load-more move currentPage before calling
 * getCommentList. A failed load-more steps the page back, and each response either replaces the
 * list on page 1 or appends to it, then toggles load-more and the empty placeholder. A posted
 * comment goes through addComment, which refreshes from page 1 on success.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.CommentEntity;
import com.talrivel.entity.CourseDetailEvent;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：课程详情（评论）. The course comes from the sticky CourseDetailEvent of
 * CourseDetailsActivity; comments load by page, and "写评论" opens a box to post one with a score.
 */
public class CourseCommentFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.discuss_edit_text)
    TextView sendMessage;
    @BindView(R.id.no_discuss_layout)
    LinearLayout noDiscussLayout;
    @BindView(R.id.discuss_list_view)
    NoScrollListView discussListView;

    /**
     * Stays 0 until a CourseDetailEvent is received; 0 means initData makes no request.
     */
    private int courseId;
    /**
     * Page number counted from 1; onLoadMore raises it before the request and onError lowers it
     * again if that request fails.
     */
    private int currentPage = 1;
    private List<CommentEntity> commentList;
    private CommentAdapter commentAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(getActivity(), commentList);
        discussListView.setAdapter(commentAdapter);
    }

    @Override
    protected void initData() {
        if (courseId != 0) {
            getCommentList();
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself serves as both refresh and load-more listener, through onRefresh and
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering delivers any sticky CourseDetailEvent already posted, on the main thread,
        // which is what fills courseId.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(CourseDetailEvent event) {
        // Only stores the id; a later event changes it without reloading the list.
        courseId = event.getData().getCourse().getId();
    }

    private void getCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        // The server takes the page as page.currentPage, counted from 1.
        map.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(map).url(Address.COURSE_COMMENT_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes onLoadMore's increment so the next load-more asks for the same page; a
                // failed request for page 3 leaves currentPage at 2. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both spinners are stopped because either refresh or load-more may have started
                // this request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A failed result only shows the server's message; the list is left unchanged.
                if (!entity.isSuccess()) {
                    IToast.show(getActivity(), entity.getMessage());
                    return;
                }
                // Page 1 replaces the list and later pages append; a null assessList adds nothing.
                if (currentPage == 1) {
                    commentList.clear();
                }
                if (entity.getEntity().getAssessList() != null) {
                    commentList.addAll(entity.getEntity().getAssessList());
                }
                // Load-more stays enabled while pages remain: with totalPageSize 3, pages 1 and 2
                // enable it and page 3 disables it.
                swipeToLoadLayout.setLoadMoreEnabled(currentPage < entity.getEntity().getPage().getTotalPageSize());
                commentAdapter.notifyDataSetChanged();
                // Exactly one of the placeholder and the list is visible, depending on whether any
                // comment is held.
                noDiscussLayout.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
                discussListView.setVisibility(commentList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * "写评论": a logged-out user goes to login; otherwise a box asks for the comment and a score,
     * and an empty comment is refused.
     */
    @OnClick(R.id.discuss_edit_text)
    public void sendMessage() {
        // A userId of -1, the fallback passed to getParam, means no user is logged in.
        final int userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        if (userId == -1) {
            openActivity(LoginActivity.class);
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final SeriousEdit editInput = holder.getView(R.id.edit_input);
                        final RatingBar ratingBar = holder.getView(R.id.commit_rating);
                        // The rating is read when send is tapped, so the score is whatever the bar
                        // shows at that moment.
                        holder.setOnClickListener(R.id.sencontet, v -> {
                            String content = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                IToast.show(getActivity(), "请输入评论内容！");
                                return;
                            }
                            // The dialog closes right after the request is sent, before any
                            // answer; the outcome is reported by toast.
                            addComment(userId, content, ratingBar.getRating());
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getFragmentManager());
    }

    private void addComment(int userId, String content, float grade) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("courseAssess.courseId", String.valueOf(courseId));
        map.put("courseAssess.content", content);
        // The grade is sent as a float string, so 4 stars becomes "4.0".
        map.put("courseAssess.grade", String.valueOf(grade));
        OkHttpUtils.post().params(map).url(Address.ADD_COURSE_COMMENT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(getActivity(), "评论发表失败");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                if (entity.isSuccess()) {
                    IToast.show(getActivity(), "评论发表成功");
                    // Reloads from page 1 so the new comment appears in the list.
                    onRefresh();
                } else {
                    IToast.show(getActivity(), entity.getMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the response replaces the list rather than appending.
        currentPage = 1;
        getCommentList();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onError steps it back if the request fails.
        currentPage++;
        getCommentList();
    }

    /**
     * One comment: avatar, nickname, score, time and text.
     */
    private static class CommentAdapter extends BaseAdapter<CommentEntity> {

        CommentAdapter(Context context, List<CommentEntity> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The flow layout is hidden once when a row is inflated; recycled rows keep that
            // state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.expert_pinglun_item, parent, false);
                convertView.findViewById(R.id.id_flowlayout).setVisibility(View.GONE);
            }
            CommentEntity comment = getItem(position);
            // A null avatar is replaced by an empty path, so only the image base address is
            // requested.
            GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + (comment.getAvatar() == null ? "" : comment.getAvatar()),
                    (ImageView) convertView.findViewById(R.id.user_pic));
            ((TextView) convertView.findViewById(R.id.user_name)).setText(comment.getNickname());
            ((RatingBar) convertView.findViewById(R.id.course_rating)).setRating(comment.getGrade());
            ((TextView) convertView.findViewById(R.id.pinglun_time)).setText(comment.getCreateTime());
            ((TextView) convertView.findViewById(R.id.pinlun_content)).setText(comment.getContent());
            return convertView;
        }
    }
}
