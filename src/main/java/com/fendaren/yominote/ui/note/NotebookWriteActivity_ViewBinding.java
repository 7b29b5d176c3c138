/*
 * Wires the notebook-writing screen's views to a NotebookWriteActivity in Butter Knife's binding
 * style. The constructor finds each view by id under the given root. It stores typed views into
 * the activity's fields and attaches listeners that forward clicks or touches to activity methods.
 * It keeps its own reference to every view that got a listener. unbind undoes all of this exactly
 * once: it clears the activity fields, removes the listeners and drops its references, and a
 * second call throws. Every lookup is required, so the root must already contain all these ids.
 */
package com.fendaren.yominote.ui.note;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rm.freedrawview.FreeDrawView;
import com.fendaren.yominote.R;

public class NotebookWriteActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private NotebookWriteActivity target;
    /**
     * These view fields exist only so unbind can detach the listeners it set; several of these
     * views have no matching field on the activity.
     */
    private View backView;
    private View backHomeView;
    private View nextPageView;
    private View previousPageView;
    private View downloadView;
    private View drawView;
    private View penAttrView;
    private View penStateView;
    private View playbackView;
    private View saveView;

    @SuppressLint({"ClickableViewAccessibility"})
    public NotebookWriteActivity_ViewBinding(final NotebookWriteActivity notebookWriteActivity, View view) {
        this.target = notebookWriteActivity;
        // findRequiredView fails when the id is missing, and the description string is used in
        // that error to name the field and method whose binding broke.
        View penState = Utils.findRequiredView(view, R.id.iv_pen, "field 'mPenStateIv' and method 'onPenInfoClick'");
        notebookWriteActivity.mPenStateIv = Utils.castView(penState, R.id.iv_pen, "field 'mPenStateIv'", ImageView.class);
        this.penStateView = penState;
        // After a click, the debouncing listener ignores further debounced clicks until the main
        // thread runs its posted re-enable step, so a burst of taps gives one onPenInfoClick.
        penState.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.onPenInfoClick(view2);
            }
        });
        View drawCanvas = Utils.findRequiredView(view, R.id.drv_canvas, "field 'mDrawView' and method 'onTouch'");
        notebookWriteActivity.mDrawView = Utils.castView(drawCanvas, R.id.drv_canvas, "field 'mDrawView'", FreeDrawView.class);
        this.drawView = drawCanvas;
        // Touch uses a plain listener, not a debounced one, so every MotionEvent reaches onTouch.
        // Its boolean result tells the canvas whether the event was consumed; returning true keeps
        // the canvas's own touch handling from running.
        drawCanvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view2, MotionEvent motionEvent) {
                return notebookWriteActivity.onTouch(view2, motionEvent);
            }
        });
        // These four lookups only fill fields and attach no listener, so unbind has nothing to
        // detach for them; mTitleLayout stays an untyped View.
        notebookWriteActivity.mPageIndexTv = Utils.findRequiredViewAsType(view, R.id.tv_page_index, "field 'mPageIndexTv'", TextView.class);
        notebookWriteActivity.mTitleLayout = Utils.findRequiredView(view, R.id.layout_title, "field 'mTitleLayout'");
        notebookWriteActivity.groupPage = Utils.findRequiredViewAsType(view, R.id.group_page, "field 'groupPage'", Group.class);
        // Both page buttons call the same onSelectPage, so the handler can tell previous from next
        // only through the view it is passed.
        View previousPage = Utils.findRequiredView(view, R.id.btn_previous_page, "field 'btnPreviousPage' and method 'onSelectPage'");
        notebookWriteActivity.btnPreviousPage = Utils.castView(previousPage, R.id.btn_previous_page, "field 'btnPreviousPage'", Button.class);
        this.previousPageView = previousPage;
        previousPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.onSelectPage(view2);
            }
        });
        View nextPage = Utils.findRequiredView(view, R.id.btn_next_page, "field 'btnNextPage' and method 'onSelectPage'");
        notebookWriteActivity.btnNextPage = Utils.castView(nextPage, R.id.btn_next_page, "field 'btnNextPage'", Button.class);
        this.nextPageView = nextPage;
        nextPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.onSelectPage(view2);
            }
        });
        // From here on, views are bound to methods only, with no activity field, so only this
        // binding keeps a reference to them.
        View back = Utils.findRequiredView(view, R.id.left_back, "method 'onBack'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.onBack(view2);
            }
        });
        View playback = Utils.findRequiredView(view, R.id.tv_play_back, "method 'showPlayback'");
        this.playbackView = playback;
        playback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.showPlayback(view2);
            }
        });
        View download = Utils.findRequiredView(view, R.id.img_download, "method 'downloadAnimClick'");
        this.downloadView = download;
        download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.downloadAnimClick(view2);
            }
        });
        View save = Utils.findRequiredView(view, R.id.tv_save, "method 'saveNote'");
        this.saveView = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.saveNote(view2);
            }
        });
        View penAttr = Utils.findRequiredView(view, R.id.iv_pen_attr, "method 'changePenAttr'");
        this.penAttrView = penAttr;
        penAttr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.changePenAttr(view2);
            }
        });
        View backHome = Utils.findRequiredView(view, R.id.img_back, "method 'onBackHomeClick'");
        this.backHomeView = backHome;
        backHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                notebookWriteActivity.onBackHomeClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target before anything else, so a second unbind finds null and throws instead of
        // touching views that were already cleared.
        NotebookWriteActivity notebookWriteActivity = this.target;
        if (notebookWriteActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The activity fields are nulled first; after unbind, any access to them from the activity
        // gives a NullPointerException.
        notebookWriteActivity.mPenStateIv = null;
        notebookWriteActivity.mDrawView = null;
        notebookWriteActivity.mPageIndexTv = null;
        notebookWriteActivity.mTitleLayout = null;
        notebookWriteActivity.groupPage = null;
        notebookWriteActivity.btnPreviousPage = null;
        notebookWriteActivity.btnNextPage = null;
        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity once unbound.
        this.penStateView.setOnClickListener(null);
        this.penStateView = null;
        this.drawView.setOnTouchListener(null);
        this.drawView = null;
        this.previousPageView.setOnClickListener(null);
        this.previousPageView = null;
        this.nextPageView.setOnClickListener(null);
        this.nextPageView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.playbackView.setOnClickListener(null);
        this.playbackView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.penAttrView.setOnClickListener(null);
        this.penAttrView = null;
        this.backHomeView.setOnClickListener(null);
        this.backHomeView = null;
    }
}
