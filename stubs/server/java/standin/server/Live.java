/*
 * Stand-in for the game's server (not the real one): the live game and the chat. A socket.io
 * server (Socket.IO 2 / Engine.IO 3, namespaces /quiz and /chat) whose clients `subscribe` to
 * channels (games, questions, question_response_summaries, comments), and the game run that
 * feeds them: start, questions, answer summaries with eliminations, extra lives, winners, end.
 */
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static standin.server.Rest.Fail;
import static standin.server.Store.isTrue;
import static standin.server.Store.num;
import static standin.server.Store.str;

public final class Live {

    private static final String WINNERS = "game_session_detail_winnings_by_game_uuid,user_profiles_by_game_session_detail_winnings";

    private final Store store;
    private final SocketIOServer io;
    private final List<SocketIONamespace> namespaces = new ArrayList<>();
    private final ObjectMapper jackson = new ObjectMapper();
    private final int port;

    /** The game being run, its published questions, the open one and the last closed one. */
    private JsonObject game;
    private int published;
    private JsonObject openQuestion;
    private JsonObject closedQuestion;

    Live(Store store, int port) {
        this.store = store;
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        namespaces.add(io.getNamespace(""));
        namespaces.add(io.addNamespace("/quiz"));
        namespaces.add(io.addNamespace("/chat"));
        for (SocketIONamespace ns : namespaces) {
            ns.addEventListener("subscribe", String.class, (client, channel, ack) -> client.joinRoom(channel));
            ns.addEventListener("unsubscribe", String.class, (client, channel, ack) -> client.leaveRoom(channel));
        }
    }

    void start() {
        io.start();
    }

    void stop() {
        io.stop();
    }

    String socketUrl() {
        return "http://127.0.0.1:" + port + "/quiz";
    }

    String chatSocketUrl() {
        return "http://127.0.0.1:" + port + "/chat";
    }

