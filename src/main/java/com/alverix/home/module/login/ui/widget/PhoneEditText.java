/*
 * Formats a phone number as it is typed into space-separated groups of 3, 4 and 4, keeps the
 * cursor in step, and getPhone reads it back without spaces. An optional area TextView supplies
 * the code, "86" when unset. When CountryCodes.isChinaCode accepts that code, 13 characters with
 * the cursor at the end counts as complete.
 */
package com.alverix.home.module.login.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alverix.home.util.CountryCodes;

/**
 * 附带电话号码格式化的editText
 */

public class PhoneEditText extends LoginInputEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    TextView areaTextView;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) return;
        // Keeps spaces only at indexes 3 and 8 and drops the rest. When the result reaches 4 or 9
        // characters with no space at the end, a space goes before the last character. So
        // "13812345678" becomes "138 1234 5678".
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < s.length(); i++) {

            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                stringBuilder.append(s.charAt(i));
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length()-1) != ' ') {
                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                }
            }

        }

        // setText re-enters this method with already formatted text, which then matches, so this
        // check ends the recursion.
        if (!stringBuilder.toString().equals(s.toString())) {
            int index = 0;

            // Typing the fourth digit of "1381" gives start 3 and index 4. The space now at 3 then
            // moves the index to 5, just after that digit in "138 1".
            if (count > 1){
                index = start + count + 2;
            }else {
                index = start + 1;
            }


                // When the cursor lands next to a separator it is stepped over: forward on insert,
                // back on delete. A space typed at the end leaves start past the reformatted text.
                if (start < stringBuilder.length() && stringBuilder.charAt(start) == ' '){
                    if (before  == 0) {
                        index++;
                    }else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }

                setText(stringBuilder.toString());
                // The estimate can overshoot, so it is clamped to the new length.
                setSelection(index>stringBuilder.toString().length()?stringBuilder.toString().length():index);

        }
        super.onTextChanged(s,start,before,count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (CountryCodes.isChinaCode(getAreaCode())) {
            //输入13个字符（含空格）且光标在末尾时，自动跳到下一项
            if (s.length() == 13 && getSelectionEnd() == 13){
                // Moves focus as the keyboard's Next key would.
                onEditorAction(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }

    public void setAreaTextView(TextView areaTextView) {
        this.areaTextView = areaTextView;
    }

    public String getPhone(){
        // "138 1234 5678" yields "13812345678"; empty text yields "".
        return !TextUtils.isEmpty(getText().toString())?getText().toString().replace(" ",""):"";
    }



    private String getAreaCode() {
        return areaTextView == null?"86":areaTextView.getText().toString();
    }

    @Override
    public boolean hasText() {

        boolean result;

        if (CountryCodes.isChinaCode(getAreaCode())) {
            // Other codes accept any non-empty text.
            result = getText().toString().length() == 13 && getSelectionEnd()== 13?true:false;
        }else {
            result = TextUtils.isEmpty(getText().toString())?false:true;
        }

        return result;
    }
}
