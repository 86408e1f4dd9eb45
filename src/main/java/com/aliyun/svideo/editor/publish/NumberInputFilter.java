/*
 * InputFilter that rejects any edit whose resulting text would not be "#" followed only by digits,
 * Latin letters or CJK ideographs. filter builds the text as it would read after the edit and
 * checks it against the whole pattern.
 */
package com.aliyun.svideo.editor.publish;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class NumberInputFilter implements InputFilter{

    private Pattern mPattern;
    public NumberInputFilter() {
        // The whole text must be "#" followed by any number of digits, Latin letters or CJK
        // ideographs.
        String MY_TEXT_REGEX = "#[0-9a-zA-Z\\u4e00-\\u9fa5]*";
        mPattern = Pattern.compile(MY_TEXT_REGEX);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String ret = null;
        // Deletions (end == start) are always accepted. Insertions are checked: with dest "#ab",
        // typing "c" gives "#abc", which matches, while typing a space gives "#ab " and returns ""
        // to drop it. Returning null keeps the edit as typed.
        if(end > start){
            String destText = dest.toString();
            String resultingTxt = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
            //判断输入的值是否是正在输入符合要求的值
            if (!mPattern.matcher(resultingTxt).matches()) {
                ret = "";
            }
        }
        return ret;
    }
}
