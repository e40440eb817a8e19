/*
 * Provides the static helpers the app's screens use for unit conversion, screen and system-bar
 * measurement, formatting of lecture and lecturer text, search highlighting and view tweaks. Most
 * helpers read resources, system services or the theme through LectoriyApplication.getContext(),
 * so that context must exist before they are called. The text-width and screen-size helpers write
 * into the shared static bounds and point objects and return a value read back from them. Search
 * highlighting rewrites underline tags and parses the result with Html.fromHtml and a custom tag
 * handler that turns them into background color spans. The nested rule classes form a chain that
 * adds offsets to a top margin, and the last rule in the chain writes the margin to a view.
 */
package ru.velbeno.mlectoriy.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import carbon.drawable.RippleDrawable;
import carbon.drawable.RippleDrawableCompat;
import carbon.drawable.RippleDrawableLollipop;
import carbon.drawable.RippleView;
import carbon.widget.PagerTabStrip;
import carbon.widget.TextView;

import com.google.common.base.Optional;

import java.util.List;

import org.joda.time.LocalTime;
import org.xml.sax.XMLReader;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.HasCollections;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;

public class UiUtils {

    private static final int MS_IN_DAY = 24 * 60 * 60 * 1000;
    private static final int MS_IN_HOUR = 60 * 60 * 1000;
    private static final int MS_IN_MINUTE = 60 * 1000;
    /**
     * Reused by every getTextWidth call instead of allocating a new Rect; each call overwrites it,
     * so the returned width is read straight after the measurement.
     */
    private static Rect bounds = new Rect();
    /**
     * Reused by getScreenWidth and getScreenHeight, which overwrite it on each call and read one
     * coordinate back at once.
     */
    private static Point point = new Point();
    public static final String PICASSO_LOAD_TAG = "picasso_tag";
    /**
     * Name of the HTML tag that prepareBackgroundTags substitutes for <u> and that
     * backgroundTagHandler reacts to.
     */
    public static final String HTML_BACKGROUND_TAG = "background";

