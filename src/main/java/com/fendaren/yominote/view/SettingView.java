/*
 * Settings row that inflates a layout with a title, content text, an arrow image and a switch,
 * then fills them from XML attributes. The type decides whether the row shows content text with an
 * optional arrow or a switch. Each setter stores its value in a field and updates the child view
 * if it exists. Only the two-argument constructor inflates, so after the one-argument constructor
 * the child fields stay null and setters just store values.
 */
package com.fendaren.yominote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fendaren.yominote.R;

public class SettingView extends FrameLayout {
    /**
     * Values of the integer type attribute read in loadAttributes; any other value hides both
     * content and switch.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_SWITCH = 1;

    private TextView titleView;
    private TextView contentView;
    private ImageView enterImageView;
    private SwitchCompat switchView;

    private int type = TYPE_TEXT;

    private String title;
    private int titleColor;
    private String content;
    private int contentColor;
    private boolean showEnterImage;

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);

        // Load custom attributes
        loadAttributes(context, attrs);

        // Must run after inflation, so findViewById finds the children, and after loadAttributes,
        // so the fields hold the XML values.
        initViews();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SettingView);

        // Attributes are read by position in R.styleable.SettingView: 3 and 4 give the title and
        // its colour, 0 and 1 the content and its colour, 5 the type and 2 the arrow flag.
        title = typedArray.getString(3);
        titleColor = typedArray.getColor(4, context.getColor(R.color.color_222222));

        content = typedArray.getString(0);
        contentColor = typedArray.getColor(1, context.getColor(R.color.color_666666));

        type = typedArray.getInt(5, TYPE_TEXT);

        // The arrow is shown by default when the attribute is absent.
        showEnterImage = typedArray.getBoolean(2, true);

        // Recycling must come after the last read, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();
    }

    private void initViews() {
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        enterImageView = findViewById(R.id.enter_img);
        switchView = findViewById(R.id.switch_view);

        // 根据类型显示或隐藏控件
        contentView.setVisibility(type == TYPE_TEXT ? View.VISIBLE : View.GONE);
        switchView.setVisibility(type == TYPE_SWITCH ? View.VISIBLE : View.GONE);

        // 设置值
        setTitle(title);
        setTitleColor(titleColor);
        setContent(content);
        setContentColor(contentColor);
        setShowEnterImage(showEnterImage);
    }

    public void setSwitchEnabled(boolean enabled) {
        // The null checks let these calls run on a row built by the one-argument constructor,
        // where nothing was inflated.
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    public void setCheck(boolean isChecked) {
        if (switchView != null) {
            switchView.setChecked(isChecked);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        if (contentView != null) {
            contentView.setTextColor(contentColor);
        }
    }

    public void setShowEnterImage(boolean showEnterImage) {
        this.showEnterImage = showEnterImage;
        if (enterImageView != null) {
            // The arrow appears only on text rows, so a switch row hides it even when
            // showEnterImage is true. It reads the current type field, which only loadAttributes
            // sets.
            enterImageView.setVisibility(
                    type == TYPE_TEXT && showEnterImage ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }
}
