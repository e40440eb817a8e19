// Stand-in for carbon.drawable.RippleView (library not served): a view whose ripple drawable can be set.
package carbon.drawable;

public interface RippleView {

    RippleDrawable getRippleDrawable();

    void setRippleDrawable(RippleDrawable drawable);
}
