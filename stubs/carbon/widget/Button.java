// Stand-in for carbon.widget.Button (library not served): the Android button with a settable ripple background.
package carbon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import carbon.drawable.RippleDrawable;
import carbon.drawable.RippleView;

public class Button extends android.widget.Button implements RippleView {

    private RippleDrawable rippleDrawable;

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RippleDrawable getRippleDrawable() {
        return rippleDrawable;
    }

    @Override
    public void setRippleDrawable(RippleDrawable drawable) {
        rippleDrawable = drawable;
        if (drawable.getStyle() == RippleDrawable.Style.Background) {
            setBackground((Drawable) drawable);
        }
    }
}
