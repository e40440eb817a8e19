package android.databinding;

import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Resource lookups made by bindings at bind time.
 */
public class DynamicUtil {
    public static int getColorFromResource(View root, int resourceId) {
        return ContextCompat.getColor(root.getContext(), resourceId);
    }
}
