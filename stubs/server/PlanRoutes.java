// Stands in for the app's backend: the user's plans (schedule), by month, one by one, saved, changed and deleted.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlanRoutes {
    static final String PLAN = CommonRoutes.NOTES + "plan/";
    static final String[] FIELDS = {"planName", "content", "planDate", "clockTime", "clockTimeEnd"};

    static void register(Server s) {
        List<JsonObject> plans = new ArrayList<>();   // PlanInfoData keys plus userId
        s.state.put("schedule.plans", plans);

        s.route(PLAN + "list/month", c -> {
            // planDate is yyyy-MM-dd: the month's plans, by date and start time.
            String month = String.format("%04d-%02d-", c.num("year"), c.num("month"));
            long uid = c.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : plans)
                if (p.get("userId").getAsLong() == uid && p.get("planDate").getAsString().startsWith(month)) list.add(p);
            list.sort(Comparator.comparing(p -> p.get("planDate").getAsString() + p.get("clockTime")));
            return list;
        });
        s.route(PLAN + "savePlan", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("userId", c.uid());
            fill(c, p);
            plans.add(p);
            return p.get("id");
        });
        s.route(PLAN + "getOne", c -> find(plans, c));
        s.route(PLAN + "updatePlan", c -> {
            fill(c, find(plans, c));
            return null;
        });
        s.route(PLAN + "delPlan", c -> {
            plans.remove(find(plans, c));
            return null;
        });
    }

    /** Takes the plan's fields from the request; a plan needs a name and a yyyy-MM-dd date. */
    private static void fill(Call c, JsonObject p) throws Exception {
        String name = c.str("planName"), date = c.str("planDate");
        if (name == null || name.trim().isEmpty()) throw new Server.Fail(400, "日程名称不能为空");
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Server.Fail(400, "日程日期有误");
        for (String f : FIELDS) p.addProperty(f, c.str(f));
        p.addProperty("clock", c.get("clock") == null ? 0 : c.num("clock"));
    }

    /** The caller's plan with the request's id, or a 404 reply. */
    private static JsonObject find(List<JsonObject> plans, Call c) throws Exception {
        return find(plans, c, c.num("id"), "日程");
    }

    /** The caller's item (plan, list, task...) with this id, or a 404 reply "<what>不存在". */
    static JsonObject find(List<JsonObject> items, Call c, long id, String what) {
        long uid = c.uid();
        for (JsonObject o : items)
            if (o.get("id").getAsLong() == id && o.get("userId").getAsLong() == uid) return o;
        throw new Server.Fail(404, what + "不存在");
    }
}
