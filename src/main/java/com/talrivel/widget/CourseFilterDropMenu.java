/*
 * Builds a course list header with three drop-down filter panels (type, kind, sort) over a grey
 * mask, plus the refresh layout and course list that callers reach through getters. Header labels
 * call openMenu, which leaves only the requested panel showing, restyles the labels and keeps the
 * mask up while a panel is open. The mask and the final row taps call closeMenu. Type and sort
 * rows are fixed at construction, while the two-level kind lists stay empty until setFilterData is
 * called. Row taps turn the tapped position into a value for the registered OnFilterListener
 * before closing.
 */
package com.talrivel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.adapter.CourseListSortAdapter;
import com.talrivel.adapter.CourseListTypeAdapter;
import com.talrivel.adapter.CourseListTypeLv1Adapter;
import com.talrivel.adapter.CourseListTypeLv2Adapter;
import com.talrivel.entity.CourseListTypeEntity;
import com.talrivel.entity.ListSortEntity;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterDropMenu extends LinearLayout {

    /**
     * Action codes for setViewAnimation: ACTION_IN makes a view visible with an entering
     * animation, and any other value hides it with a leaving one.
     */
    private static final int ACTION_IN = 1;
    private static final int ACTION_OUT = 2;

    // 类型、类别、排序、视图列表
    private static final int MENU_TYPE = 0, MENU_KIND = 1, MENU_SORT = 2;

    /**
     * Panel containers. After an openMenu call that opens a panel, only that panel is visible;
     * closeMenu hides each one that is showing.
     */
    private LinearLayout mKindView, mSortView, mTypeView;// 视图

    /**
     * Header labels that open the panels; setViewStyle switches each between an active and an idle
     * look.
     */
    private TextView mTypeTv, mKindTv, mSortTv;// 视图名称

    /**
     * Its visibility doubles as the open state reported by isVisibility: it is shown when a panel
     * opens from closed and hidden when a panel is toggled shut or closeMenu runs.
     */
    private View mMaskView;// 背景灰色

    /**
     * Course list and its refresh wrapper come from the inflated layout; this class only finds
     * them and hands them out through getListView and getRefreshView.
     */
    private RecyclerView listView;

    private SwipeRefreshLayout refreshView;

    /**
     * First-level subjects; tapping one refills lv2Adapter with that subject's children.
     */
    private CourseListTypeLv1Adapter lv1Adapter;

    /**
     * Second-level subjects; tapping one reports its subject id through onKindFilter.
     */
    private CourseListTypeLv2Adapter lv2Adapter;

    private CourseListSortAdapter sortAdapter;

    private CourseListTypeAdapter typeAdapter;

    /**
     * Null until setOnFilterListener is called; every row handler checks it, so taps before then
     * only change highlights and close the menu.
     */
    private OnFilterListener mOnFilterListener;// 接口

    public CourseFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public CourseFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CourseFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates the layout into this view, wires header and mask
     * clicks, and gives each of the four lists a vertical LinearLayoutManager and its adapter.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.course_filter_drop_menu_layout, this);

        mKindView = findViewById(R.id.filter_kind_view);
        mSortView = findViewById(R.id.filter_sort_view);
        mTypeView = findViewById(R.id.filter_type_view);
        mMaskView = findViewById(R.id.filter_mask_view);
        mTypeTv = findViewById(R.id.filter_all_tv);
        mKindTv = findViewById(R.id.filter_kind_tv);
        mSortTv = findViewById(R.id.filter_sort_tv);
        RecyclerView lv1 = findViewById(R.id.type_lv1_list_view);
        RecyclerView lv2 = findViewById(R.id.type_lv2_list_view);
        RecyclerView sortView = findViewById(R.id.sort_list_view);
        RecyclerView typeView = findViewById(R.id.type_list_view);
        listView = findViewById(R.id.course_list_view);
        refreshView = findViewById(R.id.course_list_refresh);

        // Each header label toggles its own panel; see openMenu.
        mTypeTv.setOnClickListener(v -> openMenu(MENU_TYPE));

        mKindTv.setOnClickListener(v -> openMenu(MENU_KIND));

        mSortTv.setOnClickListener(v -> openMenu(MENU_SORT));

        // Tapping the grey backdrop closes whichever panel is open.
        mMaskView.setOnClickListener(v -> closeMenu());

        lv1.setLayoutManager(new LinearLayoutManager(getContext()));
        lv2.setLayoutManager(new LinearLayoutManager(getContext()));
        sortView.setLayoutManager(new LinearLayoutManager(getContext()));
        typeView.setLayoutManager(new LinearLayoutManager(getContext()));

        lv1Adapter = new CourseListTypeLv1Adapter();
        lv2Adapter = new CourseListTypeLv2Adapter();
        sortAdapter = new CourseListSortAdapter();
        typeAdapter = new CourseListTypeAdapter();

        lv1.setAdapter(lv1Adapter);
        lv2.setAdapter(lv2Adapter);
        sortView.setAdapter(sortAdapter);
        typeView.setAdapter(typeAdapter);

        // Fixed type rows start with the first one selected. The handler below maps by position,
        // not by label, so row order must match its switch.
        List<ListSortEntity> typeRows = new ArrayList<>();
        typeRows.add(new ListSortEntity("全部", true));
        typeRows.add(new ListSortEntity("线上课", false));
        typeRows.add(new ListSortEntity("培训班", false));
        typeRows.add(new ListSortEntity("岗位课", false));
        typeAdapter.setNewData(typeRows);
        // Clearing every flag before setting the tapped one keeps a single highlighted row, and
        // notifyDataSetChanged redraws all rows so the old highlight disappears.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {

            ListSortEntity item = (ListSortEntity) adapter.getItem(position);
            if (item != null) {
                for (ListSortEntity listSortEntity : typeAdapter.getData()) {
                    listSortEntity.setSelected(false);
                }
                item.setSelected(true);
                typeAdapter.notifyDataSetChanged();
            }

            if (mOnFilterListener != null) {
                // Position picks the value: rows 0 to 3 send an empty string, COURSE, LINEDOWN and
                // PACKAGE. For example, tapping the third row (position 2) sends LINEDOWN. Any
                // other position sends nothing.
                switch (position) {
                    case 0:
                        // 全部
                        mOnFilterListener.onTypeFilter("");
                        break;
                    case 1:
                        // 线上课
                        mOnFilterListener.onTypeFilter("COURSE");
                        break;
                    case 2:
                        // 培训班
                        mOnFilterListener.onTypeFilter("LINEDOWN");
                        break;
                    case 3:
                        // 岗位课
                        mOnFilterListener.onTypeFilter("PACKAGE");
                        break;
                }
            }
            // Runs even when no item was found or no listener is set, so every type tap closes the
            // menu.
            closeMenu();
        });

        // Sort rows start with none selected and, like the type rows, are mapped by position.
        List<ListSortEntity> sortRows = new ArrayList<>();
        sortRows.add(new ListSortEntity("时间", false));
        sortRows.add(new ListSortEntity("热度", false));
        sortRows.add(new ListSortEntity("价格", false));
        sortAdapter.setNewData(sortRows);
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListSortEntity item = (ListSortEntity) adapter.getItem(position);
            if (item != null) {
                for (ListSortEntity listSortEntity : sortAdapter.getData()) {
                    listSortEntity.setSelected(false);
                }
                item.setSelected(true);
                sortAdapter.notifyDataSetChanged();
                if (mOnFilterListener != null) {
                    // The listener receives a sort code, not the row position: rows 0, 1 and 2
                    // send 2, 1 and 3, so tapping the first row calls onSortFilter(2).
                    switch (position) {
                        case 0:
                            // 时间
                            mOnFilterListener.onSortFilter(2);
                            break;
                        case 1:
                            // 最热
                            mOnFilterListener.onSortFilter(1);
                            break;
                        case 2:
                            // 价格
                            mOnFilterListener.onSortFilter(3);
                            break;
                    }
                }
                closeMenu();
            }
        });

    }

    /**
     * Toggles the panel for type, one of the MENU_ constants. If that panel is showing, it and the
     * mask are hidden. Otherwise it opens, any other visible panel is hidden, and the mask is
     * shown only if it was gone, so switching between panels does not replay the mask animation.
     * The other two labels are reset to idle, and only an opened panel's label becomes active.
     * Unknown types do nothing.
     */
    private void openMenu(int type) {
        switch (type) {
            case MENU_TYPE:
                setViewStyle(mKindTv, false);
                setViewStyle(mSortTv, false);
                if (mTypeView.getVisibility() == VISIBLE) {
                    setViewStyle(mTypeTv, false);
                    setViewAnimation(mTypeView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mTypeTv, true);
                    setViewAnimation(mTypeView, ACTION_IN, false);

                    if (mKindView.getVisibility() == VISIBLE)
                        setViewAnimation(mKindView, ACTION_OUT, false);

                    if (mSortView.getVisibility() == VISIBLE)
                        setViewAnimation(mSortView, ACTION_OUT, false);

                    if (mMaskView.getVisibility() == GONE)
                        setViewAnimation(mMaskView, ACTION_IN, true);
                }
                break;
            case MENU_KIND:
                setViewStyle(mTypeTv, false);
                setViewStyle(mSortTv, false);
                if (mKindView.getVisibility() == VISIBLE) {
                    setViewStyle(mKindTv, false);
                    setViewAnimation(mKindView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mKindTv, true);
                    setViewAnimation(mKindView, ACTION_IN, false);

                    if (mTypeView.getVisibility() == VISIBLE)
                        setViewAnimation(mTypeView, ACTION_OUT, false);

                    if (mSortView.getVisibility() == VISIBLE)
                        setViewAnimation(mSortView, ACTION_OUT, false);

                    if (mMaskView.getVisibility() == GONE)
                        setViewAnimation(mMaskView, ACTION_IN, true);
                }
                break;
            case MENU_SORT:
                setViewStyle(mTypeTv, false);
                setViewStyle(mKindTv, false);
                if (mSortView.getVisibility() == VISIBLE) {
                    setViewStyle(mSortTv, false);
                    setViewAnimation(mSortView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSortTv, true);
                    setViewAnimation(mSortView, ACTION_IN, false);

                    if (mTypeView.getVisibility() == VISIBLE)
                        setViewAnimation(mTypeView, ACTION_OUT, false);

                    if (mKindView.getVisibility() == VISIBLE)
                        setViewAnimation(mKindView, ACTION_OUT, false);

                    if (mMaskView.getVisibility() == GONE)
                        setViewAnimation(mMaskView, ACTION_IN, true);
                }
                break;
        }
    }

    /**
     * Hides each visible panel and idles its label, then hides the mask without checking, so a
     * call when nothing is open still reattaches the mask's leaving animation.
     */
    public void closeMenu() {
        if (mTypeView.getVisibility() == VISIBLE) {
            setViewStyle(mTypeTv, false);
            setViewAnimation(mTypeView, ACTION_OUT, false);
        }

        if (mKindView.getVisibility() == VISIBLE) {
            setViewStyle(mKindTv, false);
            setViewAnimation(mKindView, ACTION_OUT, false);
        }

        if (mSortView.getVisibility() == VISIBLE) {
            setViewStyle(mSortTv, false);
            setViewAnimation(mSortView, ACTION_OUT, false);
        }

        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * True while the mask is shown, which is how callers learn that a panel is open.
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * Expects a non-empty list: the second-level list starts with the children of element 0, and
     * data.get(0) throws on an empty list. Each call replaces both adapters' data and registers
     * fresh click handlers on both.
     */
    public void setFilterData(List<CourseListTypeEntity.EntityBean.AllSubjectListBean> data) {
        lv1Adapter.setNewData(data);
        lv2Adapter.setNewData(data.get(0).getChildSubjectList());
        lv1Adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListTypeEntity.EntityBean.AllSubjectListBean item = (CourseListTypeEntity.EntityBean.AllSubjectListBean) adapter.getItem(position);
            if (item != null) {
                // Every child's flag is cleared before the children are shown, so a newly picked
                // subject's list opens with nothing highlighted; the copied beans list is what
                // lv2Adapter receives.
                List<CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean> beans = new ArrayList<>();
                for (CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean bean : item.getChildSubjectList()) {
                    bean.setSelected(false);
                    beans.add(bean);
                }
                // Top-level flags are cleared here and the tapped one is set afterwards, leaving
                // one highlighted row. This tap alone neither notifies the listener nor closes the
                // menu.
                for (CourseListTypeEntity.EntityBean.AllSubjectListBean subject : lv1Adapter.getData()) {
                    subject.setSelected(false);
                }
                lv2Adapter.setNewData(beans);
                item.setSelected(true);
                lv1Adapter.notifyDataSetChanged();
            }
        });
        // Choosing a child completes a kind pick: it highlights that child, sends its subject id
        // through onKindFilter, and closes the menu.
        lv2Adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean item = (CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean) adapter.getItem(position);
            if (item != null) {
                for (CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean childSubject : lv2Adapter.getData()) {
                    childSubject.setSelected(false);
                }
                item.setSelected(true);
                lv2Adapter.notifyDataSetChanged();
                if (mOnFilterListener != null) {
                    mOnFilterListener.onKindFilter(item.getSubjectId());
                }
                closeMenu();
            }
        });
    }

    /**
     * status true gives the label the red colour and the course_filter_ed icon; false gives
     * color_33 and the course_filter icon. In both cases the icon goes on the right.
     */
    private void setViewStyle(TextView view, boolean status) {
        if (status) {
            view.setTextColor(getResources().getColor(R.color.red));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.course_filter_ed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            view.setCompoundDrawables(null, null, drawable, null);//放到右边
        } else {
            view.setTextColor(getResources().getColor(R.color.color_33));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.course_filter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            view.setCompoundDrawables(null, null, drawable, null);//放到右边
        }
    }

    /**
     * mask chooses the filter_mask_ animations over the filter_menu_ ones. Visibility is set
     * before the animation is attached, so a hidden view is already GONE when its leaving
     * animation is set.
     */
    private void setViewAnimation(View view, int action, boolean mask) {
        if (mask) {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_out));
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_out));
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all filter callbacks.
     */
    public void setOnFilterListener(OnFilterListener l) {
        mOnFilterListener = l;
    }

    /**
     * Callbacks fired by row taps: onTypeFilter with a type string, onKindFilter with a
     * second-level subject id, and onSortFilter with a sort code.
     */
    public interface OnFilterListener {
        void onTypeFilter(String value);

        void onKindFilter(int value);

        void onSortFilter(int value);
    }
}
