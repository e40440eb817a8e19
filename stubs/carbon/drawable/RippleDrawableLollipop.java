// Stand-in for carbon.drawable.RippleDrawableLollipop (library not served): the platform ripple over a background.
package carbon.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class RippleDrawableLollipop extends android.graphics.drawable.RippleDrawable implements RippleDrawable {

    private final Style style;
    private boolean hotspotEnabled;

    public RippleDrawableLollipop(int color, Drawable background, Style style) {
        super(ColorStateList.valueOf(color), background, style == Style.Borderless ? null : new ColorDrawable(0xffffffff));
        this.style = style;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public void setHotspotEnabled(boolean enabled) {
        hotspotEnabled = enabled;
    }

    @Override
    public void setHotspot(float x, float y) {
        // Without a hotspot the ripple starts from the centre.
        if (hotspotEnabled) {
            super.setHotspot(x, y);
        }
    }
}
