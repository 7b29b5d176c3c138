/*
 * Binds folder and file rows to one layout. An item type of 0 is treated as a folder and shows the
 * folder name and icon; any other type shows the file name and file icon.
 */
package dirlist;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.dir.FileDirBean;

/**
 * 文件夹内容列表：文件夹和文件；businessType 0 的列表可编辑，移动弹窗里不显示编辑按钮
 */
public class FileDirAdapter extends BaseQuickAdapter<FileDirBean, QuickViewHolder> {
    private final int businessType;

    public FileDirAdapter(int businessType) {
        this.businessType = businessType;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, FileDirBean item) {
        // A null item returns at once, so the recycled row keeps whatever it was bound to before.
        if (item == null) return;
        boolean isDir = item.getItemType() == 0;
        holder.setText(R.id.item_dir_title, isDir ? item.getDirName() : item.getFileName())
                .setImageResource(R.id.item_dir_tag_iv, isDir ? R.drawable.icon_folder : R.drawable.img_type_file)
                .setGone(R.id.iv_edit, businessType != 0);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_file_dir_type, parent);
    }
}
