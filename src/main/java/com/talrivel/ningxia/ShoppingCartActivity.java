/*
 * Shows the cart for the user id stored in shared preferences, lets the user tick items to build a
 * running total, and settles or deletes the ticked items depending on an edit toggle. Each
 * onResume resets the selection state and calls getShoppingCartList, whose response replaces the
 * adapter data and sets allNum. The fields totalPrice, selectedNum and allNum are shared by the
 * row click listener, the select-all box and the delete callback, and each of these keeps them in
 * step with the selected flags on the list beans. onViewClicked joins the ids of selected beans
 * into a comma-separated string and passes it to settlement, or to deleteCart after a confirmation
 * dialog.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.ShoppingCartListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CartListEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.ShopSettlement;
import com.talrivel.utils.Address;
import com.talrivel.utils.MathUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.UsualDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * function:购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.cart_list_view)
    RecyclerView cartListView;
    @BindView(R.id.cart_all_cb)
    CheckBox cartAllCb;
    @BindView(R.id.cart_list_sum)
    TextView cartListSum;
    @BindView(R.id.cart_list_price)
    TextView cartListPrice;
    @BindView(R.id.cart_edit)
    TextView cartEdit;
    @BindView(R.id.cart_settlement)
    TextView cartSettlement;
    private ShoppingCartListAdapter listAdapter;
    /**
     * Running total of the selected items' current prices. Each toggle moves it by one item's
     * price rather than re-summing the list, so it stays correct only while every change to a
     * selected flag also updates it.
     */
    private double totalPrice;
    /**
     * Count of selected rows, compared with allNum to decide whether the select-all box is
     * checked.
     */
    private int selectedNum;
    /**
     * Number of rows in the cart, set after a list load and after a deletion.
     */
    private int allNum;

    @Override
    protected int initContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initComponent() {
        cartListView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) cartListView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter = new ShoppingCartListAdapter();
        //设置无数据时的展示
        listAdapter.setEmptyView(R.layout.book_list_empty_layout, cartListView);
        // The empty view has just been set, so getEmptyView returns that inflated layout and its
        // text view can be relabelled.
        TextView tv = listAdapter.getEmptyView().findViewById(R.id.empty_tv);
        tv.setText("暂无商品");
        cartListView.setAdapter(listAdapter);
    }

    @Override
    protected void addListener() {
        // Tapping a row flips its selected flag and moves totalPrice by that item's current price
        // through MathUtils.add or MathUtils.subtract, passing 2 as the last argument. With allNum
        // 3, the third selection makes selectedNum 3 and checks the select-all box, and
        // deselecting any row unchecks it.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartListEntity.EntityBean.ShoppingCartListBean data = (CartListEntity.EntityBean.ShoppingCartListBean) adapter.getItem(position);
            if (data != null) {
                if (data.isSelected()) {
                    selectedNum--;
                    data.setSelected(false);
                    totalPrice = MathUtils.subtract(totalPrice, data.getCourse().getCurrentprice(), 2);
                } else {
                    selectedNum++;
                    data.setSelected(true);
                    totalPrice = MathUtils.add(totalPrice, data.getCourse().getCurrentprice(), 2);
                }
                listAdapter.notifyItemChanged(position);
                if (selectedNum >= allNum) {
                    cartAllCb.setChecked(true);
                } else {
                    cartAllCb.setChecked(false);
                }
                // %s prints the double in its default string form, so a zero total shows as ¥0.0.
                cartListPrice.setText(String.format("¥%s", totalPrice));
            }
        });

        // A CheckBox has already toggled itself when its click listener runs, so isChecked reports
        // the new state. When checked, only rows not yet selected add their price, so prices
        // already added by row taps are not counted twice, and selectedNum becomes allNum. When
        // unchecked, every row is deselected and the total and count go back to zero. On an empty
        // list only the redraw and the price text happen.
        cartAllCb.setOnClickListener(view -> {
            List<CartListEntity.EntityBean.ShoppingCartListBean> data = listAdapter.getData();
            for (CartListEntity.EntityBean.ShoppingCartListBean bean : data) {
                if (cartAllCb.isChecked()) {
                    if (!bean.isSelected()) {
                        //判断，当前商品不是选择的状态
                        bean.setSelected(true);
                        totalPrice = MathUtils.add(totalPrice, bean.getCourse().getCurrentprice(), 2);
                    }
                    selectedNum = allNum;
                } else {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    }
                    totalPrice = 0.00;
                    selectedNum = 0;
                }
            }
            listAdapter.notifyDataSetChanged();
            cartListPrice.setText(String.format("¥%s", totalPrice));
        });
    }

    @OnClick({R.id.cart_edit, R.id.cart_settlement, R.id.cart_back})
    public void onViewClicked(View view) {
        // The edit mode is held only in the texts of cartEdit and cartSettlement, and the
        // settlement branch compares those texts to know the mode. Changing either label string
        // means changing these comparisons too.
        switch (view.getId()) {
            case R.id.cart_edit:
                //切换编辑状态
                if (cartEdit.getText().equals("编辑")) {
                    cartEdit.setText("完成");
                    cartSettlement.setText("删除");
                    cartListSum.setVisibility(View.GONE);
                    cartListPrice.setVisibility(View.GONE);
                } else {
                    cartEdit.setText("编辑");
                    cartSettlement.setText("结算");
                    cartListSum.setVisibility(View.VISIBLE);
                    cartListPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cart_settlement:
                // Only in settle mode is an empty cart reported here. In delete mode an empty list
                // falls through to the selection check below.
                if (listAdapter.getData().isEmpty() && cartSettlement.getText().equals("结算")) {
                    ToastUtil.show("暂无商品", Toast.LENGTH_SHORT);
                    return;
                }
                //提交
                List<CartListEntity.EntityBean.ShoppingCartListBean> data = listAdapter.getData();
                StringBuffer sb = new StringBuffer();
                boolean isSelected = false;
                // Joins the ids of selected rows with commas. For example, selected ids 5 and 8
                // give "5,8": the first id goes into the empty buffer and each later one is
                // preceded by a separator.
                for (CartListEntity.EntityBean.ShoppingCartListBean bean : data) {
                    if (bean.isSelected()) {
                        isSelected = true;
                        if (TextUtils.isEmpty(sb)) {
                            sb.append(bean.getId());
                        } else {
                            sb.append(",");
                            sb.append(bean.getId());
                        }
                    }
                }
                final String cartIds = sb.toString();
                if (cartSettlement.getText().equals("结算")) {
                    //结算
                    if (!isSelected) {
                        ToastUtil.show("请选择要结算的商品", Toast.LENGTH_SHORT);
                        return;
                    }
                    settlement(cartIds);
                } else {
                    //删除
                    if (!isSelected) {
                        ToastUtil.show("没有需要删除的商品", Toast.LENGTH_SHORT);
                        return;
                    }
                    // cartIds is fixed before the dialog opens, so changing the selection while it
                    // is showing does not change the ids sent. Only the positive button leads to
                    // deleteCart, and the negative handler is empty.
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("确认要删除选中商品吗？");
                    dialog.setOnNegativeClickListener("取消", () -> {

                    });
                    dialog.setOnPositiveClickListener("确认", () -> {
                        deleteCart(cartIds);
                    });
                    dialog.show(getSupportFragmentManager(), "UsualDialog");
                }
                break;
            case R.id.cart_back:
                finish();
                break;
        }
    }

    /**
     * 获取购物车列表
     */
    private void getShoppingCartList() {
        // The id falls back to -1 when none is stored and is sent in string form, for example
        // "-1".
        Object o = SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(o));
        OkHttpUtils.post().params(params).url(Address.CART_LIST).build().execute(new Callback<CartListEntity>() {
            @Override
            public CartListEntity parseNetworkResponse(Response response, int id) throws Exception {
                // The body is parsed with Gson in parseNetworkResponse, and onResponse receives
                // the resulting entity.
                return new Gson().fromJson(response.body().string(), CartListEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(CartListEntity response, int id) {
                // Any exception while reading the entity, such as a null nested entity, is
                // reported as a load failure.
                try {
                    if (response.isSuccess()) {
                        //获取数据
                        listAdapter.setNewData(response.getEntity().getShoppingCartList());
                        // totalPrice and selectedNum were already reset in onResume before this
                        // request, so only allNum needs updating here.
                        allNum = listAdapter.getData().size();
                    } else {
                        ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    ToastUtil.show("加载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 删除选中的商品
     */
    private void deleteCart(String cartIds) {
        // Both callbacks below cancel this loading indicator.
        showLoading(this);
        Object o = SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("cartIds", cartIds);
        params.put("userId", String.valueOf(o));
        OkHttpUtils.post().params(params).url(Address.DELETE_CART_LIST).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("删除失败", Toast.LENGTH_SHORT);
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    List<CartListEntity.EntityBean.ShoppingCartListBean> data = listAdapter.getData();
                    // The loop walks backwards so that removing index i does not shift the indices
                    // still to be visited.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        CartListEntity.EntityBean.ShoppingCartListBean bean = data.get(i);
                        if (bean.isSelected()) {
                            listAdapter.remove(i);
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                    //删除后剩余商品均未选中
                    allNum = listAdapter.getData().size();
                    selectedNum = 0;
                    totalPrice = 0.0;
                    cartAllCb.setChecked(false);
                    cartListPrice.setText(String.format("¥%s", totalPrice));
                } else {
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 提交选中的商品，开始结算
     */
    private void settlement(String cartIds) {
        // Sent as a GET with the same cartIds and userId parameters that deleteCart posts.
        showLoading(this);
        Object o = SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("cartIds", cartIds);
        params.put("userId", String.valueOf(o));
        OkHttpUtils.get().params(params).url(Address.SHOPPING_CART_SETTLEMENT).build().execute(new Callback<ShopSettlement>() {
            @Override
            public ShopSettlement parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), ShopSettlement.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("结算失败", Toast.LENGTH_SHORT);
                cancelLoading();
            }

            @Override
            public void onResponse(ShopSettlement settlement, int id) {
                cancelLoading();
                try {
                    // The confirmation screen opens only when both the outer result and the nested
                    // shopping-cart map report success. The bundle carries the server's sum price,
                    // the returned cart list and the same cartIds.
                    if (settlement.isSuccess()) {
                        if (settlement.getEntity().getShoppingCartMap() != null) {
                            if (settlement.getEntity().getShoppingCartMap().isSuccess()) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShopCart", true);
                                bundle.putString("price", settlement.getEntity().getShoppingCartMap().getSumPrice());
                                // The list must be Serializable to go into the bundle, and a
                                // failing cast ends in the catch block below.
                                bundle.putSerializable("data", (Serializable) settlement.getEntity().getShoppingCartList());
                                bundle.putString("cartIds", cartIds);
                                openActivity(ConfirmOrderActivity.class, bundle);
                            } else {
                                ToastUtil.show("结算失败", Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtil.show(settlement.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtil.show(settlement.getMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed: no toast is shown, and the loading
                    // indicator was already cancelled at the top of this callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the cart from the server and resets the total, the
        // selected count and the select-all box.
        totalPrice = 0.0;
        selectedNum = 0;
        cartListPrice.setText(String.format("¥%s", 0.0));
        cartAllCb.setChecked(false);
        getShoppingCartList();
    }
}
