/*
 * Builds Flutter route strings that carry the stored access token and starts a FlutterActivity on
 * a new engine, either for the note editor or for a template. openNewEditor goes through
 * openEditor$default with mask 2, which clears noteId and then calls openEditor. Both openEditor
 * and openTemplate read the token first, and when it is null they show a toast instead of starting
 * anything. The token is appended to the route as it is, without URL encoding.
 */
package alvitor;

import android.content.Context;
import android.content.Intent;

import com.fendaren.yominote.utils.data.UserDataHelper;

import io.flutter.embedding.android.FlutterActivity;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtil;

public final class FlutterEditorLauncher {
    /**
     * Single shared instance; the private constructor allows no other, although every method is
     * static and needs none.
     */
    public static final FlutterEditorLauncher INSTANCE = new FlutterEditorLauncher();

    private FlutterEditorLauncher() {
    }

    /**
     * 使用当前登录用户的信息启动新的 Flutter Editor
     */
    public static final void openNewEditor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask 2 makes openEditor$default clear noteId, so the editor opens without a note id.
        openEditor$default(context, null, 2, null);
    }

    /**
     * 使用当前登录用户的信息启动 Flutter Editor
     */
    public static final void openEditor(Context context, Long noteId) {
        Intrinsics.checkNotNullParameter(context, "context");
        String token = UserDataHelper.getAccessToken();
        if (token != null) {
            String url = "editor?token=" + token;
            if (noteId != null) {
                // noteId is added only when present, e.g. 42 gives "editor?token=...&noteId=42".
                url = url + "&noteId=" + noteId;
            }

            Intent intent = FlutterActivity.withNewEngine()
                    .initialRoute(url)
                    .build(context);
            Intrinsics.checkNotNullExpressionValue(intent, "withNewEngine()\n        …          .build(context)");
            context.startActivity(intent);
        } else {
            ToastUtil.show("没有用户信息");
        }
    }

    /**
     * Bit 2 of mask forces noteId to null before delegating, and handler is never read; for
     * example, mask 2 with noteId 5 still opens the editor with no note.
     */
    public static void openEditor$default(Context context, Long noteId, int mask, Object handler) {
        if ((mask & 2) != 0) {
            noteId = null;
        }

        openEditor(context, noteId);
    }

    /**
     * 打开模板
     */
    public static final void openTemplate(Context context, int templateId) {
        Intrinsics.checkNotNullParameter(context, "context");
        String token = UserDataHelper.getAccessToken();
        if (token != null) {
            // templateId is always appended, e.g. 7 gives "template?token=...&templateId=7".
            String url = "template?token=" + token + "&templateId=" + templateId;

            Intent intent = FlutterActivity.withNewEngine()
                    .initialRoute(url)
                    .build(context);
            Intrinsics.checkNotNullExpressionValue(intent, "withNewEngine()\n        …          .build(context)");
            context.startActivity(intent);
        } else {
            ToastUtil.show("没有用户信息");
        }
    }
}
