/*
 * Stand-in for the game's server (not the real one): the shop calls under /api/shopping and
 * /api/payment. Cart, addresses, checkout and orders per user; an order's payment is an unpaid
 * invoice that the stand-in never pays.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

import static standin.server.Rest.Fail;
import static standin.server.Rest.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

final class Shop {

    private Shop() {
    }

    static JsonObject route(Store store, Rest.Call c, JsonObject user, String[] s) {
        String me = str(user, "uuid");
        String m = c.method;
        if (s.length == 2 && s[1].equals("cart") && m.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject line : store.findAll("carts", "user_profile_uuid", me)) {
                if (num(line, "quantity") > 0) list.add(cartItem(store, line));
            }
            return ok("data", list);
        }
        if (s.length == 3 && s[1].equals("cart") && s[2].equals("update")) {
            JsonObject body = c.json();
            JsonObject gp = gameProduct(store, str(body, "productUuid"));
            JsonObject line = cartLineOrEmpty(store, me, str(gp, "uuid"));
            int quantity = (int) num(line, "quantity") + (int) num(body, "quantity");
            JsonObject product = store.find("products", "uuid", str(gp, "product_uuid"));
            if (product.has("stock") && quantity > num(product, "stock")) throw new Fail(400, "OUT_OF_STOCK", "Only " + (long) num(product, "stock") + " left");
            if (quantity <= 0) store.table("carts").remove(line);
            else line.addProperty("quantity", quantity);
            JsonObject reply = ok(null, null);
            reply.addProperty("data", Math.max(quantity, 0));
            return reply;
        }
        if (s.length == 4 && s[1].equals("cart") && s[3].equals("info")) {
            // answers given before the product is added are kept on an empty line for the later cart/update
            JsonObject line = cartLineOrEmpty(store, me, str(gameProduct(store, s[2]), "uuid"));
            line.add("answers", c.json().get("answers"));
            return ok(null, null);
        }
        if (s.length == 2 && s[1].equals("address")) {
            if (m.equals("GET")) return ok("data", Rest.arrayOf(store.findAll("addresses", "user_profile_uuid", me)));
            JsonObject address = c.json();
            address.addProperty("user_profile_uuid", me);
            address.addProperty("createdAt", Store.now());
            return ok("data", store.insert("addresses", address));
        }
        if (s.length == 3 && s[1].equals("address")) {
            JsonObject address = ownAddress(store, me, s[2]);
            for (java.util.Map.Entry<String, JsonElement> e : c.json().entrySet()) address.add(e.getKey(), e.getValue());
            return ok(null, null);
        }
        if (s.length == 3 && s[1].equals("order") && s[2].equals("checkout")) return checkout(store, user, c.json());
        if (s.length == 2 && s[1].equals("order")) {
            JsonArray list = new JsonArray();
            for (JsonObject order : store.findAll("orders", "user_profile_uuid", me)) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    JsonObject o = item.getAsJsonObject().deepCopy();
                    o.addProperty("orderId", str(order, "uuid"));
                    o.addProperty("status", str(order, "status"));
                    o.addProperty("createdAt", str(order, "created_at"));
                    list.add(o);
                }
            }
            return ok("data", list);
        }
        throw new Fail(404, "NOT_FOUND", "No route " + m + " " + c.path);
    }

    /** Prices the request's lines, takes the part paid from the balance, and records an unpaid order. */
    private static JsonObject checkout(Store store, JsonObject user, JsonObject body) {
        String me = str(user, "uuid");
        ownAddress(store, me, str(body, "addressId"));
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonElement e : body.getAsJsonArray("orders")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject gp = gameProduct(store, str(line, "productUuid"));
            int quantity = (int) num(line, "quantity");
            if (quantity <= 0) throw new Fail(400, "INVALID_QUANTITY", "Invalid quantity");
            JsonObject product = store.find("products", "uuid", str(gp, "product_uuid"));
            if (product.has("stock") && quantity > num(product, "stock")) throw new Fail(400, "OUT_OF_STOCK", str(product, "title") + " is out of stock");
            JsonObject item = cartItem(store, cartLineOrNew(store, me, gp, quantity));
            item.addProperty("quantity", quantity);
            item.remove("infos");
            items.add(item);
            total += num(item, "price") * quantity;
        }
        if (items.size() == 0) throw new Fail(400, "EMPTY_ORDER", "Nothing to order");
        double fromBalance = num(body, "balance");
        if (fromBalance < 0 || fromBalance > num(user, "balance") || fromBalance > total * 0.2) {
            throw new Fail(400, "INVALID_BALANCE", "At most 20% of the total can be paid from the balance");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject gp = store.find("game_products", "uuid", str(item, "uuid"));
            JsonObject product = store.find("products", "uuid", str(gp, "product_uuid"));
            if (product.has("stock")) product.addProperty("stock", num(product, "stock") - num(item, "quantity"));
            JsonObject line = cartLine(store, me, str(gp, "uuid"));
            if (line != null) {
                if (line.has("answers")) item.add("answers", line.get("answers"));
                store.table("carts").remove(line);
            }
        }
        user.addProperty("balance", num(user, "balance") - fromBalance);
        JsonObject order = new JsonObject();
        order.addProperty("user_profile_uuid", me);
        order.addProperty("address_uuid", str(body, "addressId"));
        order.addProperty("ingame", Store.isTrue(body, "ingame"));
        order.addProperty("total", total);
        order.addProperty("paid_from_balance", fromBalance);
        order.addProperty("amount_due", total - fromBalance);
        order.addProperty("status", "pending-payment");
        order.add("items", items);
        store.insert("orders", order);
        JsonObject reply = ok(null, null);
        reply.addProperty("orderId", str(order, "uuid"));
        return reply;
    }

    /** The order's invoice, created once: it stays PENDING (the stand-in never takes a payment). */
    static JsonObject createPayment(Store store, JsonObject user, String orderId) {
        JsonObject order = store.find("orders", "uuid", orderId);
        if (order == null || !str(user, "uuid").equals(str(order, "user_profile_uuid"))) {
            throw new Fail(404, "ORDER_NOT_FOUND", "Order not found");
        }
        JsonObject payment = store.find("payments", "orderId", orderId);
        if (payment == null) {
            payment = new JsonObject();
            payment.addProperty("orderId", orderId);
            payment.addProperty("status", "PENDING");
            payment.addProperty("invoiceUrl", store.base + "/api/payment/invoice/" + orderId);
            payment.addProperty("description", "Order " + orderId);
            payment.addProperty("expiryDate", Store.format(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd HH:mm:ss"));
            payment.addProperty("amount", String.valueOf(Math.round(num(order, "amount_due"))));
            payment.addProperty("createdAt", Store.now());
            store.table("payments").add(payment);
        }
        JsonObject reply = ok(null, null);
        reply.add("payment", payment);
        return reply;
    }

    private static JsonObject cartItem(Store store, JsonObject line) {
        JsonObject gp = store.find("game_products", "uuid", str(line, "game_product_uuid"));
        JsonObject product = store.find("products", "uuid", str(gp, "product_uuid"));
        JsonObject item = new JsonObject();
        item.addProperty("uuid", str(gp, "uuid"));
        item.addProperty("productUuid", str(product, "uuid"));
        item.addProperty("quantity", (int) num(line, "quantity"));
        item.addProperty("price", "vod".equals(str(gp, "type")) ? num(product, "price") : num(gp, "game_price"));
        item.addProperty("title", str(product, "title"));
        item.addProperty("subTitle", str(product, "sub_title"));
        item.add("images", product.get("images"));
        item.addProperty("description", str(product, "description"));
        JsonArray infos = new JsonArray();
        JsonArray answers = line.has("answers") ? line.getAsJsonArray("answers") : new JsonArray();
        if (product.has("infos")) {
            int i = 0;
            for (JsonElement e : product.getAsJsonArray("infos")) {
                JsonObject info = e.getAsJsonObject().deepCopy();
                if (i < answers.size()) info.add("answer", answers.get(i));
                infos.add(info);
                i++;
            }
        }
        item.add("infos", infos);
        return item;
    }

    private static JsonObject cartLine(Store store, String me, String gameProductUuid) {
        List<JsonObject> lines = store.findAll("carts", "user_profile_uuid", me);
        for (JsonObject line : lines) {
            if (str(line, "game_product_uuid").equalsIgnoreCase(gameProductUuid)) return line;
        }
        return null;
    }

    private static JsonObject cartLineOrEmpty(Store store, String me, String gameProductUuid) {
        JsonObject line = cartLine(store, me, gameProductUuid);
        if (line != null) return line;
        line = new JsonObject();
        line.addProperty("user_profile_uuid", me);
        line.addProperty("game_product_uuid", gameProductUuid);
        line.addProperty("quantity", 0);
        return store.insert("carts", line);
    }

    private static JsonObject cartLineOrNew(Store store, String me, JsonObject gp, int quantity) {
        JsonObject line = cartLine(store, me, str(gp, "uuid"));
        if (line != null) return line;
        line = new JsonObject();
        line.addProperty("game_product_uuid", str(gp, "uuid"));
        line.addProperty("quantity", quantity);
        return line;
    }

    private static JsonObject gameProduct(Store store, String uuid) {
        JsonObject gp = store.find("game_products", "uuid", uuid);
        if (gp == null) throw new Fail(404, "PRODUCT_NOT_FOUND", "Product not found");
        return gp;
    }

    private static JsonObject ownAddress(Store store, String me, String uuid) {
        JsonObject address = store.find("addresses", "uuid", uuid);
        if (address == null || !me.equals(str(address, "user_profile_uuid"))) throw new Fail(404, "ADDRESS_NOT_FOUND", "Address not found");
        return address;
    }
}
