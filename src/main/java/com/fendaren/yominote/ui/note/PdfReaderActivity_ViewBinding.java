/*
 * Binds the PDF screen's views to PdfReaderActivity: the title, both title-bar icons, the WebView
 * and the progress bar. Taps on both icons go to the activity's single onClick, which tells them
 * apart by id. Every lookup is required, so construction fails if the layout lacks any of these
 * ids. unbind clears the fields and detaches the two listeners; it may run once, and a second call
 * throws.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class PdfReaderActivity_ViewBinding implements Unbinder {
    private PdfReaderActivity target;
    /**
     * Only the two icons get listeners, so they are the only views this binding keeps for unbind.
     */
    private View imgLeftView;
    private View imgRightView;

    public PdfReaderActivity_ViewBinding(final PdfReaderActivity pdfReaderActivity, View view) {
        this.target = pdfReaderActivity;
        pdfReaderActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View left = Utils.findRequiredView(view, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        pdfReaderActivity.imgLeft = Utils.castView(left, R.id.img_left, "field 'imgLeft'", ImageView.class);
        this.imgLeftView = left;
        // The debounced listener ignores further taps until the main thread runs its re-enable
        // step, so a quick double tap on the right icon gives one download call.
        left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                pdfReaderActivity.onClick(view2);
            }
        });
        View right = Utils.findRequiredView(view, R.id.img_right, "field 'imgRight' and method 'onClick'");
        pdfReaderActivity.imgRight = Utils.castView(right, R.id.img_right, "field 'imgRight'", ImageView.class);
        this.imgRightView = right;
        right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                pdfReaderActivity.onClick(view2);
            }
        });
        // The WebView and progress bar are bound as fields only, with no handler attached.
        pdfReaderActivity.pdfReader = Utils.findRequiredViewAsType(view, R.id.pdf_reader, "field 'pdfReader'", WebView.class);
        pdfReaderActivity.pdfLoading = Utils.findRequiredViewAsType(view, R.id.pdf_loading, "field 'pdfLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PdfReaderActivity pdfReaderActivity = this.target;
        // A null target means unbind has already run once.
        if (pdfReaderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        pdfReaderActivity.tvTitle = null;
        pdfReaderActivity.imgLeft = null;
        pdfReaderActivity.imgRight = null;
        pdfReaderActivity.pdfReader = null;
        pdfReaderActivity.pdfLoading = null;
        // Listeners are detached before the references are dropped, so the icons stop calling into
        // the activity.
        this.imgLeftView.setOnClickListener(null);
        this.imgLeftView = null;
        this.imgRightView.setOnClickListener(null);
        this.imgRightView = null;
    }
}
