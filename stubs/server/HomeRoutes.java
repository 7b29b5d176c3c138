// Stands in for the app's backend: what the main screen and its Home tab ask for (push id, announcement, super notes, super notebooks, tags, search).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class HomeRoutes {
    static void register(Server s) {
        List<JsonObject> messages = new ArrayList<>();   // announcements, newest last
        List<JsonObject> notes = new ArrayList<>();      // super notes: NoteInfoData keys plus userId, typeId; "deleted" = in the recycle bin
        List<JsonObject> books = new ArrayList<>();      // super notebooks: id, name, updateTime, source, remarks plus userId
        List<JsonObject> tags = new ArrayList<>();       // tags: id, tagName, updateTime plus userId and noteIds
        s.state.put("home.messages", messages);
        s.state.put("supernote.notes", notes);
        s.state.put("supernote.books", books);
        s.state.put("supernote.tags", tags);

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
            String book = c.str("bookId");
            return mine(notes, c, n -> !n.has("deleted") && (book == null || book.isEmpty() || n.has("bookId") && book.equals(n.get("bookId").getAsString())));
        });
        s.route(CommonRoutes.NOTES + "super/note/overview/list/mark", c -> mine(notes, c, n -> !n.has("deleted") && text(n, "mark").equals("1")));
        s.route(CommonRoutes.NOTES + "super/note/recycleBin/list", c -> mine(notes, c, n -> n.has("deleted")));
        s.route(CommonRoutes.NOTES + "super/note/change/mark", c -> {
            JsonObject note = one(notes, c, c.num("noteId"));
            note.addProperty("mark", c.num("mark") == 1 ? 1 : 0);
            return note;
        });
        s.route(CommonRoutes.NOTES + "super/note/delete", c -> {
            JsonObject note = one(notes, c, c.num("noteId"));
            note.addProperty("deleted", 1);
            return null;
        });
        s.route(CommonRoutes.NOTES + "super/note/recover", c -> {
            JsonObject note = one(notes, c, c.num("noteId"));
            note.remove("deleted");
            return note;
        });
        s.route(CommonRoutes.NOTES + "super/note/delete/rb", c -> {
            for (JsonElement id : c.get("list").getAsJsonArray()) notes.remove(one(notes, c, id.getAsLong()));
            return null;
        });
        s.route(CommonRoutes.NOTES + "search/simple", c -> {
            String like = String.valueOf(c.str("like"));
            return mine(notes, c, n -> !n.has("deleted") && (text(n, "title").contains(like) || text(n, "overview").contains(like)));
        });
        s.route(CommonRoutes.NOTES + "tag/encrypt/list/user", c -> {
            String name = c.str("name") == null ? "" : c.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : mine(tags, c, t -> t.get("tagName").getAsString().contains(name))) {
                JsonObject tag = t.deepCopy();
                tag.add("noteOverviewList", Server.GSON.toJsonTree(mine(notes, c, n -> !n.has("deleted") && t.get("noteIds").getAsJsonArray().contains(n.get("id")))));
                list.add(tag);
            }
            return list;
        });

        s.route(CommonRoutes.NOTES + "super/book/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject stored : mine(books, c, b -> true)) {
                JsonObject book = stored.deepCopy();
                int count = mine(notes, c, n -> !n.has("deleted") && n.has("bookId") && n.get("bookId").getAsLong() == book.get("id").getAsLong()).size();
                book.addProperty("noteNum", count);
                book.addProperty("size", String.valueOf(count));
                list.add(book);
            }
            return list;
        });
        s.route(CommonRoutes.NOTES + "super/book/create", c -> {
            JsonObject book = new JsonObject();
            book.addProperty("id", s.newId());
            book.addProperty("userId", c.uid());
            book.addProperty("name", c.str("name"));
            book.addProperty("updateTime", now());
            book.addProperty("source", 1);
            book.addProperty("remarks", "");
            books.add(book);
            return book;
        });
        s.route(CommonRoutes.NOTES + "super/book/update/name", c -> {
            JsonObject book = one(books, c, c.num("id"));
            book.addProperty("name", c.str("name"));
            book.addProperty("updateTime", now());
            return book;
        });
        s.route(CommonRoutes.NOTES + "super/book/delete", c -> {
            books.remove(one(books, c, c.num("id")));
            return null;
        });
    }

    /** The signed-in user's entries of a list that pass the test. */
    static List<JsonObject> mine(List<JsonObject> all, Call c, Predicate<JsonObject> test) {
        long uid = c.uid();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all)
            if (o.get("userId").getAsLong() == uid && test.test(o)) list.add(o);
        return list;
    }

    /** The signed-in user's entry with this id, or a 404 reply. */
    static JsonObject one(List<JsonObject> all, Call c, long id) {
        for (JsonObject o : mine(all, c, o -> o.get("id").getAsLong() == id)) return o;
        throw new Server.Fail(404, "no such id: " + id);
    }

    /** A key's value as text ("" if absent). */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The time in the app's "yyyy-MM-dd HH:mm:ss" form. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Stores a super note as the editor (a host) would save it: in the user's root folder, no book, not starred. */
    @SuppressWarnings("unchecked")
    public static JsonObject note(Server s, long userId, String title, String overview) {
        JsonObject n = new JsonObject();
        n.addProperty("id", s.newId());
        n.addProperty("userId", userId);
        n.addProperty("typeId", -1);
        n.addProperty("title", title);
        n.addProperty("overview", overview);
        n.addProperty("createTime", now());
        n.addProperty("updateTime", now());
        n.addProperty("mark", 0);
        n.addProperty("source", 1);
        ((List<JsonObject>) s.state.get("supernote.notes")).add(n);
        return n;
    }

    /** Tags notes as the editor would: a tag of the notes' user holding their ids. */
    @SuppressWarnings("unchecked")
    public static JsonObject tag(Server s, String name, JsonObject... notes) {
        JsonObject t = new JsonObject();
        t.addProperty("id", s.newId());
        t.addProperty("userId", notes[0].get("userId").getAsLong());
        t.addProperty("tagName", name);
        t.addProperty("updateTime", now());
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        for (JsonObject n : notes) ids.add(n.get("id"));
        t.add("noteIds", ids);
        ((List<JsonObject>) s.state.get("supernote.tags")).add(t);
        return t;
    }

    /** Posts an announcement that message/getOne then answers. */
    @SuppressWarnings("unchecked")
    public static JsonObject announce(Server s, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        ((List<JsonObject>) s.state.get("home.messages")).add(m);
        return m;
    }
}
