/*
 * A centered popup offers two modes: a message dialog (asConfirm) or a text-entry dialog
 * (asInput). Either mode has cancel and confirm buttons and is drawn over a blurred copy of the
 * host activity's content. Each setter stores its value in a field and also applies it to the view
 * once the view exists, so values set before showing are replayed in onCreate and later calls take
 * effect at once. Button clicks dismiss the dialog first, and the stored listeners run only after
 * the dismissal. In input mode the text can be streamed on each change and is delivered once more
 * on confirm.
 */
package com.fendaren.yominote.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.fendaren.yominote.R;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import app.toolkit.InputFilterHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 输入或者是确认
 */
@SuppressLint("ViewConstructor")
public class CommInputConfirmIosDialog extends CenterPopupView {

    String titleText, contentText, inputText, inputHint;
    String cancelText = "取消", confirmText = "确认";
    int cancelTextColor = Color.parseColor("#8467a4"), confirmTextColor = Color.parseColor("#333333");
    /**
     * maxLength and lines use -1 to mean not set: onCreate applies them only when they differ from
     * -1, so otherwise the layout's own settings stay.
     */
    int maxLength = -1;
    int lines = -1;
    /**
     * These listeners are read when a click or text change happens, not when they are set, so
     * assigning them after the dialog is shown still works.
     */
    View.OnClickListener cancelListener, confirmListener;
    InputCallback inputListener;
    InputCallback inputConfirmListener;
    /**
     * The view references stay null until onCreate looks them up, which is why every setter checks
     * for null before touching a view.
     */
    TextView titleView;
    TextView contentView;
    EditText inputView;
    TextView cancelButton;
    TextView confirmButton;
    boolean cancelVisible = true;
    /**
     * One shared watcher instance, so setInputListener can remove it before adding it and it is
     * never registered twice; only afterTextChanged does work, passing the whole current text to
     * whatever inputListener holds at that moment.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputListener != null) {
                inputListener.onInput(s.toString());
            }
        }
    };
    
    

    @Override
    protected int getMaxWidth() {
        // The dialog is capped at 71% of the screen width; for example a 1080 px wide screen gives
        // (int) 766.8 = 766 px, because the cast drops the fraction.
        return (int) (ScreenUtils.getScreenWidth() * 0.71);
    }

    // 设置为 null，就可以在初始化进行判断
    private Boolean isConfirm = null;

    /**
     * The constructor is private, so instances come only from asConfirm or asInput, which fix the
     * mode for the dialog's lifetime.
     */
    private CommInputConfirmIosDialog(@NonNull Context context, boolean isConfirm) {
        super(context);
        this.isConfirm = isConfirm;
    }

    public static CommInputConfirmIosDialog asConfirm(@NonNull Context context) {
        return new CommInputConfirmIosDialog(context, true);
    }

    public static CommInputConfirmIosDialog asInput(@NonNull Context context) {
        return new CommInputConfirmIosDialog(context, false);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_blur_dialog_comm_input_confirm_ios;
    }

