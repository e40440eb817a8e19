// Stand-in for carbon.drawable.RippleDrawableCompat (library not served): the background, tinted with the ripple colour while pressed.
package carbon.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RippleDrawableCompat extends Drawable implements RippleDrawable {

    private final Paint paint = new Paint();
    private final Drawable background;
    private final Style style;
    private boolean pressed;

    public RippleDrawableCompat(int color, Drawable background, Context context, Style style) {
        paint.setColor(color);
        this.background = background;
        this.style = style;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public void setHotspotEnabled(boolean enabled) {
        // No animation here, so there is no hotspot to follow.
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        background.setBounds(bounds);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean was = pressed;
        pressed = false;
        for (int s : state) {
            pressed |= s == android.R.attr.state_pressed;
        }
        return was != pressed;
    }

    @Override
    public void draw(Canvas canvas) {
        background.draw(canvas);
        if (pressed) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
