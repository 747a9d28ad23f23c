/*
 * Draws a gray ring with a theme-colored arc over it, sized to the view's smaller side. The
 * setters store the angle or the dot flag and call invalidate, so onDraw repaints from those
 * fields.
 */
package com.ixvoro.moheng.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixvoro.moheng.R;

/**
 * A ring with a progress arc from the top, clockwise, over select degrees (0-360). With
 * showSelect on, a dot marks the end of the arc.
 */
public class SuperCircleView extends View {
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private boolean showSelect;
    private int select;

    public SuperCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8 dp stroke is converted to pixels with the screen density.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE8E8E8);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        invalidate();
    }

    public void setSelect(int select) {
        this.select = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The radius is inset by half the stroke so the stroke stays inside the view: a 200 px
        // view with a 16 px stroke gives a radius of 92.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.drawArc(oval, -90, select, false, arcPaint);
        if (showSelect) {
            // Canvas angles start at 3 o'clock, so 90 is subtracted to match the arc's start at
            // the top; select 90 puts the dot at (cx + radius, cy).
            double angle = Math.toRadians(select - 90);
            // The shared paint switches to fill for a solid dot 1.5 stroke widths across, then
            // switches back so the next arc is drawn as a line again.
            arcPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), half * 1.5f, arcPaint);
            arcPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
