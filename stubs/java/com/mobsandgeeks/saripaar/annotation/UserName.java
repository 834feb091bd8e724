// Project-provided Saripaar rule annotation (not in saripaar 2.0.3): the text is a name without special characters.
// Like any custom Saripaar annotation it applies once registered with Validator.registerAnnotation(UserName.class).
package com.mobsandgeeks.saripaar.annotation;

import com.mobsandgeeks.saripaar.rule.UserNameRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(UserNameRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UserName {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "Invalid user name";
}
