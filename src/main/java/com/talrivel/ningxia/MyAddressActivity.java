/*
 * Lists the user's saved delivery addresses in a RecyclerView with pull-to-refresh. Each row can
 * be set as the default, deleted after a confirmation dialog, or opened for editing in
 * AddAddressActivity. Every load POSTs the stored user id to Address.ADDRESS_LIST and replaces all
 * adapter data, while set-default and delete change the adapter locally on success instead of
 * reloading. An EventBus subscription, registered in initComponent and removed in onDestroy,
 * reloads the list whenever an AddressRefreshEvent is posted. addListener and initData both
 * dereference addressAdapter, so initComponent must run before them.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.MyAddressListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.AddressListEntity;
import com.talrivel.entity.AddressRefreshEvent;
import com.talrivel.entity.ApplyReturnEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.UsualDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {

    @BindView(R.id.my_address_refresh)
    SwipeRefreshLayout myAddressRefresh;
    @BindView(R.id.my_address_list_view)
    RecyclerView myAddressListView;
    //收货地址适配器
    private MyAddressListAdapter addressAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initComponent() {
        // Registration is paired with the unregister in onDestroy, so that events are not
        // delivered to a destroyed activity.
        EventBus.getDefault().register(this);
        myAddressListView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new MyAddressListAdapter();
        // The empty view appears whenever the adapter data is empty.
        addressAdapter.setEmptyView(R.layout.book_list_empty_layout, myAddressListView);
        // Requires the empty layout to contain empty_tv. The text is overridden here because that
        // layout is shared.
        TextView emptyTv = addressAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无地址");
        myAddressListView.setAdapter(addressAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Setting the spinner from code does not fire the refresh listener, so the load is started
        // by hand. Both getAddressList callbacks turn the spinner off.
        myAddressRefresh.setRefreshing(true);
        getAddressList();
    }

    @Override
    protected void addListener() {
        // One handler covers the default, delete and edit controls in each row. position comes
        // from the adapter, and a null item ends the handler early.
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressListEntity.EntityBean.UserAddressListBean data = ((MyAddressListAdapter) adapter).getItem(position);
            if (data == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_my_address_default:
                    setDefault(data.getId(), position);
                    break;

                case R.id.item_my_address_del:
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("确定要删除地址吗？");
                    // Deletion runs only from the positive button. The negative button does
                    // nothing beyond closing the dialog.
                    dialog.setOnPositiveClickListener("确定", () -> deleteAddress(data.getId(), position));
                    dialog.setOnNegativeClickListener("取消", () -> {
                    });
                    dialog.show(getSupportFragmentManager(), "UsualDialog");
                    break;
                case R.id.item_my_address_edit:
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("name", data.getReceiver());
                    intent.putExtra("phone", data.getMobile());
                    // The editor receives province, city and town as one concatenated display
                    // string. The three ids are passed separately as their own extras.
                    intent.putExtra("city", data.getProvinceStr() + data.getCityStr() + data.getTownStr());
                    intent.putExtra("postCode", data.getPostCode());
                    intent.putExtra("detail", data.getAddress());
                    intent.putExtra("isFirst", data.getIsFirst());
                    intent.putExtra("provinceId", data.getProvinceId());
                    intent.putExtra("cityId", data.getCityId());
                    intent.putExtra("townId", data.getTownId());
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                    break;
            }
        });

        // Pull-to-refresh reuses getAddressList, whose callbacks stop the spinner.
        myAddressRefresh.setOnRefreshListener(this::getAddressList);
    }

    /**
     * Runs on the main thread because it touches views. Any code posting AddressRefreshEvent
     * triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddressRefreshEvent event) {
        myAddressRefresh.setRefreshing(true);
        getAddressList();
    }

    @OnClick({R.id.my_address_back, R.id.my_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_address_back:
                finish();
                break;
            case R.id.my_address_add:
                openActivity(AddAddressActivity.class);
                break;
        }
    }

    /**
     * 设置默认地址
     *
     * @param dataId id
     */
    private void setDefault(int dataId, int position) {
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences and is -1 when none is stored.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        map.put("id", String.valueOf(dataId));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.SET_DEFAULT_ADDRESS)
                .build()
                .execute(new Callback<ApplyReturnEntity>() {
                    @Override
                    public ApplyReturnEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body is read once and mapped by Gson into
                        // ApplyReturnEntity.
                        return new Gson().fromJson(response.body().string(), ApplyReturnEntity.class);
                    }

                    @Override
                    public void onResponse(ApplyReturnEntity applyReturnEntity, int id) {
                        cancelLoading();
                        if (applyReturnEntity.isSuccess()) {
                            // Marks the chosen row 1 and every other row 2. For example, with
                            // three rows and position 1 the isFirst values become 2, 1, 2.
                            // position refers to the list as it was when the row was tapped.
                            int size = addressAdapter.getData().size();
                            for (int i = 0; i < size; i++) {
                                if (i == position) {
                                    addressAdapter.getData().get(i).setIsFirst(1);
                                } else {
                                    addressAdapter.getData().get(i).setIsFirst(2);
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            // On a server refusal the server's message is shown and the rows are
                            // left as they were.
                            ToastUtil.show(applyReturnEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        ToastUtil.show("设置失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 删除地址
     *
     * @param dataId   id
     * @param position 位置
     */
    private void deleteAddress(int dataId, int position) {
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        map.put("id", String.valueOf(dataId));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.DELETE_ADDRESS)
                .build()
                .execute(new Callback<ApplyReturnEntity>() {
                    @Override
                    public ApplyReturnEntity parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), ApplyReturnEntity.class);
                    }

                    @Override
                    public void onResponse(ApplyReturnEntity applyReturnEntity, int id) {
                        cancelLoading();
                        if (applyReturnEntity.isSuccess()) {
                            // The row is removed locally instead of reloading the list.
                            addressAdapter.remove(position);
                            addressAdapter.notifyItemChanged(position);
                        } else {
                            ToastUtil.show(applyReturnEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        // Network errors leave the list unchanged.
                        ToastUtil.show("删除失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.ADDRESS_LIST)
                .build()
                .execute(new Callback<AddressListEntity>() {
                    @Override
                    public AddressListEntity parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), AddressListEntity.class);
                    }

                    @Override
                    public void onResponse(AddressListEntity addressListEntity, int id) {
                        // The spinner stops whether or not the server reports success.
                        myAddressRefresh.setRefreshing(false);
                        if (addressListEntity.isSuccess()) {
                            // The whole list is replaced, so rows changed locally by setDefault or
                            // deleteAddress are overwritten by the server copy.
                            addressAdapter.setNewData(addressListEntity.getEntity().getUserAddressList());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only stop the spinner, so the previous rows stay on screen.
                        myAddressRefresh.setRefreshing(false);
                    }
                });
    }
}