    /** Sends {"resource": value} as the event of the channel to every socket subscribed to it. */
    void emit(String channel, JsonElement value) {
        JsonObject payload = new JsonObject();
        payload.add("resource", value);
        try {
            Object data = jackson.readTree(Store.GSON.toJson(payload));
            for (SocketIONamespace ns : namespaces) ns.getRoomOperations(channel).sendEvent(channel, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[stand-in] socket " + channel + ": " + Store.GSON.toJson(payload));
    }

    /** How many sockets are subscribed to the channel (a test waits for the app's subscription). */
    public int subscribers(String channel) {
        int count = 0;
        for (SocketIONamespace ns : namespaces) count += ns.getRoomOperations(channel).getClients().size();
        return count;
    }

    // region calls of the REST side (the store's lock is held)

    /** `/_proc/get_game_session`: the user's session of the game, made active (created on first join). */
    JsonObject joinGame(String gameUuid, JsonObject user) {
        JsonObject g = store.find("games", "uuid", gameUuid);
        if (g == null || "ENDED".equalsIgnoreCase(str(g, "status"))) {
            JsonObject reply = new JsonObject();
            reply.addProperty("error", g == null ? "GAME_NOT_FOUND" : "GAME_ENDED");
            reply.addProperty("message", g == null ? "Game not found" : "The game has ended");
            return reply;
        }
        JsonObject session = sessionOf(gameUuid, str(user, "uuid"));
        if (session == null) {
            boolean player = !store.findAll("identities", "user_profile_uuid", str(user, "uuid")).isEmpty();
            boolean late = g == game && published > 0;
            session = new JsonObject();
            session.addProperty("game_uuid", str(g, "uuid"));
            session.addProperty("user_profile_uuid", str(user, "uuid"));
            session.addProperty("role", player ? "PLAYER" : "SPECTATOR");
            session.addProperty("is_alive", player && !late ? 1 : 0);
            session.addProperty("has_used_extra_life", false);
            store.insert("game_sessions", session);
        }
        session.addProperty("is_active", true);
        audienceChanged(g);
        JsonObject reply = new JsonObject();
        reply.addProperty("game_session_uuid", str(session, "uuid"));
        reply.addProperty("user_profile_uuid", str(user, "uuid"));
        reply.addProperty("available_extra_lives", (int) num(user, "extra_lives"));
        reply.addProperty("is_alive", (int) num(session, "is_alive"));
        reply.addProperty("used_extra_life", isTrue(session, "has_used_extra_life") ? 1 : 0);
        return reply;
    }

    /** PUT game_sessions: is_active as sent; has_used_extra_life=true from an eliminated player revives if the rules allow it. */
    JsonObject updateSession(JsonObject user, JsonObject session, JsonObject changes) {
        if (changes.has("is_active")) {
            session.addProperty("is_active", isTrue(changes, "is_active"));
            audienceChanged(store.find("games", "uuid", str(session, "game_uuid")));
        }
        boolean leaving = changes.has("is_active") && !isTrue(changes, "is_active");
        if (isTrue(changes, "has_used_extra_life") && !leaving && num(session, "is_alive") != 1) {
            if (isTrue(session, "has_used_extra_life")) throw new Fail(400, "EXTRA_LIFE_USED", "The extra life of this game is used");
            boolean eliminatedJustNow = closedQuestion != null && openQuestion == null
                    && str(closedQuestion, "uuid").equals(str(session, "eliminated_by_question_uuid"))
                    && published < questionsOf(str(session, "game_uuid")).size();
            if (!eliminatedJustNow) throw new Fail(400, "EXTRA_LIFE_NOT_ALLOWED", "An extra life can't be used now");
            if (num(user, "extra_lives") < 1) throw new Fail(400, "NO_EXTRA_LIFE", "You have no extra life");
            user.addProperty("extra_lives", (int) num(user, "extra_lives") - 1);
            session.addProperty("has_used_extra_life", true);
            session.addProperty("is_alive", 1);
            session.remove("eliminated_by_question_uuid");
        }
        session.addProperty("updated_at", Store.now());
        return session;
    }

    /** POST question_responses: one answer per player to the open question, while alive. */
    JsonObject answer(JsonObject user, JsonObject response) {
        JsonObject question = store.find("questions", "uuid", str(response, "question_uuid"));
        if (question == null) throw new Fail(404, "QUESTION_NOT_FOUND", "Question not found");
        if (question != openQuestion) throw new Fail(400, "QUESTION_CLOSED", "The question is closed");
        JsonObject session = sessionOf(str(question, "game_uuid"), str(user, "uuid"));
        if (session == null || num(session, "is_alive") != 1) throw new Fail(400, "PLAYER_ELIMINATED", "You are out of this game");
        for (JsonObject earlier : store.findAll("question_responses", "question_uuid", str(question, "uuid"))) {
            if (str(user, "uuid").equalsIgnoreCase(str(earlier, "user_profile_uuid"))) throw new Fail(409, "ALREADY_ANSWERED", "Already answered");
        }
        String answer = String.valueOf(str(response, "answer")).toUpperCase();
        if (!answer.matches("[ABC]")) throw new Fail(400, "INVALID_ANSWER", "Answer A, B or C");
        response.addProperty("answer", answer);
        response.addProperty("user_profile_uuid", str(user, "uuid"));
        return store.insert("question_responses", response);
    }

    /** The chat's comment call: kept and sent on `comments` with its id, so the sender drops the echo. */
    JsonObject comment(JsonObject user, JsonObject request) {
        JsonObject comment = new JsonObject();
        comment.addProperty("msg", str(request, "message"));
        comment.addProperty("cmid", str(request, "commentId"));
        comment.addProperty("ca", str(request, "created_at") != null ? str(request, "created_at") : Store.now());
        comment.addProperty("name", str(user, "name"));
        comment.addProperty("photoUrl", str(request, "photoUrl"));
        comment.addProperty("user_profile_uuid", str(user, "uuid"));
        store.insert("comments", comment.deepCopy());
        comment.remove("user_profile_uuid");
        JsonArray list = new JsonArray();
        list.add(comment);
        emit("comments", list);
        return Rest.ok(null, null);
    }

    // endregion

    // region driving the game (tests, the console, the timeline)

    /** Forgets the game being run (after the store is reloaded). */
    void reset() {
        game = null;
        published = 0;
        openQuestion = null;
        closedQuestion = null;
    }

    /** STARTING then ONGOING for the game. */
    public void startGame(String gameUuid) {
        synchronized (store) {
            game = store.find("games", "uuid", gameUuid);
            if (game == null) throw new IllegalArgumentException("no game " + gameUuid);
            published = 0;
            openQuestion = null;
            closedQuestion = null;
            game.addProperty("question_count", questionsOf(gameUuid).size());
            setStatus("STARTING");
            setStatus("ONGOING");
        }
    }

    /** Publishes the next question on `questions` (without its answer); returns false when none is left. */
    public boolean nextQuestion() {
        synchronized (store) {
            if (openQuestion != null) closeQuestion();
            List<JsonObject> questions = questionsOf(str(game, "uuid"));
            if (published >= questions.size()) return false;
            openQuestion = questions.get(published++);
            openQuestion.addProperty("published_at", Store.now());
            JsonObject shown = openQuestion.deepCopy();
            shown.remove("answer");
            JsonArray list = new JsonArray();
            list.add(shown);
            emit("questions", list);
            return true;
        }
    }

    /** Ends the open question: counts the answers, eliminates wrong or missing answerers, sends the summary. */
    public void closeQuestion() {
        synchronized (store) {
            JsonObject q = openQuestion;
            if (q == null) return;
            openQuestion = null;
            closedQuestion = q;
            q.addProperty("ended_at", Store.now());
            String correct = str(q, "answer");
            int[] counts = new int[3];
            List<JsonObject> responses = store.findAll("question_responses", "question_uuid", str(q, "uuid"));
            for (JsonObject r : responses) counts[str(r, "answer").charAt(0) - 'A']++;
            for (JsonObject session : store.findAll("game_sessions", "game_uuid", str(game, "uuid"))) {
                if (num(session, "is_alive") != 1) continue;
                boolean right = false;
                for (JsonObject r : responses) {
                    right |= str(r, "user_profile_uuid").equalsIgnoreCase(str(session, "user_profile_uuid")) && correct.equals(str(r, "answer"));
                }
                if (!right) {
                    session.addProperty("is_alive", 0);
                    session.addProperty("eliminated_by_question_uuid", str(q, "uuid"));
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("uuid", str(q, "uuid"));
            summary.addProperty("answer", correct);
            summary.addProperty("option_a_responses", counts[0]);
            summary.addProperty("option_b_responses", counts[1]);
            summary.addProperty("option_c_responses", counts[2]);
            summary.addProperty("total_responses", responses.size());
            JsonArray list = new JsonArray();
            list.add(summary);
            emit("question_response_summaries", list);
        }
    }

    /**
     * ENDING with the winners: the players alive after the last question share the prize pool
     * (WINNING transactions, balance, counts, leaderboards); points go to players and referrers.
     */
    public void endGame() {
        synchronized (store) {
            if (openQuestion != null) closeQuestion();
            String gameUuid = str(game, "uuid");
            List<JsonObject> players = new ArrayList<>();
            List<JsonObject> winners = new ArrayList<>();
            for (JsonObject session : store.findAll("game_sessions", "game_uuid", gameUuid)) {
                if (!"PLAYER".equals(str(session, "role"))) continue;
                players.add(session);
                if (num(session, "is_alive") == 1) winners.add(session);
            }
            double prize = winners.isEmpty() ? 0 : Math.floor(num(game, "prize_pool") / winners.size());
            int[] awards = {award("GAME_PLAYED"), award("GAME_CHILD_PLAYED"), award("GAME_GRAND_CHILD_PLAYED"),
                    award("GAME_CHILD_WON"), award("GAME_GRAND_CHILD_WON")};
            for (JsonObject session : players) {
                JsonObject profile = store.find("user_profiles", "uuid", str(session, "user_profile_uuid"));
                boolean won = winners.contains(session);
                profile.addProperty("games_played", (int) num(profile, "games_played") + 1);
                profile.addProperty("high_score", Math.max((int) num(profile, "high_score"), rightAnswers(profile)));
                if (won) {
                    profile.addProperty("win_count", (int) num(profile, "win_count") + 1);
                    profile.addProperty("balance", num(profile, "balance") + prize);
                    JsonObject winning = new JsonObject();
                    winning.addProperty("name", str(profile, "name"));
                    winning.addProperty("prize_won", prize);
                    winning.addProperty("user_profile_uuid", str(profile, "uuid"));
                    winning.addProperty("game_uuid", gameUuid);
                    store.insert("game_session_detail_winnings", winning);
                    JsonObject transaction = new JsonObject();
                    transaction.addProperty("name", str(game, "title"));
                    transaction.addProperty("amount", prize);
                    transaction.addProperty("status", "PAID");
                    transaction.addProperty("type", "WINNING");
                    transaction.addProperty("user_profile_uuid", str(profile, "uuid"));
                    transaction.addProperty("game_session_uuid", str(session, "uuid"));
                    store.insert("transactions", transaction);
                }
                JsonObject parent = store.find("user_profiles", "uuid", str(profile, "referent_uuid"));
                JsonObject grandParent = parent == null ? null : store.find("user_profiles", "uuid", str(parent, "referent_uuid"));
                linkedAward(profile, "GAME_PLAYED", awards[0], profile);
                linkedAward(parent, won ? "GAME_CHILD_WON" : "GAME_CHILD_PLAYED", won ? awards[3] : awards[1], profile);
                linkedAward(grandParent, won ? "GAME_GRAND_CHILD_WON" : "GAME_GRAND_CHILD_PLAYED", won ? awards[4] : awards[2], profile);
            }
            setStatus("ENDING");
        }
    }

    /** ENDED: the game closes on every screen; its sessions are no longer active. */
    public void finishGame() {
        synchronized (store) {
            for (JsonObject session : store.findAll("game_sessions", "game_uuid", str(game, "uuid"))) {
                session.addProperty("is_active", false);
            }
            game.addProperty("audience_count", 0);
            setStatus("ENDED");
        }
    }

    /**
     * The whole run on a thread, timed by the data file's "timeline" (seconds; defaults from the
     * remote settings): start, each question and its summary, the winners, the end.
     */
    public Thread runGame(String gameUuid) {
        Thread thread = new Thread(() -> {
            try {
                startGame(gameUuid);
                pause("start_seconds", 3);
                while (nextQuestion()) {
                    pause("question_seconds", setting("question_duration_seconds", 10) + 2);
                    closeQuestion();
                    pause("summary_seconds", setting("question_response_summary_dismiss_duration_seconds", 7)
                            + setting("elimination_option_duration_seconds", 7));
                }
                endGame();
                pause("winners_seconds", setting("show_winners_duration_seconds", 10));
                finishGame();
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
        }, "stand-in-game-run");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    // endregion

    private void setStatus(String status) {
        game.addProperty("status", status);
        game.addProperty("updated_at", Store.now());
        emit("games", store.withRelated("games", game, WINNERS));
    }

    private void audienceChanged(JsonObject g) {
        int audience = 0;
        for (JsonObject s : store.findAll("game_sessions", "game_uuid", str(g, "uuid"))) {
            if (isTrue(s, "is_active")) audience++;
        }
        g.addProperty("audience_count", audience);
        if (g == game && !"ENDED".equals(str(g, "status"))) emit("games", store.withRelated("games", g, WINNERS));
    }

    private JsonObject sessionOf(String gameUuid, String userUuid) {
        for (JsonObject s : store.findAll("game_sessions", "game_uuid", gameUuid)) {
            if (String.valueOf(userUuid).equalsIgnoreCase(str(s, "user_profile_uuid"))) return s;
        }
        return null;
    }

    private List<JsonObject> questionsOf(String gameUuid) {
        List<JsonObject> questions = store.findAll("questions", "game_uuid", gameUuid);
        questions.sort((a, b) -> Double.compare(num(a, "position"), num(b, "position")));
        return questions;
    }

    private int rightAnswers(JsonObject profile) {
        int right = 0;
        for (JsonObject q : questionsOf(str(game, "uuid"))) {
            for (JsonObject r : store.findAll("question_responses", "question_uuid", str(q, "uuid"))) {
                if (str(profile, "uuid").equalsIgnoreCase(str(r, "user_profile_uuid")) && str(q, "answer").equals(str(r, "answer"))) right++;
            }
        }
        return right;
    }

    /** Points of a vipoin award type (vipoin_settings.vipoin_awards of the data file). */
    private int award(String type) {
        JsonArray awards = store.vipoinSettings.getAsJsonArray("vipoin_awards");
        if (awards != null) {
            for (JsonElement e : awards) {
                if (type.equals(str(e.getAsJsonObject(), "type"))) return (int) num(e.getAsJsonObject(), "vipoin");
            }
        }
        return 0;
    }

    /** Points go only to profiles linked to the points programme. */
    private void linkedAward(JsonObject to, String subType, int amount, JsonObject player) {
        if (to != null && isTrue(to, "vipoin_linked")) {
            Points.award(store, to, "GAME", subType, amount, str(game, "uuid"), player);
        }
    }

    private int setting(String name, int fallback) {
        synchronized (store) {
            return Store.intOr(store.settings.get(name), fallback);
        }
    }

    private void pause(String timelineKey, int fallbackSeconds) throws InterruptedException {
        double seconds;
        synchronized (store) {
            seconds = store.timeline.has(timelineKey) ? store.timeline.get(timelineKey).getAsDouble() : fallbackSeconds;
        }
        Thread.sleep((long) (seconds * 1000));
    }
}
