// Stand-in for the DashedCircularProgress library (com.github.glomadrian), which no registry here
// serves: a dashed ring with the share value / max drawn over it as a solid arc from the top.
package com.github.glomadrian.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashedCircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DashPathEffect dashes = new DashPathEffect(new float[]{6, 6}, 0);
    private float max = 100;
    private float value;

    public DashedCircularProgress(Context context) {
        this(context, null);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /**
     * The arc jumps straight to the new share on the next draw, unlike the library, which animates
     * it from the old value; XML attributes are likewise ignored and colours fixed.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 4;
        float half = stroke / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        paint.setPathEffect(dashes);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0) {
            paint.setColor(Color.WHITE);
            paint.setPathEffect(null);
            canvas.drawArc(oval, -90, 360 * Math.min(value / max, 1f), false, paint);
        }
    }
}
