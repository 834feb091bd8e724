/*
 * Shows the training-materials tab as an expandable list built from the record's plan library
 * list. setData stores the entity and posts a message, and the handler copies the list into
 * entityPublicList and installs a fresh adapter for each accepted update. addListener registers
 * this fragment as the group-expand listener, whose callback is empty.
 */
package com.talrivel.neixun;

import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类释义：内训详情-培训资料页面
 */
public class SignTrainMaterialsFragment extends NXBaseVisibleFragment
        implements ExpandableListView.OnGroupExpandListener,TrainDetailsActivity.OnActivityDataChangeCallBack {
    @BindView(R.id.train_materials_listview)ExpandableListView trainMaterialsListview;
    SignTrainMaterialsAdapter adapter;
    public EntityPublic publicEntity;
    public EntityPublic materials;
    public List<EntityPublic> entityPublicList = new ArrayList<>();
    @Override
    protected int initContentView() {
        return R.layout.fragment_train_materials;
    }

    @Override
    protected void addListener() {
        trainMaterialsListview.setOnGroupExpandListener(this);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }
    @Override
    public void setData(EntityPublic publicEntity){
        if (publicEntity==null){
            return;
        }
        this.publicEntity = publicEntity;
        // The refill happens when the message is processed, using whichever entity was stored
        // last.
        handler.sendEmptyMessage(1);
    }

    //handler
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what==1){
                    // An update without a record or material list is skipped, so the list and
                    // the adapter keep the earlier data.
                    if (publicEntity.getRecord()==null || publicEntity.getRecord().getPlanLibList()==null){
                        return;
                    }
                    materials = publicEntity.getRecord();
                    // Clearing before addAll makes the shown list exactly the latest library list,
                    // with no duplicates from earlier updates.
                    entityPublicList.clear();
                    entityPublicList.addAll(materials.getPlanLibList());
                    // A new adapter is created and set on every update instead of notifying the
                    // old one, so the list is rebuilt from scratch each time.
                    adapter = new SignTrainMaterialsAdapter(getActivity(),entityPublicList);
                    trainMaterialsListview.setAdapter(adapter);
                }
            } catch (Exception e) {

            }

        }
    };


    @Override
    public void onGroupExpand(int i) {

    }
}
