package com.telnobex.sq.sh.model;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilterWatcher implements TextWatcher {


    private Context context;

    public EmojiFilterWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 新增字符中含表情时将其删除
        if(count>=1){

            // Only inserted text reaches this point. The delete below fires this callback again
            // with count 0, so it does not loop.
            int selectionEnd = start+count;
            // Checks all new chars from start to start+count, including ones that replace old
            // text.
            if(containsEmoji(s.subSequence(start,selectionEnd).toString())){
                Editable spa = (SpannableStringBuilder)s;
                spa.delete(start ,  selectionEnd);
            }
        }

    }

    /**
     * 检测是否包含emoji表情
     */
    private boolean containsEmoji(String source) {
        Pattern patterns = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u2FFF]|[\u3040-\u32FF]|[\u0030-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]");
        Matcher emojiMatcher = patterns.matcher(source);
        return emojiMatcher.find();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
