/*
 * Shows the course's knowledge points as an expandable list. When a playable item is tapped, it
 * hands that item's id, name and URL to the hosting NXCourseDetailsActivity and asks it to verify
 * and play. initData fills the list once from the course serialized in the arguments. The
 * adapter's highlighted group and child change on a tap, on an EventBus VideoPosition delivered on
 * the main thread, and on setClick, which clears the highlight through mHandler. The fragment
 * registers with EventBus in initComponent and unregisters in onDestroy.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityCourse;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.VideoPosition;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NXCourseDirectoryFragment extends BaseFragment implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.web_view)
    WebView courseWebView;
    private NXCatalogueExpandableAdapter catalogueExpandableAdapter;
    /**
     * This is the adapter's own backing list, so adding to it and notifying is what fills the
     * view.
     */
    private List<EntityCourse> kpointList;

    /**
     * Set in onAttach. The cast requires the host to be NXCourseDetailsActivity, and any other
     * host throws ClassCastException while attaching.
     */
    private NXCourseDetailsActivity courseDetailsActivity;
    private EntityPublic entityPublic;
    private int userId;
    private int courseId;
    private int sign;
    private boolean isOk;
    private boolean isClick;


    /**
     * Stores the flag and sends message 0 to mHandler, which clears both selections. The flag
     * itself is read only in initData.
     */
    public void setClick(boolean click) {
        isClick = click;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.courseDetailsActivity = (NXCourseDetailsActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.nx_fragment_course_directory;
    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroy, so onEveMain receives events between
        // those two callbacks.
        EventBus.getDefault().register(this); //注册订阅者
        kpointList = new ArrayList<>();
        catalogueExpandableAdapter = new NXCatalogueExpandableAdapter(getActivity(), kpointList);
        expandableListView.setAdapter(catalogueExpandableAdapter);

        courseWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings ws = courseWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB limit for the WebView application cache,
        // which lives under the app's cache directory.
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        courseWebView.getSettings().setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
    }

    /**
     * Any message sets both selections to -1, meaning no highlighted row, and redraws. It is
     * handled on the looper of the thread that constructed the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            catalogueExpandableAdapter.setSelectChildPosition(-1);
            catalogueExpandableAdapter.setSelectGroupPosition(-1);
            catalogueExpandableAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initData() {
        // -1 is the default when no user id is stored.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic == null) return;
        kpointList.addAll(entityPublic.getCourseKpoints());
        if (isClick) {
            catalogueExpandableAdapter.setSelectChildPosition(0);
            catalogueExpandableAdapter.setSelectGroupPosition(0);
        } else {
            catalogueExpandableAdapter.setSelectChildPosition(-1);
            catalogueExpandableAdapter.setSelectGroupPosition(-1);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
        isOk = entityPublic.isok();
        if (isOk) {
            course_buy_btn.setVisibility(View.GONE);
        } else {
            course_buy_btn.setVisibility(View.GONE);
        }
        catalogueExpandableAdapter.setSelectGroupPosition(-1);
        catalogueExpandableAdapter.setSelectChildPosition(-1);
        catalogueExpandableAdapter.notifyDataSetChanged();
    }


    /**
     * Delivered on the main thread, so the adapter can be updated directly. The event's group and
     * child positions become the highlighted row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(VideoPosition videoPosition) {
        catalogueExpandableAdapter.setSelectGroupPosition(videoPosition.getGroupPosition());
        catalogueExpandableAdapter.setSelectChildPosition(videoPosition.getChildPosition());
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long
            id) {
        try {
            EntityCourse entityCourse = kpointList.get(groupPosition);
            // Only groups of type 0 are sent to the player as items in their own right. Taps on
            // other groups change nothing here.
            if (entityCourse.getType() == 0) {
                courseDetailsActivity.setKpointId(entityCourse.getId());
                courseDetailsActivity.setKpointName(entityCourse.getName());
                courseDetailsActivity.setKpointName(entityCourse.getName());
                courseDetailsActivity.setUrl(entityCourse.getVideourl());
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                catalogueExpandableAdapter.notifyDataSetChanged();
                courseDetailsActivity.isPlayImmediately = true;
                courseDetailsActivity.verificationPlayVideo(0, false);
            }
        } catch (Exception e) {
        }
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
            childPosition, long id) {
        try {
            // A position out of range or a null child list throws before any state changes, and
            // the catch leaves the selection and the player as they were.
            List<EntityCourse> child = kpointList.get(groupPosition).getChildKpoints();
            EntityCourse entityCourse = child.get(childPosition);
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            catalogueExpandableAdapter.notifyDataSetChanged();
            // The tapped positions are stored in preferences under "groupPosition" and
            // "childPosition".
            SharedPreferencesUtils.setParam(getActivity(), "groupPosition", groupPosition);
            SharedPreferencesUtils.setParam(getActivity(), "childPosition", childPosition);
            courseDetailsActivity.setKpointId(entityCourse.getId());
            courseDetailsActivity.setKpointName(entityCourse.getName());
            courseDetailsActivity.setFiletype(entityCourse.getFileType());
            // 兼容老版判断，如果获取不到FiletType只能取出videourl
            if (!"TXT".equals(entityCourse.getFileType())) {
                // Only a fileType equal to "TXT" uses the item's content. Any other value, null
                // included, falls back to videourl.
                courseDetailsActivity.setUrl(entityCourse.getVideourl());
            } else {
                courseDetailsActivity.setUrl(entityCourse.getContent());
            }
            courseDetailsActivity.isPlayImmediately = true;
            courseDetailsActivity.verificationPlayVideo(0, false);
        } catch (Exception e) {
        }
        // Returns false so the click is not reported as consumed.
        return false;
    }

    @OnClick(R.id.course_buy_btn)
    public void buyCourse() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initComponent. Without it, EventBus would keep a reference to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
