/*
 * Lets the user rate an expert, pick comment tags and write a comment, then posts it. initData
 * loads tag texts from the server into tagStringList and a TagFlowLayout. The layout's selection
 * listener stores the chosen positions in selectPosSet. On send, the validator checks that the
 * comment is not empty, and onValidationSucceeded joins the selected tags, reads the rating and
 * calls addComment. A successful post sets result code 1 and closes the screen; a zero rating
 * stops submission with a toast.
 */
package com.talrivel.expert.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/*
    发表评论的界面
 */
public class SendPingLunActivity extends BaseActivity {


    @NotEmpty(message = "请输入您的评论内容", sequence = 1)
    @BindView(R.id.pinglun_edittext)
    SeriousEdit pinlunEdit;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.course_rating)
    RatingBar courseRating;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.send_button)
    LinearLayout sendButton;
    /**
     * Filled by findAllTag; its indexes match TagFlowLayout positions because the adapter is built
     * from this same list.
     */
    List<String> tagStringList;
    /**
     * Replaced whole by each selection callback; it is null until the user first changes the
     * selection, and then no tags are sent.
     */
    public Set<Integer> selectPosSet;
    private int teacherId;
    private int userId = -1;
    private Validator validator;
    LayoutInflater inflater;

    @Override
    protected int initContentView() {
        return R.layout.activity_send_ping_lun;
    }

    @Override
    protected void initComponent() {
        // The starting intent must carry extras; getInt returns 0 when the "teacherId" key is
        // absent.
        teacherId = getIntent().getExtras().getInt("teacherId");
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        inflater = LayoutInflater.from(this);
        validator = new Validator(this);
        titleText.setText("发表评论");
    }

    @Override
    protected void initData() {
        /**
         *  获取所有评论标签
         */
        findAllTag();
    }

    @Override
    protected void addListener() {
        // Keeps only the latest set of selected positions, which onValidationSucceeded reads at
        // send time.
        idFlowlayout.setOnSelectListener((positions -> selectPosSet = positions));
        backLayout.setOnClickListener(v -> finish());
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                final StringBuffer commentStringBuffer = new StringBuffer();
                if (selectPosSet != null) {
                    // Observable.from over a Set emits synchronously on this thread because no
                    // scheduler is given, so the buffer is complete before toString runs. Every
                    // tag is followed by a comma: with tags A, B, C and positions 0 and 2
                    // selected, the result is "A,C," in the set's iteration order.
                    Observable.from(selectPosSet).subscribe(integer -> {
                        commentStringBuffer.append(tagStringList.get(integer));
                        commentStringBuffer.append(",");
                    });
                }

                /**
                 *  课程评分
                 */
                float courseRatingRating = courseRating.getRating();

                String tagString = commentStringBuffer.toString();

                String pinglunEdit = SendPingLunActivity.this.pinlunEdit.getText().toString().trim();
                // RatingBar reports 0 when no star is set, so 0 means the expert was not rated and
                // nothing is sent.
                if (courseRatingRating != 0.0) {
                    addComment(teacherId, courseRatingRating, tagString, pinglunEdit);
                } else {
                    IToast.show(SendPingLunActivity.this, "请对专家进行评分");
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                IToast.show(SendPingLunActivity.this, errors.get(0).getFailedRules().get(0).getMessage(SendPingLunActivity.this));
            }
        });
    }

    /**
     * 获取发表评论的标签
     */
    public void findAllTag() {
        OkHttpUtils.get()
                .url(Address.SENDCOMMENTTAG)
                .build()
                .execute(new PublicEntityCallback() {
                    // A failed load leaves no tags and no adapter; a comment can still be sent,
                    // with an empty tag string.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        if (response.isSuccess()) {
                            List<EntityPublic> teacherCommentTagsList = response.getEntity().getTeacherCommentTagsList();
                            // A fresh list per response, so a repeated response replaces the old
                            // tags instead of adding to them.
                            tagStringList = new ArrayList<>();
                            tagStringList.clear();

                            Observable.from(teacherCommentTagsList).map(EntityPublic::getContent)
                                    .subscribe(s -> tagStringList.add(s));
                            // Hides the tag area when the server sends no tags; the empty adapter
                            // is still set below.
                            if (tagStringList.size() == 0) {
                                idFlowlayout.setVisibility(View.GONE);
                            }


                            idFlowlayout.setAdapter(new TagAdapter<String>(tagStringList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    // Inflated without attaching to parent, since the flow layout
                                    // adds the returned view itself.
                                    TextView tv = (TextView) inflater.inflate(R.layout.send_conten_message_item, parent, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                        }
                    }
                });

    }

    @OnClick(R.id.send_button)
    public void onViewClicked() {
        validator.validate();
    }


    /**
     * 添加 评论
     *
     * @param teacherId
     * @param rating
     * @param tagString
     * @param pinglunEdit
     */
    public void addComment(int teacherId, float rating, String tagString, String pinglunEdit) {
        // Posts the user id, comment text, joined tags, rating and teacher id as form parameters;
        // a rating of 3.5 is sent as "3.5".
        OkHttpUtils.post()
                .url(Address.ADDEXPERTCONMENT)
                .addParams("teacherAssess.userId", String.valueOf(userId))
                .addParams("teacherAssess.content", pinglunEdit)
                .addParams("teacherAssess.tags", tagString)
                .addParams("teacherAssess.grade", String.valueOf(rating))
                .addParams("teacherAssess.teacherId", String.valueOf(teacherId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("wulalala", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("wulalala", "onResponse: ");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both "success" and "entity" must be present; a missing key throws,
                            // and the catch shows the failure toast even if the post worked.
                            boolean success = jsonObject.getBoolean("success");
                            String entity = jsonObject.getString("entity");
                            if (success) {
                                // The caller gets result code 1 only after a successful post; the
                                // back button finishes without setting it.
                                setResult(1);
                                SendPingLunActivity.this.finish();
                            } else {
                                // On failure, the server's "entity" text is shown as the message.
                                IToast.show(SendPingLunActivity.this, entity);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            IToast.show(SendPingLunActivity.this, "评论发表失败，请稍后重试");
                        }

                    }
                });
    }
}
