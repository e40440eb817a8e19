package ru.velbeno.mlectoriy.ui.catalog.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.Page;
import ru.velbeno.mlectoriy.di.components.BaseFragmentComponent;
import ru.velbeno.mlectoriy.di.modules.ObjectsListViewModule;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ActivityMediator;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.fragment.BaseFragment;
import ru.velbeno.mlectoriy.ui.base.views.content.ContentViewHolder;
import ru.velbeno.mlectoriy.ui.base.views.loaders.CustomContentLoadingProgressBar;
import ru.velbeno.mlectoriy.ui.catalog.presenter.ObjectsListPresenter;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observable;
import rx.android.app.AppObservable;

/**
 * Cards of one object type picked by GUIDs. Always hosted in a child fragment manager
 * (favourites tabs, downloads), so it is created as nested.
 */
public class ObjectsListFragment extends BaseFragment implements ObjectsListView {

    @Inject
    ObjectsListPresenter presenter;
    @Inject
    ObjectsListAnalytics objectsListAnalytics;

    private ListView listView;
    private CustomContentLoadingProgressBar progressBar;
    private MenuItem filterItem;

    private LectoriyObjectTypeVisitor.Acceptor acceptor;
    private ArrayList<String> guids;

    /**
     * @param acceptorType one of BaseFragment.ARGUMENT_ACCEPTOR_*
     */
    public static ObjectsListFragment newInstance(int acceptorType, List<String> guids) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_ACCEPTOR, acceptorType);
        args.putStringArrayList(ARGUMENT_GUIDS, new ArrayList<>(guids));
        args.putBoolean(ARGUMENT_IS_NESTED, true);
        ObjectsListFragment fragment = new ObjectsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        guids = getArguments().getStringArrayList(ARGUMENT_GUIDS);
        final int type = getArguments().getInt(ARGUMENT_ACCEPTOR);
        acceptor = new LectoriyObjectTypeVisitor.Acceptor() {
            @Override
            public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
                switch (type) {
                    case ARGUMENT_ACCEPTOR_COURSES:
                        return visitor.onCourse();
                    case ARGUMENT_ACCEPTOR_LECTURES:
                        return visitor.onLecture();
                    case ARGUMENT_ACCEPTOR_LECTURERS:
                        return visitor.onLecturer();
                    case ARGUMENT_ACCEPTOR_COLLECTIONS:
                        return visitor.onCollection();
                    default:
                        return visitor.onMaterial();
                }
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void makeInjection(BaseFragmentComponent baseFragmentComponent) {
        baseFragmentComponent.getObjectsListFragmentComponent(new ObjectsListViewModule(this)).inject(this);
    }

    /**
     * The host fragment reports its page (favourites, downloads); reporting the list type here
     * would clear that selection in the drawer and toolbar.
     */
    @Override
    protected void updateActivityMediator(ActivityMediator.ActivityMediatorListener listener) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.objects_list, container, false);
        progressBar = (CustomContentLoadingProgressBar) view.findViewById(R.id.objects_list_progress_bar);
        listView = (ListView) view.findViewById(R.id.objects_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                presenter.onItemClick(position);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                objectsListAnalytics.onScroll(firstVisibleItem + visibleItemCount, totalItemCount);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        objectsListAnalytics.onListOpened(acceptor.accept(listPageVisitor));
    }

    @Override
    public void onPause() {
        super.onPause();
        objectsListAnalytics.onTimedEventEnd();
    }

    @Override
    public List<String> provideGuids() {
        return guids;
    }

    @Override
    public LectoriyObjectTypeVisitor.Acceptor getAcceptor() {
        return acceptor;
    }

    @Override
    public void renderObjects(IterableCursor<? extends LectoriyObject> objects) {
        listView.setAdapter(new ObjectsAdapter(objects));
    }

    @Override
    public void showFilterMenu() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        filterItem = menu.add(R.string.categories).setIcon(R.drawable.ic_filter_closed);
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == filterItem) {
            presenter.showFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return AppObservable.bindFragment(this, observable);
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.hide();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private static final LectoriyObjectTypeVisitor<Page> listPageVisitor = new LectoriyObjectTypeVisitor<Page>() {
        @Override
        public Page onLecture() {
            return Page.LECTURES_LIST;
        }

        @Override
        public Page onLecturer() {
            return Page.LECTURERS_LIST;
        }

        @Override
        public Page onCollection() {
            return Page.COLLECTIONS_LIST;
        }

        @Override
        public Page onCourse() {
            return Page.COURSES_LIST;
        }

        @Override
        public Page onMaterial() {
            return null;
        }
    };

    /**
     * Positions are the cursor's positions, as ObjectsListPresenter.onItemClick expects.
     */
    private class ObjectsAdapter extends BaseAdapter {

        private IterableCursor<? extends LectoriyObject> objects;

        private ObjectsAdapter(IterableCursor<? extends LectoriyObject> objects) {
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects.getCount();
        }

        @Override
        public Object getItem(int position) {
            objects.moveToPosition(position);
            return objects.peek();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row of one list uses the card layout of the list's type.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(acceptor.accept(UiUtils.getLayoutIdVisitor), parent, false);
            new ContentViewHolder.LectoriyObjectViewHolder((ObjectCardView) view)
                    .bindObject((LectoriyObject) getItem(position));
            return view;
        }
    }
}
