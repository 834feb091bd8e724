/*
 * Binds each annotated view field of InvoicingInputActivity by looking up its id in a root view,
 * and clears those fields again in unbind. The constructor performs every lookup at once, and
 * unbind may succeed only once afterwards. Both steps are marked to run on the UI thread.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoicingInputActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. Null here means the bindings have already been
   * cleared.
   */
  private InvoicingInputActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched through the whole activity
   * window. The content view must already be in place, or the required lookups throw.
   */
  @UiThread
  public InvoicingInputActivity_ViewBinding(InvoicingInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type. The quoted text names the
   * field in the exception raised when the id is absent or the view has another type.
   */
  @UiThread
  public InvoicingInputActivity_ViewBinding(InvoicingInputActivity target, View source) {
    this.target = target;

    target.applyNormal = Utils.findRequiredViewAsType(source, R.id.apply_normal, "field 'applyNormal'", CheckBox.class);
    target.applySpecial = Utils.findRequiredViewAsType(source, R.id.apply_special, "field 'applySpecial'", CheckBox.class);
    target.applyCompany = Utils.findRequiredViewAsType(source, R.id.apply_company, "field 'applyCompany'", CheckBox.class);
    target.applyPersonal = Utils.findRequiredViewAsType(source, R.id.apply_personal, "field 'applyPersonal'", CheckBox.class);
    target.applyElectronic = Utils.findRequiredViewAsType(source, R.id.apply_electronic, "field 'applyElectronic'", CheckBox.class);
    target.applyPaper = Utils.findRequiredViewAsType(source, R.id.apply_paper, "field 'applyPaper'", CheckBox.class);
    target.applyTitleEdit = Utils.findRequiredViewAsType(source, R.id.apply_title_edit, "field 'applyTitleEdit'", EditText.class);
    target.applyNumEdit = Utils.findRequiredViewAsType(source, R.id.apply_num_edit, "field 'applyNumEdit'", EditText.class);
    target.applyAddressEdit = Utils.findRequiredViewAsType(source, R.id.apply_address_edit, "field 'applyAddressEdit'", EditText.class);
    target.applyPhoneEdit = Utils.findRequiredViewAsType(source, R.id.apply_phone_edit, "field 'applyPhoneEdit'", EditText.class);
    target.applyBankEdit = Utils.findRequiredViewAsType(source, R.id.apply_bank_edit, "field 'applyBankEdit'", EditText.class);
    target.applyAccountEdit = Utils.findRequiredViewAsType(source, R.id.apply_account_edit, "field 'applyAccountEdit'", EditText.class);
    target.applyEmailEdit = Utils.findRequiredViewAsType(source, R.id.apply_email_edit, "field 'applyEmailEdit'", EditText.class);
    target.applyNameEdit = Utils.findRequiredViewAsType(source, R.id.apply_name_edit, "field 'applyNameEdit'", EditText.class);
    target.applyPeopleAddressEdit = Utils.findRequiredViewAsType(source, R.id.apply_people_address_edit, "field 'applyPeopleAddressEdit'", EditText.class);
    target.applyPeoplePhoneEdit = Utils.findRequiredViewAsType(source, R.id.apply_people_phone_edit, "field 'applyPeoplePhoneEdit'", EditText.class);
    target.submitInvoicing = Utils.findRequiredViewAsType(source, R.id.submit_invoicing, "field 'submitInvoicing'", TextView.class);
    target.invoicingBack = Utils.findRequiredViewAsType(source, R.id.invoicing__back, "field 'invoicingBack'", ImageView.class);
    // These LinearLayout rows are the containers that the activity's click listeners show and
    // hide.
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'numLayout'", LinearLayout.class);
    target.companyAddressLayout = Utils.findRequiredViewAsType(source, R.id.company_address_layout, "field 'companyAddressLayout'", LinearLayout.class);
    target.companyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.company_phone_layout, "field 'companyPhoneLayout'", LinearLayout.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicingInputActivity target = this.target;
    // A second call throws rather than passing silently. The reference is cleared before the
    // fields, so any later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views. Touching one of these
    // fields after unbind gives a NullPointerException.
    target.applyNormal = null;
    target.applySpecial = null;
    target.applyCompany = null;
    target.applyPersonal = null;
    target.applyElectronic = null;
    target.applyPaper = null;
    target.applyTitleEdit = null;
    target.applyNumEdit = null;
    target.applyAddressEdit = null;
    target.applyPhoneEdit = null;
    target.applyBankEdit = null;
    target.applyAccountEdit = null;
    target.applyEmailEdit = null;
    target.applyNameEdit = null;
    target.applyPeopleAddressEdit = null;
    target.applyPeoplePhoneEdit = null;
    target.submitInvoicing = null;
    target.invoicingBack = null;
    target.numLayout = null;
    target.companyAddressLayout = null;
    target.companyPhoneLayout = null;
    target.bankLayout = null;
    target.accountLayout = null;
    target.emailLayout = null;
    target.nameLayout = null;
    target.addressLayout = null;
    target.phoneLayout = null;
  }
}
