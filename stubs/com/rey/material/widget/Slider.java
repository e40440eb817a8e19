// Stand-in for com.rey.material.widget.Slider (served 1.2.2 lacks isDragging/isAnimating): a seek bar over a value range.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Slider extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    private OnPositionChangeListener listener;
    private int value;
    private boolean dragging;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        value = getProgress();
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int old = value;
                value = progress;
                if (listener != null) {
                    listener.onPositionChanged(Slider.this, fromUser, position(old), position(progress), old, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
            }
        });
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    /** The value is clamped into the new range. No animation is done. */
    public void setValueRange(int min, int max, boolean animation) {
        setMax(max);
        setMin(min);
    }

    public void setValue(float value, boolean animation) {
        setProgress(Math.round(value));
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Values are set at once, never animated. */
    public boolean isAnimating() {
        return false;
    }

    private float position(int progress) {
        return (progress - getMin()) / (float) (getMax() - getMin());
    }
}
