/*
 * A screen for rating an expert that binds a comment box, send button, rating bar and a horizontal
 * row of comment-type tags. initData fills the tag row with five copies of the same label and
 * shows them through CommentTypeAdapter. Only the back view has a handler in this class.
 */
package com.talrivel.ningxia;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.CommentTypeAdapter;
import com.talrivel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//评价老师

public class ExpertLeaveMessageActivity extends BaseActivity{
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.edit_pinglun)
    EditText editPinglun;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.type_recyclerview)
    RecyclerView typeRecyclerview;
    @BindView(R.id.expter_rating)
    RatingBar expterRating;
    @BindView(R.id.email_text)
    TextView emailText;

    private  List<String> list;
    private  CommentTypeAdapter commentTypeAdapter;
    @Override
    protected int initContentView() {
        return R.layout.activity_expert_leave_message;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // Produces five entries, all with the same text.
        for (int i = 0; i <5 ; i++) {
            list.add("解答速度");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal orientation makes the tags scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerview.setLayoutManager( linearLayoutManager);
        commentTypeAdapter = new CommentTypeAdapter(list,this);
        typeRecyclerview.setAdapter(commentTypeAdapter);

    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Branches on the view id; back_layout is the only id bound to this method, and it closes
        // the screen.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

        }
    }
}
