/*
 * Shows the user's orders in four pages held by the pager inside the filter drop menu. Each page
 * is a MyOrderListFragment given a status through its "orderStatus" argument. Choosing a filter
 * updates the title text and passes the chosen type to every fragment through switchOrder; refresh
 * repeats this with the last type. Back, from either the toolbar or the system key, first closes
 * an open menu and finishes only when the menu is closed.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.MyOrderListFragment;
import com.talrivel.widget.OrderFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的订单
 */
public class MyNewOrderActivity extends BaseActivity {

    @BindView(R.id.my_order_type)
    TextView myOrderType;
    @BindView(R.id.my_order_filter_menu)
    OrderFilterDropMenu myOrderFilterMenu;
    private ViewPager viewPager;
    private MyOrderListFragment allOrder, notOrder, doneOrder, cancelOrder;
    /**
     * Last filter type chosen in the menu. It is 0 until a choice is made, and refresh reuses it.
     */
    private int type;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_new_order;
    }

    @Override
    protected void initComponent() {
        viewPager = myOrderFilterMenu.getViewPager();
        List<Fragment> list = new ArrayList<>();
        allOrder = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        // The first page gets an empty status string and the others get INIT, SUCCESS and CANCEL.
        // Each fragment gets a new Bundle so their arguments stay separate.
        bundle.putString("orderStatus", "");
        allOrder.setArguments(bundle);
        notOrder = new MyOrderListFragment();
        bundle = new Bundle();
        bundle.putString("orderStatus", "INIT");
        notOrder.setArguments(bundle);
        doneOrder = new MyOrderListFragment();
        bundle = new Bundle();
        bundle.putString("orderStatus", "SUCCESS");
        doneOrder.setArguments(bundle);
        cancelOrder = new MyOrderListFragment();
        bundle = new Bundle();
        bundle.putString("orderStatus", "CANCEL");
        cancelOrder.setArguments(bundle);
        list.add(allOrder);
        list.add(notOrder);
        list.add(doneOrder);
        list.add(cancelOrder);
        // The limit equals the page count (4), so no page is torn down when swiped away and each
        // fragment stays loaded for switchOrder.
        viewPager.setOffscreenPageLimit(list.size());

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    protected void addListener() {
        myOrderFilterMenu.setOnFilterListener((s, type) -> {
            // Picking the label already shown does nothing. Only a different label updates the
            // title, stores the type and reloads the pages.
            if (!TextUtils.equals(myOrderType.getText(), s)) {
                myOrderType.setText(s);
                this.type = type;
                switchOrder(type);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Re-applies the stored filter type to all pages; before any choice has been made it passes 0.
     */
    public void refresh() {
        switchOrder(this.type);
    }

    /**
     * Every page gets the same type, so one filter applies across all four status pages at once.
     */
    private void switchOrder(int type) {
        allOrder.switchOrder(type);
        notOrder.switchOrder(type);
        doneOrder.switchOrder(type);
        cancelOrder.switchOrder(type);
    }

    @OnClick({R.id.my_order_type, R.id.my_order_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_type:
                myOrderFilterMenu.openMenu();
                break;
            case R.id.my_order_back:
                if (myOrderFilterMenu.isVisibility()) {
                    myOrderFilterMenu.closeMenu();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the toolbar back button: an open menu is closed before the
        // screen is allowed to finish.
        if (myOrderFilterMenu.isVisibility()) {
            myOrderFilterMenu.closeMenu();
        } else {
            finish();
        }
    }

}
