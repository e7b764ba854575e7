// Stand-in for the app's backend server: the live classes (list by state, detail, the viewers' heartbeat).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class LiveApi {

    /** liveType of the list request → liveStatus of the lives it shows (1 live, 2 upcoming, 3 replay). */
    private static final int[] STATUS_OF_TYPE = {0, 2, 1, 3};

    static void register(BackendServer b) {
        Map<Integer, Set<String>> viewers = new HashMap<>();
        b.route(true, "POST /live/list", c -> list(b, c, viewers));
        b.route(true, "POST /live/detail", c -> detail(b, c));
        b.route(true, "GET /common/liveSum", c -> heartbeat(b, c, viewers));
    }

    private static Object list(BackendServer b, BackendServer.Call c, Map<Integer, Set<String>> viewers) {
        int type = c.body.has("liveType") ? c.body.get("liveType").getAsInt() : 0;
        if (type < 1 || type > 3) {
            throw new BackendServer.Fail(500, "直播类型有误");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data().getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (live.get("liveStatus").getAsInt() == STATUS_OF_TYPE[type]) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "liveName", "startTime", "teacherName", "teacherImg", "playUrl"}) {
                    row.add(field, live.get(field));
                }
                Set<String> watching = viewers.get(live.get("roomId").getAsInt());
                row.addProperty("watchPeople", live.get("watchPeople").getAsInt() + (watching == null ? 0 : watching.size()));
                out.add(row);
            }
        }
        return BackendServer.page(out, BackendServer.str(c.body, "pageNum"), BackendServer.str(c.body, "pageSize"));
    }

    private static Object detail(BackendServer b, BackendServer.Call c) {
        JsonObject live = BackendServer.find(b.data().getAsJsonArray("lives"), "id", BackendServer.str(c.body, "id"));
        if (live == null) {
            throw new BackendServer.Fail(500, "直播不存在");
        }
        JsonObject out = live.deepCopy();
        out.remove("watchPeople");
        String appId = b.data().getAsJsonObject("im").get("appId").getAsString();
        out.addProperty("appId", appId);
        // The room's signature for the classroom chat: the app id and room, signed with a fresh nonce.
        String content = appId + ":" + live.get("roomId").getAsString() + ":" + b.randomHex(8);
        out.addProperty("userSig", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)));
        return out;
    }

    /** A viewer of a running live reports in; the list counts each viewer once. */
    private static Object heartbeat(BackendServer b, BackendServer.Call c, Map<Integer, Set<String>> viewers) {
        JsonObject live = BackendServer.find(b.data().getAsJsonArray("lives"), "roomId", c.query.get("roomId"));
        if (live == null || live.get("liveStatus").getAsInt() != 2) {
            throw new BackendServer.Fail(500, "直播未在进行");
        }
        String username = b.student("username", c.query.get("username")).get("username").getAsString();
        Set<String> watching = viewers.computeIfAbsent(live.get("roomId").getAsInt(), k -> new HashSet<>());
        watching.add(username);
        return watching.size();
    }
}
