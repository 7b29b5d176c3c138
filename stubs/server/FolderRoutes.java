// Stands in for the app's backend: the user's folder tree ("分类") holding super notes and pen notebooks, and the templates.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FolderRoutes {
    static final String TYPE = CommonRoutes.NOTES + "type/";

    @SuppressWarnings("unchecked")
    static void register(Server s) throws Exception {
        List<JsonObject> folders = new ArrayList<>();   // typeId, typeName, parentId (-1 for a root), userId
        s.state.put("folders.types", folders);
        List<JsonObject> notes = (List<JsonObject>) s.state.get("supernote.notes");
        List<JsonObject> books = (List<JsonObject>) s.state.get("notebook.books");

        s.route(TYPE + "create", c -> {
            JsonObject parent = folder(c, c.num("parentId"));
            return add(s, c.uid(), c.str("typeName"), parent.get("typeId").getAsLong());
        });
        // A folder's content: its folders (isType 0), then the user's super notes (fileType 0) and notebooks (1) in it.
        s.route(TYPE + "getType", c -> {
            JsonObject dir = folder(c, c.num("typeId"));
            long id = dir.get("typeId").getAsLong(), uid = c.uid();
            boolean root = dir.get("parentId").getAsLong() < 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : folders) {
                if (f.get("parentId").getAsLong() != id) continue;
                JsonObject item = new JsonObject();
                item.addProperty("isType", 0);
                item.addProperty("typeId", id(f, "typeId"));
                item.add("typeName", f.get("typeName"));
                list.add(item);
            }
            for (int type = 0; type < 2; type++) {
                for (JsonObject file : type == 0 ? notes : books) {
                    long in = id(file, "typeId");
                    if (id(file, "userId") != uid || file.has("deleted") || in != id && !(root && in < 0)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("isType", 1);
                    item.addProperty("fileType", type);
                    item.add("fileId", file.get("id"));
                    item.add("fileName", file.get(type == 0 ? "title" : "name"));
                    list.add(item);
                }
            }
            return list;
        });
        s.route(TYPE + "update/name", c -> {
            folder(c, c.num("typeId")).addProperty("typeName", c.str("typeName"));
            return null;
        });
        s.route(TYPE + "update/fileName", c -> {
            file(c, notes, c.num("fileId")).addProperty("title", c.str("fileName"));
            return null;
        });
        // Deletes the folder and the folders under it; their files go back to the root folder.
        s.route(TYPE + "delete", c -> {
            Set<Long> gone = tree(folders, folder(c, c.num("typeId")));
            folders.removeIf(f -> gone.contains(id(f, "typeId")));
            for (List<JsonObject> files : List.of(notes, books))
                for (JsonObject file : files) if (gone.contains(id(file, "typeId"))) file.remove("typeId");
            return null;
        });
        s.route(TYPE + "move", c -> {
            JsonObject target = folder(c, c.num("typeId"));
            long to = target.get("typeId").getAsLong();
            JsonElement items = c.get("typeResults");
            if (items == null || !items.isJsonArray()) throw new Server.Fail(400, "bad typeResults");
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("isType").getAsInt() == 0) {
                    JsonObject dir = folder(c, r.get("typeId").getAsLong());
                    if (tree(folders, dir).contains(to)) throw new Server.Fail(400, "无法将文件夹移动到自身或其子文件夹");
                    dir.addProperty("parentId", to);
                } else {
                    file(c, r.get("fileType").getAsInt() == 0 ? notes : books, r.get("fileId").getAsLong()).addProperty("typeId", to);
                }
            }
            return null;
        });

        // The template gallery: types, and templates with a cover each (the same for every user).
        List<JsonObject> types = new ArrayList<>(), templates = new ArrayList<>();
        s.state.put("templates.types", types);
        s.state.put("templates.list", templates);
        String[][] catalogue = {{"meeting", "会议"}, {"study", "学习"}, {"plan", "计划"}};
        for (int i = 0; i < catalogue.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("id", s.newId());
            type.addProperty("typeCode", catalogue[i][0]);
            type.addProperty("typeName", catalogue[i][1]);
            type.addProperty("remark", catalogue[i][1] + "模版");
            type.addProperty("sort", i + 1);
            types.add(type);
            for (String name : new String[]{catalogue[i][1] + "记录", catalogue[i][1] + "周报"}) {
                JsonObject t = new JsonObject();
                t.addProperty("id", s.newId());
                t.addProperty("templateName", name);
                t.addProperty("overview", "一页" + name);
                t.addProperty("coverImg", s.putFile("template-" + t.get("id") + ".png", "image/png",
                        CommonRoutes.png(120, 160, new Color(0x4A90E2 + 0x303000 * i))));
                t.addProperty("typeCode", catalogue[i][0]);
                t.add("typeID", type.get("id"));
                templates.add(t);
            }
        }
        s.route(CommonRoutes.NOTES + "templateType/queryTemplateType", c -> types);
        // By type, or by a part of the name when one is given (the app then sends typeId 0).
        s.route(CommonRoutes.NOTES + "template/list", c -> {
            String name = c.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : templates)
                if (name != null && !name.isEmpty() ? t.get("templateName").getAsString().contains(name)
                        : id(t, "typeID") == c.num("typeId")) list.add(t);
            return list;
        });
    }

    /** The user's root folder id (UserInfo.typeId), made if the user has none yet (LoginRoutes' gainUserByToken asks). */
    public static long root(Server s, JsonObject user) {
        if (id(user, "typeId") < 0)
            user.addProperty("typeId", id(add(s, user.get("userId").getAsLong(), "分类", -1), "typeId"));
        return id(user, "typeId");
    }

    private static JsonObject add(Server s, long uid, String name, long parentId) {
        JsonObject f = new JsonObject();
        f.addProperty("typeId", s.newId());
        f.addProperty("typeName", name);
        f.addProperty("parentId", parentId);
        f.addProperty("userId", uid);
        @SuppressWarnings("unchecked")
        List<JsonObject> folders = (List<JsonObject>) s.state.get("folders.types");
        folders.add(f);
        return f;
    }

    /** The signed-in user's folder with this id, or a 400 reply. */
    @SuppressWarnings("unchecked")
    private static JsonObject folder(Call c, long id) {
        long uid = c.uid();
        for (JsonObject f : (List<JsonObject>) c.server.state.get("folders.types"))
            if (id(f, "typeId") == id && id(f, "userId") == uid) return f;
        throw new Server.Fail(400, "文件夹不存在");
    }

    /** The signed-in user's super note or notebook with this id, or a 400 reply. */
    private static JsonObject file(Call c, List<JsonObject> files, long id) {
        long uid = c.uid();
        for (JsonObject f : files) if (id(f, "id") == id && id(f, "userId") == uid) return f;
        throw new Server.Fail(400, "文件不存在");
    }

    /** The ids of a folder and of every folder under it. */
    private static Set<Long> tree(List<JsonObject> folders, JsonObject dir) {
        Set<Long> ids = new HashSet<>();
        ids.add(id(dir, "typeId"));
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            for (JsonObject f : folders) if (ids.contains(id(f, "parentId"))) ids.add(id(f, "typeId"));
        }
        return ids;
    }

    /** A number kept in the JSON, -1 when absent. */
    private static long id(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : -1;
    }
}
