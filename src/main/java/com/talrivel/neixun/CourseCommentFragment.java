/*
 * Shows a course's comments, lets a logged-in user post a comment, and toggles whether the course
 * is in the user's favourites. initData reads the stored user id and the course entity from the
 * arguments. getCommentList then posts a signed request and appends the returned page to
 * commentList, which the adapter displays. The keyboard send action calls addComment, which on
 * success clears the list and reloads page 1. The collect image switches between addCollect and
 * delCollect according to isFav, which changes only when the server reports success.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseVisibleFragment;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PageEntity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.wechatpayment.MD5;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程评论列表
 */

public class CourseCommentFragment extends BaseVisibleFragment{

    /**
     * Page number sent with the comment list request; it is reset to 1 before the reload that
     * follows a new comment.
     */
    private int currentPage = 1;
    private int courseId;
    /**
     * A value of 0 means not logged in: the input box is disabled, and posting and favouriting are
     * blocked.
     */
    private int userId;
    /**
     * Filled and cleared in place rather than reassigned, because the adapter holds this same
     * list.
     */
    private List<EntityPublic> commentList;
    private NXCourseCommentAdapter commentAdapter;
    private InputMethodManager mInputMethodManager;

    private EntityPublic entityPublic;

    /**
     * Kept in step with the collect icon: each place that sets this flag also sets the matching
     * image.
     */
    private boolean isFav = true; // 是否收藏标识

