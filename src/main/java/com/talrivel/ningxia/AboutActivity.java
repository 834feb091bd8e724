/*
 * Shows the app's About screen: it sets the page title, shows the installed version name read from
 * the package manager, hides the header's right button and underlines the terms and privacy
 * labels. Its view fields are filled by AboutActivity_ViewBinding. That binding also sends taps on
 * the back area and both labels to onViewClicked, which closes the screen or opens the terms or
 * privacy-policy activity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.protocol.PrivacyPolicyActivity;
import com.talrivel.protocol.TermsActivity;
import com.talrivel.utils.ShareDialog;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.terms_text)
    TextView terms_text;
    @BindView(R.id.privacypolicy_text)
    TextView privacypolicy_text;
    private String versionName;
    private ShareDialog shareDialog;

    @Override
    protected int initContentView() {
        return R.layout.act_about;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.about_us);
        try {
            PackageManager pm = getPackageManager();
            // Looks up this app's own package. The flag only asks for extra configuration data;
            // versionName comes back without it.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the package lookup fails, versionName stays null and the label reads "V null".
        aboutVersion.setText("V " + versionName);
        // GONE removes the button from the layout and frees its space, where INVISIBLE would keep
        // the gap.
        rightBtn.setVisibility(View.GONE);
        // The underline marks both labels as tappable. Their taps reach onViewClicked through the
        // binding's listeners.
        terms_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacypolicy_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each id here needs a matching view with a listener in AboutActivity_ViewBinding. The switch
     * picks the action by the id of the view that was tapped.
     */
    @OnClick({R.id.back_layout, R.id.terms_text, R.id.privacypolicy_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // Closing this activity returns to whatever screen started it.
                this.finish();
                break;
            case R.id.terms_text:
                startActivity(new Intent(this, TermsActivity.class));
                break;
            case R.id.privacypolicy_text:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }
}
