// Stand-in for carbon.widget.PagerTabStrip (library not served): one tab per pager page, following and selecting the page.
package carbon.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PagerTabStrip extends HorizontalScrollView {

    private final android.widget.LinearLayout tabs = new android.widget.LinearLayout(getContext());
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPage(position);
        }
    };

    {
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public PagerTabStrip(Context context) {
        super(context);
    }

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the tabs from the pager's adapter at once; each tab is a TextView with id carbon_tabText.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setId(ru.velbeno.mlectoriy.R.id.carbon_tabText);
            tab.setText(adapter.getPageTitle(i).toString().toUpperCase());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new android.widget.LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectedPage(pager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setSelectedPage(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
            if (i == position) {
                smoothScrollTo(tab.getLeft() + (tab.getWidth() - getWidth()) / 2, 0);
            }
        }
    }

    public void setFixed(boolean fixed) {
        setFillViewport(fixed);
    }
}
