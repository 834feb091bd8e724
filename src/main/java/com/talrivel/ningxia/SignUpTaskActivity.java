/*
 * Shows the stored user's sign-up task list one page at a time, and reloads it from page one each
 * time the screen resumes. initComponent binds signTaskAdapter to trainList, which the adapter,
 * the response callback and onItemClick all share. onRefresh empties the list and requests page 1,
 * and onLoadMore requests the following page. getTrainList posts a signed request and appends the
 * rows it gets back. A tap on a row opens SignTaskDetailsActivity for that row, and one progress
 * dialog is shown for each request and dismissed when the response or error arrives.
 */
package com.talrivel.ningxia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.SignTaskEntity;
import com.talrivel.neixun.NXBaseActivity;
import com.talrivel.neixun.SignTaskAdapter;
import com.talrivel.neixun.SignTaskDetailsActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignUpTaskActivity extends NXBaseActivity {

    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    /**
     * Pages are 1-based. onRefresh resets this to 1, onLoadMore increments it before
     * requesting, and a failed request lowers it again so the next load-more asks for that page.
     */
    private int currentPage = 1;
    /**
     * Displays trainList directly, so it must be notified after every change to that list.
     */
    private SignTaskAdapter signTaskAdapter;
    /**
     * Rows build up across pages until onRefresh clears them, and the position passed to
     * onItemClick indexes this list.
     */
    private List<SignTaskEntity> trainList;
    /**
     * Read once in initData and sent as the userId parameter; it is -1 when no value is stored.
     */
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_task;
    }


    @Override
    protected void initComponent() {
        titleText.setText("报名");
        trainList = new ArrayList<>();
        signTaskAdapter = new SignTaskAdapter(this, trainList);
        listView.setAdapter(signTaskAdapter);
        // nullText appears whenever the adapter is empty, including the moment after onRefresh
        // clears the list and before the response arrives.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because every resume refreshes, coming back from the details screen drops the pages
        // already loaded and starts again at page 1.
        onRefresh();
    }

    private void getTrainList() {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            // SignUtil builds the signature fields from an empty map, and userId and
            // page.currentPage are then added to the map it returns.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("userId", String.valueOf(userId));
            params.put("page.currentPage", String.valueOf(currentPage));
            XLog.i(Address.SIGN_TASK + "?" + params + "----------------任务可报名");
            OkHttpUtils.post().params(params).url(Address.SIGN_TASK).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // Both spinners are stopped because this one callback serves both a
                    // pull-to-refresh and a load-more.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    currentPage--;
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (entity.isSuccess()) {
                            // Load-more stays on only while the server reports more pages. With
                            // totalPageSize 3, page 2 gives 3 > 2, which is true, and page 3 gives
                            // 3 > 3, which is false, so it turns off.
                            swipeToLoadLayout.setLoadMoreEnabled(entity.getEntity().getPage().getTotalPageSize() > currentPage);
                            // A null list leaves the rows as they are, but the load-more flag
                            // above has already been updated.
                            if (null != entity.getEntity().getPlanRegisterList()) {
                                trainList.addAll(entity.getEntity().getPlanRegisterList());
                                signTaskAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed result shows the server's message and keeps the rows
                            // already shown.
                            IToast.show(SignUpTaskActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void addListener() {
        // The activity itself handles refresh, load-more and item taps, by overriding the base
        // class hooks.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        if (parent.getId() == R.id.list_view) {
            try {
                // The id, name and register status of the tapped row go to the details screen as
                // planId, planName and status.
                intent.putExtra("planId", trainList.get(position).getId());
                intent.putExtra("planName", trainList.get(position).getName());
                intent.putExtra("status", trainList.get(position).getRegisterStatus());
                intent.setClass(this, SignTaskDetailsActivity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is increased before the request because getTrainList reads currentPage when it
        // builds its parameters.
        currentPage++;
        getTrainList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is cleared and the adapter notified first so that old rows disappear at once,
        // and the page must be back at 1 before getTrainList reads it.
        trainList.clear();
        signTaskAdapter.notifyDataSetChanged();
        currentPage = 1;
        getTrainList();
    }

    /**
     * Holds the only loading dialog, which each showLoading replaces.
     */
    private ProgressDialog dialog = null;

    @Override
    public void showLoading(Context context) {
        // Dismissing any previous dialog first means overlapping requests never stack dialogs.
        cancelLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        // A touch outside does not close the dialog; only cancelLoading closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Setting the field to null turns later cancelLoading calls into no-ops until
            // showLoading runs again.
            dialog = null;
        }
    }
}
