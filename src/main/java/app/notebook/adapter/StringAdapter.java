package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;

import c2.b_2;
import w1.f_2;

/**
 * Shows each string in name_tv of txt_layout. A null string is passed through unchanged.
 */
public final class StringAdapter extends f_2<String, b_2> {

    public StringAdapter() {
        super(null, 1, null);
    }

    @Override
    protected void y(b_2 holder, int position, String item) {
        holder.g(R.id.name_tv, item);
    }

    @Override
    protected b_2 A(Context context, ViewGroup parent, int viewType) {
        return new b_2(R.layout.txt_layout, parent);
    }
}
