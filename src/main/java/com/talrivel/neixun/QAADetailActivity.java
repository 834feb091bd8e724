/*
 * Shows one question with its replies, and lets the user answer it, reply to a reply, and like or
 * unlike it, all through signed POST requests. initComponent reads the question id from the intent
 * and attaches an adapter over comment_list, then initData reads the stored user id and loads the
 * question. Every answer, reply or like ends by clearing comment_list and calling LookQuestion
 * again, so the page is rebuilt from the server rather than patched locally. The type and
 * commentId fields carry the reply target chosen in the list through to the send step.
 */
package com.talrivel.neixun;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.CommentQuestion;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class QAADetailActivity extends BaseActivity{

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.qusetioner_head)
    ImageView qusetionerHead;
    @BindView(R.id.questioner_name)
    TextView questionerName;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.look_count)
    TextView lookCount;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.compent_count)
    TextView compentCount;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.comment_listview)
    NoScrollListView commentListview;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.null_text)
    TextView nullText;
    /**
     * Read from preferences in initData, and -1 when nothing is stored. It is sent unchanged with
     * every request.
     */
    private int userId = 0;
    /**
     * Never changed in this class, so every load asks for page 1.
     */
    private int currentPage = 1;
    /**
     * Question id from the launching intent, or 0 when the extra is missing. Inside the network
     * callbacks below, id names the callback's own parameter, not this field.
     */
    private int id;
    private int isFav = 0;//1是已点赞，0是没有
    private String searchContext;
    /**
     * Chooses the endpoint in send. Tapping a commenter sets it to 1; the comment icon or any sent
     * answer or reply sets it back to 0.
     */
    private int type = 0;//0是点击评论  1是评论评论人
    private String commentName;//评论评论人的名字
    /**
     * Reply target id, used only while type is 1.
     */
    private String commentId;

    InputMethodManager imm;
    QuestionCommentAdapter adapter;
    /**
     * The same list instance the adapter holds, so it is filled and cleared in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    List<CommentQuestion> comment_list;

    @Override
    protected int initContentView() {
        return R.layout.activity_qaadetail;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.answer);
        id = getIntent().getIntExtra("id", 0);
        comment_list = new ArrayList<>();
        adapter = new QuestionCommentAdapter(this, comment_list);
        commentListview.setAdapter(adapter);
        // nullText is shown whenever comment_list has no entries.
        commentListview.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        // Must run before LookQuestion, which sends userId in its request.
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        LookQuestion();
        // Fetched here so the reply and comment click handlers can open the keyboard on
        // commentEdit.
        imm = (InputMethodManager) commentEdit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    /**
     * Requests the question, its like state and its first page of replies, then fills the header
     * views. Replies are appended to comment_list, so each caller clears the list first; otherwise
     * a reload would show every reply twice.
     */
    private void LookQuestion() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userId));
            map.put("id", String.valueOf(id));
            map.put("page.currentPage", String.valueOf(currentPage));
            // addSign returns the parameter map with a signature added, and it is that returned
            // map, not map, that gets posted.
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post().params(maps).url(Address.QUESTION_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // Only isLike values 0 and 1 are handled. Any other value leaves isFav
                            // and the icon as they were.
                            if (response.getEntity().getIsLike()==0) {
                                isFav = 0;
                                zan.setImageResource(R.mipmap.zan_nor);
                            } else if (response.getEntity().getIsLike()==1) {
                                isFav = 1;
                                zan.setImageResource(R.mipmap.zan_pre);
                            }
                            questionTime.setText(response.getEntity().getQuestion().getUpdatetime());
                            questionTitle.setText(response.getEntity().getQuestion().getTitle());
                            questionerName.setText(response.getEntity().getQuestion().getShowname() + " 提问");
                            // Content that starts with a paragraph tag is rendered as HTML.
                            // Anything else, including HTML that starts with a different tag, is
                            // shown as raw text.
                            if (response.getEntity().getQuestion().getContent().startsWith("<p>")) {
                                question.setText(Html.fromHtml(response.getEntity().getQuestion().getContent()));
                            } else {
                                question.setText(response.getEntity().getQuestion().getContent());
                            }
                            lookCount.setText(String.valueOf(response.getEntity().getQuestion().getPraiseNum()));
                            compentCount.setText(String.valueOf(response.getEntity().getQuestion().getReplycount()));
                            // The avatar path is joined straight onto the NXIMAGE_NET prefix with
                            // no separator added, so it must already be relative to that base.
                            GlideUtil.loadCircleHeadImage(QAADetailActivity.this, Address.NXIMAGE_NET+response.getEntity().getQuestion().getAvatar(), qusetionerHead);
                            comment_list.addAll(response.getEntity().getReplyList());
                            adapter.notifyDataSetChanged();
                        } else {
                            IToast.show(QAADetailActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception while reading the entity stops filling views at that point
                        // and shows the load-failure toast, so earlier views may already hold new
                        // values.
                        IToast.show(QAADetailActivity.this, "加载失败");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(QAADetailActivity.this, "网络错误");
                }
            });
        } catch (Exception e) {

        }

    }


    @Override
    protected void addListener() {//键盘回车事件
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action is handled. Returning false for other actions leaves
                // the editor's default behaviour in place.
                if (i == EditorInfo.IME_ACTION_SEND) {//发送键
                    try {
                        searchContext = commentEdit.getText().toString().trim();
                        // Blank or whitespace-only input is refused with a prompt, and the send
                        // action is still reported as handled.
                        if (TextUtils.isEmpty(searchContext)) {
                            IToast.show(QAADetailActivity.this, "请输入内容");
                            return true;
                        }
                        send();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
        });
        // Passing the activity works because it overrides onItemClick below.
        commentListview.setOnItemClickListener(this);
        adapter.setListener(new QuestionCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentatorClick(String id,String showname) {
                // Tapping a commenter switches to reply mode: the next send goes to SecondComment
                // with this id, and the hint names the person being answered.
                imm.showSoftInput(commentEdit, 0);
                type = 1;
                commentId = id;
                commentName = showname;
                commentEdit.setHint("回复" + showname);
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to answering the question itself. commentId and commentName keep their
                // old values but are ignored while type is 0.
                imm.showSoftInput(commentEdit, 0);
                type = 0;
                commentEdit.setHint("给问题个答案吧...");
            }
        });
    }

    /**
     * Routes the text in searchContext to the answer or reply endpoint. Any type other than 0 or 1
     * sends nothing.
     */
    private void send() {
        if (type == 0) {
            FirsrComment();
        } else if (type == 1) {
            SecondComment();
        }
    }

    /*首次提问评论*/
    private void FirsrComment() {
        // Posts searchContext as a new answer to the question id.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userId));
            map.put("id", String.valueOf(id));
            map.put("content", searchContext);
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post().params(maps).url(Address.FIRST_COMMENT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.show(QAADetailActivity.this, "评论成功");
                            commentEdit.setText(null);
                        } else {
                            IToast.show(QAADetailActivity.this, "评论失败");
                        }
                        // Runs whether or not the server accepted the answer: the page is
                        // reloaded. The input is only cleared when the answer was saved.
                        type = 0;
                        comment_list.clear();
                        LookQuestion();
                        // A plain string event on the default bus, for any subscriber that
                        // refreshes a question list. It is sent after both success and failure.
                        EventBus.getDefault().post("问卷刷新");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(QAADetailActivity.this, "网络错误");
                }
            });
        } catch (Exception e) {

        }
    }

    /***
     * 对提问评论回复评论
     */
    private void SecondComment() {
        // Posts searchContext as a reply to commentId. Unlike FirsrComment, it clears the input
        // and restores the question hint whether or not the server accepted the reply, and it
        // posts no bus event.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userId));
            map.put("replyId", String.valueOf(commentId));
            map.put("content", searchContext);
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post().params(maps).url(Address.SECOND_COMMENT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.show(QAADetailActivity.this, "评论成功");
                        } else {
                            IToast.show(QAADetailActivity.this, "评论失败");
                        }
                        type = 0;
                        commentEdit.setText(null);
                        commentEdit.setHint("给问题个答案吧...");
                        comment_list.clear();
                        LookQuestion();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(QAADetailActivity.this, "网络错误");
                }
            });
        } catch (Exception e) {

        }
    }

    /*点赞或取消点赞*/
    private void Collect() {
        // Toggles the like: isFav 0 sends flag 1, and isFav 1 sends flag 0. isFav is flipped only
        // on a successful response, and the reload that follows sets isFav and the icon again from
        // the server's isLike.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userId));
            map.put("id", String.valueOf(id));
            if (isFav == 0) {
                map.put("flag", String.valueOf(1));
            } else {
                map.put("flag", String.valueOf(0));
            }
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post().params(maps).url(Address.NXCOMMENT_PARISE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            if (isFav == 0) {
                                isFav = 1;
                                zan.setImageResource(R.drawable.parise);
                                IToast.show(QAADetailActivity.this, "点赞成功");
                            } else {
                                isFav = 0;
                                zan.setImageResource(R.drawable.parise);
                                IToast.show(QAADetailActivity.this, "取消赞成功");
                            }
                        }
                        // Reloads after a rejected request as well as a successful one.
                        comment_list.clear();
                        LookQuestion();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(QAADetailActivity.this, "网络错误");
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {

        }
    }

    @OnClick({R.id.back_layout, R.id.zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.zan:
                // Both branches call Collect, which itself reads isFav to choose between like and
                // unlike.
                if (isFav == 1) {
                    Collect();
                } else {
                    Collect();
                }
                break;
        }
    }
}
