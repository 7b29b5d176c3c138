package app.notebook.adapter;

import android.view.ViewGroup;

import c2.b_2;

/**
 * Adds nothing and only forwards the layout id and parent.
 */
public final class NotebookHolder extends b_2 {
    public NotebookHolder(int layoutResId, ViewGroup parent) {
        super(layoutResId, parent);
    }
}
