/*
 * Shows a course's comments with a total count, lets a logged-in user post a comment with a star
 * rating from a bottom dialog, and toggles the course's favourite state. initData reads the stored
 * user id and the course serialized in the arguments, then getCommentList posts a signed request
 * and appends the returned assessments to commentList, which the adapter renders. addComment,
 * addCollect and delCollect each post their own request. A successful comment resets the page to
 * 1, clears the list and reloads it, while the favourite calls flip isFav and swap the icon. A
 * userId of 0 means no login and blocks both click actions.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PageEntity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.MD5;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NXCourseCommentFragment extends BaseFragment {
    @BindView(R.id.comment_list_view)
    NoScrollListView listView;
    @BindView(R.id.comment_edit_text)
    TextView editText;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * The adapter is built around commentList itself, so the network callbacks change the list and
     * then call notifyDataSetChanged to make the adapter re-read it.
     */
    private NXCourseCommentAdapter commentAdapter;
    private List<EntityPublic> commentList;
    private EntityPublic entityPublic;
    /**
     * 0 means no logged-in user: it is the default for the preference read and the value checked
     * before the comment and favourite actions.
     */
    private int userId = 0;
    /**
     * Set from the entity's course in initData, and stays 0 when no entity was passed.
     */
    private int courseId = 0;
    /**
     * Sent as page.currentPage, and reset to 1 before the reload that follows a successful post.
     */
    private int currentPage = 1;
    /**
     * Mirrors the server's favourite state. It starts from the entity and flips only when an add
     * or delete request succeeds, so it decides which of the two calls the next tap makes.
     */
    private boolean isFav = true;
    /**
     * Used to hide the keyboard once a comment has been posted.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected int initContentView() {
        return R.layout.nx_fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        // The list must exist before the adapter, because the adapter is handed this same
        // instance.
        commentList = new ArrayList<>();
        commentAdapter = new NXCourseCommentAdapter(getActivity(), commentList);
        listView.setAdapter(commentAdapter);
        // The ListView shows nullText in place of rows while the adapter reports none.
        listView.setEmptyView(nullText);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        try {
            // The cast unboxes the stored value, and the default 0 covers a missing key. A value
            // of another type throws, and the outer catch then skips the rest of the setup.
            userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", 0);
            // The comment field acts as a button: with no user it is disabled and shows a
            // logged-out prompt, otherwise it is enabled and shows a write-comment prompt.
            if (userId == 0) {
                editText.setText("未登录...");
                editText.setEnabled(false);
            } else {
                editText.setText("写评论...");
                editText.setEnabled(true);
            }
            // The course arrives serialized under the key "entity". Without it there is no course
            // id, so setup stops before any request is made.
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            if (entityPublic == null) return;
            courseId = entityPublic.getCourse().getId();
            isFav = entityPublic.isFav();
            // The icon is picked from the entity's favourite flag so it matches isFav from the
            // start.
            if (isFav) {
                collectImage.setImageResource(R.mipmap.course_collect_pre);
            } else {
                collectImage.setImageResource(R.mipmap.course_collect_nor);
            }
            // Reached only when an entity was present, so courseId is already set for the request.
            getCommentList();
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
    }

    /**
     * Posts a signed request for page currentPage of courseId's assessments and appends the
     * results. It never clears the list itself, so a caller that wants fresh rows clears
     * commentList first, as addComment's success path does.
     */
    private void getCommentList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            // Whole seconds, because integer division drops the milliseconds; for example 5999 ms
            // becomes "5".
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            signParams.put("timestamp", time);
            // The sign is the MD5 of that same seconds string followed by a fixed suffix, so
            // timestamp and sign must come from one time value.
            signParams.put("sign", MD5.getMD5(time + "YOUR_SIGN_SECRET"));
            signParams.put("courseId", String.valueOf(courseId));
            signParams.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post()
                    .params(signParams)
                    .url(Address.COURSE_ASSESS_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    PageEntity page = response.getEntity().getPage();
                                    // MessageFormat formats the total as a locale number, so with
                                    // grouping 1234 appears as "1,234".
                                    commentNum.setText(MessageFormat.format("{0}", page.getTotalResultSize()));
                                    // Appends rather than replaces, so earlier rows stay until a
                                    // caller clears the list.
                                    commentList.addAll(response.getEntity().getAssessList());
                                    commentAdapter.notifyDataSetChanged();
                                } else {
                                    IToast.show(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The callback can arrive after the fragment has detached, when
                            // getActivity returns null, hence the check before showing the toast.
                            if (getActivity() != null) IToast.show(getActivity(), "评论加载失败");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 添加评论
     */
    private void addComment(String content, float grade) {
        // Sends the user id, the trimmed text, the course id and the rating with the same
        // timestamp and sign scheme as the list request.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            signParams.put("timestamp", time);
            signParams.put("sign", MD5.getMD5(time + "YOUR_SIGN_SECRET"));
            signParams.put("userId", String.valueOf(userId));
            signParams.put("courseAssess.content", content);
            signParams.put("courseAssess.courseId", String.valueOf(courseId));
            // Concatenating the float gives its decimal text; for example a rating of 4.0f is sent
            // as "4.0".
            signParams.put("grade", grade + "");
            OkHttpUtils.post()
                    .params(signParams)
                    .url(Address.COURSE_ASSESS_ADD)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // Hides the keyboard opened for the dialog, using the comment
                                    // field's window token.
                                    if (mInputMethodManager.isActive()) {
                                        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                    // Goes back to page 1 and empties the list before reloading,
                                    // because getCommentList appends.
                                    currentPage = 1;
                                    commentList.clear();
                                    getCommentList();
                                    IToast.show(getActivity(), "评论发表成功");
                                } else {
                                    IToast.show(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getActivity() != null) IToast.show(getActivity(), "评论发表失败");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * One handler serves both bound views, and each branch first requires a logged-in user.
     */
    @OnClick({R.id.collect_image, R.id.comment_edit_text})
    public void collect(View view) {
        switch (view.getId()) {
            case R.id.collect_image:
                if (userId == 0) {
                    IToast.show(getActivity(), "请先登录");
                    return;
                }
                // isFav picks the direction: a favourited course gets the delete call and any
                // other gets the add call. The icon changes only after the server confirms.
                if (isFav) {
                    delCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.comment_edit_text:
                if (userId == 0) {
                    IToast.show(getActivity(), "请先登录");
                    return;
                }
                showCommentDialog();
                break;
        }
    }

    /**
     * Opens a bottom-anchored dialog with a text field and a rating bar. Tapping send posts the
     * trimmed text with the current rating.
     */
    public void showCommentDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        final SeriousEdit editInput = (SeriousEdit) holder.getView(R.id.edit_input);
                        final RatingBar ratingbar = (RatingBar) holder.getView(R.id.commit_rating);
                        TextView sendContent = (TextView) holder.getView(R.id.sencontet);
                        sendContent.setOnClickListener(v -> {
                            // Whitespace-only input counts as empty because of the trim, so it
                            // shows a prompt and posts nothing.
                            if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                                IToast.show(getActivity(), "请输入评论内容！");
                            } else {
                                addComment(editInput.getText().toString().trim(), ratingbar.getRating());
                            }
                            // The dialog closes in both branches, so an empty entry is thrown away
                            // and a post's result reaches the fragment's callbacks after the
                            // dialog is gone.
                            dialog.dismiss();
                        });

                        //弹出输入法
                        editInput.post(() -> {
                            // Runs from editInput.post, after the dialog's view is attached, so
                            // showSoftInput has a view that can take the keyboard.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editInput, 0);
                        });

                    }
                })
                .setShowBottom(true)
                .show(getFragmentManager());
    }


    /**
     * 添加收藏
     */
    private void addCollect() {
        // Unlike the comment requests, this one adds no timestamp or sign fields of its own. It
        // sends only the user and course ids on top of what addSign returns.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            signParams.put("userId", String.valueOf(userId));
            signParams.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post()
                    .params(signParams)
                    .url(Address.NX_COLLECTION_ADD)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    IToast.show(getActivity(), "收藏成功");
                                    // Flag and icon change together, so the next tap on the icon
                                    // sends the delete call.
                                    isFav = true;
                                    collectImage.setImageResource(R.mipmap.course_collect_pre);
                                } else {
                                    IToast.show(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getActivity() != null) IToast.show(getActivity(), "收藏失败");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 取消收藏
     */
    private void delCollect() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            signParams.put("userId", String.valueOf(userId));
            signParams.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post()
                    .params(signParams)
                    .url(Address.NX_COLLECTION_DEL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    IToast.show(getActivity(), "取消收藏");
                                    // Resetting the flag makes the next tap send the add call
                                    // again.
                                    isFav = false;
                                    collectImage.setImageResource(R.mipmap.course_collect_nor);
                                } else {
                                    IToast.show(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Takes focus off the comment field when the fragment stops.
        editText.clearFocus();
    }
}
