/*
 * Shows a placeholder for a lecture with no sections, offering an email contact and a donation
 * link. Each constructor inflates the layout into this view, binds the two buttons by id, and then
 * attaches click handlers. That order matters because the handlers are set on the bound fields.
 */
package ru.velbeno.mlectoriy.ui.lecture.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import carbon.widget.Button;
import carbon.widget.ImageView;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.utils.Utils;

public class EmptySectionsList extends LinearLayout {

    private final static String supportEmail = "dev@lectures.example";
    private static final String donateUrl = "http://donations.example/donate";

    @InjectView(R.id.email_us_icon)
    ImageView emailButton;

    @InjectView(R.id.donate_button)
    Button donateButton;

    public EmptySectionsList(Context context) {
        super(context);
        init(context);
    }

    public EmptySectionsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptySectionsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children become children of this layout, so the
        // lookup in the next step searches inside it.
        final View v = li.inflate(R.layout.empty_sections_list, this, true);
        ButterKnife.inject(this, v);
        // Must follow injection, because before it the button fields are null.
        setListeners();
    }

    private void setListeners() {
        emailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is read at click time and passed with the fixed support address to
                // Utils.sendEmail.
                Utils.sendEmail(getContext(), supportEmail);
            }
        });
        donateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed donation address is passed to Utils.startActionView with the current
                // context.
                Utils.startActionView(getContext(), donateUrl);
            }
        });
    }

}
