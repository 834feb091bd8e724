/*
 * Shows one training plan's three task lists (courses, exams and questionnaires) and opens the
 * matching screen when a row is tapped. setData from the host activity stores the plan and posts
 * message 1. The handler then copies the plan's end time into both paper adapters and refills the
 * three lists before notifying the adapters. initComponent must run before that message is
 * handled, since it creates the adapters and attaches them to the list views. Taps are routed by
 * the id of the list view that was touched, and most targets get the plan id kept from the last
 * update.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ClickUtil;
import com.talrivel.utils.IToast;
import com.talrivel.widget.NoScrollListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainMissionFragment extends NXBaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {

    /**
     * Adapter for the course rows, built over entityPublicList.
     */
    private TrainMissionAdapter courseAdapter;
    /**
     * Built as type 0 over paperPublicList and attached to the paper list view.
     */
    private TrainMissionPaperAdapter examAdapter;
    /**
     * Built as type 1 over testingPublicList and attached to the testing list view.
     */
    private TrainMissionPaperAdapter paperAdapter;
    @BindView(R.id.train_course_listview)
    NoScrollListView trainCourseListView;//课程
    @BindView(R.id.train_paper_listview)
    NoScrollListView trainPaperListView;//报告
    @BindView(R.id.train_testing_listview)
    NoScrollListView trainTestingListView;//问卷
    private EntityPublic entityPublic;
    public EntityPublic record;
    public List<EntityPublic> entityPublicList = new ArrayList<>();
    public List<EntityExam> paperPublicList = new ArrayList<>();
    public List<EntityExam> testingPublicList = new ArrayList<>();
    /**
     * Stays 0 until the first plan update is handled, so taps before then send planId 0.
     */
    private int planId = 0;
    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * fragment; setData only posts to it, and the lists change when the message is handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Any exception, such as a null record, plan or list, is logged. Steps done
                // before it stay applied, so cleared lists can remain empty, and the adapters
                // are still notified.
                try {
                    record = entityPublic.getRecord();
                    planId = entityPublic.getPlan().getId();
                    Log.e("zzzzzzzzzz", "" + planId);
                    String endTime = entityPublic.getPlan().getEndTime();
                    // Both paper adapters format this end time into every row, so it is set before
                    // they are notified.
                    examAdapter.setTime(endTime);
                    paperAdapter.setTime(endTime);
                    // The lists are cleared before refilling, so a repeated update replaces the
                    // rows instead of appending to them.
                    entityPublicList.clear();
                    paperPublicList.clear();
                    testingPublicList.clear();
                    entityPublicList.addAll(record.getCourseList());
                    paperPublicList.addAll(record.getPaperList());
                    testingPublicList.addAll(record.getTestingList());
                    courseAdapter.notifyDataSetChanged();
                    examAdapter.notifyDataSetChanged();
                    paperAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("TrainMissionFragment", "failed to apply plan data", e);
                    // These null checks cover an update that arrives before initComponent has
                    // created the adapters, where setTime has already thrown.
                    if (courseAdapter != null) {
                        courseAdapter.notifyDataSetChanged();
                    }
                    if (examAdapter != null) {
                        examAdapter.notifyDataSetChanged();
                    }
                    if (paperAdapter != null) {
                        paperAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_mission;
    }

    /**
     * Nothing loads here; the plan arrives only through setData.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        //初始化adpater
        courseAdapter = new TrainMissionAdapter(getActivity(), entityPublicList);
        examAdapter = new TrainMissionPaperAdapter(getActivity(), paperPublicList, 0);
        paperAdapter = new TrainMissionPaperAdapter(getActivity(), testingPublicList, 1);
        //设置
        trainCourseListView.setAdapter(courseAdapter);
        trainPaperListView.setAdapter(examAdapter);
        trainTestingListView.setAdapter(paperAdapter);

    }

    @Override
    public void setData(EntityPublic entityPublic) {
        // A null plan is ignored and leaves the current lists and planId as they were.
        if (entityPublic == null) {
            return;
        }
        this.entityPublic = entityPublic;
        // Only the message id is posted, and the handler reads entityPublic when it runs, so two
        // quick calls both apply the latest plan.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void addListener() {

        // The fragment itself receives item clicks from all three lists and tells them apart in
        // onItemClick by the parent's id.
        trainCourseListView.setOnItemClickListener(this);
        trainPaperListView.setOnItemClickListener(this);
        trainTestingListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception in this body, such as a position beyond a list that was just refilled, is
        // swallowed and the tap does nothing.
        try {
            Intent intent = new Intent();
            int viewId = parent.getId();
            if (viewId == R.id.train_course_listview) {//课程列表
                intent.setClass(getActivity(), NXCourseDetailsActivity.class);
                // Course rows open without the fast-click guard that the other two lists use.
                intent.putExtra("courseId", entityPublicList.get(position).getId());
                //计划id
                intent.putExtra("planId", planId);
                startActivity(intent);

            } else if (viewId == R.id.train_paper_listview) {//报告列表
                // When ClickUtil.isFastClick() reports true, the tap is dropped before any lookup.
                if (ClickUtil.isFastClick()) return;
                // Finish 0 means not finished, and the exam opens only inside its time window; any
                // other value goes to the report branch.
                if (paperPublicList.get(position).getFinish() == 0) {
                    //未完成跳转到考试页面,跳转条件是否在有效期内
                    try {
                        // Begin and end times must match this pattern; a value that does not parse
                        // is printed by the ParseException catch, and nothing opens.
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        // Window check, traced: with no begin and no end the exam opens at once;
                        // an end before now shows the ended toast; a begin after now shows the
                        // not-started toast; otherwise it opens. The comparisons are strict, so a
                        // moment equal to the end still opens it.
                        if (paperPublicList.get(position).getBeginTime() == null) {
                            if (paperPublicList.get(position).getEndTime() == null) {
                                intent.setClass(getActivity(), ExamStartActivity.class);
                                intent.putExtra("paperId", paperPublicList.get(position).getId());
                                intent.putExtra("planId", planId);
                                startActivity(intent);
                            } else {
                                if (sdf.parse(paperPublicList.get(position).getEndTime()).getTime() < date.getTime()) {
                                    IToast.show(getActivity(), "考试已经结束");
                                } else {
                                    intent.setClass(getActivity(), ExamStartActivity.class);
                                    intent.putExtra("paperId", paperPublicList.get(position).getId());
                                    intent.putExtra("planId", planId);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            if (sdf.parse(paperPublicList.get(position).getBeginTime()).getTime() > date.getTime()) {
                                IToast.show(getActivity(), "考试尚未开始");
                            } else {
                                if (paperPublicList.get(position).getEndTime() == null) {
                                    intent.setClass(getActivity(), ExamStartActivity.class);
                                    intent.putExtra("paperId", paperPublicList.get(position).getId());
                                    intent.putExtra("planId", planId);
                                    startActivity(intent);
                                } else {
                                    if (sdf.parse(paperPublicList.get(position).getEndTime()).getTime() < date.getTime()) {
                                        IToast.show(getActivity(), "考试已经结束");
                                    } else {
                                        intent.setClass(getActivity(), ExamStartActivity.class);
                                        intent.putExtra("paperId", paperPublicList.get(position).getId());
                                        intent.putExtra("planId", planId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A finished exam opens its report by recordId, unless a non-empty publish
                    // time lies in the future, which shows a wait toast instead.
                    String publishTime = paperPublicList.get(position).getPublishTime();
                    if (!TextUtils.isEmpty(publishTime) && NewDateUtil.getDateTimeFormat(publishTime).getTime() > System.currentTimeMillis()) {
                        IToast.show(getActivity(), "该报告未到查看日期，请等待通知");
                    } else {
                        intent.setClass(getActivity(), ExamReportActivity.class);
                        intent.putExtra("recordId", paperPublicList.get(position).getRecordId());
                        startActivity(intent);
                    }

                }
            } else if (viewId == R.id.train_testing_listview) {//问卷
                if (ClickUtil.isFastClick()) return;
                // When isCheck is false the questionnaire opens with paperId and planId; when true
                // its result opens with recordId and name.
                if (!testingPublicList.get(position).isCheck()) {
                    intent.setClass(getActivity(), QAStartActivity.class);
                    intent.putExtra("paperId", testingPublicList.get(position).getId());
                    intent.putExtra("planId", planId);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), QAReportActivity.class);
                    intent.putExtra("recordId", testingPublicList.get(position).getRecordId());
                    intent.putExtra("name", testingPublicList.get(position).getName());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }
}
