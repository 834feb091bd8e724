/*
 * Loads the courses the stored user has bought from the server and shows them in a list, or a
 * placeholder layout when nothing can be shown. initComponent reads the user id from shared
 * preferences, and initData passes it to getCourse. The response callback fills datas, the one
 * list that both the adapter and the item-click listener read, so a tapped position opens course
 * details for the entry at that same index. A loading indicator is shown before the request and
 * cancelled on error, after a response is read, and on destroy.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.adapter.MyCourseAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.CourseEntity;
import com.talrivel.entity.CourseEntityCallback;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.ItemClickListener;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCourseFragment extends BaseFragment {

    @BindView(R.id.myCourse_isShow)
    LinearLayout myCourseIsShow;
    @BindView(R.id.swipe_target)
    RecyclerView recordListView;

    /**
     * Holds 0 when no id is stored, and that 0 is then sent as the userId parameter.
     */
    private int userId;
    /**
     * Backs the adapter directly, so its indices match the rows on screen; it is cleared and
     * refilled in place rather than replaced.
     */
    private List<EntityCourse> datas = new ArrayList<>();
    private MyCourseAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.act_my_course;
    }

    @Override
    protected void initComponent() {
        // The cast requires the stored value to be an Integer; the default 0 is used when none is
        // stored.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", 0);
        recordListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        getCourse(userId);
    }

    @Override
    protected void addListener() {
        // The position indexes datas directly; this holds because the adapter displays that same
        // list.
        recordListView.addOnItemTouchListener(new ItemClickListener(recordListView, (view, position) -> {
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("courseId", datas.get(position).getCourseId());
            startActivity(intent);
        }));
    }

    private void getCourse(int userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(userId));
        showLoading(getActivity());
        XLog.i(Address.MY_BUY_COURSE + "?" + param + "---------我的课程");
        OkHttpUtils.get().params(param).url(Address.MY_BUY_COURSE).build().execute(new CourseEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                recordListView.setVisibility(View.GONE);
                myCourseIsShow.setVisibility(View.VISIBLE);
                IToast.show(getActivity(), "加载失败");
            }

            @Override
            public void onResponse(CourseEntity entity, int id) {
                boolean success;
                // Only a response whose string form is non-empty is handled; otherwise nothing,
                // not even cancelLoading, runs.
                if (!TextUtils.isEmpty(entity.toString())) {
                    try {
                        success = entity.isSuccess();
                        cancelLoading();
                        if (success) {
                            List<EntityCourse> coursesLists = entity.getEntity();
                            // A non-empty result replaces the earlier ones in datas.
                            if (coursesLists.size() != 0) {
                                datas.clear();
                            }
                            // For example, with 3 earlier items and a response of 2, datas is
                            // cleared and ends with those 2; with a response of 0 it keeps the 3.
                            for (int i = 0; i < coursesLists.size(); i++) {
                                datas.add(coursesLists.get(i));
                            }
                            if (coursesLists.size() != 0) {
                                myCourseIsShow.setVisibility(View.GONE);
                                // The adapter is created on the first non-empty result and keeps
                                // datas itself, so later results only need a change notification
                                // and, for a recreated list view, the adapter attached again.
                                if (adapter == null) {
                                    adapter = new MyCourseAdapter(getActivity(), datas);
                                    recordListView.setAdapter(adapter);
                                } else {
                                    if (recordListView.getAdapter() != adapter) {
                                        recordListView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty result shows the placeholder but leaves the list view
                                // and any earlier items in place.
                                myCourseIsShow.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        recordListView.setVisibility(View.GONE);
                        myCourseIsShow.setVisibility(View.VISIBLE);
                        IToast.show(getActivity(), "加载失败");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the indicator from outliving the fragment when a request is still
        // pending.
        cancelLoading();
    }
}