    @Override
    protected void init() {
        // The shadow color is written into popupInfo before super.init() runs, so the base
        // initialization that follows already has it.
        popupInfo.shadowBgColor = Color.parseColor("#33000000");
        super.init();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This fails with a clear message before any view work; the mode branch below unboxes
        // isConfirm and would otherwise fail there.
        if (isConfirm == null) {
            throw new NullPointerException("先设置isConfirm属性 asConfirm or asInput");
        }

        titleView = findViewById(R.id.dialog_comm_ios_title_tv);
        contentView = findViewById(R.id.dialog_comm_ios_content_tv);
        inputView = findViewById(R.id.dialog_comm_ios_input_et);
        cancelButton = findViewById(R.id.dialog_comm_ios_cancel_btn);
        confirmButton = findViewById(R.id.dialog_comm_ios_confirm_btn);
        BlurView blurView = findViewById(R.id.blur_view);
        // 获取activity 的 decorView
        View decorView = getHostWindow().getDecorView();
        // 宿主Activity中 layout_content对应的ViewGroup指定为模糊对象
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // 获取窗口背景
        Drawable windowBackground = decorView.getBackground();
        // 为BlurView指定模糊对象并传入参数
        blurView.setupWith(rootView, new RenderScriptBlur(getContext()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(20f);

        // This replays values stored by setters called before the dialog was built, now that the
        // views exist.
        setTitleText(titleText);
        setConfirmText(confirmText);
        setCancelText(cancelText);

        setCancelTextColor(cancelTextColor);
        setConfirmTextColor(confirmTextColor);

        // The click handlers are bound once here and read the listener fields only when a button
        // is pressed.
        bindCancelClick();
        bindConfirmClick();

        setCancelVisible(cancelVisible);

        // Confirm mode shows the message and hides the input field; input mode does the reverse
        // and applies the text, the hint, the optional limits and the live listener.
        if (isConfirm) {
            contentView.setVisibility(VISIBLE);
            inputView.setVisibility(GONE);
            setContentText(contentText);
        } else {
            contentView.setVisibility(GONE);
            inputView.setVisibility(VISIBLE);
            setInputText(inputText);
            setInputHint(inputHint);
            if (maxLength != -1) {
                setMaxLength(maxLength);
            }
            if (lines != -1) {
                setLines(lines);
            }
            // Calling setInputListener again attaches the text watcher now that inputView exists,
            // if a callback was stored earlier.
            setInputListener(inputListener);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // A nonzero invisible height of the host decor view is taken to mean the keyboard is open,
        // so hideSoftInput is called only in that case.
        if (XPopupUtils.getDecorViewInvisibleHeight(getHostWindow()) != 0) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * With no cancelListener set, the button still dismisses the dialog; only the callback is
     * skipped.
     */
    private void bindCancelClick() {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs inside the Runnable passed to dismissWith, not directly in onClick.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * On confirm, both callbacks may fire, confirmListener first and then inputConfirmListener.
     * inputView is looked up in both modes, so the second call depends only on
     * inputConfirmListener being set.
     */
    private void bindConfirmClick() {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (confirmListener != null) {
                                confirmListener.onClick(v);
                            }
                            if (inputConfirmListener != null && inputView != null) {
                                // The text is read when the Runnable runs after dismissal, not at
                                // the moment of the click.
                                String str = inputView.getText().toString();
                                inputConfirmListener.onInput(str);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Like most setters below, this stores the value for onCreate, updates the view if it is
     * already built, and returns this for chaining.
     */
    public CommInputConfirmIosDialog setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
        return this;
    }

    public CommInputConfirmIosDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    /**
     * After onCreate, a max-length filter is added through InputFilterHelper; before onCreate only
     * the value is kept, and onCreate applies it unless it is -1.
     */
    public CommInputConfirmIosDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (inputView != null)
            new InputFilterHelper(inputView).addMaxLengthFilter(this.maxLength);
        return this;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public CommInputConfirmIosDialog setCancelVisible(boolean isVisible) {
        cancelVisible = isVisible;
        if (cancelButton != null) {
            // GONE rather than INVISIBLE, so a hidden cancel button takes no space in the layout.
            cancelButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
        return this;
    }

    public CommInputConfirmIosDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public CommInputConfirmIosDialog setCancelTextColor(@ColorInt int color) {
        this.cancelTextColor = color;
        if (cancelButton != null) {
            cancelButton.setTextColor(color);
        }
        return this;
    }

    public CommInputConfirmIosDialog setConfirmTextColor(@ColorInt int color) {
        this.confirmTextColor = color;
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }
        return this;
    }

    public CommInputConfirmIosDialog setContentText(String contentText) {
        this.contentText = contentText;
        if (contentView != null) {
            contentView.setText(contentText);
        }
        return this;
    }

    public CommInputConfirmIosDialog setInputText(String inputText) {
        this.inputText = inputText;
        if (inputView != null) {
            inputView.setText(inputText);
            // 这样的话，输入光标在输入文字后面
            if (!StringUtils.isEmpty(inputText)) {
                inputView.setSelection(inputText.length());
            }
        }
        return this;
    }

    public CommInputConfirmIosDialog setInputHint(String hintText) {
        this.inputHint = hintText;
        if (inputView != null) {
            inputView.setHint(hintText);
        }
        return this;
    }

    public CommInputConfirmIosDialog setLines(int maxLines) {
        this.lines = maxLines;
        if (inputView != null) {
            // The value is applied as the input field's maximum line count.
            inputView.setMaxLines(maxLines);
        }
        return this;
    }

    public int getLines() {
        return lines;
    }

    /**
     * The callback is only stored; it is called on confirm with the input text read after
     * dismissal.
     */
    public CommInputConfirmIosDialog setInputConfirmListener(InputCallback callback) {
        this.inputConfirmListener = callback;
        return this;
    }

    /**
     * Removing before adding keeps the single textWatcher registered at most once, so repeated
     * calls never double the callbacks; a null callback just detaches it.
     */
    public CommInputConfirmIosDialog setInputListener(InputCallback callback) {
        inputListener = callback;
        if (inputView != null) {
            if (callback == null) {
                inputView.removeTextChangedListener(textWatcher);
            } else {
                inputView.removeTextChangedListener(textWatcher);
                inputView.addTextChangedListener(textWatcher);
            }
        }
        return this;
    }

    public CommInputConfirmIosDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public CommInputConfirmIosDialog setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Sets title, message, both button labels and both click listeners in one call, through the
     * same setters, so it works before or after the dialog is built.
     */
    public CommInputConfirmIosDialog configure(String title, String content, String cancelText, String confirmText, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        setTitleText(title);
        setContentText(content);

        setCancelText(cancelText);
        setConfirmText(confirmText);

        setConfirmListener(confirmListener);
        setCancelListener(cancelListener);
        return this;
    }

    /**
     * Receives the whole text of the input field: on each change through setInputListener, or once
     * on confirm through setInputConfirmListener.
     */
    public interface InputCallback {
        void onInput(String content);
    }
}
