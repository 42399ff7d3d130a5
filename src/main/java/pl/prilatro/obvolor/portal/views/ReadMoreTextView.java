/*
 * After layout, this view either cuts its text at the end of line trimLines or shows it whole. A
 * cut text ends with an ellipsis and the clickable collapsed label; the whole text ends with the
 * clickable expanded label. setText stores the raw text and shows it uncut. It then waits for one
 * global layout to learn where line trimLines ends, and redraws. getDisplayableText builds the
 * shown text from that index and the readMore flag. performReadMoreClick flips the flag and
 * redraws before calling the listener.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to a number of lines with a clickable "more" text after it; clicking shows the whole
 * text with a clickable "less" text, which cuts it again. The listener hears each change.
 */
public class ReadMoreTextView extends AppCompatTextView {

    public static final String ELLIPSIZE = "... ";

    private CharSequence text;
    private BufferType bufferType;
    private boolean readMore = true;
    private int trimLines = 2;
    /**
     * Character index where line trimLines ends in the uncut layout. It is -1 until measured, and
     * while it is -1 the text shows uncut.
     */
    private int lineEndIndex = -1;
    private CharSequence trimCollapsedText = "";
    private CharSequence trimExpandedText = "";
    private int colorClickableText = Color.BLUE;
    private ReadMoreTextViewListener listener;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        this.bufferType = type;
        // Reset so the new text is first laid out whole; an index measured on the old text could
        // fall anywhere in the new one.
        this.lineEndIndex = -1;
        showText();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so each setText measures once; each setText adds a
                // listener of its own.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = getLayout();
                // Only text longer than trimLines lines gets cut; trimLines of 0 or less turns
                // cutting off.
                if (layout != null && trimLines > 0 && layout.getLineCount() > trimLines) {
                    // getLineEnd is zero-based, so trimLines 2 gives the end offset of the second
                    // line, index 1.
                    lineEndIndex = layout.getLineEnd(trimLines - 1);
                    showText();
                }
            }
        });
    }

    private void showText() {
        // Calls super directly, because this class's own setText would replace the stored full
        // text with the cut one and measure again.
        super.setText(getDisplayableText(), bufferType == null ? BufferType.NORMAL : bufferType);
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the tap background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence getDisplayableText() {
        // An index at or past the text's length leaves nothing to cut, so the text is returned as
        // it is.
        if (text == null || lineEndIndex < 0 || lineEndIndex >= text.length()) {
            return text;
        }
        if (readMore) {
            // The ellipsis and label take the place of the cut characters. With lineEndIndex 80,
            // the four-character ELLIPSIZE and a four-character label, end is 72. The result is
            // clamped at 0 for short lines.
            int end = Math.max(0, lineEndIndex - (ELLIPSIZE.length() + trimCollapsedText.length()));
            SpannableStringBuilder sb = new SpannableStringBuilder(text, 0, end).append(ELLIPSIZE);
            return appendClickable(sb, trimCollapsedText);
        }
        return appendClickable(new SpannableStringBuilder(text), trimExpandedText);
    }

    private CharSequence appendClickable(SpannableStringBuilder sb, CharSequence clickable) {
        // The span covers only the appended label, so taps elsewhere on the text do nothing.
        int start = sb.length();
        sb.append(clickable);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                performReadMoreClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(colorClickableText);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public void performReadMoreClick() {
        readMore = !readMore;
        showText();
        if (listener != null) {
            if (readMore) {
                listener.lessMoreClicked();
            } else {
                listener.showMoreClicked();
            }
        }
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * Read in the layout pass that setText schedules, so it must be set before setText to affect
     * that text.
     */
    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setListener(ReadMoreTextViewListener listener) {
        this.listener = listener;
    }

    public interface ReadMoreTextViewListener {
        void showMoreClicked();

        void lessMoreClicked();
    }
}
