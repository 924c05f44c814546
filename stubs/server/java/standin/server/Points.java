/*
 * Stand-in for the game's server (not the real one): the points ("vipoin") calls under
 * /api/vipoin: the referrer, the friend network, the history, conversion to money and linking,
 * with the awards of the missions and the exchange rates of the data file.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rest.Fail;
import static standin.server.Rest.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Answers the points calls with the path split into segments s. A bare call reports the link flag
 * and the referrer's name, while history and friend-network (two levels of referred names) only
 * read. The other calls parse the JSON body to add a referrer, convert points to balance, or link
 * an account. Adding a referrer walks up the chain from the named parent and refuses if the caller
 * appears in it, which blocks self-referral and loops. Conversion needs an EXCHANGE row whose key
 * equals the point count exactly. Every points change goes through award, which skips zero, adds
 * the amount and writes a history row.
 */
final class Points {

    private Points() {
    }

    static JsonObject route(Store store, Rest.Call c, JsonObject user, String[] s) {
        String me = str(user, "uuid");
        if (s.length == 1) {
            JsonObject parent = store.find("user_profiles", "uuid", str(user, "referent_uuid"));
            JsonObject data = new JsonObject();
            data.addProperty("linked", String.valueOf(Store.isTrue(user, "vipoin_linked")));
            data.addProperty("parent", str(parent, "name"));
            return ok("data", data);
        }
        if (s.length == 3 && s[1].equals("history")) {
            List<JsonObject> rows = new ArrayList<>(store.findAll("vipoin_transactions", "user_profile_uuid", s[2]));
            rows.sort((a, b) -> Store.compareValues(str(b, "created_at"), str(a, "created_at")));
            return ok("data", Rest.arrayOf(rows));
        }
        if (s.length == 2 && s[1].equals("friend-network")) {
            JsonArray children = new JsonArray();
            JsonArray grandChildren = new JsonArray();
            for (JsonObject child : store.findAll("user_profiles", "referent_uuid", me)) {
                children.add(str(child, "name"));
                for (JsonObject grandChild : store.findAll("user_profiles", "referent_uuid", str(child, "uuid"))) {
                    grandChildren.add(str(grandChild, "name"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("children", children);
            data.add("grandChildren", grandChildren);
            return ok("data", data);
        }
        JsonObject body = c.json();
        if (s.length == 2 && s[1].equals("add-referrer")) {
            JsonObject parent = store.find("user_profiles", "name", str(body, "referralCode"));
            if (parent == null) throw new Fail(404, "REFERRER_NOT_FOUND", "Referral code not found");
            if (str(user, "referent_uuid") != null) throw new Fail(409, "REFERRER_EXISTS", "You already have a referrer");
            for (JsonObject up = parent; up != null; up = store.find("user_profiles", "uuid", str(up, "referent_uuid"))) {
                if (me.equals(str(up, "uuid"))) throw new Fail(400, "INVALID_REFERRER", "You cannot refer yourself");
            }
            user.addProperty("referent_uuid", str(parent, "uuid"));
            award(store, user, "LINKED_USER", "", mission(store, "ADD_REFERRER"), null, parent);
            return ok(null, null);
        }
        if (s.length == 2 && s[1].equals("convert-to-money")) {
            int points = (int) num(body, "vipoin");
            JsonObject rate = null;
            for (JsonObject r : store.findAll("shop_settings", "type", "EXCHANGE")) {
                if (String.valueOf(points).equals(str(r, "key"))) rate = r;
            }
            if (rate == null) throw new Fail(400, "INVALID_AMOUNT", "No exchange rate for " + points + " points");
            if (points > num(user, "vipoin")) throw new Fail(400, "INSUFFICIENT_VIPOIN", "Not enough points");
            user.addProperty("balance", num(user, "balance") + num(rate, "value"));
            award(store, user, "CONVERT_VIPOIN_TO_MONEY", "", -points, null, null);
            return ok(null, null);
        }
        if (s.length == 2 && s[1].equals("link-account")) {
            if (Store.isTrue(user, "vipoin_linked")) throw new Fail(409, "ALREADY_LINKED", "Your account is already linked");
            user.addProperty("facebook_id", str(body, "facebookId"));
            user.addProperty("vipoin_linked", true);
            award(store, user, "LINKED_USER", "", mission(store, "LINK_ACCOUNT"), null, null);
            return ok(null, null);
        }
        throw new Fail(404, "NOT_FOUND", "No route " + c.method + " " + c.path);
    }

    /** The points a mission of the data file gives (0 when it has none). */
    static int mission(Store store, String key) {
        JsonObject mission = null;
        for (JsonObject m : store.findAll("shop_settings", "type", "MISSION")) {
            if (key.equals(str(m, "key"))) mission = m;
        }
        return (int) num(mission, "value");
    }

    /** Adds the points to the profile and writes the history row. */
    static void award(Store store, JsonObject user, String type, String subType, int amount, String gameUuid, JsonObject reference) {
        if (amount == 0) return;
        user.addProperty("vipoin", (int) num(user, "vipoin") + amount);
        JsonObject row = new JsonObject();
        row.addProperty("user_profile_uuid", str(user, "uuid"));
        row.addProperty("amount", amount);
        row.addProperty("type", type);
        row.addProperty("sub_type", subType);
        row.addProperty("game_uuid", gameUuid);
        if (reference != null) {
            row.addProperty("reference_uuid", str(reference, "uuid"));
            JsonObject ref = new JsonObject();
            ref.addProperty("name", str(reference, "name"));
            row.add("reference", ref);
        }
        store.insert("vipoin_transactions", row);
    }
}
