/*
 * Stand-in for the game's server (not the real one): the in-memory tables every route of the
 * stand-in reads and writes, loaded from stubs/server/data.json, with the table-style query
 * (filter, related, order, offset, limit) of the `/data/<table>` calls.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    static final Gson GSON = new GsonBuilder().create();

    /** Rows by table name; every access holds the store's lock. */
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Uploaded and seeded file contents by file uuid (the row is in the "files" table). */
    final Map<String, byte[]> fileBytes = new HashMap<>();
    /** Remote settings, name to value. */
    final Map<String, String> settings = new LinkedHashMap<>();
    /** Optional live-game timeline of the data file. */
    JsonObject timeline = new JsonObject();
    /** The vipoin settings object answered by /api/vipoin/settings. */
    JsonObject vipoinSettings = new JsonObject();
    /** URL prefix of the REST routes, e.g. http://127.0.0.1:8080/applications/quiz (no trailing slash). */
    final String base;
    private final String socketUrl;
    private final Path dataFile;

    Store(String base, String socketUrl, Path dataFile) throws IOException {
        this.base = base;
        this.socketUrl = socketUrl;
        this.dataFile = dataFile;
        load();
    }

    /** (Re)loads every table, file and setting from the data file; what the app sent is dropped. */
    void load() throws IOException {
        tables.clear();
        fileBytes.clear();
        settings.clear();
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)
                .replace("{base}", base).replace("{socket}", socketUrl);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            if (key.equals("settings")) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    settings.put(s.getKey(), s.getValue().getAsString());
                }
            } else if (key.equals("timeline")) {
                timeline = e.getValue().getAsJsonObject();
            } else if (key.equals("vipoin_settings")) {
                vipoinSettings = e.getValue().getAsJsonObject();
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(key);
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    resolveTimes(o);
                    rows.add(o);
                }
            }
        }
        // seeded files: {uuid, type, path} with path relative to the data file's folder
        for (JsonObject file : table("files")) {
            if (file.has("path")) {
                fileBytes.put(file.get("uuid").getAsString(),
                        Files.readAllBytes(dataFile.getParent().resolve(file.remove("path").getAsString())));
            }
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String column, String value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) {
            if (value.equalsIgnoreCase(str(row, column))) return row;
        }
        return null;
    }

    List<JsonObject> findAll(String table, String column, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equalsIgnoreCase(str(row, column))) found.add(row);
        }
        return found;
    }

    /** Adds a row with a uuid and timestamps when it has none. */
    JsonObject insert(String table, JsonObject row) {
        if (str(row, "uuid") == null) row.addProperty("uuid", newUuid());
        if (str(row, "created_at") == null) row.addProperty("created_at", now());
        row.addProperty("updated_at", now());
        table(table).add(row);
        return row;
    }

    // region table-style query

    /** Rows of a table (or a computed view) after filter, order, offset and limit; related added to copies. */
    List<JsonObject> query(String table, List<JsonObject> rows, Map<String, String> q, int[] count) {
        List<JsonObject> out = new ArrayList<>();
        String filter = q.get("filter");
        for (JsonObject row : rows) {
            if (filter == null || filter.trim().isEmpty() || matches(row, filter)) out.add(row);
        }
        String order = q.get("order");
        if (order != null && !order.trim().isEmpty()) {
            Comparator<JsonObject> comparator = null;
            for (String part : order.split(",")) {
                String[] words = part.trim().split("\\s+");
                String column = words[0];
                boolean desc = words.length > 1 && words[1].equalsIgnoreCase("DESC");
                Comparator<JsonObject> c = (a, b) -> compareNullable(str(a, column), str(b, column));
                if (desc) c = c.reversed();
                comparator = comparator == null ? c : comparator.thenComparing(c);
            }
            out.sort(comparator);
        }
        count[0] = out.size();
        int offset = intOr(q.get("offset"), 0);
        int limit = intOr(q.get("limit"), Integer.MAX_VALUE);
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < out.size() && page.size() < limit; i++) {
            page.add(withRelated(table, out.get(i), q.get("related")));
        }
        return page;
    }

    /** A copy of the row with each `<table>_by_<column>` of the comma-separated list added. */
    JsonObject withRelated(String table, JsonObject row, String related) {
        JsonObject copy = row.deepCopy();
        if (related == null || related.trim().isEmpty()) return copy;
        for (String name : related.split(",")) {
            name = name.trim();
            int by = name.indexOf("_by_");
            if (by < 0) continue;
            String other = name.substring(0, by);
            String column = name.substring(by + 4);
            if (other.equals("files")) {
                JsonObject file = fileObject(str(row, column));
                copy.add(name, file);
            } else if (tables.containsKey(column)) {
                // through a link table: e.g. user_profiles_by_game_session_detail_winnings of a game
                JsonArray list = new JsonArray();
                for (JsonObject link : findAll(column, singular(table) + "_uuid", str(row, "uuid"))) {
                    JsonObject target = find(other, "uuid", str(link, singular(other) + "_uuid"));
                    if (target != null) list.add(target.deepCopy());
                }
                copy.add(name, list);
            } else if (str(row, column) != null && !column.equals(singular(table) + "_uuid")) {
                JsonObject target = find(other, "uuid", str(row, column));
                copy.add(name, target == null ? null : target.deepCopy());
            } else {
                // rows of the other table that point at this one
                JsonArray list = new JsonArray();
                for (JsonObject target : findAll(other, column, str(row, "uuid"))) list.add(target.deepCopy());
                copy.add(name, list);
            }
        }
        return copy;
    }

    /** The `files_by_*` object {uuid, url, type} of a file uuid, or null. */
    JsonObject fileObject(String uuid) {
        JsonObject file = find("files", "uuid", uuid);
        if (file == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("uuid", str(file, "uuid"));
        o.addProperty("url", base + "/files/" + str(file, "uuid"));
        o.addProperty("type", str(file, "type"));
        return o;
    }

    private static final Pattern TERM = Pattern.compile(
            "(?is)^\\s*([\\w.]+)\\s*(?:(is\\s+not\\s+null|is\\s+null)|(!=|<>|>=|<=|=|>|<|\\s+like\\s+)\\s*(.*?))\\s*$");

    /** Evaluates the filter grammar the app sends: `((a='x') AND (b != Y) AND (c is null))`. */
    static boolean matches(JsonObject row, String filter) {
        String f = stripParens(filter.trim());
        List<String> parts = splitAnd(f);
        if (parts.size() > 1) {
            for (String part : parts) {
                if (!matches(row, part)) return false;
            }
            return true;
        }
        Matcher m = TERM.matcher(f);
        if (!m.matches()) throw new IllegalArgumentException("filter not understood: " + filter);
        String value = str(row, m.group(1));
        if (m.group(2) != null) {
            boolean isNull = value == null;
            return m.group(2).toLowerCase(Locale.ROOT).contains("not") != isNull;
        }
        String op = m.group(3).trim().toLowerCase(Locale.ROOT);
        String v = m.group(4).trim();
        if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
            v = v.substring(1, v.length() - 1).replace("''", "'");
        }
        if (value == null) return false;
        if (op.equals("like")) {
            String regex = Pattern.quote(v).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
            return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
        }
        int c = compareValues(value, v);
        switch (op) {
            case "=": return c == 0;
            case "!=": case "<>": return c != 0;
            case ">=": return c >= 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            default: return c < 0;
        }
    }

    private static String stripParens(String s) {
        while (s.startsWith("(") && closingOf(s, 0) == s.length() - 1) {
            s = s.substring(1, s.length() - 1).trim();
        }
        return s;
    }

    private static int closingOf(String s, int open) {
        int depth = 0;
        boolean quoted = false;
        for (int i = open; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\'') quoted = !quoted;
            else if (!quoted && ch == '(') depth++;
            else if (!quoted && ch == ')' && --depth == 0) return i;
        }
        return -1;
    }

    private static List<String> splitAnd(String s) {
        List<String> parts = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\'') quoted = !quoted;
            else if (!quoted && ch == '(') depth++;
            else if (!quoted && ch == ')') depth--;
            else if (!quoted && depth == 0 && s.regionMatches(true, i, " AND ", 0, 5)) {
                parts.add(s.substring(start, i));
                start = i + 5;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    static int compareValues(String a, String b) {
        String x = bool(a), y = bool(b);
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException notNumbers) {
            return x.compareToIgnoreCase(y);
        }
    }

    private static String bool(String s) {
        return s.equalsIgnoreCase("true") ? "1" : s.equalsIgnoreCase("false") ? "0" : s;
    }

    private static int compareNullable(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return compareValues(a, b);
    }

    // endregion

    // region values and time

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? 0 : Double.parseDouble(bool(s));
    }

    static boolean isTrue(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String singular(String table) {
        return table.endsWith("s") ? table.substring(0, table.length() - 1) : table;
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    /** UTC "yyyy-MM-dd HH:mm:ss", the form of /data rows and socket payloads. */
    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String format(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static final Pattern RELATIVE = Pattern.compile("now([+-]\\d+)([smhd])");

    /** Turns data-file times written as "now", "now+2m", "now-3d" into UTC timestamps. */
    private static void resolveTimes(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) continue;
            String s = v.getAsString();
            Matcher m = RELATIVE.matcher(s);
            if (s.equals("now") || m.matches()) {
                long offset = 0;
                if (m.matches()) {
                    long unit = "s".equals(m.group(2)) ? 1 : "m".equals(m.group(2)) ? 60 : "h".equals(m.group(2)) ? 3600 : 86400;
                    offset = Long.parseLong(m.group(1)) * unit * 1000;
                }
                e.setValue(new JsonPrimitive(format(new Date(System.currentTimeMillis() + offset), "yyyy-MM-dd HH:mm:ss")));
            }
        }
    }

    // endregion
}
