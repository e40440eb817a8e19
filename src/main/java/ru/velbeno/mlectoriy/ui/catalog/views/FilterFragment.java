/*
 * Shows the category list as a checkable tree inside the drawer's container and reports the user's
 * choice to the presenter as a new Filter. Both setCategories and onCreateView call showTree,
 * which builds the tree only once the bound container and the category list both exist, so either
 * may come first. A category starts checked when no filter is set or when its guidPath matches one
 * in the current filter. setFilter applies that rule again to the existing nodes and then copies
 * each node's state into its checkbox. A checkbox click updates its node and that node's direct
 * children, then collects every selected node into a fresh Filter and passes it to
 * presenter.onFilterChanged.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.FilterViewModule;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.catalog.presenter.FilterPresenter;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.android.app.AppObservable;

import timber.log.Timber;

public class FilterFragment extends BaseFragment implements FilterView {

    /**
     * Set in makeInjection, and receives every filter the user builds in
     * onCategorySelectionChanged.
     */
    @Inject
    FilterPresenter   presenter;

    @InjectView(R.id.filter_view_container)
    ViewGroup         container;

    /**
     * Null until setCategories is first called, and showTree builds nothing while it is null.
     */
    private List<Category>    categories;
    /**
     * Null means every category counts as selected (see isSelected); replaced by setFilter and by
     * each user selection.
     */
    private Filter            filter;

    /**
     * Root passed to AndroidTreeView; its only child is categoryTree.
     */
    private TreeNode root;
    /**
     * Title node whose children are the top-level categories; null until showTree runs, which
     * setFilter and onResume check before touching nodes.
     */
    private TreeNode categoryTree;

    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener activityMediatorListener) {

    }

    @Override
    protected void makeInjection(BaseFragmentComponent component) {
        // Builds the subcomponent with a module bound to this fragment, then fills the injected
        // presenter field.
        component.getFilterFragmentComponent(new FilterViewModule(this)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_drawer, null, false);
        // Binds container from the inflated layout, which showTree and setCategories require to be
        // non-null.
        ButterKnife.inject(this, v);
        // Covers categories that arrived before the view existed; otherwise setCategories draws
        // the tree when they arrive.
        if(categories != null) {
            showTree();
        }
        return v;
    }

    public void onResume() {
        super.onResume();
        // The loop starts at the title node's children, so the title holder itself gets no
        // toggleSelectionMode call here.
        if(categoryTree != null) {

            for (TreeNode node : categoryTree.getChildren()) {
                updateCheckBoxesStateDirtyHack(node);
            }
        }
    }

    /**
     * Depth-first walk that calls toggleSelectionMode(true) on each node's holder; for a
     * CategoryHolder this sets the checkbox from node.isSelected(). Every node it reaches must
     * have a view holder, which showTree and addCategories always set.
     */
    private void updateCheckBoxesStateDirtyHack(TreeNode root) {
        root.getViewHolder().toggleSelectionMode(true);
        for (TreeNode node : root.getChildren()) {
            updateCheckBoxesStateDirtyHack(node);
        }
    }

    @Override
    public void setFilter(Filter filter) {
        this.filter = filter;
        // Before the tree exists the filter is only stored; addCategories and createNodeView read
        // it when the tree is built.
        if(categoryTree != null) {
            // Node flags are updated first so that the following checkbox sync shows the new
            // filter, not the old one.
            updateCategorySelections(categoryTree.getChildren());
            updateCheckBoxesStateDirtyHack(categoryTree);
        }
    }

    /**
     * Recurses into non-leaf nodes; the cast holds because every node below the title node is
     * given a Category in addCategories.
     */
    private void updateCategorySelections(List<TreeNode> nodes) {
        for (TreeNode n : nodes) {
            n.setSelected(isSelected((Category)n.getValue()));
            if(!(n.isLeaf())) {
                updateCategorySelections(n.getChildren());
            }
        }
    }

    @Override
    public void setCategories(List<Category> categories) {
        // Needs a non-null list, since size() is called on it before anything is stored.
        Timber.d("got categories " + categories.size());
        this.categories = categories;
        // Container is non-null only after onCreateView has bound it; until then onCreateView will
        // draw the tree.
        if(container  != null) {
            showTree();
        }
    }

    private void showTree() {
        // Needs both the bound container and the data. Each call replaces the tree view.
        if(container != null && categories != null) {
            // Clears any earlier tree so that repeated calls replace it rather than stack trees.
            container.removeAllViews();
            root = TreeNode.root();
            // The title node holds a TitleItem, not a Category; getSelected and
            // updateCategorySelections start below it, so it never enters a Filter.
            categoryTree =  new TreeNode(new TitleItem(UiUtils.getStringById(R.string.categories))).setViewHolder(new TitleHolder(LectoriyApplication.getContext()));
            categoryTree.setSelectable(false);
            root.addChild(categoryTree);
            Timber.d("show tree: treeView size = " + categoryTree.getChildren().size());

            AndroidTreeView tView = new AndroidTreeView(getActivity(), root);
            tView.setDefaultAnimation(false);
            tView.setSelectionModeEnabled(true);
            // Top-level categories get depth 0, so they have no indent; each deeper level adds one
            // step.
            addCategories(categoryTree, categories, 0);
            View v = tView.getView();
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tView.expandLevel(1);
        }
    }

    /**
     * Builds each category's subtree before attaching it to the parent. Level sets the
     * CategoryHolder indent, so a grandchild of a top-level category gets level 2.
     */
    private void addCategories(TreeNode node, List<Category> children, int level) {

        for(Category c : children) {
            TreeNode child = new TreeNode(c).setViewHolder(new CategoryHolder(LectoriyApplication.getContext(), level));
            isSelected(c);
            child.setSelected(isSelected(c));
            // A null or empty children list makes the node a leaf.
            if(c.children !=null && c.children.size() > 0) {
               addCategories(child, c.children, level + 1);
            }
            node.addChild(child);
        }
    }

    /**
     * With filter F holding guidPaths "a" and "a/b", a category with guidPath "a/b" returns true
     * and one with "c" returns false. Needs non-null guidPath on the argument and a non-null
     * filter.categories list.
     */
    private boolean isSelected(Category category) {
        if(filter == null) return true;
        for(Category c : filter.categories) {
            if(category.guidPath.equals(c.guidPath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> sourceObservable) {
        // Ties the observable to this fragment's lifecycle through RxAndroid's
        // AppObservable.bindFragment.
        return AppObservable.bindFragment(this, sourceObservable);
    }

    /**
     * The LoadingView callbacks from here to showError have empty bodies, so this view shows no
     * loading, retry or error state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    private void onCategorySelectionChanged() {
        if(categoryTree == null && categoryTree.getChildren().size() < 1) {
            return;
        }
        // A new Filter is built from the tree on each change rather than editing the previous one.
        Filter filter = new Filter();

        // Holds selected nodes at every depth, so a checked parent and its checked children all
        // add their categories.
        List<TreeNode> selectedNodes = getSelected(categoryTree);
        for (TreeNode n : selectedNodes) {
            Object value = n.getValue();
            if(value instanceof Category) {
                filter.addCategory((Category) n.getValue());
            }
        }
        // Stored so that rows created later, in createNodeView, read the user's latest choice
        // through isSelected.
        this.filter = filter;
        presenter.onFilterChanged(filter);
    }

    /**
     * Pre-order walk that also searches below unselected nodes: if A is unselected, its child B is
     * selected and B's child C is selected, the result is [B, C].
     */
    private List<TreeNode> getSelected(TreeNode root) {
        List<TreeNode> result = new ArrayList<TreeNode>();
        for (TreeNode n : root.getChildren()) {
            if(n.isSelected()) {
                result.add(n);
            }
            List<TreeNode> childResult = getSelected(n);
            result.addAll(childResult);
        }
        return result;
    }

    /**
     * A filter item in the tree view.
     */
    private class CategoryHolder extends TreeNode.BaseNodeViewHolder<Category> {

        /**
         * Filled in by createNodeView; toggle and toggleSelectionMode use these references
         * afterwards.
         */
        ImageView arrow;
        TextView text;
        CheckBox check;
        /**
         * Nesting level of the row; each level adds one indent step in setChildPadding.
         */
        int depth = 0;
        private CategoryHolder(Context context, int depth) {
            super(context);
            this.depth = depth;
        }

        @Override
        public View createNodeView(final TreeNode node, final Category value) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.filter_checkbox_item, null, false);
            check = (CheckBox)view.findViewById(R.id.filter_view_checkbox);
            text = (TextView)view.findViewById(R.id.filter_view_text);
            text.setText(value.title);

            // Reads the checkbox's new state, stores it on the node, asks the tree view to select
            // or clear each direct child, then rebuilds the filter from the whole tree.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = ((CheckBox)v).isChecked();
                    node.setSelected(isSelected);
                    for (TreeNode n : node.getChildren()) {
                        getTreeView().selectNode(n, isSelected);
                    }
                    onCategorySelectionChanged();
                }
            });
            arrow = (ImageView) view.findViewById(R.id.filter_view_arrow);
            // Leaves hide the expand arrow, since they have nothing to open.
            if(node.isLeaf()) {
                arrow.setVisibility(View.GONE);
            }

            // The initial check comes from the current filter, not from node.isSelected();
            // toggleSelectionMode later syncs from the node.
            boolean isSelected = isSelected(value);
            check.setChecked(isSelected);
            setChildPadding(view);
            return view;
        }

        @Override
        public void toggleSelectionMode(boolean editModeEnabled) {
            // Does nothing if called before createNodeView has set check or before the holder has
            // a node.
            if(this.check != null && mNode != null) {
                this.check.setChecked(mNode.isSelected());
            }
        }

        @Override
        public void toggle(boolean active) {
            // Swaps the arrow icon to match the node's expanded or collapsed state.
            if (active) {
                arrow.setImageResource(R.drawable.ic_filter_opened);
            } else {
                arrow.setImageResource(R.drawable.ic_filter_closed);
            }
        }

        private void setChildPadding(View view) {
            // If fromDp(20) returns 40.0, a depth-2 row gets 2 * 40 = 80 px of left padding and a
            // depth-0 row gets none.
            view.setPadding(depth * Math.round(UiUtils.fromDp(20)), 0, 0 ,0);

        }
    }

    /**
     * The main filter item in the tree view.
     */
    private class TitleHolder extends TreeNode.BaseNodeViewHolder<TitleItem> {

        ImageView arrow;
        TextView text;
        private TitleHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, TitleItem value) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.filter_title_item, null, false);
            text = (TextView)view.findViewById(R.id.filter_view_text);
            text.setText(value.title);
            arrow = (ImageView) view.findViewById(R.id.filter_view_arrow);

            final TypedValue tv = new TypedValue();
            // Falls back to 56 dp through UiUtils.fromDp, replaced by the theme's actionBarSize
            // when that attribute resolves, so the title row is as tall as the action bar.
            int actionBarHeight = (int) UiUtils.fromDp(56);
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                //noinspection ResourceType
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight));
            return view;
        }

        @Override
        public void toggle(boolean active) {
            if (active) {
                arrow.setImageResource(R.drawable.ic_filter_opened);
            } else {
                arrow.setImageResource(R.drawable.ic_filter_closed);
            }
        }
    }

    /**
     * Value of the title item in the tree view.
     */
    private class TitleItem {
        /**
         * Text shown by TitleHolder; setTitle changes only this field, not a view already created.
         */
        public String title;

        private TitleItem(String title) {
            this.title = title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
