// Project-provided Saripaar rule annotation (not in saripaar 2.0.3): the text is a Chinese mobile number.
// Like any custom Saripaar annotation it applies once registered with Validator.registerAnnotation(PhoneNum.class).
package com.mobsandgeeks.saripaar.annotation;

import com.mobsandgeeks.saripaar.rule.PhoneNumRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(PhoneNumRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PhoneNum {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "Invalid phone number";
}
