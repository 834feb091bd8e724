// Project-provided Saripaar rule behind @PhoneNum: 11 digits starting with 1 (a mainland China mobile number).
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.PhoneNum;

public class PhoneNumRule extends AnnotationRule<PhoneNum, String> {
    protected PhoneNumRule(PhoneNum phoneNum) {
        super(phoneNum);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
