// Stand-in for com.valtetra.drawable.SearchArrowDrawable (library not served): a 24dp magnifier icon in the theme's text colour.
package com.valtetra.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SearchArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public SearchArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, 0xff000000));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn on a 24-unit grid scaled to the bounds: a ring and its handle.
        Rect b = getBounds();
        float unit = Math.min(b.width(), b.height()) / 24f;
        float x = b.left + (b.width() - 24 * unit) / 2;
        float y = b.top + (b.height() - 24 * unit) / 2;
        paint.setStrokeWidth(2 * unit);
        canvas.drawCircle(x + 10 * unit, y + 10 * unit, 6 * unit, paint);
        canvas.drawLine(x + 14.5f * unit, y + 14.5f * unit, x + 20 * unit, y + 20 * unit, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
