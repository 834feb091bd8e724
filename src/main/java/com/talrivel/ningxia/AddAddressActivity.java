/*
 * Lets the user enter a delivery address, either a new one or an existing one to edit, and posts
 * it to the server. initComponent reads the starting intent: the isEdit extra turns on the title
 * change and prefill, and the id extra is kept as the address id in both modes. Region ids come
 * only from the intent or from the SelectCityActivity result handled in onActivityResult. The save
 * click validates the four text inputs and calls addAddress. On success, addAddress posts an
 * AddressRefreshEvent on the default EventBus and closes the screen.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.AddressRefreshEvent;
import com.talrivel.entity.ApplyReturnEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {

    /**
     * Tags the city picker request so that onActivityResult accepts only its result.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.address_name_edit)
    EditText addressNameEdit;
    @BindView(R.id.address_phone_edit)
    EditText addressPhoneEdit;
    @BindView(R.id.address_detail_edit)
    EditText addressDetailEdit;
    @BindView(R.id.address_post_edit)
    EditText addressPostEdit;
    @BindView(R.id.address_default_switch)
    Switch addressDefaultSwitch;
    @BindView(R.id.address_select_city)
    TextView addressSelectCityTv;
    private boolean isEdit;
    private int addressId;//编辑地址 id
    /**
     * Region ids start at 0 and stay 0 in add mode until a city is picked. They are sent as they
     * stand, so a save without picking sends zeros.
     */
    private int cityId;
    private int provinceId;
    private int townId;
    /**
     * Filled only in edit mode, to set the switch; the save click computes its own local value.
     */
    private int isFirst;
    private String city;
    private String name;
    private String phone;
    private String postCode;
    private String detail;

    @OnClick({R.id.address_back, R.id.address_select_city, R.id.save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_back:
                finish();
                break;
            case R.id.address_select_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class), REQUEST_CODE);
                break;
            case R.id.save_address:
                // These locals hide the fields of the same names, so the request uses what is on
                // screen now rather than the prefilled values.
                String name = addressNameEdit.getText().toString().trim();
                String phone = addressPhoneEdit.getText().toString().trim();
                String detail = addressDetailEdit.getText().toString().trim();
                String postCode = addressPostEdit.getText().toString().trim();
                int isFirst;
                // Switch on maps to 1 and off to 2, the same codes initComponent reads back from
                // the isFirst extra.
                if (addressDefaultSwitch.isChecked()) {
                    isFirst = 1;
                } else {
                    isFirst = 2;
                }
                // Checks run in the order name, phone, detail, postcode and stop at the first
                // empty one. The city is not checked.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入姓名", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入电话", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.show("请输入详细地址", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(postCode)) {
                    ToastUtil.show("请输入邮编", Toast.LENGTH_SHORT);
                    return;
                }
                addAddress(addressId, name, phone, provinceId, cityId, townId, postCode, isFirst, detail);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, and data is read only for the city
        // request, so other results leave the region ids unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Missing id extras fall back to 0.
            String name = data.getStringExtra("city");
            addressSelectCityTv.setText(name);
            provinceId = data.getIntExtra("provinceId", 0);
            cityId = data.getIntExtra("cityId", 0);
            townId = data.getIntExtra("townId", 0);
        }

    }

    /**
     * Posts the address as form fields. The id sent is 0 for a new address and the existing id
     * when editing.
     */
    private void addAddress(int addressId, String name, String phone, int provinceId, int cityId, int townId, String postCode, int isFirst, String detail) {
        showLoading(this);
        Map<String, String> params = new HashMap();
        // userId comes from shared preferences with -1 as the default and is sent as text.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        params.put("id", String.valueOf(addressId));
        params.put("provinceId", String.valueOf(provinceId));
        params.put("cityId", String.valueOf(cityId));
        params.put("townId", String.valueOf(townId));
        params.put("isFirst", String.valueOf(isFirst));
        params.put("receiver", name);
        params.put("postCode", postCode);
        params.put("mobile", phone);
        params.put("address", detail);

        OkHttpUtils
                .post()
                .params(params)
                .url(Address.ADD_ADDRESS)
                .build()
                .execute(new Callback<ApplyReturnEntity>() {
                    @Override
                    public ApplyReturnEntity parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), ApplyReturnEntity.class);
                    }

                    @Override
                    public void onResponse(ApplyReturnEntity entity, int id) {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                            // Success posts AddressRefreshEvent so that subscribers can reload
                            // their address data, then closes the screen. The server message is
                            // shown in both outcomes.
                            EventBus.getDefault().post(new AddressRefreshEvent());
                            finish();
                        } else {
                            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        // No address id means a new address was being added
                        if (addressId == 0) {
                            ToastUtil.show("添加失败", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show("修改失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initComponent() {
        // isEdit controls only the title and the prefill, while addressId is read in both modes.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        addressId = getIntent().getIntExtra("id", 0);
        if (isEdit) {//编辑地址
            addressTitle.setText("编辑收货地址");
            provinceId = getIntent().getIntExtra("provinceId", 0);
            cityId = getIntent().getIntExtra("cityId", 0);
            townId = getIntent().getIntExtra("townId", 0);
            isFirst = getIntent().getIntExtra("isFirst", 0);
            city = getIntent().getStringExtra("city");
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            postCode = getIntent().getStringExtra("postCode");
            detail = getIntent().getStringExtra("detail");
            addressNameEdit.setText(name);
            addressPhoneEdit.setText(phone);
            addressDetailEdit.setText(detail);
            addressPostEdit.setText(postCode);
            addressSelectCityTv.setText(city);
            // Any isFirst other than 1, including a missing extra read as 0, leaves the switch
            // off.
            if (isFirst == 1) {
                addressDefaultSwitch.setChecked(true);
            } else {
                addressDefaultSwitch.setChecked(false);
            }
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }
}
