// A stand-in for the pin field library's SquarePinField (not served by the registry), for building and
// running here: an EditText that takes up to noOfFields digits and draws each in its own square.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import pl.prilatro.obvolor.portal.R;

public class SquarePinField extends AppCompatEditText {
    private final int fields;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquarePinField);
        fields = a.getInt(R.styleable.SquarePinField_noOfFields, 4);
        a.recycle();
        // The input type is always a numeric password one, whatever the layout sets, while the
        // library's field keeps the input type given in its layout.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(fields)});
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), (float) getWidth() / fields);
        float gap = fields > 1 ? (getWidth() - size * fields) / (fields - 1) : 0;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        CharSequence text = getText() == null ? "" : getText();
        float baseline = (size - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < fields; i++) {
            float left = i * (size + gap);
            canvas.drawRect(left, 0, left + size, size, boxPaint);
            if (i < text.length()) {
                canvas.drawText("\u2022", left + size / 2, baseline, textPaint);
            }
        }
    }
}
