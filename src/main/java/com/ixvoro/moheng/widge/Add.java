/*
 * Draws a gray plus sign: one horizontal and one vertical line through the centre. onMeasure
 * stores the measured width, and onDraw uses that width alone for both axes, so the view is drawn
 * as if it were square. If the view were taller than wide, the vertical line would stop at the
 * width; for a width of 40 both lines run from 0 to 40 and cross at 20.
 */
package com.ixvoro.moheng.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class Add extends View{
//    新建一个私有的 宽度值
    private int measuredWidth;

    public Add(Context context) {
        super(context);
    }

    public Add(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Add(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
//    首先对View进行测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is cached here because onDraw runs after measuring and needs it for every
        // coordinate.
        measuredWidth = getMeasuredWidth();
    }
//    绘制的方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
//        创建一个画笔
        Paint paint=new Paint();
//        开启抗锯齿
        paint.setAntiAlias(true);
//        设置颜色
        paint.setColor(Color.GRAY);
//        开始绘制line 根据原点在左上角 一条水平穿过中心 一条竖直穿过中心
        canvas.drawLine(0,measuredWidth/2.0f,measuredWidth,measuredWidth/2.0f,paint);
        // The vertical line also ends at measuredWidth rather than the height, which is how the
        // square shape is assumed.
        canvas.drawLine(measuredWidth/2.0f,0,measuredWidth/2.0f,measuredWidth,paint);
    }
}
