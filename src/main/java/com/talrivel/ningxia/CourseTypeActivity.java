/*
 * A two-level course category picker. A ListView shows the top-level subjects returned by the
 * server, and a three-column grid shows the children of the chosen subject. Tapping a grid cell
 * opens NewCourseActivity with that child's subject id and closes this screen. getData stores the
 * parsed PublicEntity and fills stringList and idList from subject 0. A list-row tap refills both
 * lists from the tapped subject. addListener uses courseTypeAdapter, so initComponent must have
 * created it first.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrivel.adapter.CourseTypeAdapter;
import com.talrivel.adapter.CourseTypeItemAdapter;
import com.talrivel.adapter.GridSpacingItemDecoration;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CourseTypeActivity extends BaseActivity {

	@BindView(R.id.back_layout)
	LinearLayout backlayout;
	@BindView(R.id.course_listview)
	ListView course_type;
	@BindView(R.id.title_text)
	TextView title;
	@BindView(R.id.item_data)
	RecyclerView recyclerView;//二级

	/**
	 * The grid adapter holds stringList itself, so the code empties and refills that same list and
	 * calls notifyDataSetChanged instead of swapping lists.
	 */
	private CourseTypeItemAdapter courseTypeAdapter;
	/**
	 * Names shown in the grid cells, kept index-aligned with idList.
	 */
	private List<String> stringList;
	/**
	 * Last successful response; a list-row tap reads its children from here by row position, and
	 * it stays null until a success arrives.
	 */
	private PublicEntity publicEntity;
	/**
	 * The list row currently painted white, or null before the first tap.
	 */
	private View view;
	/**
	 * Subject ids parallel to stringList, so grid position n maps to idList.get(n).
	 */
	private List<Integer> idList;

	@Override
	protected int initContentView() {
		return R.layout.activity_course_type;
	}

	@Override
	protected void initComponent() {

		PhoneUtils phoneUtils = new PhoneUtils(CourseTypeActivity.this);
		// Only logs the phone size at startup; the value feeds nothing else.
		Log.i("xiangyao", "initComponent: "+phoneUtils.getPhoneSize());

		stringList = new ArrayList<>();
		courseTypeAdapter = new CourseTypeItemAdapter(R.layout.item_flow_course_type,stringList);
		recyclerView.setLayoutManager(new GridLayoutManager(this,3));
		// The decoration's column count of 3 matches the grid span set on the line above.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,10,true));
		recyclerView.setAdapter(courseTypeAdapter);
		title.setText("课程分类");
		// Created here so it exists before the first response or click writes into it.
		idList = new ArrayList<>();
	}

	@OnClick(R.id.back_layout)
	void back() {
		finish();
	}



	@Override
	protected void initData() {
		getData();
	}

	@Override
	protected void addListener() {

		/**
		 * 课程类型item点击事件
		 * */
		courseTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

				Intent intent = new Intent(CourseTypeActivity.this, NewCourseActivity.class);
				// The position indexes idList, filled in the same order as the cell names: tapping
				// the third cell sends idList.get(2).
				intent.putExtra("subjectId", idList.get(position));
				startActivity(intent);
				// Closing here means Back from NewCourseActivity skips this picker.
				finish();
			}
		});
	}

	@OnItemClick(R.id.course_listview)
	void course_listview(AdapterView<?> parent, View view, int position, long id) {

		// Restores the previous row to color_F6 before whitening the new one, so only one row
		// looks selected at a time.
		if (this.view != null) {
			this.view.setBackgroundColor(getResources().getColor(R.color.color_F6));
		}
		this.view = view;
		this.view.setBackgroundColor(getResources().getColor(R.color.white));

		// Both lists are cleared together and refilled in one loop so their indices stay matched.
		stringList.clear();
		idList.clear();
		// The tapped position equals the allSubjectList index, because CourseTypeAdapter is built
		// over that same list.
		for (int i = 0; i < publicEntity.getEntity().allSubjectList.get(position).childSubjectList.size(); i++) {
			stringList.add(publicEntity.getEntity().allSubjectList.get(position).childSubjectList.get(i).getSubjectName());
			idList.add(publicEntity.getEntity().allSubjectList.get(position).childSubjectList.get(i).getSubjectId());
		}
		childData();

	}

	/**
	 * Every refresh of the grid goes through this single notifyDataSetChanged call.
	 */
	private void childData() {

		courseTypeAdapter.notifyDataSetChanged();
	}

	private void getData() {
		Map<String, String> map = new HashMap<>();
		// Posts the subject filter as a form parameter, with the key spelled exactly as the server
		// expects it here.
		map.put("querySubject.functionTypee", "COURSE");
		OkHttpUtils.post()//
				.params(map)//
				.tag("课程分类")//
				.url(Address.QUERYALLSUBJECTLIST)//
				.build()//
				.execute(new Callback<PublicEntity>() {

					@Override
					public PublicEntity parseNetworkResponse(Response response, int id) throws Exception {
						//返回json串解析
						return new Gson().fromJson(response.body().string(), PublicEntity.class);
					}

					@Override
					public void onError(Call call, Exception e, int id) {

						// Failures are only printed, so the list and grid stay empty.
						e.printStackTrace();
					}

					@Override
					public void onResponse(PublicEntity publicEntity, int id) {
						// A response whose success flag is false is ignored, and publicEntity
						// keeps its earlier value.
						if (publicEntity.isSuccess()) {
							CourseTypeActivity.this.publicEntity = publicEntity;
							//出入数据设置适配器
							CourseTypeAdapter adapter = new CourseTypeAdapter(CourseTypeActivity.this, publicEntity.getEntity().allSubjectList);
							course_type.setAdapter(adapter);
							// On first load the children of subject 0 fill the grid, with no row
							// highlighted. If allSubjectList is empty the grid stays empty.
							if (!CourseTypeActivity.this.publicEntity.getEntity().allSubjectList.isEmpty()) {
							for (int i = 0; i < CourseTypeActivity.this.publicEntity.getEntity().allSubjectList.get(0).childSubjectList.size(); i++) {
								stringList.add(CourseTypeActivity.this.publicEntity.getEntity().allSubjectList.get(0).childSubjectList.get(i).getSubjectName());
								idList.add(CourseTypeActivity.this.publicEntity.getEntity().allSubjectList.get(0).childSubjectList.get(i).getSubjectId());
							}
							}
							// Notifies the grid even when nothing was added, for example when
							// subject 0 has no children.
							childData();
						}
					}
				});
	}
}
