/*
 * A titled card that inflates its own layout, binds its views, and fills a linear container with
 * every view an adapter produces. Callers set the title, the "more" button's text, visibility and
 * click listener, and the container orientation. A visitor on `LectoriyObjectTypeVisitor` chooses
 * that orientation per object type.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.Button;
import carbon.widget.LinearLayout;
import carbon.widget.RelativeLayout;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class EntityCard extends RelativeLayout {
    @InjectView(R.id.entity_title)
    Button entityTitle;
    @InjectView(R.id.moreBtn)
    Button moreBtn;
    @InjectView(R.id.container_ll)
    LinearLayout container;
    private BaseAdapter adapter;

    public EntityCard(Context context) {
        super(context);
        init(context);
    }

    public EntityCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EntityCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Assumes the context is an Activity and throws a ClassCastException otherwise. The layout
        // is attached to this card.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.catalog_entity_card, this, true);
        ButterKnife.inject(this, view);
    }

    /**
     * Builds every item eagerly with no recycling. Existing children are kept, so a second call
     * appends after them.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, container);
            container.addView(itemView);
        }
    }

    public void setShowAllClickListener(OnClickListener clickListener) {
        moreBtn.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        entityTitle.setText(title);
    }


    public void setTotalCount(int totalCount) {
        // For example, 0 hides the button but keeps its space, while 5 shows the `more_n` text
        // formatted with 5.
        if (totalCount < 1) {
            moreBtn.setVisibility(View.INVISIBLE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setText(getResources().getString(R.string.more_n, totalCount));
        }
    }

    public void setMoreBtnTextOnly() {
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setText(getResources().getString(R.string.more));
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setHorizontal() {
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setVertical() {
        container.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Lecturers lay out horizontally; lectures, collections and courses vertically; materials
     * leave the orientation unchanged.
     */
    public LectoriyObjectTypeVisitor<Void> entityCardOrientationVisitor = new LectoriyObjectTypeVisitor<Void>() {
        @Override
        public Void onLecture() {
            setVertical();
            return null;
        }

        @Override
        public Void onLecturer() {
            setHorizontal();
            return null;
        }

        @Override
        public Void onCollection() {
            setVertical();
            return null;
        }

        @Override
        public Void onCourse() {
            setVertical();
            return null;
        }

        @Override
        public Void onMaterial() {
            return null;
        }
    };

    public void removeTitle() {
        // GONE frees the space, unlike `setTotalCount`'s INVISIBLE.
        moreBtn.setVisibility(View.GONE);
        entityTitle.setVisibility(View.GONE);
    }
}
