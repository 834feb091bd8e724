/*
 * Shows one teacher's profile and course list, for the teacherId and isStar passed in the
 * launching Intent. initComponent reads those extras and attaches the course adapter to
 * allcourse_list. initData then sends two independent POSTs. One goes to NXTEACHER_COURSE for the
 * first page of courses and the total count. The other goes to TEACHER_INFO for the picture, name,
 * education and HTML career. The two replies update separate views, so they may arrive in either
 * order. The level label comes from the intent's isStar, not from the server reply.
 */
package com.talrivel.neixun;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeacherDetailActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_level)
    TextView teacherLevel;
    @BindView(R.id.introd)
    TextView introd;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.teacherCourseNum)
    TextView teacherCourseNum;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    /**
     * Sent through String.valueOf, so a missing extra is sent as the text "null".
     */
    private String teacherId;
    /**
     * Never changed after this point, so only the first page of courses is requested.
     */
    private int currentPage = 1;
    /**
     * Shared by reference with courseListAdapter. Rows are appended to it and the adapter is then
     * notified.
     */
    List<EntityPublic> allcourse_list;
    NXCourseListAdapter courseListAdapter;
    /**
     * Defaults to 0 when the intent has no isStar extra. getIntrod maps 0 to 3 to a level label.
     */
    private int isStar;
    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("专家详情");
        allcourse_list = new ArrayList<>();
        // The adapter reads allcourse_list directly, so later addAll calls show up after
        // notifyDataSetChanged.
        courseListAdapter = new NXCourseListAdapter(this, allcourse_list, "COURSE");
        listView.setAdapter(courseListAdapter);
    }

    /**
     * 获取上一个界面吧ID传过来
     */
    public void getIntentMessage() {
        teacherId = getIntent().getStringExtra("teacherId");
        isStar = getIntent().getIntExtra("isStar", 0);
    }

    @Override
    protected void initData() {
        // Both requests start together. Neither waits for the other.
        getCourseList();
        getIntrod();
    }

    //获取课程内容
    public void getCourseList() {
        try {
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("teacherId",String.valueOf(teacherId));
            map.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map).url(Address.NXTEACHER_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            // Shows the server's total result size, not the number of rows loaded
                            // so far.
                            teacherCourseNum.setText(""+entity.getEntity().getPage().getTotalResultSize());
                            // Appends to whatever is already in the list.
                            allcourse_list.addAll(entity.getEntity().getCourseList());
                            courseListAdapter.notifyDataSetChanged();
                        } else {
                            IToast.show(TeacherDetailActivity.this, entity.getMessage());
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

    //获取介绍
    public void getIntrod() {
        try {
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("teacherId", String.valueOf(teacherId));
            OkHttpUtils.post().params(map).url(Address.TEACHER_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {

                            // Maps isStar to a label. For example, 2 gives "高级讲师". A value outside
                            // 0 to 3 leaves the label as the layout set it.
                            if(isStar==0){
                                teacherLevel.setText("初级讲师");
                            }else if(isStar==1){
                                teacherLevel.setText("中级讲师");
                            }else if(isStar==2){
                                teacherLevel.setText("高级讲师");
                            }else if(isStar==3){
                                teacherLevel.setText("首席讲师");
                            }
                            String career = entity.getEntity().getTeacher().getCareer();
                            // Career text is rendered as HTML. If it is null, the text view is
                            // cleared and the image, name and education below are still shown.
                            textView.setText(career == null ? "" : Html.fromHtml(career));

                            // The image URL is Address.IMAGE_NET followed directly by the picture
                            // path from the reply.
                            GlideUtil.loadCircleHeadImage(TeacherDetailActivity.this,
                                    Address.IMAGE_NET + entity.getEntity().getTeacher().getPicPath(), teacherImage);
                            Log.i("2222", "onResponse: "+entity.getEntity().getTeacher().getPicPath()+"   "+entity.getEntity().getTeacher().getEducation()+"   "+entity.getEntity().getTeacher().getCareer());
                            teacherName.setText(entity.getEntity().getTeacher().getName());
                            introd.setText(entity.getEntity().getTeacher().getEducation());

                        } else {
                            IToast.show(TeacherDetailActivity.this, entity.getMessage());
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
    protected void addListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        // Only back_layout is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
