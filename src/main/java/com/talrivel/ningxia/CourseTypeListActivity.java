/*
 * Shows every course category in two vertical lists: top-level subjects in lv0ListView and the
 * selected one's children in lv1ListView. getSubjectList fetches the tree, marks the subject whose
 * id equals the "subId" extra as checked and shows its children. Tapping a top-level row moves the
 * checked flag and swaps the child list. Tapping a child opens CourseListActivity with that
 * child's id. Selection lives in the beans' checked flags, which are shared with lv0Adapter's
 * data, not in the activity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.CourseTypeAllLv0Adapter;
import com.talrivel.adapter.CourseTypeAllLv1Adapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CourseSubjectEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @content 课程分类全部,二级
 */
public class CourseTypeListActivity extends BaseActivity {
    @BindView(R.id.course_lv1_list_view)
    RecyclerView lv0ListView;
    @BindView(R.id.course_lv2_list_view)
    RecyclerView lv1ListView;

    private CourseTypeAllLv0Adapter lv0Adapter;
    private CourseTypeAllLv1Adapter lv1Adapter;

    /**
     * Id of the subject to preselect, read from the launching intent.
     */
    private int subjectId;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_type_list;
    }

    @Override
    protected void initComponent() {
        lv0ListView.setLayoutManager(new LinearLayoutManager(this));
        lv1ListView.setLayoutManager(new LinearLayoutManager(this));

        lv0Adapter = new CourseTypeAllLv0Adapter();
        lv1Adapter = new CourseTypeAllLv1Adapter();

        lv0ListView.setAdapter(lv0Adapter);
        lv1ListView.setAdapter(lv1Adapter);

        // Defaults to 0 when the extra is absent, so a row is preselected only if some subject has
        // id 0.
        subjectId = getIntent().getIntExtra("subId",0);
    }

    @Override
    protected void initData() {
        getSubjectList();
    }

    @Override
    protected void addListener() {

        /**
         * 分类选中设置,并绑定下一级分类list
         */
        lv0Adapter.setOnItemClickListener((adapter, view, position) -> {
            // The null check skips positions that give no item.
            CourseSubjectEntity.EntityBean bean = lv0Adapter.getItem(position);
            if(bean != null){
                // Clears every flag and then sets one, keeping the selection single.
                for(CourseSubjectEntity.EntityBean bean0 :
                        lv0Adapter.getData()){
                    bean0.setChecked(false);
                }
                bean.setChecked(true);
                lv0Adapter.notifyDataSetChanged();
                // Unlike the fetch path, this passes the child list even when it is null or empty.
                lv1Adapter.setNewData(bean.getChildSubjectList());
            }
        });

        /**
         * 二级分类点击事件,跳转详情
         */
        lv1Adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseSubjectEntity.EntityBean.ChildSubjectListBean bean = lv1Adapter.getItem(position);
            if(bean != null){
                // This screen is not finished, so Back returns to the category lists.
                Intent intent = new Intent(this, CourseListActivity.class);
                intent.putExtra("subId",bean.getSubjectId());
                startActivity(intent);
            }
        });
    }

    private void getSubjectList() {
        // Paired with cancelLoading in both onResponse and onError, so the indicator is dismissed
        // on every outcome.
        showLoading(this);
        OkHttpUtils
                .post()
                .url(Address.GET_SUBJECT)
                .build()
                .execute(new Callback<CourseSubjectEntity>() {
                    @Override
                    public CourseSubjectEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,CourseSubjectEntity.class);
                    }

                    @Override
                    public void onResponse(CourseSubjectEntity courseSubjectEntity, int id) {
                        cancelLoading();
                        if(courseSubjectEntity.isSuccess()){
                            // A null or empty entity list returns with both lists left empty and
                            // no message shown.
                            if(courseSubjectEntity.getEntity() == null || courseSubjectEntity.getEntity().isEmpty()){
                                return;
                            }
                            List<CourseSubjectEntity.EntityBean> entityBeans = courseSubjectEntity.getEntity();

                            for(CourseSubjectEntity.EntityBean bean :
                                    entityBeans){
                                // The loop does not break; if several subjects share the id, the
                                // last one with children fills lv1ListView.
                                if(bean.getSubjectId() == subjectId){
                                    bean.setChecked(true);
                                    // A matching subject with no children is still checked, but
                                    // lv1ListView keeps its empty data.
                                    if(bean.getChildSubjectList() == null || bean.getChildSubjectList().isEmpty()){
                                        continue;
                                    }
                                    lv1Adapter.setNewData(bean.getChildSubjectList());
                                }
                            }
                            // Set after the flags are marked, so the preselected row shows checked
                            // on its first draw.
                            lv0Adapter.setNewData(entityBeans);

                        }else{
                            // Non-success responses show the server's message as a short toast.
                            ToastUtil.show(courseSubjectEntity.getMessage(),Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors only dismiss the loading indicator.
                        cancelLoading();
                    }
                });
    }

    @OnClick(R.id.course_type_back)
    public void onViewClicked() {
        finish();
    }
}
