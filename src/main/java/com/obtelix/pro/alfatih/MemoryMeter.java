/*
 * Custom view drawing used memory as a percentage: a grey full ring, a coloured arc of the value,
 * and the number in the centre. setValues either sets a value at once or animates through several
 * over one second. Each animation frame stores the value and redraws.
 */
package com.obtelix.pro.alfatih;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 記憶體儀表: a ring showing the used memory percentage, animated through the values it is given.
 */
public class MemoryMeter extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private ValueAnimator animator = null;
    /**
     * The percentage being drawn. It is not clamped, so values above 100 draw more than a full
     * turn.
     */
    private int value = 0;

    public MemoryMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public int getValue() {
        return value;
    }

    /** 依序動畫經過這些值; a single value is set at once */
    public void setValues(Integer... values) {
        if (animator != null) {
            animator.cancel();
        }
        if (values.length == 1) {
            value = values[0];
            invalidate();
            return;
        }
        // ValueAnimator needs primitive ints. A null element would fail to unbox here.
        int[] steps = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            steps[i] = values[i];
        }
        animator = ValueAnimator.ofInt(steps);
        // The whole path takes one second however many values it has. For example, 40, 90, 30
        // spends about half a second on each leg.
        animator.setDuration(1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, and the ring is inset by it. For 240 px, the
        // stroke is 20 and the ring spans 20 to 220.
        float stroke = getWidth() / 12f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        // Turns red only above 80, so exactly 80 stays green.
        paint.setColor(value > 80 ? AppConstants.COLOR_DANGER : AppConstants.COLOR_SAFE);
        // Starts at the top (-90°) and sweeps 3.6° per percent. For example, 50 sweeps 180°, which
        // is half the ring.
        canvas.drawArc(ring, -90, value * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Drawing the baseline a third of the text size below the middle roughly centres the
        // digits vertically.
        canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
