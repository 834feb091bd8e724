/*
 * Confirms a book purchase and creates its order. The book's price, id, title and the user's gold
 * balance come from the intent. initComponent works out how much remains to pay and shows it. Two
 * checkboxes, also toggled by tapping their rows, pick Alipay or WeChat, and exactly one stays
 * checked. Tapping pay calls buy, which sends the order request and, if it succeeds, opens
 * PayActivity with the created order and closes this screen.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CreateOrderEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.MathUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class PayForBookActivity extends BaseActivity {

    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.book_pay)
    TextView bookPay;
    @BindView(R.id.book_alipay_cb)
    CheckBox bookAlipayCb;
    @BindView(R.id.book_wechatpay_cb)
    CheckBox bookWechatpayCb;
    private double bookPrice;
    private double userGold;
    private long bookId;
    private String bookTitle;
    private double payGold;
    /**
     * The default matches the payment box assumed to start checked; onViewClicked overwrites it
     * from the checkbox state before each order.
     */
    private String payType = "ALIPAY";

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_for_book;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        //订单价格
        Intent intent = getIntent();
        bookPrice = intent.getDoubleExtra(Constan.BOOK_PRICE, 0);
        userGold = intent.getDoubleExtra(Constan.USER_GOLD, 0);
        bookId = intent.getLongExtra(Constan.BOOK_ID, 0);
        bookTitle = intent.getStringExtra(Constan.BOOK_NAME);
        // If subtract returns price minus gold, a price of 30 with 12 gold gives 18, and 40 gold
        // gives a value at or below zero.
        payGold = MathUtils.subtract(bookPrice, userGold, 2);
        // At zero or below, the full book price is displayed, but buy is still passed payGold as
        // computed, not the displayed figure.
        if (payGold <= 0) {
            orderPrice.setText(String.valueOf(bookPrice));
        } else {
            orderPrice.setText(String.valueOf(payGold));
        }
        bookName.setText(bookTitle);
        Log.i("wtf", "bookPrice:" + bookPrice);
        Log.i("wtf", "userGold:" + userGold);
        Log.i("wtf", "bookId:" + bookId);
        Log.i("wtf", "bookTitle:" + bookTitle);
    }

    @Override
    protected void addListener() {
        // Tapping a CheckBox toggles it before this listener runs, so setting it back to true
        // stops the user unchecking the only selection.
        bookAlipayCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookWechatpayCb.setChecked(false);
                bookAlipayCb.setChecked(true);
            }
        });
        bookWechatpayCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookAlipayCb.setChecked(false);
                bookWechatpayCb.setChecked(true);

            }
        });
    }

    /**
     * The book_alipay and book_wechatpay rows are separate views from their checkboxes and apply
     * the same one-of-two selection.
     */
    @OnClick({R.id.book_pay, R.id.book_alipay, R.id.book_wechatpay, R.id.book_pay_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_pay:
                // Any state other than Alipay checked, including neither box checked, results in
                // "WEIXIN".
                if (bookAlipayCb.isChecked()) {
                    payType = "ALIPAY";
                } else {
                    payType = "WEIXIN";
                }
                buy(bookId, payGold, bookPrice, bookTitle, payType);
                break;
            case R.id.book_pay_back:
                finish();
                break;
            case R.id.book_alipay:
                bookAlipayCb.setChecked(true);
                bookWechatpayCb.setChecked(false);
                break;
            case R.id.book_wechatpay:
                bookWechatpayCb.setChecked(true);
                bookAlipayCb.setChecked(false);
                break;
        }
    }


    private void buy(long libraryId, double payGold, double libraryGold, String title, String payType) {
        showLoading(this);
        OkHttpUtils
                .get()
                .url(Address.BUY_BOOK)
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)))
                .addParams("orderForm", "Android")
                .addParams("libraryId", String.valueOf(libraryId))
                .addParams("payGlod", String.valueOf(payGold))
                .addParams("libraryGlod", String.valueOf(libraryGold))
                .addParams("title", title)
                .addParams("payType", payType)
                .build()
                .execute(new Callback<CreateOrderEntity>() {

                    // Reads the whole body as a string and maps it onto CreateOrderEntity with
                    // Gson; any exception thrown here reaches onError.
                    @Override
                    public CreateOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, CreateOrderEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        ToastUtil.show("下单失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(CreateOrderEntity response, int id) {
                        cancelLoading();
                        // Exceptions while handling the parsed response, such as a null response
                        // or entity, are printed rather than allowed to crash the activity.
                        try {
                            if (response.isSuccess()) {
                                Intent intent = new Intent(PayForBookActivity.this, PayActivity.class);
                                // PAY_FOR_BOOK set to true passes PayActivity a flag that the
                                // order is for a book; finish removes this screen so back does not
                                // return to it.
                                intent.putExtra(Constan.DATA, response.getEntity());
                                intent.putExtra(Constan.PAY_FOR_BOOK, true);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
