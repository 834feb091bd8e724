// Project-provided Saripaar rule behind @UserName: only letters, digits, underscores and Chinese characters.
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.UserName;

public class UserNameRule extends AnnotationRule<UserName, String> {
    protected UserNameRule(UserName userName) {
        super(userName);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && text.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]+");
    }
}
