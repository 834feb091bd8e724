/*
 * Shows the signed-in user's collected courses as a paged list inside a pull-to-refresh layout.
 * initData posts a signed request with the stored userId and currtPage, appends the returned
 * courses to course_list, and switches load-more on only while pages remain. The inner adapter
 * renders course_list directly. onRefresh resets to page 1 and clears the list before fetching,
 * while onLoadMore advances the page, and both fetch through initData. Each row can be slid open
 * or long-pressed to open the course detail screen or to delete it through deleCollect, which
 * refetches afterwards, and the edit button toggles editMode to show row checkboxes.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.header.GoogleCircleProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收藏
 */
public class MyCollectActivity extends NXBaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    TListView courseListview;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.all_select)
    TextView allSelect;
    @BindView(R.id.delect)
    TextView delect;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    /**
     * 1-based page number sent as page.currentPage. onRefresh resets it to 1 and onLoadMore
     * increments it, each before calling initData.
     */
    private int currtPage = 1;
    private MyCollectAdapter courseListAdapter;
    /**
     * Read once in initComponent with -1 passed as the default, then sent with every list and
     * delete request.
     */
    private int userId;
    /**
     * The same instance is held by courseListAdapter, so rows change only by mutating this list
     * and then calling notifyDataSetChanged.
     */
    private List<EntityPublic> course_list;
    private List<EntityPublic> book_list;
    /**
     * Popup labels for a long-press. Their order fixes which action each popup index triggers in
     * onPopupListClick.
     */
    private List<String> popupMenuItemList = new ArrayList<>();

    /**
     * Screen coordinates of the latest touch on a row's content. The touch listener records them
     * so the long-press popup can open at the finger's position.
     */
    private float mRawX, mRawY;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_collect;
    }

    /**
     * Builds the title, the shared list and adapter, and the popup labels. Any exception here is
     * caught and ignored.
     */
    @Override
    protected void initComponent() {
        try {
            backLayout.setVisibility(View.VISIBLE);
            titleText.setText("我的收藏");
            // The stored value is cast to int, so it must be an Integer.
            userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
            course_list = new ArrayList<>();
            book_list = new ArrayList<>();
            // The adapter gets the list itself, not a copy, so later additions and clears in this
            // activity show after the next notifyDataSetChanged.
            courseListAdapter = new MyCollectAdapter(course_list, this);
            courseListview.setAdapter(courseListAdapter);
            // nullText takes the list's place whenever course_list is empty, for example after a
            // refresh clears it or when the server returns no courses.
            courseListview.setEmptyView(nullText);
            popupMenuItemList.add(getString(R.string.look));
            popupMenuItemList.add(getString(R.string.delect));
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one page of collected courses for userId and currtPage and appends it. It never
     * clears course_list itself, so onRefresh and deleCollect clear the list first when they want
     * a fresh one.
     */
    @Override
    protected void initData() {
        try {
            // The blocking progress dialog appears on every fetch, including pull-to-refresh and
            // load-more.
            showLoading(this);
            Map<String, String> treeMap = new HashMap<>();
            // The signing helper receives an empty map, and userId and the page number are put
            // into the map it returns afterwards.
            Map<String, String> paramMap = SignUtil.getInstance(
            ).addSign(treeMap);
            paramMap.put("userId", String.valueOf(userId));
            paramMap.put("page.currentPage", String.valueOf(currtPage));
            XLog.i(Address.COLLECT + "?" + paramMap+"----------------任务；列表");
            // 调用接口
            OkHttpUtils
                    .post()
                    .params(paramMap)
                    .url(Address.COLLECT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(
                                PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // The dialog and the refresh/load-more indicators are reset
                                    // here, on a failed response and in onError.
                                    cancelLoading();
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                    // Load-more stays on only while pages remain. For example,
                                    // page 2 of 3 keeps it on, page 3 of 3 turns it off, and a
                                    // total of 0 also turns it off because 1 >= 0.
                                    int totalPage = response.getEntity().getPage().getTotalPageSize();
                                    if (currtPage >= totalPage) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    }
                                    // A null course list adds nothing, but the adapter is still
                                    // notified.
                                    if (response.getEntity().getFavouriteCourses() != null) {
                                        course_list.addAll(response.getEntity().getFavouriteCourses());
                                    }
                                    courseListAdapter.notifyDataSetChanged();

                                } else {
                                    cancelLoading();
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                    IToast.show(MyCollectActivity.this,
                                            response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e,
                                            int id) {
                            cancelLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The activity itself is the refresh, load-more and item-click listener, so those events
     * arrive in onRefresh, onLoadMore and onItemClick.
     */
    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        courseListview.setOnItemClickListener(this);
    }

    /**
     * Opens NXCourseDetailsActivity for the tapped row and passes its courseId. The position
     * indexes course_list directly, which matches because the adapter shows that list in order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        try {
            if (parent.getId() == R.id.list_view) {
                Intent intent = new Intent();
                intent.putExtra("courseId",
                        course_list.get(position).getCourseId());
                intent.setClass(MyCollectActivity.this,
                        NXCourseDetailsActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The list is cleared and redrawn empty before initData fetches page 1. Without the clear, the
     * new first page would be appended after the old rows.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        currtPage = 1;
        currtPage = 1;
        course_list.clear();
        courseListAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * The page is advanced before the fetch, so initData requests the next page and its rows are
     * appended after the current ones.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currtPage++;
        initData();
    }

    /**
     * Row adapter for course_list. Inside the activity this nested class is the one the name
     * MyCollectAdapter refers to, rather than the top-level class of the same name. It keeps the
     * activity's list as mList without copying it.
     */
    public class MyCollectAdapter extends BaseAdapter {
        Context context;
        private List<EntityPublic> mList;

        public MyCollectAdapter(List<EntityPublic> list, Context context) {
            mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        /**
         * Builds a row the first time and later reuses the holder stored in the view's tag. All
         * listeners are set again on every bind so they capture this row's entity and position.
         */
        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            try {
                //初始化组件
                final HolderView holderView;
                if (view == null) {
                    // A new row inflates the slide wrapper, then separately inflates the course
                    // content and the right-hand menu, and addItemAndMenu places both into the
                    // slide layout.
                    holderView = new HolderView();
                    view = View.inflate(MyCollectActivity.this, R.layout.slidmenuitem, null);
                    holderView.tsl = (TSlidLayout) view.findViewById(R.id.tsl);
                    holderView.content = View.inflate(MyCollectActivity.this, R.layout.item_collect_course, null);
                    holderView.menu = View.inflate(MyCollectActivity.this, R.layout.slidmenuright, null);
                    holderView.tsl.addItemAndMenu(holderView.content, holderView.menu);
                    view.setTag(holderView);
                } else {
                    holderView = (HolderView) view.getTag();
                }
                // A recycled row may now show a different item, so the slide layout is given its
                // current position on every bind.
                holderView.tsl.pos = pos;
                final EntityPublic entity = mList.get(pos);
                // The image URL is the NX_IMAGE_NET prefix followed by the entity's logo path.
                GlideUtil.loadImage(context, Address.NX_IMAGE_NET + entity.getLogo(), (ImageView) holderView.content.findViewById(R.id.course_image));
                ((TextView) holderView.content.findViewById(R.id.course_name)).setText(entity.getName());
                ((TextView) holderView.content.findViewById(R.id.collect_time)).setText((entity.getAddTime()));
                // Delete asks the server to remove this course, then closes every open slide menu
                // in the list.
                holderView.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleCollect(entity.getCourseId());
                        Log.i("3333", "onClick: ");
                        courseListview.hideAllMenuView();
                    }
                });
                holderView.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("courseId", entity.getCourseId());
                        intent.setClass(MyCollectActivity.this, NXCourseDetailsActivity.class);
                        startActivity(intent);
                    }
                });
                // A long-press opens a popup at the last recorded touch point, listing
                // popupMenuItemList. Returning true marks the long-press as handled.
                holderView.content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new PopupList(view.getContext()).showPopupListWindow(view, pos, mRawX, mRawY, popupMenuItemList, new PopupList.PopupListListener() {
                            @Override
                            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                return true;
                            }

                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int position) {
                                // Index 0 opens the course detail and index 1 deletes the course,
                                // matching the order the labels were added in initComponent.
                                if (position == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("courseId", entity.getCourseId());
                                    intent.setClass(MyCollectActivity.this, NXCourseDetailsActivity.class);
                                    startActivity(intent);

                                } else if (position == 1) {
                                    deleCollect(entity.getCourseId());
                                }
                            }
                        });
                        return true;
                    }
                });
                // Records only the raw coordinates. Returning false lets the touch continue to the
                // slide and long-click handling.
                holderView.content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        mRawX = motionEvent.getRawX();
                        mRawY = motionEvent.getRawY();
                        return false;
                    }
                });
                // editMode 0 is normal mode and editMode 1 is edit mode. The checkbox shows only in
                // edit mode.
                if (editMode == 0) {
                    ((CheckBox) view.findViewById(R.id.select)).setVisibility(View.GONE);
                } else {
                    ((CheckBox) view.findViewById(R.id.select)).setVisibility(View.VISIBLE);

                }
                ((CheckBox) view.findViewById(R.id.select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    }

                });
            } catch (Exception e) {
            }
            // The view is returned even when binding threw, so that row keeps whatever had been
            // bound before the failure.
            return view;
        }

        //内部类
        class HolderView {
            /**
             * Slide container that holds content and menu as its two children.
             */
            public TSlidLayout tsl;
            public View content;
            public View menu;
            public ImageView select;
        }
    }

    /**
     * Changed only by the edit button in onclick. getView reads it on every bind.
     */
    int editMode = 0;

    /**
     * The all-select, delete and back buttons each close the activity, and only the edit button
     * changes state here.
     */
    @OnClick({R.id.all_select, R.id.delect, R.id.back_layout, R.id.edit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.all_select:
                finish();
                break;
            case R.id.delect:
                finish();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.edit:
                // Each tap flips between the two modes. notifyDataSetChanged redraws rows so the
                // checkboxes follow editMode.
                if (editMode == 0) {
                    // linear is shown on entering edit mode and hidden again on leaving it, and
                    // the edit label switches between 取消 and 编辑.
                    linear.setVisibility(View.VISIBLE);
                    edit.setText("取消");
                    editMode = 1;
                    courseListAdapter.notifyDataSetChanged();
                } else if (editMode == 1) {
                    linear.setVisibility(View.GONE);
                    edit.setText("编辑");
                    editMode = 0;
                    courseListAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    /**
     * Asks the server to remove courseId from userId's collection. On any response, success or
     * not, course_list is cleared, initData fetches again and the server's message is shown. On a
     * network error nothing changes and nothing is shown.
     */
    public void deleCollect(int courseId) {
        try {
            Map<String, String> treeMap = new HashMap<>();
            Map<String, String> paramMap = SignUtil.getInstance(
            ).addSign(treeMap);
            paramMap.put("courseId", String.valueOf(courseId));
            paramMap.put("userId", String.valueOf(userId));
            OkHttpUtils
                    .post()
                    .params(paramMap)
                    .url(Address.DELECT_COLLECT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(
                                PublicEntity response, int id) {
                            try {
                                course_list.clear();
                                courseListAdapter.notifyDataSetChanged();
                                initData();
                                IToast.show(
                                        MyCollectActivity.this,
                                        response.getMessage()
                                );
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e,
                                            int id) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The activity's single progress dialog. showLoading replaces it and cancelLoading dismisses
     * it.
     */
    private ProgressDialog dialog = null;

    /**
     * Replaces the base activity's loading indicator with a ProgressDialog that touches outside it
     * do not dismiss.
     */
    @Override
    public void showLoading(Context context) {
        // Dismisses any dialog still showing before replacing the reference.
        cancelLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        // Dismisses only a dialog that is currently showing, and clears the reference only in that
        // case.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

}
