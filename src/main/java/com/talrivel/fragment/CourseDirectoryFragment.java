/*
 * Shows the catalogue of the course open in CourseDetailsActivity as an expandable list and, for
 * package courses, a grid of member courses whose selection reloads that catalogue. The course
 * data comes in as a sticky CourseDetailEvent that is caught once the fragment registers in
 * onAttach; initData reads it and fills the list. Tapping a video group or a child item writes
 * kpointId and isPlayImmediately on the host activity, calls its verificationPlayVideo, then posts
 * a SetCheckTimeEvent. kpointList is filled in place and followed by notifyDataSetChanged rather
 * than being handed to a new adapter.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrivel.adapter.CatalogueExpandableAdapter;
import com.talrivel.adapter.CourseDirectoryAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.CourseDetailEvent;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.SetCheckTimeEvent;
import com.talrivel.entity.downtListEvent;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollExpandableListView;
import com.talrivel.widget.NoScrollGridView;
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
 * 功能：课程详情（目录）
 */

public class CourseDirectoryFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Group entries of the catalogue; onGroupClick indexes it directly with the tapped
     * groupPosition.
     */
    private List<EntityPublic> kpointList; //目录
    /**
     * Set only by onDataEvent; while it is null initData does nothing and the list stays empty.
     */
    private EntityPublic entityPublic;
    private CourseDetailsActivity courseDetailsActivity;
    private CatalogueExpandableAdapter catalogueExpandableAdapter;
    private CourseDirectoryAdapter courseDirectoryAdapter;
    @BindView(R.id.expandable_list_view)
    NoScrollExpandableListView expandableListView;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    private int courseId;
    @BindView(R.id.message_default)
    LinearLayout defauleMessage;//默认页面
    private boolean isok = false;
    private int userId;
    private String sellType;
    /**
     * Created only for PACKAGE courses; onItemClick indexes it by grid position, so its order must
     * match the grid rows.
     */
    private List<EntityPublic> packageList;//套餐主体列表

    @Override
    protected void initComponent() {
        // Falls back to -1 when no user is stored, and getCourseDetails then sends the string
        // "-1".
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        kpointList = new ArrayList<>();
        //自定义的一级列表
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);//加载对象到视图中
    }

    @Override
    protected void initData() {
        if (entityPublic == null) return;
        isok = entityPublic.isok();
        courseId = entityPublic.getCourse().getId();
        List<EntityPublic> courseKpoints = entityPublic.getCourseKpoints();
        if (courseKpoints != null && courseKpoints.size() > 0) {
            kpointList.addAll(courseKpoints);
        } else {
            // With no points the default message is shown and kpointList stays empty.
            findViewById(R.id.message_default).setVisibility(View.VISIBLE);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
        // The guard makes sure group 0 exists before it is expanded.
        if (!kpointList.isEmpty())
            expandableListView.expandGroup(0); //默认展开第一个组

        //课程类型
        sellType = entityPublic.getCourse().getSellType();
        // Only the exact string PACKAGE shows the grid and requests the package members; any other
        // value hides the grid.
        if (sellType.equals("PACKAGE")) {//套餐
            gridView.setVisibility(View.VISIBLE);
            // A fresh list is made before the request, so the response appends to an empty list.
            packageList = new ArrayList<>();
            getPostList(courseId);

        } else {
            //普通课程
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky delivery means an event posted before registration still reaches this method when
     * onAttach registers; each delivery only replaces entityPublic and does not refresh the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(CourseDetailEvent event) {
        entityPublic = event.getData();
    }


    @Override
    protected void addListener() {
        // The fragment listens to all three sources; the two list handlers return false, so the
        // list still expands and collapses groups itself.
        gridView.setOnItemClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        // A host that is not a CourseDetailsActivity makes this cast throw ClassCastException.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        courseDirectoryAdapter.setSelectPosition(position);
        courseDirectoryAdapter.notifyDataSetChanged();
        int packageCourseId = packageList.get(position).getId();//获取点击的套餐主体id
        getCourseDetails(packageCourseId);
        EventBus.getDefault().post(new downtListEvent(packageCourseId + ""));
    }

    /**
     * Sends the package courseId, the user and the chosen member id together; a failed request is
     * ignored, and a non-success reply leaves the current list as it is.
     */
    private void getCourseDetails(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        map.put("currentCourseId", String.valueOf(id));
        OkHttpUtils.post().params(map).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                if (publicEntity.isSuccess()) {
                    // The list is cleared before the points are checked, so an empty reply leaves
                    // it empty while the default message shows.
                    kpointList.clear();
                    List<EntityPublic> courseKpoints = publicEntity.getEntity().getCourseKpoints();
                    if (courseKpoints != null && courseKpoints.size() > 0) {
                        kpointList.addAll(courseKpoints);
                        defauleMessage.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.VISIBLE);
                        catalogueExpandableAdapter.notifyDataSetChanged();
                        expandableListView.expandGroup(0);
                    } else {
                        defauleMessage.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if(kpointList.get(groupPosition).getType()==0){//点击的是视频
            EntityPublic entityPublic = kpointList.get(groupPosition);
            catalogueExpandableAdapter.setSelectEntity(entityPublic);
            catalogueExpandableAdapter.notifyDataSetChanged();
            // Selection is passed to the adapter for highlighting, the chosen id and the play-now
            // flag go onto the host, then verificationPlayVideo(0, false) runs and the captcha
            // time and free watch duration are broadcast.
            courseDetailsActivity.kpointId = entityPublic.getId();
            courseDetailsActivity.isPlayImmediately = true; // 表示点击事件  即刻播放
            courseDetailsActivity.verificationPlayVideo(0, false);
            EventBus.getDefault().post(new SetCheckTimeEvent(entityPublic.getCaptchaTime(), entityPublic.getFreeWatchDuration()));
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child entity comes from the adapter, not from kpointList.
        EntityPublic entity = (EntityPublic) catalogueExpandableAdapter.getChild(groupPosition, childPosition);
        courseDetailsActivity.kpointId = entity.getId();
        String name = entity.getName(); //课件名称
        String fileType = entity.getFileType(); //课件类型
        courseDetailsActivity.isPlayImmediately = true; // 表示点击事件  即刻播放
        // PDF uses the name overload; TXT plays without changing the highlighted entry; VIDEO,
        // GLEASONCOURSE and AUDIO also highlight it. Any other value, null included, only shows a
        // toast, although kpointId and isPlayImmediately have already been set.
        if (TextUtils.equals(fileType, "PDF")) {
            courseDetailsActivity.verificationPlayVideo(name);
            EventBus.getDefault().post(new SetCheckTimeEvent(entity.getCaptchaTime(), entity.getFreeWatchDuration()));
        } else if (TextUtils.equals(fileType, "TXT")) {
            courseDetailsActivity.verificationPlayVideo(0, false);
            EventBus.getDefault().post(new SetCheckTimeEvent(entity.getCaptchaTime(), entity.getFreeWatchDuration()));
        } else if (TextUtils.equals(fileType, "VIDEO") || TextUtils.equals(fileType, "GLEASONCOURSE")) {
            catalogueExpandableAdapter.setSelectEntity(entity);
            catalogueExpandableAdapter.notifyDataSetChanged();
            courseDetailsActivity.verificationPlayVideo(0, false);
            EventBus.getDefault().post(new SetCheckTimeEvent(entity.getCaptchaTime(), entity.getFreeWatchDuration()));
        } else if (TextUtils.equals(fileType, "AUDIO")) {
            catalogueExpandableAdapter.setSelectEntity(entity);
            catalogueExpandableAdapter.notifyDataSetChanged();
            courseDetailsActivity.verificationPlayVideo(0, false);

            EventBus.getDefault().post(new SetCheckTimeEvent(entity.getCaptchaTime(), entity.getFreeWatchDuration()));

        } else {
            IToast.show(getActivity(), "未知类型媒体文件");
        }
        return false;
    }

    /**
     * 获取套餐主体结构列表
     */
    public void getPostList(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("currentCourseId", String.valueOf(id));
        OkHttpUtils.post().params(map).url(Address.COURSE_POST_PACKAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                if (TextUtils.isEmpty(publicEntity.toString()))
                    return;

                String message = publicEntity.getMessage();
                if (publicEntity.isSuccess()) {
                    EntityPublic entity = publicEntity.getEntity();
                    EntityPublic courseDto = entity.getCourseDto();
                    List<EntityPublic> packageCoruseList = courseDto.getPackageCoruseList();
                    packageList.addAll(packageCoruseList);
                    // courseDirectoryAdapter exists only after this success, and onItemClick
                    // relies on it.
                    courseDirectoryAdapter = new CourseDirectoryAdapter(getActivity(), packageList);
                    gridView.setAdapter(courseDirectoryAdapter);
                } else {
                    IToast.show(getActivity(), message);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears every sticky event on the default bus, not only CourseDetailEvent, and then
        // unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


}
