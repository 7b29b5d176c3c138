package app.notebook.adapter;

import android.view.ViewGroup;

import c2.b_2;

/**
 * Adds nothing and only forwards the layout id and parent.
 */
public final class ClassHolder extends b_2 {
    public ClassHolder(int layoutResId, ViewGroup parent) {
        super(layoutResId, parent);
    }
}
