/*
 * Shows a bottom sheet in which the user browses folders and moves one folder or one file into the
 * folder they land on. The arguments set by showMoveDialog are checked in onViewCreated; if they
 * fail, the sheet dismisses itself before it registers on the event bus or builds its navigation
 * host. A nested navigation host starts at the user's root folder. Both the create-folder and move
 * actions read DirLevelManager's top entry for business type 1 as the current target. DirLevelInfo
 * events for that type update the title, and DirChangeEvent posts tell other screens which folder
 * lists to reload.
 */
package com.fendaren.yominote.ui.file_directory;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.dir.CreateDirPostApi;
import com.fendaren.yominote.http.api.dir.MoveFileDirPostApi;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.utils.data.UserDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.ScreenUtils;

import toast.ToastUtil;

public class MoveFileDialog extends BottomSheetDialogFragment {
    TextView tvTitle;

    private long fromDirId;                 //移动前所在文件夹ID(不能移动到此处)
    private long moveDirId, moveFileId;     //要移动的文件夹或文件id
    private int moveFileType;               //要移动的文件类型

    //获取传递过来的参数
    private boolean checkArguments() {
        // Returns true when the dialog must close: there are no arguments, no usable item to move,
        // or no user info, and each case shows a toast first. Otherwise the four ID fields are
        // filled from the bundle, with -1 for any missing key.
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtil.show("没有参数");
            return true;
        }

        fromDirId = arguments.getLong("from_dir_id", -1);
        moveDirId = arguments.getLong("move_DIR_id", -1);
        moveFileId = arguments.getLong("move_FILE_id", -1);
        moveFileType = arguments.getInt("move_FILE_type", -1);
        // Either a folder ID is given, or both a file ID and a file type are. Example: move_DIR_id
        // -1, move_FILE_id 5, move_FILE_type -1 fails, since the file has no type.
        if (moveDirId < 0 && (moveFileId < 0 || moveFileType < 0)) {
            ToastUtil.show("参数异常");
            return true;
        }

        GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
        // A root folder ID is required because showNavHost starts the folder browser there.
        if (userInfo == null || userInfo.getRootDirId() < 0) {
            ToastUtil.show("用户信息异常");
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the sheet's theme here in onCreate, before the dialog is built in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DirMoveFragmentDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_move_dir, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取传递过来的参数
        if (checkArguments()) {
            // Returns early so the navigation host and click listeners are never set up for
            // invalid arguments.
            dismiss();
            return;
        }

        LogUtils.i("移动弹窗 onViewCreated");

        // Registered here and unregistered in onDestroyView, so title updates arrive only while
        // the view exists.
        EventBus.getDefault().register(this);

        //显示子fragment
        showNavHost();

        view.findViewById(R.id.iv_close).setOnClickListener(this::onBackClick);
        view.findViewById(R.id.tv_create).setOnClickListener(this::onCreateDirClick);
        view.findViewById(R.id.iv_create).setOnClickListener(this::onCreateDirClick);
        view.findViewById(R.id.btn_move).setOnClickListener(this::onMoveClick);
        this.tvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("移动弹窗 onDestroyView");

        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's container view exists only once the dialog is shown, so sizing and expanding
        // happen in the show listener.
        dialog.setOnShowListener(sheetDialog -> expandBottomSheet(sheetDialog));
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        final View bottomSheet = ((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // Fixes the sheet at 80% of screen height; on a 2000 px screen that is 1600 px.
        int winHeight = (int) (ScreenUtils.getScreenHeight() * 0.8f);
        layoutParams.height = winHeight;
        bottomSheet.setLayoutParams(layoutParams);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // With dragging off and the state set to expanded, the sheet cannot be swiped down or
        // collapsed by hand.
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//STATE_EXPANDED or STATE_COLLAPSED
    }

    /**
     * 返回按钮点击
     */
    public void onBackClick(View view) {
        // navigateUp returns false at the start destination, so the close icon steps back one
        // folder level and dismisses the sheet only from the root.
        if (!Navigation.findNavController(getView().findViewById(R.id.nav_host_fragment)).navigateUp()) {
            dismiss();
        }
    }

    /**
     * 创建文件夹
     */
    public void onDirNameInput(String name) {
        // Empty names are ignored; the input dialog already caps the length at 10 characters.
        if (name.isEmpty()) return;

        createDir(name);
    }

    public void createDir(final String dirName) {
        //获取当前文件夹的id
        DirLevelManager.DirLevelInfo levelInfo = DirLevelManager.getTop(MANAGE_TYPE);
        // The new folder is created inside whichever folder is on top of the type-1 level stack,
        // which is the folder the sheet currently shows.
        if (levelInfo == null) {
            ToastUtil.show("文件信息异常");
            return;
        }

        EasyHttp.post(this).api(new CreateDirPostApi(levelInfo.getLevelId(), dirName))
            .request(new HttpCallBack<HttpData<Object>>((BaseActivity) requireActivity()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                //创建成功
                EventBus.getDefault().post(new DirChangeEvent(MANAGE_TYPE, levelInfo.getLevelId()));
                // The type 1 event refreshes the sheet's own list. If the new folder was made in
                // the item's source folder, a type 0 event also refreshes that folder's main list.
                if (levelInfo.getLevelId() == fromDirId) {
                    EventBus.getDefault().post(new DirChangeEvent(0, fromDirId));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.show("文件夹创建失败");
            }
        });
    }

    /**
     * 显示创建文件夹的弹窗
     */
    public void showCreateDirDialog() {
        Context context = requireContext();
        new XPopup.Builder(context)
            .asCustom(CommInputConfirmIosDialog.asInput(context).setMaxLength(10).setTitleText("创建文件夹").setInputHint("请输入文件夹名称")
                .setInputConfirmListener(this::onDirNameInput)).show();
    }

    /**
     * 点击创建文件夹
     */
    public void onCreateDirClick(View view) {
        showCreateDirDialog();
    }

    /**
     * 点击移动
     */
    public void onMoveClick(View view) {
        DirLevelManager.DirLevelInfo levelInfo = DirLevelManager.getTop(MANAGE_TYPE);
        if (levelInfo == null) {
            ToastUtil.show("错误：无法获取文件夹信息");
            return;
        }

        // Moving an item into the folder it already sits in does nothing and shows no toast.
        if (levelInfo.getLevelId() == fromDirId) return;

        //禁止子文件夹
        if (levelInfo.getLevelId() == moveDirId) {
            ToastUtil.show("无法将文件夹移动或复制到自身或其子文件夹");
            return;
        }

        MoveFileDirPostApi.Request request = null;
        // A folder ID takes precedence: if both a folder ID and a file ID are set, the folder is
        // moved.
        if (moveDirId >= 0) {
            request = MoveFileDirPostApi.Request.ofDir(moveDirId);
        } else if (moveFileId >= 0) {
            request = MoveFileDirPostApi.Request.ofFile(moveFileType, moveFileId);
        } else {
            return;
        }
        // The request goes as a one-item list. The target is the folder currently on top.
        EasyHttp.post(this).api(new MoveFileDirPostApi(levelInfo.getLevelId(), Collections.singletonList(request)))
                .request(new HttpCallBack<HttpData<Object>>((BaseActivity) requireActivity()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                ToastUtil.show("移动成功");
                // Only the source folder is refreshed here; the sheet closes whether the move
                // succeeds or fails.
                EventBus.getDefault().post(new DirChangeEvent(0, fromDirId));
                MoveFileDialog.this.dismiss();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.show("移动失败");
                MoveFileDialog.this.dismiss();
            }
        });
    }

    /**
     * 监听当前目录变化
     */
    @Subscribe
    public void onDirLevelChangeEvent(DirLevelManager.DirLevelInfo event) {
        // Events from other level stacks, such as type 0 for the current folder, are ignored.
        if (event.getBusinessType() == MANAGE_TYPE) {
            tvTitle.setText(String.format("移动到\"%s\"", event.getLevelName()));
            if (event.getLevelId() == fromDirId) {
            }
        }
    }

    /**
     * Business type that keys this sheet's level stack in DirLevelManager; it matches type 1 in
     * DirChangeEvent.
     */
    private final int MANAGE_TYPE = 1;

    private void showNavHost() {
        // The navigation graph receives the business type and the root folder ID as its start
        // arguments.
        Bundle args = new Bundle();
        args.putInt("business_type", MANAGE_TYPE);
        args.putLong("dir_id", UserDataHelper.getUserInfo().getRootDirId());
        NavHostFragment navHostFragment = NavHostFragment.create(R.xml.nav_dir_move, args);
        // Replaces anything already in the container with the new host and makes it the primary
        // navigation fragment of the child manager.
        getChildFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
    }

    public static void showMoveDialog(FragmentManager fragmentManager, long fromDirId, long moveDirId, long moveFileId, int moveFileType) {
        // Callers pass -1 for whichever ID does not apply; these keys must match the ones read in
        // checkArguments.
        MoveFileDialog dialog = new MoveFileDialog();
        Bundle arguments = new Bundle();
        arguments.putLong("from_dir_id", fromDirId);
        arguments.putLong("move_DIR_id", moveDirId);
        arguments.putLong("move_FILE_id", moveFileId);
        arguments.putInt("move_FILE_type", moveFileType);

        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "move_file_dir_dialog");
    }
}
