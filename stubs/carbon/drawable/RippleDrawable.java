// Stand-in for carbon.drawable.RippleDrawable (library not served): the ripple drawable type and its styles.
package carbon.drawable;

import android.graphics.drawable.Drawable;

public interface RippleDrawable {

    enum Style {
        Over, Background, Borderless
    }

    Style getStyle();

    void setCallback(Drawable.Callback callback);

    void setHotspotEnabled(boolean enabled);
}