    public static float fromSp(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                LectoriyApplication.getContext().getResources().getDisplayMetrics());
    }

    public static float fromDp(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                LectoriyApplication.getContext().getResources().getDisplayMetrics());
    }

    public static int getTextWidth(String text, Paint paint) {
        // The bounds are the tight pixel box of the glyphs, so the width can differ from
        // Paint.measureText, which includes advance spacing.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) LectoriyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getSize reports the area available to the app, which can be smaller than the physical
        // panel when system bars take space; hasNavBar compares it with getRealSize.
        display.getSize(point);
        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) LectoriyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(point);
        return point.y;
    }
    
    public static float getScreenWidthInDp() {
        DisplayMetrics displayMetrics = LectoriyApplication.getContext().getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp, for example 1080 px at density 3.0 gives 360 dp.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    public static float getScreenHeightInDp() {
        DisplayMetrics displayMetrics = LectoriyApplication.getContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    public static float pxToSp(float px) {
        // scaledDensity includes the user's font-size setting, so the same pixel count gives fewer
        // sp when the system font is enlarged.
        float scaledDensity = LectoriyApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public static float getDimen(int dimenId) {
        return LectoriyApplication.getContext().getResources().getDimension(dimenId);
    }

    public static int resolveDimenAttr(@AttrRes int attr) {
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = LectoriyApplication.getContext().getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        // Reads typedValue.data as a packed complex dimension, so the attribute must resolve to a
        // dimension; the result is rounded to whole pixels for the current display metrics.
        int value = TypedValue.complexToDimensionPixelSize(typedValue.data,
                LectoriyApplication.getContext().getResources().getDisplayMetrics());
        return value;
    }   

    public static LayoutInflater getLayoutInflater() {
        return (LayoutInflater) LectoriyApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static Drawable getRandomPlaceholder() {
        Context context = LectoriyApplication.getContext();
        // The array holds drawable references; one entry is picked at random on each call.
        TypedArray placeholders = context.getResources()
                .obtainTypedArray(R.array.loading_placeholders);
        // Math.random() is below 1, so choice falls in the range 0 to length minus 1; with 4
        // entries, a random value of 0.8 gives index 3.
        int choice = (int) (Math.random() * placeholders.length());
        // Falls back to cat_sleep when the chosen entry holds no resource id.
        int placeholderId = placeholders.getResourceId(choice, R.drawable.cat_sleep);
        // The TypedArray is recycled as soon as the id is read, so it must not be used after this
        // line.
        placeholders.recycle();
        // mutate() gives this drawable its own state, so the setAlpha below does not change other
        // drawables loaded from the same resource.
        Drawable placeholder = context.getResources().getDrawable(placeholderId).mutate();
        // Alpha runs from 0 to 255, so 100 draws the placeholder at a bit under 40 percent
        // opacity.
        placeholder.setAlpha(100);
        return placeholder;
    }

    public static String formatLecturesAndDuration(int totalLectures, int totalDuration) {
        // The quantity selects the plural form, and the same count is passed again as the format
        // argument that is inserted into the text.
        String result = LectoriyApplication.getContext().getResources().getQuantityString(R.plurals.lecture,
                totalLectures, totalLectures);
        return result;
    }

    public static String formatLecturers(String mainLecturer, int totalLecturers) {
        StringBuilder sb = new StringBuilder();
        sb.append(mainLecturer);
        // The main lecturer always comes first; other lecturers are counted only when there is
        // more than one in total, so for 3 lecturers the text is the main name, the "and" string
        // and the plural for 2.
        if (totalLecturers > 1) {
            String otherLecturers = LectoriyApplication.getContext().getResources().getQuantityString(R.plurals.lecturer,
                    totalLecturers - 1, totalLecturers - 1);
            sb.append(getStringById(R.string.and));
            sb.append(otherLecturers);
        }
        return sb.toString();
    }

    public static String lecturerNameWithInitials(Lecturer lecturer) {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "Lastname F. M." from whichever parts are present, for example lastname Aaa,
        // firstname Bbb and middlename Ccc give "Aaa B. C.".
        if (lecturer.lastname.isPresent()) {
            stringBuilder.append(lecturer.lastname.get()).append(" ");
        }
        if (lecturer.firstname.isPresent()) {
            stringBuilder.append(lecturer.firstname.get().charAt(0)).append(". ");
        }
        if (lecturer.middlename.isPresent()) {
            stringBuilder.append(lecturer.middlename.get().charAt(0)).append(".");
        }
        return stringBuilder.toString();
    }

    public static String lecturerInitialsFromTitle(String title) {
        Lecturer lecturer = new Lecturer();
        // Splits on runs of whitespace and reads the words in the order last name, first name,
        // middle name; words after the third are dropped.
        String[] name = title.split("\\s+");
        // All three parts start absent, so a title with one word gives only the last name followed
        // by a space.
        lecturer.firstname = lecturer.middlename = lecturer.lastname = Optional.absent();
        if (name.length > 0) {
            lecturer.lastname = Optional.of(name[0]);
        }
        if (name.length > 1) {
            lecturer.firstname = Optional.of(name[1]);
        }
        if (name.length > 2) {
            lecturer.middlename = Optional.of(name[2]);
        }
        return lecturerNameWithInitials(lecturer);
    }

    public static String formatDuration(long durationInMs) {
        // The duration is read as a time of day, so the formatted text shows hours, minutes and
        // seconds since midnight.
        LocalTime time = LocalTime.fromMillisOfDay(durationInMs);
        // Below one hour the hour field is left out, so 125000 ms gives "02:05", while 3725000 ms
        // gives "1:02:05".
        return durationInMs < MS_IN_HOUR
                ? time.toString("mm:ss")
                : time.toString("H:mm:ss");
    }

    public static String getStringById(@StringRes int stringId) {
        return LectoriyApplication.getContext().getResources().getString(stringId);
    }
    
    /**
     * The args fill the format placeholders of the string resource.
     */
    public static String getStringById(@StringRes int stringId, Object ... args) {
        return LectoriyApplication.getContext().getResources().getString(stringId, args);
    }
    
    public static String unexpectedBehavior() {
        return getStringById(R.string.unexpected_behavior);
    }

    public static String formatPlayerRate(float rate) {
        return LectoriyApplication.getContext().getResources().getString(R.string.player_speed, rate);
    }

    public static void lockOrientationLandscape(Activity activity) {
        // From API 18, the USER_ variants keep the chosen orientation but still allow both of its
        // rotations if the user permits sensor rotation; older devices get the fixed landscape
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return;
    }

    public static void lockOrientationPortrait(Activity activity) {
        // Same version split as the landscape lock: the USER_PORTRAIT value from API 18, the plain
        // portrait value before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return;
    }

    public static void unlockOrientation(Activity activity) {
        // Hands orientation back to the user's rotation preference and clears either lock above.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public static String getTopCategory(String path) {
        // Returns the text before the first colon, so "science:physics:optics" gives "science".
        String[] splitted = path.split(":");
        // String.split drops trailing empty strings, so a path made only of colons yields an empty
        // array, and this check returns "" for it.
        return splitted.length < 1 ? "" : splitted[0];
    }
    
    public static String formatDegreesByComma(List<Lecturer.Degree> degrees) {
        return formatDegreesBySeparator(degrees, ", ");
    }
    
    public static String formatDegreesByNewline(List<Lecturer.Degree> degrees) {
        return formatDegreesBySeparator(degrees, "\n");
    }
    
    /**
     * Shared by the comma and newline variants; the separator is appended after every present
     * degree, and the trailing one is cut off afterwards.
     */
    private static String formatDegreesBySeparator(List<Lecturer.Degree> degrees, CharSequence separator) {
        StringBuilder sb = new StringBuilder();
		String s = "";

        // An empty list returns the empty string at once.
        if (degrees.size() < 1) {
            return s;
        }
                
        for (Lecturer.Degree degree : degrees) {
            // Degrees whose isPresent() is false are skipped, so ["PhD", absent, "Prof"] with ", "
            // builds "PhD, Prof, " before trimming.
            if (degree.isPresent()) {
                sb.append(degree.get()).append(separator);
            }
        }
        
        // nothing was appended when no degree is present
        if (sb.length() >= separator.length()) {
            // Removes the final separator, so "PhD, Prof, " becomes "PhD, Prof".
            sb.setLength(sb.length() - separator.length());
        }
        return sb.toString();
    }
    
    public static String formatLectureOrderForCourse(int order) {
        return LectoriyApplication.getContext().getResources().getString(R.string.lecture_order_for_course, order);
    }
    
    public static String formatLectureOrderForCollection(int order) {
        return LectoriyApplication.getContext().getResources().getString(R.string.lecture_order_for_collection, order);
    }
    
    public static int measureTextHeight(int sp, String text) {
        Paint paint = new Paint();
        paint.setTextSize(UiUtils.fromSp(sp));
        // measureText gives the advance width of the whole text on one line in pixels.
        int width = (int) paint.measureText(text);
        // Estimates the number of wrapped lines by dividing by the full screen width; for example
        // 1500 px of text on a 1080 px screen gives 1 + 1 = 2 lines.
        int lines = width / UiUtils.getScreenWidth() + 1;
        // Height is text size times line count, with no line spacing added, so 2 lines at 16 sp
        // give 32 sp in pixels.
        return (int) (UiUtils.fromSp(sp) * lines);
    }
    
    /**
     * Returns the last span of the given type over the whole text, or null when there is none.
     */
    private static Object getLast(Spanned text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        return objs.length == 0 ? null : objs[objs.length - 1];
    }

    private static void start(SpannableStringBuilder text, Object mark) {
        int len = text.length();
        // Places a zero-length marker span at the current end; with SPAN_MARK_MARK its start stays
        // where the tag opened while text is appended, and end() later reads that position.
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    /**
     * Replaces the marker left by start() with repl, covering the text appended between the
     * opening and closing tags.
     */
    private static void end(SpannableStringBuilder text, Class kind, Object repl) {
        int len = text.length();
        Object obj = getLast(text, kind);
        // Reads the start before removing the span, because after removal its position can no
        // longer be read.
        int where = text.getSpanStart(obj);
        text.removeSpan(obj);
    
        // When no text was appended between the tags, where equals len and no span is added, so an
        // empty <background></background> leaves nothing behind.
        if (where != len) {
            text.setSpan(repl, where, len,
                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
   }
   
    /**
     * Html.fromHtml passes tags it does not handle itself to this handler; only the background tag
     * is acted on and any other tag is ignored.
     */
    static private Html.TagHandler backgroundTagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if(tag.equalsIgnoreCase(HTML_BACKGROUND_TAG)){
                if(opening){
                    start((SpannableStringBuilder) output,new Background());
                }else{
                    // The highlight color is read from resources at each closing tag.
                    int color = LectoriyApplication.getContext().getResources().getColor(R.color.textHighlightColor);
                    end((SpannableStringBuilder) output,Background.class, new BackgroundColorSpan(color));
                }
            }
        }

        // Private marker type, so getLast in end() only finds marks set by this handler and not
        // spans of other kinds.
        class Background {
        }
    };
   
    private static String prepareBackgroundTags(String source) {
        // Html.fromHtml handles <u> itself as an underline, so the tags are renamed to route them
        // to backgroundTagHandler; only the exact lowercase forms "<u>" and "</u>" are replaced.
        return source.replaceAll("<u>", "<" + HTML_BACKGROUND_TAG + ">").replaceAll("</u>", "</" + HTML_BACKGROUND_TAG + ">");
    }
   
    public static Spanned makeSearchHighlight(String source) {
		    // a leading space is prepended to the source before parsing
        return Html.fromHtml(prepareBackgroundTags(" " + source), null, backgroundTagHandler);
    }
    
    /**
     * Chain of margin rules: each rule adjusts the incoming margin in recalculate and passes it
     * on, and only the last rule in the chain writes the margin to the view.
     */
    public abstract static class TopMarginMoveRule {
        protected TopMarginMoveRule nextRule;

        /**
         * Returns the rule that was just attached rather than this one, so
         * a.withNextRule(b).withNextRule(c) links a to b to c, and the caller must keep a
         * reference to a to call apply.
         */
        public TopMarginMoveRule withNextRule(TopMarginMoveRule nextRule) {
            this.nextRule = nextRule;
            return nextRule;
        }

        protected abstract int recalculate(int topMarginBefore);

        /**
         * For example, a base of 8 through a toolbar rule adding 56 and a status-bar rule adding
         * 24 ends with setTopMargin(view, 88).
         */
        public void apply(int topMarginBefore, View view) {
            int newTopMargin = recalculate(topMarginBefore);
            if (nextRule != null) {
                nextRule.apply(newTopMargin, view);
            } else {
                setTopMargin(view, newTopMargin);
            }
        }
    }
    
    public static class TopMarginMoveByCustomHeight extends TopMarginMoveRule {
        private boolean isDeltaHeightNeeded = false;
        private int delta;
        
        /**
         * The delta is added only when this flag is true; both settings default to not adding
         * anything.
         */
        public TopMarginMoveByCustomHeight withNeedsDelta(boolean isDeltaHeightNeeded){
            this.isDeltaHeightNeeded = isDeltaHeightNeeded;
            return this;
        }
        
        public TopMarginMoveByCustomHeight withDelta(int deltaHeight) {
            delta = deltaHeight;
            return this;
        }
        
        protected int recalculate(int topMargin) {
            if (isDeltaHeightNeeded) {
                topMargin += delta;
            }
            return topMargin;
        }
    }

    public static class TopMarginMoveByToolbarOverlay extends TopMarginMoveRule {
        private boolean isOverlayed = false;
        /**
         * Resolved once when the class is first loaded, from the application theme's
         * actionBarSize; later configuration changes do not update it.
         */
        final private static int toolbarHeight
                = UiUtils.resolveDimenAttr(android.R.attr.actionBarSize);

        public TopMarginMoveByToolbarOverlay withOverlayRule(boolean isOverlayed) {
            this.isOverlayed = isOverlayed;
            return this;
        }

        protected int recalculate(int topMargin) {
            if (isOverlayed) {
                topMargin += toolbarHeight;
            }
            return topMargin;
        }
    }

    public static class TopMarginMoveByStatusBarOverlay extends TopMarginMoveRule {
        private boolean isOverlayed = false;

        public TopMarginMoveByStatusBarOverlay withOverlayRule(boolean isOverlayed) {
            this.isOverlayed = isOverlayed;
            return this;
        }

        protected int recalculate(int topMargin) {
            if (isOverlayed) {
                // Status-bar height is read on each recalculation, with the 25 dp fallback of
                // getStatusBarHeight.
                topMargin += getStatusBarHeight();
            }
            return topMargin;
        }
    }
    
    public static void pagerTabStripSingleLineHack(PagerTabStrip strip) {
        // Expects the strip's first child to be the ViewGroup that holds one view per tab, each
        // containing a TextView with id carbon_tabText.
        ViewGroup container = (ViewGroup) strip.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView carbonTV = (TextView) container.getChildAt(i)
                    .findViewById(R.id.carbon_tabText);
            // Single line with end ellipsis makes long tab titles end in an ellipsis instead of
            // wrapping.
            carbonTV.setSingleLine(true);
            carbonTV.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public static void pagerTabFixedForCollectionHack(LectoriyObject object, PagerTabStrip tabStrip) {
        // Only objects that have collections and a non-empty collections link list switch the
        // strip to non-fixed tabs; the fixed setting is never switched back on here.
        if (object instanceof HasCollections
            && Utils.hasNonEmptyOptionalList(((HasCollections)object).maybeGetCollectionsLink())) {
            tabStrip.setFixed(false);
        }
    }

    public static boolean hasNavBar() {
        int id = 0;
        boolean hasNavBar = false;
        Resources resources = LectoriyApplication.getContext().getResources();
        // Looks up the system bool resource by name; getIdentifier returns 0 when the platform
        // does not define it, which leaves hasNavBar false.
        id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        if (!hasNavBar) {
            // Fallback guess: a device with neither a permanent menu key nor a hardware back key
            // is assumed to show an on-screen bar.
            boolean hasMenuKey = ViewConfiguration.get(LectoriyApplication.getContext()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavBar = !hasMenuKey && !hasBackKey;
        }

        // On API 17 and later, a difference between the real panel size and the app's usable size
        // also counts; for example real 1080x1920 against usable 1080x1794 sets the result to
        // true.
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager wm = (WindowManager) LectoriyApplication.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Point realPoint = new Point();
            Display display = wm.getDefaultDisplay();
            display.getRealSize(realPoint);

            int realHeight = realPoint.y;
            int realWidth = realPoint.x;

            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int displayHeight = metrics.heightPixels;
            int displayWidth = metrics.widthPixels;

            // Compares the sums of width and height, so a bar taking space in either orientation
            // changes the sum and is detected.
            hasNavBar |= (displayHeight + displayWidth) != (realHeight + realWidth);
        }

        return hasNavBar;
    }

    public static boolean isNavBarAlwaysAtTheBottom() {
        Resources res = LectoriyApplication.getContext().getResources();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // True only for a non-square screen whose smallest width is below 600 dp.
        boolean navBarAtTheBottom =
            (dm.widthPixels != dm.heightPixels
                &&  cfg.smallestScreenWidthDp < 600) ? true : false;
        // After this, navBarAtTheBottom is true only when the screen is also wider than tall, as
        // with 1920x1080 pixels at 360 dp smallest width.
        navBarAtTheBottom &= (dm.widthPixels >= dm.heightPixels);
        // Negated, so the method returns false only in that wide, small-screen case, and true for
        // portrait, square or larger screens.
        return !navBarAtTheBottom;
    }

    public static int getNavBarHeight() {
        Resources resources = LectoriyApplication.getContext().getResources();
        // Returns 0 when the platform does not define this dimension.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0){
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = LectoriyApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = LectoriyApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        } else {
            // When the system dimension is missing, a fixed 25 dp converted to pixels is used
            // instead.
            result = (int) fromDp(25);
        }
        return result;
    }

    public static int getNumberOfColumnsForObjectCard(float availableWidth) {
        float cardWidth = getDimen(R.dimen.object_card_width);
        return calculateColumns(availableWidth, cardWidth);
    }

    public static int getNumberOfColumnsForSmallCard(float availableWidth) {
        float cardWidth = getDimen(R.dimen.lecturer_small_card_width);
        return calculateColumns(availableWidth, cardWidth);
    }

    private static int calculateColumns(float availableWidth, float cardWidth) {
        final double minPartOfLastCardTrimmed = 0.85;
        // Fractional number of cards that fit, for example 1000 px over 300 px cards gives 3.33.
        float columns = availableWidth / cardWidth;
        // At least one column is returned even when a single card is wider than the available
        // width.
        if (columns < 1) {
            columns = 1;
        } else if (columns - (int) columns < minPartOfLastCardTrimmed) {
            columns = (int) columns;
        } else {
            // Past the threshold the count is rounded up, so 3.87 gives 4 columns and the cards
            // are narrowed to fit.
            columns = Math.round(columns);
        }
        return (int) columns;
    }

    public static void setCarbonBackgroundColor(RippleView rippleView, int rippleColor, int backgroundColor) {
        // The cast needs the RippleView to also be a View.
        View view = (View) rippleView;
        RippleDrawable.Style rippleStyle = RippleDrawable.Style.Background;
        boolean rippleHotspot = true;
        RippleDrawable rippleDrawable;
        // API 21 and later use the platform-backed Lollipop ripple; older versions use the compat
        // drawable, which also needs the view's context.
        if (Build.VERSION.SDK_INT >= 21) {
            rippleDrawable = new RippleDrawableLollipop(rippleColor, new ColorDrawable(backgroundColor), rippleStyle);
        } else {
            rippleDrawable = new RippleDrawableCompat(rippleColor, new ColorDrawable(backgroundColor), view.getContext(), rippleStyle);
        }
        // The view is set as the drawable callback so the ripple's redraw requests reach the view.
        rippleDrawable.setCallback(view);
        rippleDrawable.setHotspotEnabled(rippleHotspot);
        rippleView.setRippleDrawable(rippleDrawable);
    }

    public static String formatFullSectionDescriptionAsHTML(Lecture.Section section) {
        StringBuilder sb = new StringBuilder();
        // Title and description are joined with a newline even when the title is absent, in which
        // case the result starts with that newline.
        sb.append(formatSectionTitleAsHTML(section));
        if (section.description.isPresent()) {
            sb.append("\n");
            sb.append(section.description.get());
        }

        return sb.toString();
    }

    public static String formatSectionTitleAsHTML(Lecture.Section section) {
        StringBuilder sb = new StringBuilder();
        if (section.title.isPresent()) {
            // The title is wrapped in bold tags; nothing is written when the title is absent, so
            // the result can be the empty string.
            sb.append("<b>");
            sb.append(section.title.get());
            sb.append("</b>");
        }

        return sb.toString();
    }

    public static boolean hasTwoPanels() {
        return LectoriyApplication.getContext().getResources().getBoolean(R.bool.has_two_panels);
    }

    public static boolean isTablet() {
        return LectoriyApplication.getContext().getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean isLandscape() {
        return LectoriyApplication.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getLinearLayoutDividersForActionPanel() {
        // Tablets and landscape screens draw dividers before, between and after the items; other
        // screens draw them only between items.
        return (isTablet() || isLandscape())
                ? (LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_END)
                : LinearLayout.SHOW_DIVIDER_MIDDLE;
    }

    public static void setTopMargin(View view, int topMargin) {
        // The cast requires the view's layout params to be MarginLayoutParams, which holds for
        // children of layouts that support margins.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin);
        // Setting the params again is what makes the view request a new layout with the changed
        // margin.
        view.setLayoutParams(layoutParams);
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Recursive and includes the given view itself, so every descendant of a ViewGroup gets the
     * same clickable flag.
     */
    public static void setAllViewsClickable(boolean clickable, View view) {
        view.setClickable(clickable);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); ++i) {
                View child = vg.getChildAt(i);
                setAllViewsClickable(clickable, child);
            }
        }
    }

    /**
     * Unlike setAllViewsClickable, the group itself keeps its own clickable flag and only its
     * descendants change.
     */
    public static void setAllChildViewsClickable(boolean clickable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); ++i) {
            View child = vg.getChildAt(i);
            setAllViewsClickable(clickable, child);
        }
    }

    @ColorInt
    public static int resolveAttrColor(@AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = LectoriyApplication.getContext().getTheme();
        // With resolveRefs true, a reference such as a color resource is followed, and data then
        // holds the final value read as a color.
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @ColorInt
    public static int getStatusBarThemeColor() {
        return 0xff162949;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @ColorInt
    public static int getNavBarThemeColor() {
        return Color.BLACK;
    }

    public static AlertDialog.Builder getLectoriyAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.LectoriyAlertDialogStyle);
    }

    public static void toast(final CharSequence msg) {
        Toast.makeText(LectoriyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(@StringRes int msgTextResId) {
        Toast.makeText(LectoriyApplication.getContext(), msgTextResId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(@StringRes int msgTextResId, Object... args) {
        // Formats the string resource with the args before showing it, as the resource-only
        // overload cannot take arguments.
        String msgFormatted = LectoriyApplication.getContext().getString(msgTextResId, args);
        Toast.makeText(LectoriyApplication.getContext(), msgFormatted, Toast.LENGTH_SHORT).show();
    }

    public static int getNotificationReplayIcon() {
        // Below API 21 the white icon variants are used; from 21 on, the play and pause icons
        // switch to black variants and the small icon to the notification logo.
        if (Build.VERSION.SDK_INT < 21) {
            return R.drawable.ic_replay_10_white_36dp;
        }
        return R.drawable.ic_replay_10_white_36dp;
    }

    public static int getNotificationPlayIcon() {
        if (Build.VERSION.SDK_INT < 21) {
            return R.drawable.ic_play_arrow_white_36dp;
        }
        return R.drawable.ic_play_arrow_black_36dp;
    }

    public static int getNotificationPauseIcon() {
        if (Build.VERSION.SDK_INT < 21) {
            return R.drawable.ic_pause_white_36dp;
        }
        return R.drawable.ic_pause_black_36dp;
    }

    public static int getNotificationSmallIcon() {
        if (Build.VERSION.SDK_INT < 21) {
            return R.drawable.ic_launcher;
        }
        return R.drawable.lectoriy_notification_logo;
    }

    /**
     * Layout ids of catalog views per object type.
     */
    public static LectoriyObjectTypeVisitor<Integer> getLayoutIdVisitor = new LectoriyObjectTypeVisitor<Integer>() {
        // Returns the catalog layout resource for each object type, chosen by the type visitor.
        @Override
        public Integer onLecture() {
            return R.layout.catalog_lecture_view;
        }

        @Override
        public Integer onLecturer() {
            return R.layout.catalog_lecturer_view;
        }

        @Override
        public Integer onCollection() {
            return R.layout.catalog_collection_view;
        }

        @Override
        public Integer onCourse() {
            return R.layout.catalog_course_view;
        }

        @Override
        public Integer onMaterial() {
            // Materials have no catalog layout and return null, so a caller that unboxes the
            // result to int must check for this case first.
            return null;
        }
    };
}
