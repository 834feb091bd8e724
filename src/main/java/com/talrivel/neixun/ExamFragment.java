/*
 * Shows one user's exams in a paged RecyclerView with pull-to-refresh. A type set before setup
 * picks the mode. Type 1 loads open papers into ExamListAdapter; any other type attaches
 * ExamRecordAdapter, which type 2 fills with past records. Both loaders share the currentPage
 * counter: pull-to-refresh and an EventBus string reset it to 1, and load-more raises it.
 * Responses for open papers also send summary counts up to the hosting ExamActivity or parent
 * fragment. Tapping a paper checks its time window and attempt counts before ExamStartActivity
 * opens, and tapping a record opens ExamReportActivity once its publish time has passed.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.entity.ExamListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ClickUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import cz.msebera.android.httpclient.util.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试
 */
public class ExamFragment extends NXBaseFragment {


    @BindView(R.id.exam_list_view)
    RecyclerView examListView;
    @BindView(R.id.exam_refresh)
    SwipeRefreshLayout examRefresh;

    private int userId;
    private ExamListAdapter examListAdapter;
    private ExamRecordAdapter examRecordAdapter;

    /**
     * 1 means open exams and 2 means exam records; the value stays 0 until setType is called, and
     * with 0 no list is ever requested.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroy, so onEveMain receives refresh strings for
        // as long as the fragment exists.
        EventBus.getDefault().register(this);
        examListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        examListAdapter = new ExamListAdapter();
        // Both adapters get the same empty layout with different text, because type decides which
        // one is attached.
        examListAdapter.setEmptyView(R.layout.book_list_empty_layout, examListView);
        TextView emptyTv = examListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无考试");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.sys_message_null);
        // setCompoundDrawables draws nothing without bounds, so the icon is given its own minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyTv.setCompoundDrawables(null, drawable, null, null);

        examRecordAdapter = new ExamRecordAdapter();
        examRecordAdapter.setEmptyView(R.layout.book_list_empty_layout, examListView);
        TextView emptyText = examRecordAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyText.setText("暂无考试记录");
        Drawable drawableText = ContextCompat.getDrawable(getContext(), R.mipmap.sys_message_null);
        drawableText.setBounds(0, 0, drawableText.getMinimumWidth(), drawableText.getMinimumHeight());
        emptyText.setCompoundDrawables(null, drawableText, null, null);

        // Any type other than 1, including an unset 0, attaches the record adapter.
        if (type == 1){
            examListView.setAdapter(examListAdapter);
        }else {
            examListView.setAdapter(examRecordAdapter);
        }

    }

    @Override
    protected void lazyLoad(boolean flag) {
        super.lazyLoad(flag);
        // Loads whatever page currentPage holds at this moment; with type 0 nothing is requested.
        if (type == 1) {
            getExamingList(currentPage);
        } else if (type == 2) {
            getExamedList(currentPage);
        }
    }

    @Override
    protected void initData() {
        userId = (Integer) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String str) {
        // Only this exact string reloads from page 1; any other String posted on the bus is
        // ignored.
        if (str.equals("考试刷新")) {
            currentPage = 1;
            if (type == 1) {
                getExamingList(currentPage);
            } else if (type == 2) {
                getExamedList(currentPage);
            }

        }
    }

    /**
     * Shared by both loaders and both load-more listeners; each fragment has one fixed type, so
     * only one of those paths ever changes it.
     */
    private int currentPage = 1;

