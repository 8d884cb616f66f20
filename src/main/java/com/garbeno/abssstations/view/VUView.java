/*
 * Draws a solid bar that fills a view from the bottom in proportion to level divided by maxValue.
 * onSizeChanged keeps the view's size for onDraw, and each setter calls invalidate so the bar is
 * redrawn at the new level, maximum or colour.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class VUView extends View {

    private Paint paint;

    private Context context;

    private RectF rect;

    /**
     * Defaults to 1, so a level can be drawn before any maximum is set.
     */
    private int maxValue = 1;

    private int level = 0;

    private int viewHeight;

    private int viewWidth;

    public VUView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        paint = new Paint();
        rect = new RectF();

        paint.setColor(Color.rgb(200,200,200));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, with a height of 200, a maximum of 10 and a level of 3, top is 200 -
        // (int)(20.0 * 3) = 140, so the bar covers rows 140 to 200. A level of 0 gives an empty
        // rectangle.
        int top = viewHeight - (int)((float)viewHeight / maxValue * level);
        final int left = 0;
        final int bottom = viewHeight;
        final int right = viewWidth;
        rect.set(left,top,right,bottom);
        canvas.drawRect(rect,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
    }

    public void setColor(int color) {
        if (paint != null) {
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * On Android 6.0 and later the colour is resolved against the context's theme; earlier
     * versions use the call without a theme.
     */
    public void setColorResource(int colorRes) {
        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = context.getResources().getColor(colorRes,context.getTheme());
        } else {
            color = context.getResources().getColor(colorRes);
        }
        setColor(color);
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    public void setMaximalValue(int value) {
        this.maxValue = value;
        invalidate();
    }

    public VUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
}
