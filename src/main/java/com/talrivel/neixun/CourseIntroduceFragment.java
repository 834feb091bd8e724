/*
 * Shows a course's description and teachers, opens a teacher's details on tap, and starts the
 * order confirmation screen from the buy button. initData copies the teacher list from the entity
 * in the arguments into the adapter's list, then renders the course description as HTML text.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseVisibleFragment;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.ConfirmOrderActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程简介
 */

public class CourseIntroduceFragment extends BaseVisibleFragment {

    private EntityPublic entityPublic;
    private int courseId;
    private int userId;

    private List<EntityPublic> teacherList;
    private TeacherListAdapter teacherListAdapter;

    @BindView(R.id.teacher_list_view)
    NoScrollListView teacherListView;
    @BindView(R.id.web_view)
    TextView courseWebView;
    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;

    public CourseIntroduceFragment() {
    }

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

            userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);

            // Unlike the other fragments here, missing arguments are tolerated and end setup the
            // same way as a missing entity.
            entityPublic = getArguments() == null ? null : (EntityPublic) getArguments().getSerializable("entity");
            if (entityPublic == null){
                return;
            }

            courseId = entityPublic.getCourse().getId();
            // A null teacher list leaves the list empty, but the adapter is still notified.
            if (entityPublic.getTeacherList() != null) {
                teacherList.addAll(entityPublic.getTeacherList());
            }
            teacherListAdapter.notifyDataSetChanged();
            //支持html标签显示
            courseWebView.setText(Html.fromHtml(entityPublic.getCourse().getContext()));
            mHasLoadedOnce = true;
        }catch (Exception ignored){}
    }

    @Override
    protected void addListener() {
        // Registers this fragment as the item listener, so taps land in onItemClick below.
        teacherListView.setOnItemClickListener(this);
    }

    @OnClick({R.id.course_buy_btn})
    public void buyCourse() {
        try {
            Intent intent = new Intent();
            // ConfirmOrderActivity receives the entity and the pay and course markers as extras.
            intent.setClass(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("entity", entityPublic);
            intent.putExtra("type", "pay");
            intent.putExtra("goodsType", "course");
            startActivity(intent);
        }catch (Exception ignored){}

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TeacherDetailActivity.class);
            // position indexes the entity's own teacher list, which matches the adapter because
            // teacherList was copied from it unchanged. The id travels as a string, so 42 becomes
            // "42".
            intent.putExtra("teacherId", "" + entityPublic.getTeacherList().get(position).getId());
            // Any failure, such as a null teacher list, is swallowed and no screen opens.
            intent.putExtra("isStar", entityPublic.getTeacherList().get(position).getIsStar());
            startActivity(intent);
        }catch (Exception ignored){
        }
    }
}
