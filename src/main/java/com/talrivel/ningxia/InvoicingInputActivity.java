/*
 * Collects invoice details for the items named by the launching Intent and posts them as one form
 * request. Six check boxes work as three exclusive pairs: normal or special type, company or
 * personal title, and electronic or paper delivery. Their click listeners show, hide and clear the
 * dependent input rows so that only the fields that apply keep text. On submit the pairs become
 * numeric codes, the required fields are checked in a fixed order, and applyInvoice sends every
 * value to Address.APPLY_INVOICE. A loading indicator covers the request, and the screen closes
 * only when the server reports success.
 */
package com.talrivel.ningxia;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Function:发票信息
 */

public class InvoicingInputActivity extends BaseActivity {
    /**
     * Paired with applySpecial. After a click on either box, the clicked one is checked and the
     * other is not, because each listener forces both states.
     */
    @BindView(R.id.apply_normal)
    CheckBox applyNormal;
    @BindView(R.id.apply_special)
    CheckBox applySpecial;
    @BindView(R.id.apply_company)
    CheckBox applyCompany;
    @BindView(R.id.apply_personal)
    CheckBox applyPersonal;
    @BindView(R.id.apply_electronic)
    CheckBox applyElectronic;
    @BindView(R.id.apply_paper)
    CheckBox applyPaper;
    @BindView(R.id.apply_title_edit)
    EditText applyTitleEdit;
    @BindView(R.id.apply_num_edit)
    EditText applyNumEdit;
    @BindView(R.id.apply_address_edit)
    EditText applyAddressEdit;
    @BindView(R.id.apply_phone_edit)
    EditText applyPhoneEdit;
    @BindView(R.id.apply_bank_edit)
    EditText applyBankEdit;
    @BindView(R.id.apply_account_edit)
    EditText applyAccountEdit;
    @BindView(R.id.apply_email_edit)
    EditText applyEmailEdit;
    @BindView(R.id.apply_name_edit)
    EditText applyNameEdit;
    @BindView(R.id.apply_people_address_edit)
    EditText applyPeopleAddressEdit;
    @BindView(R.id.apply_people_phone_edit)
    EditText applyPeoplePhoneEdit;
    @BindView(R.id.submit_invoicing)
    TextView submitInvoicing;
    @BindView(R.id.invoicing__back)
    ImageView invoicingBack;
    @BindView(R.id.num_layout)
    LinearLayout numLayout;
    @BindView(R.id.company_address_layout)
    LinearLayout companyAddressLayout;
    @BindView(R.id.company_phone_layout)
    LinearLayout companyPhoneLayout;
    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    /**
     * These numeric codes are filled in by the submit listener just before applyInvoice runs. Each
     * holds 1 or 2 depending on which box of its pair is checked.
     */
    private int invoicePrint;
    private int invoiceType;
    private int invoiceTitleType;
    private String amount;
    private String detailIds;
    private int dataType;

    @Override
    protected int initContentView() {
        return R.layout.activity_invoicing_input_layout;
    }

