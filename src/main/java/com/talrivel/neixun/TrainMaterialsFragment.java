/*
 * Lists a training plan's study materials in an ExpandableListView. The activity calls setData
 * with the whole plan entity; setData stores it and posts message 1 to a Handler. handleMessage
 * then copies the record's planLibList into entityPublicList, builds a fresh TrainMaterialsAdapter
 * over it, and switches between the list and the empty-text view.
 */
package com.talrivel.neixun;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

public class TrainMaterialsFragment extends NXBaseVisibleFragment implements ExpandableListView.OnGroupExpandListener, TrainDetailsActivity.OnActivityDataChangeCallBack {

    @BindView(R.id.train_materials_listview)
    ExpandableListView trainMaterialsListview;
    @BindView(R.id.view_empty)
    TextView viewEmpty;

    TrainMaterialsAdapter adapter;
    /**
     * publicEntity is the last entity passed to setData, and materials is its record as last
     * shown.
     */
    public EntityPublic publicEntity, materials;
    //    列表不为0的数据源
    public List<EntityPublic> entityPublicList = new ArrayList<>();
    /**
     * Created with the thread's looper when the fragment is constructed, so handleMessage runs on
     * that thread rather than inside the caller of setData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only message 1 is handled, and any other code is ignored.
                if (msg.what == 1) {
                    EntityPublic record = publicEntity.getRecord();
                    // A null record or planLibList throws here; the catch below then leaves the
                    // previous list and visibility untouched.
                    List<EntityPublic> planLibList = new ArrayList<EntityPublic>(record.getPlanLibList());
                    materials = record;
                    entityPublicList.clear();
                    entityPublicList.addAll(planLibList);
                    // A new adapter is set on every update instead of notifying the old one, so
                    // group expansion state is reset each time.
                    adapter = new TrainMaterialsAdapter(getActivity(), entityPublicList);
                    trainMaterialsListview.setAdapter(adapter);
                    // An empty planLibList hides the list and shows the empty text. Any entries
                    // reverse this.
                    if (entityPublicList.isEmpty()) {
                        viewEmpty.setVisibility(View.VISIBLE);
                        trainMaterialsListview.setVisibility(View.GONE);
                    } else {
                        viewEmpty.setVisibility(View.GONE);
                        trainMaterialsListview.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("TrainMaterialsFragment", "Could not show plan materials", e);
            }
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_materials;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        trainMaterialsListview.setOnGroupExpandListener(this);
    }

    @Override
    public void setData(EntityPublic entity) {
        // A null entity is ignored, and the previously shown list stays on screen.
        if (entity == null) return;
        publicEntity = entity;
        handler.sendEmptyMessage(1);
    }


    @Override
    public void onGroupExpand(int i) {

    }
}
