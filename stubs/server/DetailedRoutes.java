// Stands in for the app's backend: the user's task lists ("detailed") and their tasks, each list's progress counted from its tasks.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailedRoutes {
    static final String LIST = CommonRoutes.NOTES + "detailed/", TASK = CommonRoutes.NOTES + "detailedContent/";

    static void register(Server s) {
        List<JsonObject> lists = new ArrayList<>();   // {id, code, name, createTime, remark, userId}
        List<JsonObject> tasks = new ArrayList<>();   // TaskInfoData keys plus userId
        s.state.put("detailed.lists", lists);
        s.state.put("detailed.tasks", tasks);

        s.route(LIST + "list", c -> {
            long uid = c.uid();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject l : lists) {
                if (l.get("userId").getAsLong() != uid) continue;
                // progress: the share of the list's tasks that are finished, in percent
                int all = 0, done = 0;
                for (JsonObject t : tasks)
                    if (t.get("detailedId").getAsString().equals(l.get("id").getAsString())) {
                        all++;
                        done += t.get("isFinish").getAsInt();
                    }
                JsonObject row = l.deepCopy();
                row.addProperty("progress", String.valueOf(all == 0 ? 0 : done * 100 / all));
                mine.add(row);
            }
            return mine;
        });
        s.route(LIST + "create", c -> {
            JsonObject l = new JsonObject();
            long id = s.newId();
            l.addProperty("id", id);
            l.addProperty("code", Long.toString(id, 36));
            l.addProperty("name", name(c));
            l.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            l.addProperty("remark", "");
            l.addProperty("userId", c.uid());
            lists.add(l);
            return id;
        });
        s.route(LIST + "update", c -> {
            PlanRoutes.find(lists, c, c.num("id"), "清单").addProperty("name", name(c));
            return null;
        });
        s.route(LIST + "delete", c -> {
            JsonObject l = PlanRoutes.find(lists, c, c.num("id"), "清单");
            lists.remove(l);
            tasks.removeIf(t -> t.get("detailedId").getAsString().equals(l.get("id").getAsString()));
            return null;
        });

        s.route(TASK + "list", c -> {
            String list = PlanRoutes.find(lists, c, c.num("detailedId"), "清单").get("id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : tasks) if (t.get("detailedId").getAsString().equals(list)) mine.add(t);
            return mine;
        });
        s.route(TASK + "one", c -> PlanRoutes.find(tasks, c, c.num("id"), "任务"));
        s.route(TASK + "add", c -> {
            JsonObject l = PlanRoutes.find(lists, c, c.num("detailedId"), "清单");
            JsonObject t = new JsonObject();
            t.addProperty("id", s.newId());
            t.addProperty("detailedId", l.get("id").getAsString());
            t.addProperty("detailedName", l.get("name").getAsString());
            t.addProperty("isFinish", 0);
            t.addProperty("userId", c.uid());
            fill(c, t);
            tasks.add(t);
            return t.get("id");
        });
        s.route(TASK + "update", c -> {
            fill(c, PlanRoutes.find(tasks, c, c.num("id"), "任务"));
            return null;
        });
        s.route(TASK + "update/finish", c -> {
            PlanRoutes.find(tasks, c, c.num("id"), "任务").addProperty("isFinish", 1);
            return null;
        });
        s.route(TASK + "delete", c -> {
            tasks.remove(PlanRoutes.find(tasks, c, c.num("id"), "任务"));
            return null;
        });
    }

    private static String name(Call c) throws Exception {
        String name = c.str("name");
        if (name == null || name.trim().isEmpty()) throw new Server.Fail(400, "清单名称不能为空");
        return name.trim();
    }

    /** A task's title, content, due date and alarm (none = no alarm) from the request. */
    private static void fill(Call c, JsonObject t) throws Exception {
        String title = c.str("title"), expireTime = c.str("expireTime");
        if (title == null || title.trim().isEmpty()) throw new Server.Fail(400, "标题不能为空");
        if (expireTime == null || expireTime.isEmpty()) throw new Server.Fail(400, "到期时间不能为空");
        t.addProperty("title", title);
        t.addProperty("content", c.str("content"));
        t.addProperty("expireTime", expireTime);
        t.addProperty("clockTime", c.str("clockTime"));
        t.addProperty("isClock", c.str("clockTime") == null ? 0 : 1);
    }
}
