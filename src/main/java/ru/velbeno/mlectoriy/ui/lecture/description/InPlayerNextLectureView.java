/*
 * Custom Carbon FrameLayout that inflates the next-lecture data-binding layout into itself and
 * binds it to an InPlayerNextLectureViewModel. Every constructor calls init, so the binding is
 * ready before setViewModel is used.
 */
package ru.velbeno.mlectoriy.ui.lecture.description;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import carbon.widget.FrameLayout;

import ru.velbeno.mlectoriy.databinding.InPlayerNextLectureViewBinding;

public class InPlayerNextLectureView extends FrameLayout {

    InPlayerNextLectureViewBinding binding;

    public InPlayerNextLectureView(Context context) {
        super(context);
        init(context);
    }

    public InPlayerNextLectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InPlayerNextLectureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, which acts only as its container.
        binding = InPlayerNextLectureViewBinding.inflate(inflater, this, true);
    }

    public void setViewModel(InPlayerNextLectureViewModel viewModel) {
        // Later changes to the model's observable fields update the layout through data binding.
        binding.setData(viewModel);
    }
}
