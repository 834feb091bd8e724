/*
 * Reuses the server-page screen and overrides only its title and the address it loads.
 */
package com.talrivel.protocol;

import com.talrivel.utils.Address;

/**
 * 隐私政策（服务器页面）
 */
public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected String getTitleText() {
        return "隐私政策";
    }

    @Override
    protected String getUrl() {
        return Address.PRIVACY;
    }
}
