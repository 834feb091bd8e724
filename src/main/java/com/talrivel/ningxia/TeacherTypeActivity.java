/*
 * Shows a two-pane expert picker: a list of subjects on the left and a three-column grid of expert
 * names for the chosen subject. getData loads the subjects and at once requests experts for the
 * first one. Tapping a subject row highlights it, empties the grid and calls getDataTeacher again.
 * Expert names and ids go into two parallel lists filled in one loop, so a grid position indexes
 * both of them and listTeacher. Tapping an expert broadcasts an id under the COURSETYPE action,
 * opens ExpertDetailsActivity and closes this screen.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.talrivel.adapter.CourseTypeAdapter;
import com.talrivel.adapter.CourseTypeItemAdapter;
import com.talrivel.adapter.GridSpacingItemDecoration;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeacherTypeActivity extends BaseActivity{
    @BindView(R.id.course_listview)
    ListView course_type;
    @BindView(R.id.back_layout)
    LinearLayout backlayout;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.item_data)
    RecyclerView recyclerView;
    /**
     * Names shown in the grid; the adapter holds this same list, so it is changed in place and
     * never replaced.
     */
    private List<String> stringList;
    private  CourseTypeItemAdapter courseTypeAdapter;
    private List<EntityCourse> allSubjectList;
    /**
     * Stays 1 here, so each subject shows only the first page of experts.
     */
    private int page=1;
    private List<TeacherEntity> listTeacher;
    /**
     * Subject row now highlighted; null until the first tap, since the automatic first load
     * highlights nothing.
     */
    private View view;
    /**
     * Expert ids at the same positions as the names in stringList.
     */
    private List<Integer> idList;
    /**
     * Count of expert requests started so far; a response is applied only if its own number still
     * equals this, so only the latest request can fill the grid.
     */
    private int teacherRequest;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_type;
    }

    @Override
    protected void initComponent() {
        stringList=new ArrayList<>();
        courseTypeAdapter = new CourseTypeItemAdapter(R.layout.item_flow_course_type,stringList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing decoration is given 3 columns, the same count as the GridLayoutManager
        // above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        recyclerView.setAdapter(courseTypeAdapter);
        courseTypeAdapter.bindToRecyclerView(recyclerView);
        courseTypeAdapter.setEmptyView(R.layout.default_no_date_layout);
        title.setText("专家筛选");
        idList=new ArrayList<>();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void addListener() {
            // The null check ignores taps before any expert list has arrived; the position is
            // valid for idList and listTeacher because both are built from the same listTeacher.
            courseTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (null!=listTeacher){
                            Intent intent = new Intent();
                            intent.putExtra("subjectId", idList.get(position));
                            intent.setAction("COURSETYPE");
                            sendBroadcast(intent);
                            startActivity(new Intent(TeacherTypeActivity.this, ExpertDetailsActivity.class).putExtra("teacherId",listTeacher.get(position).getId()));
                            finish();
                        }
                    });

    }

    @OnItemClick(R.id.course_listview)
    void course_listview(AdapterView<?> parent, View view, int position, long id) {
        // Puts the previously tapped row back to the unselected colour before the new row turns
        // white.
        if(this.view!=null){
            this.view.setBackgroundColor(getResources().getColor(R.color.color_F6));
        }
        this.view=view;
        this.view.setBackgroundColor(getResources().getColor(R.color.white));
        // Both lists are emptied and the grid refreshed before the new request, so the old experts
        // vanish and the empty view shows while loading; getDataTeacher only appends, so it must
        // start from empty lists.
        stringList.clear();
        idList.clear();
        childData();
        getDataTeacher(allSubjectList.get(position).getSubjectId(),page);

    }

    private  void  childData(){
        courseTypeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_layout)
    void back() {
        this.finish();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("querySubject.functionTypee","TEACHER");
        OkHttpUtils.post().params(map).url(Address.QUERYALLSUBJECTLIST).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        if (response.isSuccess()) {
                            allSubjectList = response.getEntity().allSubjectList;
                            // A local adapter for the subject list, separate from the expert-grid
                            // field of the same name.
                            CourseTypeAdapter courseTypeAdapter = new CourseTypeAdapter(TeacherTypeActivity.this, response.getEntity().allSubjectList);
                            course_type.setAdapter(courseTypeAdapter);
                            // Loads the first subject's experts at once when the subject list
                            // is non-empty.
                            if (allSubjectList != null && !allSubjectList.isEmpty()) {
                                getDataTeacher(allSubjectList.get(0).getSubjectId(),page);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(TeacherTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getDataTeacher(int subjectId,int page) {
        // Example: tapping subject A starts request 1, then subject B starts request 2; if A's
        // answer arrives last, 1 no longer equals 2, so it is dropped and the grid keeps only B's
        // experts.
        final int request = ++teacherRequest;
        Map<String, String> map = new HashMap<>();
        map.put("teacher.subjectId", subjectId+"");
        map.put("page.currentPage",page+"");
        OkHttpUtils.post().params(map).url(Address.EXPERTLIST).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        if (response.isSuccess() && request == teacherRequest) {
                            listTeacher = response.getEntity().getTeacherList();
                            // A null list adds nothing, but the refresh below still runs so the
                            // empty view shows.
                            if (listTeacher!=null){
                                for (int i = 0; i <listTeacher.size() ; i++) {
                                    stringList.add(listTeacher.get(i).getName());
                                    idList.add(listTeacher.get(i).getId());
                                }
                            }
                            childData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures of superseded requests stay silent; only the latest request can
                        // show the toast.
                        if (request == teacherRequest) {
                            Toast.makeText(TeacherTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