    @Override
    protected void initComponent() {
        // The extras are read once at creation. A missing dataType becomes 0 and missing string
        // extras become null; all three values are forwarded unchanged by applyInvoice.
        dataType = getIntent().getIntExtra("dataType", 0);
        detailIds = getIntent().getStringExtra("detailIds");
        amount = getIntent().getStringExtra("amount");
        // This only has an effect if the layout starts with applySpecial already checked.
        // Otherwise the enabling is handled later by the click listeners.
        if (applySpecial.isChecked()) {
            applyPersonal.setEnabled(false);
            applyElectronic.setEnabled(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // A CheckBox flips its own state before onClick runs, so each listener sets its box back
        // to checked; tapping an already checked box therefore leaves it checked. Choosing normal
        // re-enables the personal and electronic options, then hides and clears the four
        // company-detail rows that only a special invoice requires.
        applyNormal.setOnClickListener(view -> {
            applySpecial.setChecked(false);
            applyNormal.setChecked(true);
            applyPersonal.setEnabled(true);
            applyElectronic.setEnabled(true);
            companyAddressLayout.setVisibility(View.GONE);
            companyPhoneLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            applyAddressEdit.setText("");
            applyPhoneEdit.setText("");
            applyBankEdit.setText("");
            applyAccountEdit.setText("");
        });
        // A special invoice is locked to a company title and paper delivery. Those boxes are
        // forced on and their alternatives unchecked and disabled. The company-detail rows,
        // recipient rows and tax-number row are shown, while the email row is hidden and cleared.
        applySpecial.setOnClickListener(view -> {
            applyNormal.setChecked(false);
            applySpecial.setChecked(true);
            applyCompany.setChecked(true);
            applyPersonal.setChecked(false);
            applyPaper.setChecked(true);
            applyElectronic.setChecked(false);
            applyPersonal.setEnabled(false);
            applyElectronic.setEnabled(false);
            companyAddressLayout.setVisibility(View.VISIBLE);
            companyPhoneLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            applyEmailEdit.setText("");
            nameLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            numLayout.setVisibility(View.VISIBLE);
        });
        // A company title needs a tax number, so its row is shown. The personal listener hides
        // that row and clears its text so a stale number is not posted.
        applyCompany.setOnClickListener(view -> {
            applyPersonal.setChecked(false);
            applyCompany.setChecked(true);
            numLayout.setVisibility(View.VISIBLE);
        });
        applyPersonal.setOnClickListener(view -> {
            applyCompany.setChecked(false);
            applyPersonal.setChecked(true);
            numLayout.setVisibility(View.GONE);
            applyNumEdit.setText("");
        });
        // Electronic delivery needs only an email address; the recipient rows belong to paper
        // delivery.
        applyElectronic.setOnClickListener(view -> {
            applyPaper.setChecked(false);
            applyElectronic.setChecked(true);
            emailLayout.setVisibility(View.VISIBLE);
            // The recipient fields are hidden and cleared, so text typed earlier is not posted.
            nameLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            applyNameEdit.setText("");
            applyPeopleAddressEdit.setText("");
            applyPeoplePhoneEdit.setText("");
        });
        // Switching back to paper hides and clears the email row and shows the recipient rows
        // again. Those rows were cleared when electronic was chosen, so they return empty.
        applyPaper.setOnClickListener(view -> {
            applyElectronic.setChecked(false);
            applyPaper.setChecked(true);
            emailLayout.setVisibility(View.GONE);
            applyEmailEdit.setText("");
            nameLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);

        });
        submitInvoicing.setOnClickListener(view -> {
            //发票类型
            if(applyNormal.isChecked()) {
                invoiceType = 1;  //1-普通发票
            }else {
                invoiceType = 2;  //2-专用发票
            }
            //抬头类型
            if(applyPersonal.isChecked()) {
                invoiceTitleType = 1;  //1-个人
            }else {
                invoiceTitleType = 2;  //2-单位
            }
            //领取形式
            if(applyElectronic.isChecked()) {
                invoicePrint = 1;  //1-电子发票
            }else {
                invoicePrint = 2;  //邮寄纸质发票
            }
            // Every field is read even if its row is hidden. Rows hidden by a listener were
            // cleared at that moment, so they yield empty strings.
            String invoiceTitle = applyTitleEdit.getText().toString().trim();  //发票抬头
            String invoiceNo = applyNumEdit.getText().toString().trim();  //税号
            String address = applyAddressEdit.getText().toString().trim();  //地址
            String mobile = applyPhoneEdit.getText().toString().trim();  //电话
            String bank = applyBankEdit.getText().toString().trim();  //开户行
            String bankNo = applyAccountEdit.getText().toString().trim();  //开户行账号
            String invoiceEmail = applyEmailEdit.getText().toString().trim();  //接收电子发票邮箱
            String invoiceTaker = applyNameEdit.getText().toString().trim();  //收票人
            String invoiceAddress = applyPeopleAddressEdit.getText().toString().trim();  //收票人地址
            String invoicePhone = applyPeoplePhoneEdit.getText().toString().trim();   //收票人手机号
            // Validation stops at the first empty required field and shows a single toast. For
            // example, normal plus personal requires only the title, so an empty tax number
            // passes. Special plus company requires the title, tax number, address, phone, bank
            // and account, checked in that order.
            if(applyNormal.isChecked() && applyCompany.isChecked()) {
                if(TextUtils.isEmpty(invoiceTitle)) {
                    ToastUtil.show("请输入发票抬头",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(invoiceNo)) {
                    ToastUtil.show("请输入税号",Toast.LENGTH_SHORT);
                    return;
                }
            }
            if(applyNormal.isChecked() && applyPersonal.isChecked()) {
                if(TextUtils.isEmpty(invoiceTitle)) {
                    ToastUtil.show("请输入发票抬头",Toast.LENGTH_SHORT);
                    return;
                }
            }
            if(applySpecial.isChecked() && applyCompany.isChecked()) {
                if(TextUtils.isEmpty(invoiceTitle)) {
                    ToastUtil.show("请输入发票抬头",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(invoiceNo)) {
                    ToastUtil.show("请输入税号",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(address)) {
                    ToastUtil.show("请输入地址",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(mobile)) {
                    ToastUtil.show("请输入电话",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(bank)) {
                    ToastUtil.show("请输入开户行",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(bankNo)) {
                    ToastUtil.show("请输入开户行帐号",Toast.LENGTH_SHORT);
                    return;
                }
            }
            // The delivery checks run after the type checks. Electronic requires an email; paper
            // requires the recipient's name, address and phone.
            if(applyElectronic.isChecked()) {
                if(TextUtils.isEmpty(invoiceEmail)) {
                    ToastUtil.show("请输入邮箱",Toast.LENGTH_SHORT);
                    return;
                }
            }
            if(applyPaper.isChecked()) {
                if(TextUtils.isEmpty(invoiceTaker)) {
                    ToastUtil.show("请输入收票人姓名",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(invoiceAddress)) {
                    ToastUtil.show("请输入收票人地址",Toast.LENGTH_SHORT);
                    return;
                }
                if(TextUtils.isEmpty(invoicePhone)) {
                    ToastUtil.show("请输入收票人手机号",Toast.LENGTH_SHORT);
                    return;
                }
            }
            // This line is reached only when every applicable check has passed.
            applyInvoice(detailIds,dataType,invoiceType,invoiceTitleType,invoicePrint,amount,invoiceTitle,invoiceNo,address,mobile,
                    bank,bankNo,invoiceEmail,invoiceTaker,invoiceAddress,invoicePhone);
        });
        invoicingBack.setOnClickListener(view -> finish());
    }

    /**
     * Builds one flat string map holding all the form values plus the stored user id, then posts
     * it. Every key is put even when its field does not apply, so cleared fields are sent as empty
     * strings.
     */
    private void applyInvoice(String detailIds,int dataType,int invoiceType,int invoiceTitleType,int invoicePrint,String amount,
                              String invoiceTitle,String invoiceNo,String address,String mobile,String bank,String bankNo,
                              String invoiceEmail,String invoiceTaker,String invoiceAddress,String invoicePhone) {
        // The indicator is shown before the request, and both callbacks cancel it, so it is
        // dismissed on success, on refusal and on failure.
        showLoading(this);
        Map<String, String> parameter = new HashMap<>();
        // The stored user id is read with -1 as the default and sent as text.
        parameter.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        parameter.put("detailIds", detailIds);
        parameter.put("dataType", String.valueOf(dataType));
        parameter.put("invoiceType", String.valueOf(invoiceType));
        parameter.put("invoiceTitleType", String.valueOf(invoiceTitleType));
        parameter.put("invoicePrint", String.valueOf(invoicePrint));
        parameter.put("amount", amount);
        parameter.put("invoiceTitle",invoiceTitle);
        parameter.put("invoiceNo", invoiceNo);
        parameter.put("address", address);
        parameter.put("mobile", mobile);
        parameter.put("bank",bank);
        parameter.put("bankNo",bankNo);
        parameter.put("invoiceEmail",invoiceEmail);
        parameter.put("invoiceTaker", invoiceTaker);
        parameter.put("invoiceAddress", invoiceAddress);
        parameter.put("invoicePhone", invoicePhone);
        // The post runs asynchronously; the callbacks below decide whether the screen stays open.
        OkHttpUtils.post().params(parameter).url(Address.APPLY_INVOICE).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // On refusal, the server's message is shown and the form stays filled in so the
                // user can correct it and resubmit. Only success finishes the activity.
                if (response.isSuccess()) {
                    ToastUtil.show("申请成功",Toast.LENGTH_SHORT);
                    finish();
                } else {
                    ToastUtil.show(response.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Request errors get a generic toast and leave the form as it was, so submitting
                // again resends the same values.
                cancelLoading();
                ToastUtil.show("申请失败",Toast.LENGTH_SHORT);
            }
        });
    }
}
