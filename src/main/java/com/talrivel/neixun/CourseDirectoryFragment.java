/*
 * Shows a course's table of contents and tells the hosting course details activity which lesson
 * point to play. When the course has a nonzero shengCaiId, initData loads a remote catalogue page
 * into the WebView; otherwise it fills the expandable list from the entity's kpoints. Group and
 * child clicks record the selection in the adapter, pass the point's id and name to the activity,
 * and flag it to play at once. setClick can later force the first item to be selected through
 * mHandler.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseVisibleFragment;
import com.talrivel.entity2.EntityCourse;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录
 */
public class CourseDirectoryFragment extends BaseVisibleFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private EntityPublic entityPublic;
    private int courseId;
    private int userId;
    private boolean isOk;
    private boolean isClick;
    private List<EntityCourse> kpointList;
    private NXCatalogueExpandableAdapter catalogueExpandableAdapter;

    /**
     * Set in onAttach. The fragment assumes it is always hosted by NXCourseDetailsActivity, and
     * the cast throws otherwise.
     */
    private NXCourseDetailsActivity courseDetailsActivity;

    private int sign;

    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.web_view)
    WebView courseWebView;

    /**
     * Before the first load, the flag is only stored and later read by initData; afterwards, a
     * message makes the handler select the first item.
     */
    public void setClick(boolean click) {
        isClick = click;
        if (mHasLoadedOnce) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Ignores the message contents: any message selects group 0 and child 0, then redraws the
     * list.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            catalogueExpandableAdapter.setSelectChildPosition(0);
            catalogueExpandableAdapter.setSelectGroupPosition(0);
            catalogueExpandableAdapter.notifyDataSetChanged();
        }
    };

    public CourseDirectoryFragment() {
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        courseDetailsActivity = (NXCourseDetailsActivity) context;
    }

    @Override
    protected void initComponent() {
        kpointList = new ArrayList<>();
        catalogueExpandableAdapter = new NXCatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);

        courseWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        courseWebView.getSettings().setJavaScriptEnabled(true);
        courseWebView.getSettings().setDomStorageEnabled(true);
        // An 8 MB cap, since 1024 × 1024 × 8 = 8,388,608 bytes, stored under the app's cache
        // directory.
        courseWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        courseWebView.getSettings().setAppCachePath(appCachePath);
        courseWebView.getSettings().setAllowFileAccess(true);
        courseWebView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);

        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic == null) {
            return;
        }

        // A nonzero id means the catalogue comes from a web page, so the WebView is shown and the
        // list hidden. An id of 0 falls back to the kpoints carried in the entity.
        int shengCaiId = entityPublic.getCourse().getShengCaiId();
        if (shengCaiId != 0){
            courseWebView.loadUrl(Address.HOST+"/ajax/getShengCaiCatalog?id="+shengCaiId+"&sellType=COURSE");
            courseWebView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        }else {
            kpointList.addAll(entityPublic.getCourseKpoints());

            // isClick chooses the initial highlight: 0 marks the first group and child, while -1
            // marks neither index.
            if (isClick) {
                catalogueExpandableAdapter.setSelectChildPosition(0);
                catalogueExpandableAdapter.setSelectGroupPosition(0);
            } else {
                catalogueExpandableAdapter.setSelectChildPosition(-1);
                catalogueExpandableAdapter.setSelectGroupPosition(-1);
            }
            catalogueExpandableAdapter.notifyDataSetChanged();
        }

        isOk = entityPublic.isok();
        if (isOk) {
            course_buy_btn.setVisibility(View.GONE);
        } else {
            course_buy_btn.setVisibility(View.GONE);
        }
        // Set last, so setClick drives the handler only once initData has run this far.
        mHasLoadedOnce = true;
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            EntityCourse entity = kpointList.get(groupPosition);
            // Only type 0 groups are selected and sent to the activity; other groups only expand
            // or collapse.
            if (entity.getType() == 0) {
                courseDetailsActivity.setKpointId(entity.getId());
                courseDetailsActivity.setKpointName(entity.getName());
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                catalogueExpandableAdapter.notifyDataSetChanged();

                courseDetailsActivity.isPlayImmediately = true;
            }
        }catch (Exception ignored){}
        // Returning false keeps ExpandableListView's default expand and collapse on every group
        // click.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // Child items are cast to EntityCourse. A bad position or type is swallowed by the
            // catch before any selection changes.
            EntityCourse entity = (EntityCourse) kpointList.get(groupPosition).getChildKpoints().get(childPosition);
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            catalogueExpandableAdapter.notifyDataSetChanged();

            courseDetailsActivity.setKpointId(entity.getId());
            courseDetailsActivity.setKpointName(entity.getName());

            courseDetailsActivity.isPlayImmediately = true;
        }catch (Exception ignored){}
        return false;
    }

    @OnClick(R.id.course_buy_btn)
    public void buyCourse() {
       try {
           Intent intent = new Intent();
           // Hands the whole course entity on, together with the pay and course markers.
           intent.putExtra("entity", entityPublic);
           intent.putExtra("type", "pay");
           intent.putExtra("goodsType", "course");
           startActivity(intent);
       }catch (Exception ignored){}
    }
}
