/*
 * Toolbar panel holding favorites and downloads buttons; it sends their clicks to the activity
 * mediator and highlights the button that matches the screen the mediator reports. Every listener
 * callback first clears the highlight on both buttons, and only onFavorites and onDownloads then
 * select one. Clicks do nothing until setActivityMediator supplies a mediator.
 */
package ru.velbeno.mlectoriy.ui.base.views.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import carbon.drawable.RippleView;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class ToolbarActionPanel extends AutoCondesableWidthLinearLayout
    implements ActivityMediator.ActivityMediatorListener {

  private ActivityMediator mediator = null;

  private View watched;
  private View favorite;
  private View downloads;

  /**
   * Shared by both buttons and dispatched by view id; any other id, or a click before a mediator
   * is set, does nothing.
   */
  private android.view.View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      if (mediator != null) {
        switch (v.getId()) {
          case R.id.nav_action_view_downloads:
            mediator.showDownloads();
            break;
          case R.id.nav_action_view_favorites:
            mediator.showFavorites();
            break;
          default:
            break;
        }
      }
    }

  };

  public ToolbarActionPanel(Context context) {
    super(context);
    init(context);
  }

  public ToolbarActionPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ToolbarActionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    final LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attached to this layout, so the findViewById calls below find the inflated buttons among its
    // children.
    inflater.inflate(R.layout.condesable_action_view, this, true);

    favorite = findViewById(R.id.nav_action_view_favorites);
    favorite.setOnClickListener(clickListener);
    downloads = findViewById(R.id.nav_action_view_downloads);
    downloads.setOnClickListener(clickListener);
  }

  public void setActivityMediator(ActivityMediator activityMediator) {
    this.mediator = activityMediator;
  }

  private void deselectAll() {
    // Both buttons are cast to RippleView, so the inflated layout must use views of that type or
    // this throws ClassCastException.
    for (View button : new View[] {favorite, downloads}) {
      UiUtils.setCarbonBackgroundColor((RippleView) button,
          getResources().getColor(R.color.lectoriyColorPrimaryTransp),
          getResources().getColor(android.R.color.transparent));
    }
  }

  private void select(View button) {
    // Uses the same first color as deselectAll but the dark selected color as the second, so only
    // that second color marks the selection.
    UiUtils.setCarbonBackgroundColor((RippleView) button,
        getResources().getColor(R.color.lectoriyColorPrimaryTransp),
        getResources().getColor(R.color.lectoriyColorPrimaryDarkSelected));
  }

  @Override
  public void onCatalog() {
    deselectAll();
  }

  @Override
  public void onCourses() {
    deselectAll();
  }

  @Override
  public void onLectures() {
    deselectAll();
  }

  @Override
  public void onLecturers() {
    deselectAll();
  }

  @Override
  public void onCollections() {
    deselectAll();
  }

  @Override
  public void onObjectPage() {
    deselectAll();
  }

  @Override
  public void onFavorites() {
    deselectAll();
    select(favorite);
  }

  @Override
  public void onDownloads() {
    deselectAll();
    select(downloads);
  }

  @Override
  public void onAbout() {
    deselectAll();
  }

  /**
   * The path is ignored; a category screen only clears the highlight.
   */
  @Override
  public void onCategory(String guidPath) {
    deselectAll();
  }

}
