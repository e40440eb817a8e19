/*
 * Custom Carbon FrameLayout that inflates the lecture-description data-binding layout into itself
 * and shows an InPlayerLectureDescriptionViewModel. All three constructors end in init, so the
 * binding exists before setViewModel is called. setViewModel is what connects the layout's
 * bindings to the model.
 */
package ru.velbeno.mlectoriy.ui.lecture.description;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import carbon.widget.FrameLayout;

import ru.velbeno.mlectoriy.databinding.InPlayerLectureDescriptionViewBinding;

public class DescriptionByLecturerBannerView extends FrameLayout {

    InPlayerLectureDescriptionViewBinding binding;

    public DescriptionByLecturerBannerView(Context context) {
        super(context);
        init(context);
    }

    public DescriptionByLecturerBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DescriptionByLecturerBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToParent true, the inflated layout is added as a child of this view, so the
        // view carries no content of its own.
        binding = InPlayerLectureDescriptionViewBinding.inflate(inflater, this, true);
    }

    public void setViewModel(InPlayerLectureDescriptionViewModel viewModel) {
        // The layout observes the model's observable fields, so later setter calls on the model
        // refresh the view without calling this again.
        binding.setData(viewModel);
    }
}
