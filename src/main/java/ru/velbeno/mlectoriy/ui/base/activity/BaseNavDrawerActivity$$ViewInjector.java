package ru.velbeno.mlectoriy.ui.base.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.base.views.search.FloatingSearchViewWrapper;
import ru.velbeno.mlectoriy.ui.base.views.toolbar.ToolbarActionPanel;

/**
 * Binds the views of base_nav_drawer_activity; subclass injectors call this first.
 */
public class BaseNavDrawerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BaseNavDrawerActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.toolbar_action_panel, "field 'toolbarActionPanel'");
        target.toolbarActionPanel = (ToolbarActionPanel) view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
        target.searchContainer = view;
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = (FloatingSearchViewWrapper) view;
        view = finder.findRequiredView(source, R.id.navigation_drawer, "field 'navDrawer'");
        target.navDrawer = view;
        view = finder.findRequiredView(source, R.id.main_content_view, "field 'mainContentView'");
        target.mainContentView = view;
    }

    public static void reset(BaseNavDrawerActivity target) {
        target.drawerLayout = null;
        target.toolbar = null;
        target.toolbarActionPanel = null;
        target.container = null;
        target.searchContainer = null;
        target.searchView = null;
        target.navDrawer = null;
        target.mainContentView = null;
    }
}