    @BindView(R.id.comment_list_view)
    NoScrollListView listView;
    @BindView(R.id.comment_edit_text)
    EditText editText;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.comment_num)
    TextView commentNum;

    public CourseCommentFragment() {
    }

    @Override
    protected int initContentView() {
        return R.layout.nx_fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        // Must exist before initData starts a fetch, because the request callbacks append to this
        // list and notify this adapter.
        commentList = new ArrayList<>();
        commentAdapter = new NXCourseCommentAdapter(getActivity(), commentList);
        listView.setAdapter(commentAdapter);

        // Kept so the soft keyboard can be hidden after a comment is posted.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initData() {
        try {
            // Read with default 0. The cast assumes the stored value is an Integer, and any
            // failure here is swallowed by the catch below, leaving the rest of setup undone.
            userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", 0);
            if (userId == 0) {
                editText.setHint("未登录...");
                editText.setEnabled(false);
            } else {
                editText.setHint("写评论...");
                editText.setEnabled(true);
            }

            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            // Without the entity there is no course id, so the icon and the list are left
            // untouched.
            if (entityPublic == null){
                return;
            }

            courseId = entityPublic.getCourse().getId();
            isFav = entityPublic.isFav();
            if (isFav) {
                collectImage.setImageResource(R.mipmap.course_collect_pre);
            } else {
                collectImage.setImageResource(R.mipmap.course_collect_nor);
            }

            getCommentList();
        }catch (Exception ignored){}
    }

    private void getCommentList() {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // Whole seconds since the epoch; for example, 5,500 ms gives "5". The same string is
            // hashed into sign, so both must be built from this one value.
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            paramsMap.put("timestamp", timeStamp);
            // The sign is the MD5 of the timestamp followed by a fixed key string.
            paramsMap.put("sign", MD5.getMD5(timeStamp + "YOUR_SIGN_KEY"));
            paramsMap.put("courseId", String.valueOf(courseId));
            paramsMap.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(paramsMap).url(Address.COURSE_ASSESS_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            PageEntity page = entity.getEntity().getPage();
                            // If the total is a number, MessageFormat applies locale grouping, so
                            // 1234 shows as "1,234" in an English locale.
                            commentNum.setText(MessageFormat.format("{0}", page.getTotalResultSize()));
                            // Appends rather than replaces, so a reload must clear the list first,
                            // as addComment does.
                            commentList.addAll(entity.getEntity().getAssessList());
                            commentAdapter.notifyDataSetChanged();
                            // Set only after a page has been loaded successfully.
                            mHasLoadedOnce = true;
                        } else {
                            IToast.show(getActivity(), entity.getMessage());
                        }
                    }catch (Exception ignored){}
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }catch (Exception ignored){}
    }

    @Override
    protected void addListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled. Returning true consumes it, while false
                // lets the editor treat other actions normally.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    try {
                        if (userId == 0) {
                            IToast.show(getActivity(), "请先登录");
                            return true;
                        }
                        String content = editText.getText().toString();
                        // An empty box shows a prompt. Whitespace-only text is not rejected and is
                        // posted as is.
                        if (TextUtils.isEmpty(content)) {
                            IToast.show(getActivity(), "请输入内容");
                            return true;
                        }
                        addComment(content);
                        return true;
                    }catch (Exception ignored){}
                }
                // Also reached if the try block throws, so the action is then left unconsumed.
                return false;
            }
        });
    }

    private void addComment(String content) {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            paramsMap.put("timestamp", timeStamp);
            paramsMap.put("sign", MD5.getMD5(timeStamp + "YOUR_SIGN_KEY"));
            // Posting needs the user id as well as the course id, unlike the list request.
            paramsMap.put("userId", String.valueOf(userId));
            paramsMap.put("courseAssess.content", content);
            paramsMap.put("courseAssess.courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(paramsMap).url(Address.COURSE_ASSESS_ADD).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            editText.setText("");
                            // 隐藏键盘
                            if (mInputMethodManager.isActive()) {
                                // Uses the edit box's window token, so the keyboard opened for
                                // this box is the one dismissed.
                                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            // Resetting the page and clearing the list before refetching keeps the
                            // old comments from appearing twice alongside the new one.
                            currentPage = 1;
                            commentList.clear();
                            getCommentList();
                            IToast.show(getActivity(), "评论发表成功");
                        } else {
                            IToast.show(getActivity(), entity.getMessage());
                        }
                    }catch (Exception ignored){}
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Unlike the other requests in this class, a failed post is reported to the
                    // user.
                    IToast.show(getActivity(), "评论发表失败");
                }
            });
        }catch (Exception ignored){}
    }

    @OnClick(R.id.collect_image)
    public void collect(View view) {
        // The id check limits handling to the collect image even if the method is bound to other
        // views.
        if (view.getId() == R.id.collect_image) {
            if (userId == 0) {
                IToast.show(getActivity(), "请先登录");
                return;
            }
            // The current state picks the request: an existing favourite is removed, otherwise one
            // is added.
            if (isFav) {
                delCollect();
            } else {
                addCollect();
            }
        }
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // The favourite requests carry only the user and course ids, with no timestamp or
            // sign.
            paramsMap.put("userId", String.valueOf(userId));
            paramsMap.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(paramsMap).url(Address.COLLECTION_ADD).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            IToast.show(getActivity(), "收藏成功");
                            // The flag and icon change only after the server confirms, so a failed
                            // request leaves both as they were.
                            isFav = true;
                            collectImage.setImageResource(R.mipmap.course_collect_pre);
                        } else {
                            IToast.show(getActivity(), entity.getMessage());
                        }
                    }catch (Exception ignored){}
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }catch (Exception ignored){}
    }

    /**
     * 取消收藏
     */
    private void delCollect() {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", String.valueOf(userId));
            paramsMap.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(paramsMap).url(Address.COLLECTION_DEL).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            IToast.show(getActivity(), "取消收藏");
                            // Mirror of addCollect: the flag and icon switch to not-favourite only
                            // on success.
                            isFav = false;
                            collectImage.setImageResource(R.mipmap.course_collect_nor);
                        } else {
                            IToast.show(getActivity(), entity.getMessage());
                        }
                    }catch (Exception ignored){}
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }catch (Exception ignored){}
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears focus each time the fragment leaves the foreground, so the box is not left
        // focused on return.
        editText.clearFocus();
    }
}