    /**
     * 获取考试列表
     */
    private void getExamingList(int currentPage) {
        // unbind sets the refresh layout to null, so every use of it is checked first.
        if (examRefresh != null) {
            examRefresh.setRefreshing(true);
        }
        Map<String, String> params = new HashMap<>();
        Map<String, String> parms = SignUtil.getInstance().addSign(params);
        parms.put("userId", String.valueOf(userId));
        parms.put("page.currentPage", String.valueOf(currentPage));
        // This request sends status 1, and getExamedList sends 2.
        parms.put("status", String.valueOf(1));

        // Waits up to 8000 ms for the connection, compared with 5000 ms for the record list.
        OkHttpUtils.post().params(parms).url(Address.USER_EXAM_LIST_NEW).build().connTimeOut(8000).execute(new Callback<ExamListEntity>() {
            @Override
            public ExamListEntity parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole response body into ExamListEntity with Gson.
                return new Gson().fromJson(response.body().string(), ExamListEntity.class);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                if (examRefresh != null) {
                    examRefresh.setRefreshing(false);
                }

                // Moves the shared page back so the next load-more asks for the same page again; a
                // failed first-page refresh leaves the counter at 0.
                ExamFragment.this.currentPage--;
                examListAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(ExamListEntity response, int id) {
                if (examRefresh != null) {
                    examRefresh.setRefreshing(false);
                }

                // Any exception while reading the response, such as a missing entity or page, is
                // dropped; the spinner has already been stopped by then.
                try {
                    if (response.isSuccess()) {
                        // Here currentPage is the method argument captured when the request was
                        // made, not the field. Example: with totalPageSize 3, page 2 gives hasNext
                        // true, and page 3 gives false so the list is marked finished.
                        boolean hasNext = response.getEntity().getPage().getTotalPageSize() > currentPage;
                        // Page 1 replaces the whole list, so a refresh drops pages loaded earlier;
                        // later pages are appended.
                        if (currentPage == 1) {
                            examListAdapter.setNewData(response.getEntity().getPaperList());
                        } else {
                            examListAdapter.addData(response.getEntity().getPaperList());
                        }
                        if (hasNext) {
                            examListAdapter.loadMoreComplete();
                        } else {
                            examListAdapter.loadMoreEnd();
                        }
                        // Counts go to the activity when there is no parent fragment, and
                        // otherwise to the parent ExamFragment in the fragment package; both casts
                        // assume that kind of host.
                        if (response.getEntity().getResultCount() != null && getParentFragment() == null) {
                            // ExamActivity holds these tabs itself and has the same refreshInfo
                            ExamListEntity.EntityBean.ResultCountBean count = response.getEntity().getResultCount();
                            ((ExamActivity) getActivity()).refreshInfo(count.getRanking(), count.getPassExam(),
                                    count.getJoinExam(), count.getProportion(), count.getAverage());
                        } else if (response.getEntity().getResultCount() != null) {
                            ((com.talrivel.fragment.ExamFragment) getParentFragment())
                                    .refreshInfo(response.getEntity().getResultCount().getRanking(),
                                            response.getEntity().getResultCount().getPassExam(),
                                            response.getEntity().getResultCount().getJoinExam(),
                                            response.getEntity().getResultCount().getProportion(),
                                            response.getEntity().getResultCount().getAverage());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Follows the same paging flow as getExamingList for type 2. It sends status 2 to the
     * record-list address with a 5000 ms connect timeout, fills examRecordAdapter from recordList
     * and sends no summary counts.
     */
    private void getExamedList(int currentPage) {
        if (examRefresh != null) {
            examRefresh.setRefreshing(true);
        }
        Map<String, String> params = new HashMap<>();
        Map<String, String> parms = SignUtil.getInstance().addSign(params);
        parms.put("userId", String.valueOf(userId));
        parms.put("page.currentPage", String.valueOf(currentPage));
        parms.put("status", String.valueOf(2));

        OkHttpUtils.post().params(parms).url(Address.EXAM_RECORD_LIST).build().connTimeOut(5000).execute(new Callback<ExamListEntity>() {
            @Override
            public ExamListEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), ExamListEntity.class);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                if (examRefresh != null) {
                    examRefresh.setRefreshing(false);
                }

                ExamFragment.this.currentPage--;
                examRecordAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(ExamListEntity response, int id) {
                if (examRefresh != null) {
                    examRefresh.setRefreshing(false);
                }

                try {
                    if (response.isSuccess()) {
                        // Same rule as the open list: more pages remain while totalPageSize is
                        // greater than the requested page.
                        boolean hasNext = response.getEntity().getPage().getTotalPageSize() > currentPage;
                        if (currentPage == 1) {
                            examRecordAdapter.setNewData(response.getEntity().getRecordList());
                        } else {
                            examRecordAdapter.addData(response.getEntity().getRecordList());
                        }
                        if (hasNext) {
                            examRecordAdapter.loadMoreComplete();
                        } else {
                            examRecordAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void addListener() {
        // Decides from the paper's start and end times, and from its attempt counts, whether the
        // exam can be opened.
        examListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a tap that ClickUtil treats as too soon after the previous one.
            if (ClickUtil.isFastClick()) return;
            ExamListEntity.EntityBean.PaperListBean paperListBean = (ExamListEntity.EntityBean.PaperListBean) adapter.getItem(position);
            if (paperListBean != null) {
                try {
                    // Both time strings must match this pattern; if parsing fails, the
                    // ParseException is caught below and the tap only prints a stack trace.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    if (paperListBean.getBeginTime() != null){
                        long begin = sdf.parse(paperListBean.getBeginTime()).getTime();
                        // A start time after now means the exam has not begun, so nothing opens.
                        if (begin > curDate.getTime()){
                            IToast.show(getActivity(), "考试尚未开始");
                            return;
                        }else {
                            // Once the exam has started, an end time earlier than now blocks it;
                            // otherwise the exam opens.
                            if (paperListBean.getEndTime() != null){
                                long end = sdf.parse(paperListBean.getEndTime()).getTime();
                                if (end < curDate.getTime()){
                                    IToast.show(getActivity(), "考试已经结束");
                                    return;
                                }else {
                                    //在开始结束之间
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ExamStartActivity.class);
                                    intent.putExtra("paperId", paperListBean.getId());
                                    startActivity(intent);
                                }
                            } else {
                                //只有开始时间，且开始时间不晚于当前时间
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ExamStartActivity.class);
                                intent.putExtra("paperId", paperListBean.getId());
                                startActivity(intent);
                            }
                        }

                    }else {//开始时间为null，判断结束时间
                        // Without a start time only the end time can block the exam; if it is
                        // missing too, the attempt check below decides.
                        if (paperListBean.getEndTime() != null){
                            long end = sdf.parse(paperListBean.getEndTime()).getTime();
                            if (end < curDate.getTime()){
                                IToast.show(getActivity(), "考试已经结束");
                                return;
                            }else {
                                //在开始结束之间
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ExamStartActivity.class);
                                intent.putExtra("paperId", paperListBean.getId());
                                startActivity(intent);
                            }
                        }else {
                            //没有开始时间也没有结束时间，这种情况可以正常考试
                            //第一次或者可以补考
                            if (paperListBean.getExaminationNumber() > 0) {
                                //不是第一次
                                //不是可补考的状态
                                //考试次数用完
                                if (!(paperListBean.getIsReexam() == 1
                                        && paperListBean.getReexam() > 0
                                        && paperListBean.getRecordId() > 0
                                        && ((paperListBean.getRecordStatus() == 1 && paperListBean.getRecordField() > 1)
                                        || (paperListBean.getRecordStatus() == 0 && paperListBean.getRecordField() >= 1)))) {
                                    // Reached only for a paper attempted before. Whichever branch
                                    // the retake test picks, a toast appears and the tap returns,
                                    // so only examinationNumber 0 gets through to
                                    // ExamStartActivity.
                                    Toast.makeText(requireActivity(), "考试次数已用完",Toast.LENGTH_SHORT).show();
                                    return;
                                }else {
                                    //不是第一次
                                    //可补考的状态，或者可继续考的状态
                                    Toast.makeText(requireActivity(), "补考次数已用完",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            //是第一次
                            Intent intent = new Intent();
                            // A first attempt with neither time set opens the exam with the paper
                            // id.
                            intent.setClass(getActivity(), ExamStartActivity.class);
                            intent.putExtra("paperId", paperListBean.getId());
                            startActivity(intent);
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Moves the shared page forward and loads it; if the load fails, onError moves it back.
        examListAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getExamingList(currentPage);
        }, examListView);

        examRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The report opens at once when publishTime is empty; otherwise it opens only after
            // that time has passed.
            ExamListEntity.EntityBean.RecordListBean recordBean = (ExamListEntity.EntityBean.RecordListBean) adapter.getItem(position);
            if (recordBean != null) {
                String publishTime = recordBean.getPublishTime();
                if (!TextUtils.isEmpty(publishTime)){
                    long publishMillis = NewDateUtil.getDateTimeFormat(publishTime).getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (publishMillis > currentTimeMillis){
                        IToast.show(getActivity(), "该报告未到查看日期，请等待通知");
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ExamReportActivity.class);
                        intent.putExtra("recordId", recordBean.getId());
                        intent.putExtra("filedId", recordBean.getFiledId());
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ExamReportActivity.class);
                    intent.putExtra("recordId", recordBean.getId());
                    intent.putExtra("filedId", recordBean.getFiledId());
                    startActivity(intent);

                }

            }
        });

        examRecordAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getExamedList(currentPage);
        }, examListView);

        // Pull-to-refresh starts again from page 1 for this fragment's type and replaces the list
        // when the load succeeds.
        examRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            if (type == 1) {
                getExamingList(currentPage);
            } else if (type == 2) {
                getExamedList(currentPage);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initComponent, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
