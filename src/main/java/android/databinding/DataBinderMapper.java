/*
 * Maps the app's data-binding layouts to their binding classes and looks up binding variable names
 * by id. getLayoutId turns a root view tag such as "layout/player_hud_0" into its layout resource
 * id, and getDataBinder turns that id plus the inflated view into the matching binding object. The
 * array overload serves only info_button_compound_view, the one layout whose binding is built from
 * several views. convertBrIdToString maps a numeric variable id to its name by position in
 * InnerBrLookup.sKeys. Unknown tags give 0, and unknown layout ids or variable ids give null.
 */
package android.databinding;

import android.view.View;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.databinding.AlertMessageBinding;
import ru.velbeno.mlectoriy.databinding.InPlayerLectureDescriptionViewBinding;
import ru.velbeno.mlectoriy.databinding.InPlayerNextLectureViewBinding;
import ru.velbeno.mlectoriy.databinding.InfoButtonCompoundViewBinding;
import ru.velbeno.mlectoriy.databinding.LectoriyObjectDescriptionViewBinding;
import ru.velbeno.mlectoriy.databinding.LectureActivityBinding;
import ru.velbeno.mlectoriy.databinding.PlayerHudBinding;
import ru.velbeno.mlectoriy.databinding.SectionViewBinding;
import ru.velbeno.mlectoriy.databinding.SectionsLinearLayoutBinding;
import ru.velbeno.mlectoriy.databinding.SectionsListViewBinding;
import ru.velbeno.mlectoriy.databinding.SectionsPanelViewBinding;
import ru.velbeno.mlectoriy.databinding.YoutubeActivityBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;
  private static class InnerBrLookup {
    /**
     * The position of each name is the id that convertBrIdToString accepts, so index 0 is "_all"
     * and index 3 is "data". Inserting or reordering entries changes the name that every later id
     * returns.
     */
    static String[] sKeys = new String[]{
      "_all",
      "attachmentButtonVM",
      "buttonVM",
      "data",
      "decorationPaddingModel",
      "descriptionModel",
      "donwloadButtonVM",
      "favoriteButtonVM",
      "hudViewModel",
      "landscapeSectionsVM",
      "lectureDescriptionVM",
      "lectureDescriptionViewModel",
      "message",
      "nextLectureViewModel",
      "portraitSectionsVM",
      "sectionModel",
      "sectionsModel",
      "sectionsPanelModel",
      "sectionsPanelVM"};
  }
  public DataBinderMapper() {
  }
  /**
   * Each known layout id leads to exactly one binding class. For example, R.layout.section_view
   * returns SectionViewBinding.bind(view, bindingComponent). Any other id falls through to null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.alert_message:
        return AlertMessageBinding.bind(view, bindingComponent);
      case R.layout.in_player_lecture_description_view:
        return InPlayerLectureDescriptionViewBinding.bind(view, bindingComponent);
      case R.layout.in_player_next_lecture_view:
        return InPlayerNextLectureViewBinding.bind(view, bindingComponent);
      case R.layout.info_button_compound_view:
        // This binding has no bind(view, component) call here and is built from a view array, so
        // the single view is wrapped in a one-element array, matching what the multi-view overload
        // passes.
        return new InfoButtonCompoundViewBinding(bindingComponent, new View[]{view});
      case R.layout.lectoriy_object_description_view:
        return LectoriyObjectDescriptionViewBinding.bind(view, bindingComponent);
      case R.layout.lecture_activity:
        return LectureActivityBinding.bind(view, bindingComponent);
      case R.layout.player_hud:
        return PlayerHudBinding.bind(view, bindingComponent);
      case R.layout.section_view:
        return SectionViewBinding.bind(view, bindingComponent);
      case R.layout.sections_linear_layout:
        return SectionsLinearLayoutBinding.bind(view, bindingComponent);
      case R.layout.sections_list_view:
        return SectionsListViewBinding.bind(view, bindingComponent);
      case R.layout.sections_panel_view:
        return SectionsPanelViewBinding.bind(view, bindingComponent);
      case R.layout.youtube_activity:
        return YoutubeActivityBinding.bind(view, bindingComponent);
    }
    // Callers get null for any layout id not listed above.
    return null;
  }
  /**
   * Only info_button_compound_view is handled for several views. Every other layout id, including
   * those the single-view overload knows, returns null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    switch(layoutId) {
      case R.layout.info_button_compound_view:
        return new InfoButtonCompoundViewBinding(bindingComponent, views);
    }
    return null;
  }
  /**
   * Switches on tag.hashCode() to narrow the match to one case, then confirms it with equals. For
   * example, "layout/player_hud_0" reaches case 1716517583, the equals check succeeds, and
   * R.layout.player_hud is returned.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gets the same 0 result as an unrecognised tag.
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -1593851651: {
        // Different strings can share a hash code, so equals is needed to reject a tag that only
        // collides with this one.
        if(tag.equals("layout/sections_panel_view_0")) {
          return R.layout.sections_panel_view;
        }
        // A hash match without a string match breaks out of the switch and ends at the final
        // return 0.
        break;
      }
      case -1581659664: {
        if(tag.equals("layout/alert_message_0")) {
          return R.layout.alert_message;
        }
        break;
      }
      case -1449287371: {
        if(tag.equals("layout/section_view_0")) {
          return R.layout.section_view;
        }
        break;
      }
      case -1105681821: {
        if(tag.equals("layout/in_player_lecture_description_view_0")) {
          return R.layout.in_player_lecture_description_view;
        }
        break;
      }
      case -53414246: {
        if(tag.equals("layout/in_player_next_lecture_view_0")) {
          return R.layout.in_player_next_lecture_view;
        }
        break;
      }
      case 135612262: {
        if(tag.equals("layout/lecture_activity_0")) {
          return R.layout.lecture_activity;
        }
        break;
      }
      case 466387817: {
        if(tag.equals("layout/sections_linear_layout_0")) {
          return R.layout.sections_linear_layout;
        }
        break;
      }
      case 506568865: {
        if(tag.equals("layout/youtube_activity_0")) {
          return R.layout.youtube_activity;
        }
        break;
      }
      case 507175932: {
        if(tag.equals("layout/lectoriy_object_description_view_0")) {
          return R.layout.lectoriy_object_description_view;
        }
        break;
      }
      case 971287819: {
        if(tag.equals("layout/sections_list_view_0")) {
          return R.layout.sections_list_view;
        }
        break;
      }
      case 1716517583: {
        if(tag.equals("layout/player_hud_0")) {
          return R.layout.player_hud;
        }
        break;
      }
      case 1975091305: {
        if(tag.equals("layout/info_button_compound_view_0")) {
          return R.layout.info_button_compound_view;
        }
        break;
      }
    }
    return 0;
  }
  /**
   * Rejects ids outside 0 to 18, the range of the 19-entry array. For example, id 12 returns
   * "message", while -1 or 19 returns null instead of throwing.
   */
  String convertBrIdToString(int id) {
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
}
