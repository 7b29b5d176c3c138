/*
 * Binds the list fragment's recycler view, refresh layout, empty view and loading view from its
 * inflated layout, and clears those same four fields on unbind; calling unbind twice throws an
 * IllegalStateException.
 */
package com.fendaren.yominote.ui.file_directory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fendaren.yominote.R;

public class FileDirectoryListFragment_ViewBinding implements Unbinder {
  private FileDirectoryListFragment target;

  public FileDirectoryListFragment_ViewBinding(FileDirectoryListFragment target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing, and the typed variant also checks the
    // view's class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_dir_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    FileDirectoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mLoadingView = null;
  }
}
