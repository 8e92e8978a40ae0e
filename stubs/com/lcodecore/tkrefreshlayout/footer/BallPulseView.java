/*
 * Stand-in for the BallPulseView footer of TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout), which no
 * registry here serves. The app names it as the default footer; TwinklingRefreshLayout creates it by class name
 * and shows it at its bottom while a load-more runs: three grey balls in a row, centred.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class BallPulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public BallPulseView(Context context) {
        super(context);
        paint.setColor(0xFF999999);
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * radius * 4, cy, radius, paint);
        }
    }
}
