/*
 * Checks the template list screen against the templates the test server holds under
 * "templates.types" and "templates.list". names walks a view tree in layout order, collecting the
 * text of each visible item_title. tab finds the ViewPager2 page on show, so assertions compare
 * the names a tab or the search results show, in order. A search shows its results in the
 * search_container fragment and hides the pager, and cancel brings the pager back.
 */
package com.fendaren.yominote.ui.template;

import static com.fendaren.yominote.ui.file_directory.FolderTest.find;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TemplateTest extends Screens {

    /** Tabs by template type, a keyword search, and a template opened in the editor with its route; cancel goes back to the tabs. */
    @Test
    public void templatesByTypeAndSearch() {
        // The route asserted below embeds this access token.
        UserDataHelper.setAccessToken(server.newToken(server.newUser("13800001510").get("userId").getAsLong()));
        FragmentActivity a = open(TemplateListActivity.class);
        assertEquals("模版", ((TextView) a.findViewById(R.id.title)).getText().toString());
        waitFor(() -> names(tab(a)).equals(List.of("会议记录", "会议周报")));
        click(find(a.findViewById(R.id.indicator), "学习"));
        waitFor(() -> names(tab(a)).equals(List.of("学习记录", "学习周报")));
        search(a, "周报");
        // found is looked up once, right after search and idle. The search fragment must therefore
        // already be added by then; only its list may still be filling.
        Fragment found = a.getSupportFragmentManager().findFragmentById(R.id.search_container);
        waitFor(() -> found != null && names(found.getView()).equals(List.of("会议周报", "学习周报", "计划周报")));
        assertEquals(View.GONE, a.findViewById(R.id.viewPager).getVisibility());
        View card = find(found.getView(), "学习周报");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        click(card);
        // Route format: template?token=<access token>&templateId=<id of the template in the
        // server's list>.
        assertEquals("template?token=" + UserDataHelper.getAccessToken() + "&templateId=" + template("学习周报").get("id").getAsLong(),
                started().getStringExtra("route"));
        click(a, R.id.cancel);
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_container).getVisibility());
    }

    /** An empty keyword searches nothing; a keyword no template has shows the empty view; no types at all is told. */
    @Test
    public void templateChecks() {
        UserDataHelper.setAccessToken(server.newToken(server.newUser("13800001511").get("userId").getAsLong()));
        FragmentActivity a = open(TemplateListActivity.class);
        waitFor(() -> !names(tab(a)).isEmpty());
        search(a, "");
        // An empty keyword leaves the search container hidden, so no search ran.
        assertEquals(View.GONE, a.findViewById(R.id.search_container).getVisibility());
        search(a, "没有这个");
        waitFor(() -> find(a.findViewById(R.id.search_container), "暂无数据") != null);
        // Clearing the types makes the screen find none. The finally block puts them back even if
        // the toast never shows.
        List<JsonObject> types = list("templates.types"), saved = new ArrayList<>(types);
        types.clear();
        try {
            open(TemplateListActivity.class);
            waitForToast("没有模版信息");
        } finally {
            types.addAll(saved);
        }
    }

    private static void search(FragmentActivity a, String keyword) {
        EditText edit = a.findViewById(R.id.search_edt);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The page of the tab on show. */
    private static View tab(FragmentActivity a) {
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which is taken
        // here to equal the current position.
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("f" + ((ViewPager2) a.findViewById(R.id.viewPager)).getCurrentItem());
        // The result is null until the page's fragment exists, and names(null) then gives an empty
        // list.
        return page == null ? null : page.getView();
    }

    /** The template names the list shows, in order. */
    private static List<String> names(View v) {
        List<String> names = new ArrayList<>();
        if (v == null) return names;
        // isShown skips titles that are hidden themselves or under a hidden parent.
        if (v.getId() == R.id.item_title && v.isShown()) names.add(((TextView) v).getText().toString());
        // Children are visited in order and depth first, so names come out in on-screen layout
        // order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) names.addAll(names(((ViewGroup) v).getChildAt(i)));
        return names;
    }

    private JsonObject template(String name) {
        // The result is null when no template has that name.
        for (JsonObject t : list("templates.list")) if (name.equals(t.get("templateName").getAsString())) return t;
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> list(String key) {
        return (List<JsonObject>) server.state.get(key);
    }
}
