/*
 * Collapses long text to a line limit, ending it with "..." and a tappable expand label, and can
 * switch to the full text followed by a tappable close label. setCloseText stores the text and
 * measures it with StaticLayout through createLayout. The width for that comes from
 * setLayoutWidth, so it must be set first, or lines are measured against 0 minus padding. Each
 * label span is built once, on first use. Its click handler calls the other setter with the stored
 * fullText, so the two states swap back and forth on the same text.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class ExpandTextView extends TextView {
    /**
     * Stays 0 until setLayoutWidth is called, and createLayout uses it as the wrap width.
     */
    private int layoutWidth = 0;//控件宽度
    /**
     * The constructors set this to 3 only when it is still 0 after the superclass constructor, so
     * a nonzero value already set through the overridden setMaxLines is kept.
     */
    private int collapsedLines;//要显示的行数
    private SpannableString expandSpan = null;
    public SpannableString closeSpan = null;//关闭
    private String fullText;//全部文本
    public String expandLabel = "  展开》";//展开Label
    public String closeLabel = "  《收起";//折叠label

    public ExpandTextView(Context context) {
        super(context);
        if (collapsedLines == 0) collapsedLines = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (collapsedLines == 0) collapsedLines = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (collapsedLines == 0) collapsedLines = 3;
    }


    @Override
    public void setMaxLines(int value) {
        // Recorded so that the close click can restore the collapsed limit after expanding lifted
        // it.
        collapsedLines = value;
        super.setMaxLines(value);
    }

    //设置控件宽度
    public void setLayoutWidth(int width) {
        layoutWidth = width;
    }


    /**
     * expandLabel is read only here, and this runs once, so changing the label after the first
     * setCloseText has no effect.
     */
    private void initExpandSpan() {
        final String expandText = expandLabel;
        expandSpan = new SpannableString(expandText);
        ClickSpan clickSpan = new ClickSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不经过本类的setMaxLines,保留折叠行数
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(fullText);
            }
        }, R.color.light_blue);
        expandSpan.setSpan(clickSpan, 0, expandText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    private void initCloseSpan() {
        final String closeText = closeLabel;
        closeSpan = new SpannableString(closeText);
        ClickSpan clickSpan = new ClickSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through super so collapsedLines is not rewritten, then collapses the stored
                // text again.
                ExpandTextView.super.setMaxLines(collapsedLines);
                setCloseText(fullText);
            }
        }, R.color.light_blue);
        closeSpan.setSpan(clickSpan, 0, closeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * text must be non-null because of toString. The line limit is the view's current max lines on
     * API 16 and up, where -1 means no line limit is in force and the text is shown whole.
     */
    public void setCloseText(CharSequence text) {
        if (expandSpan == null) initExpandSpan();
        fullText = text.toString();
        int maxLines;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();//API 16以上可用
        } else {
            maxLines = collapsedLines;
        }

        StringBuilder sb = new StringBuilder(fullText);
        boolean hasExpand = false;
        if (maxLines != -1) {
            Layout layout = createLayout(sb.toString());
            if (layout.getLineCount() > maxLines) {
                // 逐字截短,直到加上省略号和展开标签后不超过最大行数
                String abridgedText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                Layout tmpLayout = createLayout(abridgedText + "..." + expandSpan);
                while (tmpLayout.getLineCount() > maxLines) {
                    int end = abridgedText.length() - 1;
                    if (end == -1) break;
                    abridgedText = abridgedText.substring(0, end);
                    tmpLayout = createLayout(abridgedText + "..." + expandSpan);
                }
                sb = new StringBuilder(abridgedText);
                sb.append("...");
                hasExpand = true;
            }
        }
        // Plain text is set first and the span appended after it, so only the label is clickable.
        // LinkMovementMethod is what lets the ClickSpan receive taps.
        setText(sb.toString());

        if (hasExpand) {
            append(expandSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The argument is used only for measuring, while the stored fullText is what gets shown. If
     * adding the close label to the text would wrap onto an extra line, a newline is inserted so
     * the label starts on its own line. Otherwise the label sits at the end of the last line.
     */
    public void setExpandText(String fullText) {

        if (closeSpan == null) initCloseSpan();

        Layout layout = createLayout(fullText);
        String fullText2 = fullText + closeLabel;
        Layout layout2 = createLayout(fullText2);

        if (layout2.getLineCount() > layout.getLineCount()) {
            setText(this.fullText + "\n");
        } else {
            setText(this.fullText);
        }
        append(closeSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Layout createLayout(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int padding = this.getPaddingLeft();
            int padding2 = this.getPaddingRight();
            // Wraps at the layout width minus left and right padding. It uses the view's own line
            // spacing so that its line counts match what the TextView renders.
            return new StaticLayout(text, getPaint(), layoutWidth - padding - padding2, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            int padding = this.getPaddingLeft();
            int padding2 = this.getPaddingRight();
            // Before API 16 the spacing getters are unavailable, so the default multiplier 1 and
            // extra 0 are used.
            return new StaticLayout(text, getPaint(), layoutWidth - padding - padding2, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
    }
}
