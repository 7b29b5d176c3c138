// Stand-in for ImageCheckBox (com.dboy.image.check.box): an image that toggles checked on click (shown as the selected state).
package com.dboy.image.check.box;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageCheckBox extends AppCompatImageView {
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(boolean isChecked);
    }

    private OnCheckBoxChangeListener listener;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setCheck(!isSelected());
            if (listener != null) listener.onCheckBoxChange(isSelected());
        });
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the state without calling the listener. */
    public void setCheck(boolean checked) {
        setSelected(checked);
    }
}
