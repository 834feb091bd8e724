/*
 * Shows the course area as four fragments stacked in one container, newList_fragment. Only the
 * online-course fragment is made visible and the other three are added but kept hidden. The
 * launching intent's 'type' flag is read when the layout id is requested. The back row closes the
 * screen and the filter icon opens CourseTypeActivity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.AllTypeCourseFragment;
import com.talrivel.fragment.CourseLineFragment;
import com.talrivel.fragment.CourseOnlineTestFragment;
import com.talrivel.fragment.CoursePostFragment;

/**
 * Description   课程专区
 */
public class NewCourseListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.right_btn)
    ImageView rightImg;
    @BindView(R.id.back_layout)
    LinearLayout back_layout;
    private Fragment courseFragment;
    private Fragment linedownCourseFragment;
    private Fragment singleCourseFragment;
    private Fragment packageCourseFragment;
    private boolean type;

    @Override
    protected int initContentView() {
        // Reading the intent here sets type as soon as the base class asks for the layout.
        getMessage();
        return R.layout.act_course_new_list;
    }

    public void getMessage() {
        Intent intent = getIntent();
        // Reads as false when the extra is missing.
        type = intent.getBooleanExtra("type", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        title.setText("课程专区");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setBackground(getResources().getDrawable(R.drawable.shaixuan));
        courseFragment = new CourseOnlineTestFragment();
        linedownCourseFragment = new CourseLineFragment();
        singleCourseFragment = new AllTypeCourseFragment();
        packageCourseFragment = new CoursePostFragment();
        // Each fragment is added to the same container in its own transaction.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, though
        // such a change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.newList_fragment, courseFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.newList_fragment, linedownCourseFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.newList_fragment, singleCourseFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.newList_fragment, packageCourseFragment).commitAllowingStateLoss();
        // This last transaction decides what is visible: courseFragment is shown and the other
        // three are hidden. All four stay added, so switching pages later needs only show and hide
        // calls.
        getSupportFragmentManager().beginTransaction().show(courseFragment).hide(linedownCourseFragment).hide(singleCourseFragment).hide(packageCourseFragment).commitAllowingStateLoss();
    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.back_layout, R.id.right_btn})
    void back_layout(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_btn:
                // Opens the filter screen with no extras.
                startActivity(new Intent(this, CourseTypeActivity.class));
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
