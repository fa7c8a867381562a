/*
 * Adds hasText to ClearEditText, true when the field holds at least one character; PhoneEditText
 * overrides it with stricter rules.
 */
package com.alverix.home.module.login.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alverix.home.widget.ClearEditText;

public class LoginInputEditText extends ClearEditText{

    public LoginInputEditText(Context context) {
        this(context,null);
    }

    public LoginInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public boolean hasText(){
        return !TextUtils.isEmpty(getText().toString());
    }

}
