/*
 * Fills a course-introduction screen from an EntityPublic passed in the arguments under "entity".
 * It shows the course text, the course's teachers, and an empty-state hint when there are no
 * teachers. initComponent creates teacherList and binds it to the adapter; initData later adds to
 * that same list and notifies, so it relies on both already existing. Tapping a teacher row starts
 * TeacherDetailActivity for that teacher.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class NXCourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.web_view)
    TextView courseWebView;
    @BindView(R.id.teacher_empty)
    TextView teacherEmpty;
    @BindView(R.id.teacher_list_view)
    NoScrollListView teacherListView;
    
    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;

    private int courseId;// 课程Id
    private List<EntityPublic> teacherList;
    private TeacherListAdapter teacherListAdapter;
    /**
     * Kept after initData so onItemClick can look up the tapped teacher by position.
     */
    private EntityPublic entityPublic;
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.nx_fragment_course_introduce;
    }

    @Override
    protected void initComponent() {
        teacherList = new ArrayList<>();
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        teacherListView.setAdapter(teacherListAdapter);
    }

    @Override
    protected void initData() {
        try {
            // Falls back to -1 when no user id is stored; the stored value must be an Integer for
            // the cast to succeed.
            userId = (Integer) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            // Returning here leaves the teacher list empty and also skips the empty-list hint
            // below, so the layout keeps its inflated state.
            if (entityPublic == null) {
                return;
            }
            // courseId stays 0 when the entity carries no course.
            if (entityPublic.getCourse() != null) {
                courseId = entityPublic.getCourse().getId();
            }
            /***************** 课程老师 *****************************/
            if (entityPublic.getTeacherList() != null) {
                teacherList.addAll(entityPublic.getTeacherList());
            }
            teacherListAdapter.notifyDataSetChanged();

            /***************** 课程简介 *****************************/
            if (entityPublic.getCourse() != null
                    && !TextUtils.isEmpty(entityPublic.getCourse().getContext())) {
                // The course text is parsed as HTML into styled text for this TextView; a missing
                // course or empty text shows a placeholder instead.
                courseWebView.setText(Html.fromHtml(entityPublic.getCourse().getContext()));
            } else {
                courseWebView.setText("暂无简介");
            }
            /***************** 校验空布局 *****************************/
            if (teacherList.isEmpty()) {
                // Only the empty case changes visibility; a non-empty list keeps the visibility
                // set in the layout.
                teacherEmpty.setVisibility(View.VISIBLE);
                teacherListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("NXCourseIntroduceFragment", "initData failed", e);
        }
    }

    @Override
    protected void addListener() {
        teacherListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            /***************** 老师列表 *****************************/
            Intent intent = new Intent();
            intent.setClass(getActivity(), TeacherDetailActivity.class);
            // Positions line up with entityPublic's teacher list because teacherList was filled
            // from it by addAll in the same order. The id is sent as a String, e.g. 42 becomes
            // "42", while isStar keeps its own type.
            intent.putExtra("teacherId",
                    entityPublic.getTeacherList().get(position).getId() + "");
            intent.putExtra("isStar", entityPublic.getTeacherList().get(position).getIsStar());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.course_buy_btn})
    public void buyCourse() {
    }

}
