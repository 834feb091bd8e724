/*
 * Collects a company, an address and a list of students for a course enrollment, then submits them
 * and opens the payment screen when the server accepts the order. initComponent reads the course
 * id and name from the starting intent and seeds studentData with one header row. Each add-student
 * click validates the form, appends a StudentEntity and clears the per-student inputs, while the
 * two check boxes work as a pair that sets hotel. Submit joins every row after the header into one
 * string and hands it, with the form fields, to addOffLineOrder. Its callback forwards the
 * server's amount and enrollment ids to PayForTrainActivity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.StudentAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.SignUpEntity;
import com.talrivel.entity.StudentEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityInputInfo extends BaseActivity {

    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_userName)
    EditText editUserName;
    @BindView(R.id.edit_userPhone)
    EditText editUserPhone;
    @BindView(R.id.edit_position)
    EditText editPosition;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.add_student)
    TextView addStudent;
    @BindView(R.id.check_help)
    CheckBox checkHelp;
    @BindView(R.id.check_self)
    CheckBox checkSelf;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.train_submit)
    TextView trainSubmit;
    @BindView(R.id.student_list_view)
    RecyclerView studentListView;
    /**
     * Hotel choice sent to the server: 1 when check_help is ticked, 2 when check_self is. It
     * starts at 2, so a submit that never touches either box sends 2.
     */
    private int hotel = 2;
    private StudentAdapter adapter;
    /**
     * Index 0 holds the header row from initComponent and real students start at index 1. Both the
     * size check and the join loop in the submit branch rely on this.
     */
    private List<StudentEntity> studentData;
    /**
     * Read from the courseId extra, or 0 if it is absent. It is sent with the order and passed on
     * to the payment screen.
     */
    private int courseId;
    private String courseName;

    @OnClick({R.id.add_student, R.id.check_help, R.id.check_self, R.id.train_input_back, R.id.train_submit})
    public void onViewClicked(View view) {
        // All seven inputs are read and trimmed on every click, even for back or the check boxes,
        // so whitespace-only input counts as empty in the checks below.
        String company = editCompany.getText().toString().trim();
        String address = editAddress.getText().toString().trim();
        String userName = editUserName.getText().toString().trim();
        String userPhone = editUserPhone.getText().toString().trim();
        String position = editPosition.getText().toString().trim();
        String email = editEmail.getText().toString().trim();
        String content = editContent.getText().toString().trim();

        switch (view.getId()) {
            case R.id.train_input_back:
                finish();
                break;
            case R.id.add_student:
                // Company and address must be filled before a student can be added, even though
                // they are sent with the order rather than with each student.
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.show("请填写公司名称", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("请填写地址", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show("请填写姓名", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtil.show("请填写手机号", Toast.LENGTH_SHORT);
                    return;
                }
                // New students get a null id; only the header row carries id text.
                StudentEntity student = new StudentEntity();
                student.setId(null);
                student.setName(userName);
                student.setPhone(userPhone);
                // A blank position or email is stored as the string "0", so each joined student
                // always has four comma-separated parts.
                if (TextUtils.isEmpty(position)) {
                    student.setPosition("0");
                } else {
                    student.setPosition(position);
                }

                if (TextUtils.isEmpty(email)) {
                    student.setMail("0");
                } else {
                    student.setMail(email);
                }
                studentData.add(student);
                // The whole list, header included, is handed to the adapter again after each add.
                adapter.setNewData(studentData);
                // Only the per-student inputs are cleared. Company, address and remark stay, so
                // several students can be entered for one order.
                editUserName.setText("");
                editUserPhone.setText("");
                editPosition.setText("");
                editEmail.setText("");
                break;
            case R.id.check_help:
                // Ticking one box unticks the other, which gives radio-button behaviour. Clicking
                // a box that is already ticked keeps it ticked.
                checkHelp.setChecked(true);
                checkSelf.setChecked(false);
                hotel = 1;
                break;
            case R.id.check_self:
                checkSelf.setChecked(true);
                checkHelp.setChecked(false);
                hotel = 2;
                break;
            case R.id.train_submit:
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.show("请填写公司名称", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("请填写地址", Toast.LENGTH_SHORT);
                    return;
                }

                // Student fields still filled in but not yet added to the list
                if (!(TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPhone) && TextUtils.isEmpty(position) && TextUtils.isEmpty(email))) {
                    ToastUtil.show("还有学员没有添加，请先添加学员", Toast.LENGTH_SHORT);
                    return;
                }

                // The first entry is the header row, not a student
                if (studentData.size() <= 1) {
                    ToastUtil.show("请添加学员", Toast.LENGTH_SHORT);
                    return;
                }

                // Builds name,phone,position,mail for each student after the header, joined by
                // '&'. For example, students A (phone 111, no position or email) and B (phone 222,
                // position manager, mail mb) give "A,111,0,0&B,222,manager,mb".
                StringBuilder message = new StringBuilder();
                int length = studentData.size();
                for (int i = 0; i < length; i++) {
                    if (i != 0) {
                        // An empty builder marks the first student, which is written without a
                        // leading '&'.
                        if (TextUtils.isEmpty(message)) {
                            message.append(studentData.get(i).getName());
                            message.append(",");
                            message.append(studentData.get(i).getPhone());
                            message.append(",");
                            message.append(studentData.get(i).getPosition());
                            message.append(",");
                            message.append(studentData.get(i).getMail());
                        } else {
                            message.append("&");
                            message.append(studentData.get(i).getName());
                            message.append(",");
                            message.append(studentData.get(i).getPhone());
                            message.append(",");
                            message.append(studentData.get(i).getPosition());
                            message.append(",");
                            message.append(studentData.get(i).getMail());
                        }
                    }
                }
                Log.i("wtf", "message：" + message.toString());
                // The remark is sent as it stands, so an empty remark goes out as an empty string.
                addOffLineOrder(courseId, message.toString(), company, address, hotel, content);
                break;
        }
    }

    /**
     * Sends the order as query parameters of a GET request. It shows a loading indicator, which
     * both onError and onResponse dismiss.
     */
    private void addOffLineOrder(int courseId, String message, String company, String address, int hotel, String content) {
        showLoading(this);
        OkHttpUtils
                .get()
                .url(Address.ADDOFFLINECOURSE)
                .addParams("courseId", String.valueOf(courseId))
                .addParams("message", message)
                .addParams("unit", company)
                .addParams("mAddress", address)
                .addParams("hotel", String.valueOf(hotel))
                .addParams("remark", content)
                .build()
                .execute(new Callback<SignUpEntity>() {
                    @Override
                    public SignUpEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text and parses it as JSON into SignUpEntity
                        // before onResponse receives it.
                        Gson mGson = new Gson();
                        String str = response.body().string();
                        return mGson.fromJson(str, SignUpEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        ToastUtil.show("提交失败，请重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(SignUpEntity response, int id) {
                        cancelLoading();
                        // On success the server's amount, enrollment ids and count are passed on
                        // with the course and company. This screen then finishes, so going back
                        // from payment does not return here.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(ActivityInputInfo.this, PayForTrainActivity.class);
                            intent.putExtra("amount", response.getEntity().getAmount());
                            intent.putExtra("enrollIds", response.getEntity().getEnrollIds());
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("courseName", courseName);
                            intent.putExtra("unit", company);
                            intent.putExtra("num", response.getEntity().getNum());
                            // The hotel code becomes a display text for the payment screen, and
                            // any value other than 1 gets the second text.
                            if (hotel == 1) {
                                intent.putExtra("hotel", "帮助预定");
                            } else {
                                intent.putExtra("hotel", "自行解决");
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            // On a failed result the server's own message is shown and the form
                            // keeps its contents.
                            ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_input_info_layout;
    }

    @Override
    protected void initComponent() {
        // Missing extras give courseId 0 and courseName null.
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        studentListView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with the layout around it instead of
        // on its own.
        studentListView.setNestedScrollingEnabled(false);
        studentData = new ArrayList<>();
        // Header row: id, name and phone hold column titles, and its position and mail are left
        // unset.
        StudentEntity student = new StudentEntity();
        student.setId("ID");
        student.setName("姓名");
        student.setPhone("电话");
        studentData.add(student);
        // The adapter starts without data and is first given the list when the first student is
        // added.
        adapter = new StudentAdapter();
        studentListView.setAdapter(adapter);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }
}
