/*
 * Runs a three-level region picker: it loads a list from the GET_CITY endpoint by parent id, shows
 * it in one adapter, and each tap on a non-final level records that item's id and name, raises
 * cityLv and loads the item's children. A tap at level three returns the joined names and all
 * three ids through setResult. Responses are matched against requestSeq and the level captured at
 * request time, so late replies cannot overwrite a newer list. lv1Data and lv2Data cache the
 * earlier lists so stepping back restores them without a new request.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.SelectCityListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CityEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.city_list_view)
    RecyclerView cityListView;
    private SelectCityListAdapter cityAdapter;
    /**
     * Snapshots of the adapter's list taken when the user leaves level 1 or 2, used to restore
     * that list on back.
     */
    private List<CityEntity.EntityBean> lv1Data, lv2Data;
    private String cityName1, cityName2, cityName3;
    // Current selection level: 1 = province, 2 = city, 3 = town
    private int cityLv = 1;
    private int provinceId, cityId, townId;
    /**
     * Incremented once per fetch; only the callback whose captured value still equals it may
     * change state.
     */
    private int requestSeq;


    @Override
    protected int initContentView() {
        return R.layout.activity_select_city_layout;
    }

    @Override
    protected void initComponent() {

        lv1Data = new ArrayList<>();
        lv2Data = new ArrayList<>();
        cityListView.setLayoutManager(new LinearLayoutManager(this));
        cityListView.setHasFixedSize(true);
        cityAdapter = new SelectCityListAdapter();
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    protected void initData() {

        // The top-level list is requested with parent id 1.
        getCity(1);
    }

    @Override
    protected void addListener() {

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {

            CityEntity.EntityBean bean = (CityEntity.EntityBean) adapter.getItem(position);
            if (bean == null)
                return;
            // Final level: the three names are concatenated with no separator and returned with
            // all three ids under RESULT_OK.
            if (cityLv >= 3) {
                cityName3 = bean.getAreaName();
                townId = bean.getId();
                Intent intent = new Intent();
                intent.putExtra("city", cityName1 + cityName2 + cityName3);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("townId", townId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (cityLv == 1) {
                    provinceId = bean.getId();
                    cityName1 = bean.getAreaName();
                    // Captured before getCity replaces the adapter's contents.
                    lv1Data = cityAdapter.getData();
                }
                if (cityLv == 2) {
                    cityId = bean.getId();
                    cityName2 = bean.getAreaName();
                    lv2Data = cityAdapter.getData();
                }
                // Raised before the fetch so getCity captures the new level; onError lowers it
                // again if that request fails.
                cityLv++;
                getCity(bean.getId());
            }

        });

    }

    /**
     * The parameter shadows the provinceId field and is the parent id at any level.
     */
    private void getCity(int provinceId) {

        final int lv = cityLv;
        final int seq = ++requestSeq;
        showLoading(this);
        OkHttpUtils.get().url(Address.GET_CITY)
                .addParams("parentId", String.valueOf(provinceId))
                .build().execute(new Callback<CityEntity>() {
                    @Override
                    public CityEntity parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), CityEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        // Only the newest request, still at the level it started on, rolls the
                        // level back, and never below 1. Example: tapping a province sets cityLv
                        // to 2 and requestSeq to 2; if that request fails, cityLv returns to 1 and
                        // the province list stays shown.
                        if (seq == requestSeq && lv == cityLv && lv > 1)
                            cityLv--;
                    }

                    @Override
                    public void onResponse(CityEntity entity, int id) {
                        cancelLoading();
                        // Drops stale replies, such as one arriving after the user pressed back
                        // and cityLv changed, so the shown list is not replaced.
                        if (seq != requestSeq || lv != cityLv)
                            return;
                        if (entity.isSuccess()) {
                            cityAdapter.setNewData(entity.getEntity());
                        } else {
                            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    @OnClick(R.id.select_city_back)
    public void onViewClicked() {
        // At level 1 the screen closes with no result. Otherwise it moves up one level, clears the
        // name of the level left and restores the cached list.
        if (cityLv == 1) {
            finish();
        } else {
            cityLv--;
            if (cityLv == 2) {
                cityName3 = "";
                cityAdapter.setNewData(lv2Data);
            } else if (cityLv == 1) {
                cityName2 = "";
                cityAdapter.setNewData(lv1Data);
            }
        }
    }

    /**
     * Same stepping as the header button, but the names are left as they are. Each name is set
     * again on the next tap at its level.
     */
    @Override
    public void onBackPressed() {

        if (cityLv == 1) {
            finish();
        } else {
            cityLv--;
            if (cityLv == 2) {
                cityAdapter.setNewData(lv2Data);
            } else if (cityLv == 1) {
                cityAdapter.setNewData(lv1Data);
            }
        }

    }
}
