package ru.velbeno.mlectoriy.ui.lecture.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ru.velbeno.mlectoriy.databinding.InfoButtonCompoundViewBinding;

/**
 * Action button (image, progress, text) showing an InfoButtonViewModel. Its clicks go to the
 * model.
 */
public class InfoButton extends LinearLayout {

    private InfoButtonCompoundViewBinding binding;

    public InfoButton(Context context) {
        super(context);
        init(context);
    }

    public InfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is a <merge> of three views, so it can only be bound attached to this view.
        binding = InfoButtonCompoundViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setViewModel(final InfoButtonViewModel viewModel) {
        binding.setButtonVM(viewModel);
        // the binding's first pass runs before the screen sets its models
        if (viewModel == null) {
            return;
        }
        setVisibility(viewModel.getVisibility());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onClick(v);
            }
        });
    }
}
