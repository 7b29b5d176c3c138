// Stands in for the app's backend: what the main screen and its Home tab ask for (push id, announcement, super-note list).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class HomeRoutes {
    static void register(Server s) {
        List<JsonObject> messages = new ArrayList<>();   // announcements, newest last
        List<JsonObject> notes = new ArrayList<>();      // super notes: NoteInfoData keys plus userId
        s.state.put("home.messages", messages);
        s.state.put("supernote.notes", notes);

        s.route(CommonRoutes.NOTES + "userJpush/check", c -> {
            JsonObject user = c.user();
            user.addProperty("jpushId", c.str("jpushId"));
            JsonObject result = new JsonObject();
            result.addProperty("jpushId", c.str("jpushId"));
            result.addProperty("equipmentType", c.num("equipmentType"));
            return result;
        });
        s.route(CommonRoutes.NOTES + "message/getOne", c -> messages.isEmpty() ? null : messages.get(messages.size() - 1));
        s.route(CommonRoutes.NOTES + "super/note/overview/list", c -> {
            long uid = c.uid();
            String book = c.str("bookId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notes)
                if (n.get("userId").getAsLong() == uid && (book == null || book.isEmpty() || n.has("bookId") && book.equals(n.get("bookId").getAsString())))
                    list.add(n);
            return list;
        });
    }

    /** Posts an announcement that message/getOne then answers. */
    @SuppressWarnings("unchecked")
    public static JsonObject announce(Server s, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        ((List<JsonObject>) s.state.get("home.messages")).add(m);
        return m;
    }
}
