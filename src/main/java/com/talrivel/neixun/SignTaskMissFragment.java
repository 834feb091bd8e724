/*
 * Fills the training-task tab with three lists, for courses, exams and questionnaires, each shown
 * through its own adapter over a list owned by this fragment. initComponent creates the adapters
 * around those lists once. setData later stores the entity and posts a message, and the handler
 * refills the same list objects in place, passes the plan end time to both paper adapters and
 * notifies all three adapters.
 */
package com.talrivel.neixun;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import butterknife.BindView;

import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类释义：内训详情-培训任务页面
 */
public class SignTaskMissFragment extends NXBaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack{
    @BindView(R.id.train_course_listview)NoScrollListView trainCourseListView;
    @BindView(R.id.train_paper_listview)NoScrollListView trainPaperListView;
    @BindView(R.id.train_testing_listview)NoScrollListView trainTestingListView;
    private SignTrainMissionAdapter courseAdapter;//课程
    private SignTrainMissionPaperAdapter examAdapter;//考试
    private SignTrainMissionPaperAdapter paperAdapter;//问卷
    private EntityPublic entityPublic;
    public EntityPublic record;
    public List<EntityPublic> entityPublicList = new ArrayList<>();
    public List<EntityExam> paperPublicList = new ArrayList<>();
    public List<EntityExam> testingPublicList = new ArrayList<>();
    @Override
    protected int initContentView() {
        return R.layout.fragment_sign_task_miss;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        courseAdapter = new SignTrainMissionAdapter(getActivity(),entityPublicList);//课程
        // Type 0 makes rows read as exams with a duration and type 1 as questionnaires; the exam
        // adapter is backed by paperPublicList and the questionnaire adapter by testingPublicList.
        examAdapter = new SignTrainMissionPaperAdapter(getActivity(),paperPublicList,0);//考试
        paperAdapter = new SignTrainMissionPaperAdapter(getActivity(),testingPublicList,1);//问卷
        trainCourseListView.setAdapter(courseAdapter);
        trainPaperListView.setAdapter(examAdapter);
        trainTestingListView.setAdapter(paperAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setData(EntityPublic entityPublic){
        // A null entity is ignored, so the lists keep what they showed before.
        if (entityPublic==null){
            return;
        }
        this.entityPublic = entityPublic;
        // The lists change only when the message is handled on the looper of the thread that
        // constructed this fragment; entityPublic is read at that point, so two quick calls both
        // render the latest entity.
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                try {
                    // A null record or a null list leaves the matching lists empty.
                    record = entityPublic.getRecord();
                    // A missing plan passes a null end time to both paper adapters.
                    String endTime = entityPublic.getPlan() == null ? null : entityPublic.getPlan().getEndTime();
                    // Every list is cleared before any refill, so an earlier entity's rows never
                    // mix with the new ones.
                    entityPublicList.clear();
                    paperPublicList.clear();
                    testingPublicList.clear();
                    if (record != null) {
                        if (record.getCourseList() != null) {
                            entityPublicList.addAll(record.getCourseList());
                        }
                        if (record.getPaperList() != null) {
                            paperPublicList.addAll(record.getPaperList());
                        }
                        if (record.getTestingList() != null) {
                            testingPublicList.addAll(record.getTestingList());
                        }
                    }
                    examAdapter.setTime(endTime);
                    paperAdapter.setTime(endTime);
                    // Each adapter is notified after its backing list changes, as ListView
                    // requires when backing data is modified.
                    courseAdapter.notifyDataSetChanged();
                    examAdapter.notifyDataSetChanged();
                    paperAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any failure during the refill is logged under this class's tag, and the
                    // lists stay as far as the refill got.
                    Log.e("SignTaskMissFragment", "handleMessage", e);
                }

            }
        }
    };



    @Override
    public void onResume() {
        super.onResume();

    }
}
