/*
 * Stand-in for the game's server (not the real one): starts the REST side and the socket.io side
 * on 127.0.0.1 from the data file stubs/server/data.json. `main` serves on fixed ports and takes
 * console commands that drive the live game; tests call start() for free ports of their own.
 */
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandInServer {

    /** The path the app's REST base ends with (BuildConfig.API_URL's). */
    public static final String BASE_PATH = "/applications/quiz";

    private final Store store;
    private final Live live;
    private final Rest rest;

    private StandInServer(int httpPort, int socketPort, Path dataFile) throws IOException {
        String api = "http://127.0.0.1:" + httpPort + BASE_PATH;
        store = new Store(api, "http://127.0.0.1:" + socketPort + "/quiz", dataFile);
        live = new Live(store, socketPort);
        rest = new Rest(store, live, httpPort, BASE_PATH);
        live.start();
        rest.start();
    }

    /** Serves on the given ports (HTTP, socket.io) from the given data file. */
    public static StandInServer start(int httpPort, int socketPort, Path dataFile) throws IOException {
        return new StandInServer(httpPort, socketPort, dataFile);
    }

    /**
     * Serves on two free ports from stubs/server/data.json (or the file of the system property
     * standin.data), and sets the system properties API_URL, SOCKET_URL, CHAT_SOCKET_URL and BANNED_WORDS_URL to its URLs.
     */
    public static StandInServer start() throws IOException {
        StandInServer server = start(freePort(), freePort(), defaultDataFile());
        System.setProperty("API_URL", server.apiUrl());
        System.setProperty("SOCKET_URL", server.socketUrl());
        System.setProperty("CHAT_SOCKET_URL", server.chatSocketUrl());
        System.setProperty("BANNED_WORDS_URL", server.apiUrl() + "files/banned_words.csv");
        return server;
    }

    private static StandInServer shared;

    /**
     * One server per class loader, started by the first call as start() does and kept for the
     * tests that follow (the app's singletons keep the URLs they read first); reset() between tests.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    /** Back to the data file's state: accounts, games, orders... that tests made are dropped. */
    public void reset() throws IOException {
        synchronized (store) {
            store.load();
            live.reset();
        }
    }

    public void stop() {
        rest.stop();
        live.stop();
    }

    /** The REST base in BuildConfig.API_URL's form: http://127.0.0.1:PORT/applications/quiz/ */
    public String apiUrl() {
        return store.base + "/";
    }

    /** The live game's socket.io URL, namespace /quiz: http://127.0.0.1:PORT/quiz */
    public String socketUrl() {
        return live.socketUrl();
    }

    /** The chat's socket.io URL (namespace /chat; comments are also sent on /quiz). */
    public String chatSocketUrl() {
        return live.chatSocketUrl();
    }

    /** The live game: startGame, nextQuestion, closeQuestion, endGame, finishGame, runGame. */
    public Live live() {
        return live;
    }

    /** The activation code last mailed (printed) for an identifier, or null. */
    public String activationCode(String identifier) {
        synchronized (store) {
            return Store.str(store.find("identities", "identifier", identifier), "activation_code");
        }
    }

    /** A remote setting's new value, answered by the next settings call. */
    public void setSetting(String name, String value) {
        synchronized (store) {
            store.settings.put(name, value);
        }
    }

    /** The game the data file's timeline names, or else the first game with questions. */
    public String liveGameUuid() {
        synchronized (store) {
            if (store.timeline.has("game_uuid")) return store.timeline.get("game_uuid").getAsString();
            for (com.google.gson.JsonObject q : store.table("questions")) return Store.str(q, "game_uuid");
            return null;
        }
    }

    /** Runs the timeline's game at its show_time when the data file's timeline says "autostart": true. */
    private void autostart() throws java.text.ParseException {
        String game = liveGameUuid();
        String showTime;
        synchronized (store) {
            if (game == null || !store.timeline.has("autostart") || !store.timeline.get("autostart").getAsBoolean()) return;
            showTime = Store.str(store.find("games", "uuid", game), "show_time");
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long delay = Math.max(0, format.parse(showTime).getTime() - System.currentTimeMillis());
        System.out.println("  game " + game + " runs at " + showTime + " UTC");
        java.util.Timer timer = new java.util.Timer("stand-in-autostart", true);
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (store) {
                    if (!"UPCOMING".equals(Store.str(store.find("games", "uuid", game), "status"))) return;
                }
                live.runGame(game);
            }
        }, delay);
    }

    static Path defaultDataFile() {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data.json")).toAbsolutePath();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            socket.setReuseAddress(true);
            return socket.getLocalPort();
        }
    }

    /**
     * Arguments: [httpPort (8080)] [socketPort (3001)] [data file]. Runs the timeline's game at its
     * show_time when the timeline says "autostart"; reads commands from stdin.
     */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 3001;
        Path data = args.length > 2 ? Paths.get(args[2]) : defaultDataFile();
        StandInServer server = start(httpPort, socketPort, data);
        System.out.println("Stand-in game server (data " + data + ")");
        System.out.println("  REST, files, Harbour: " + server.apiUrl());
        System.out.println("  socket.io live game:  " + server.socketUrl());
        System.out.println("  socket.io chat:       " + server.chatSocketUrl());
        System.out.println("  base-url check:       " + server.apiUrl() + "api/base-url");
        System.out.println("  chat comments:        " + server.apiUrl() + "api/chat/comment");
        System.out.println("Commands: run [game] | start [game] | question | summary | end | finish | quit");
        Live live = server.live();
        server.autostart();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            String game = words.length > 1 ? words[1] : server.liveGameUuid();
            try {
                switch (words[0]) {
                    case "run": live.runGame(game); break;
                    case "start": live.startGame(game); break;
                    case "question": if (!live.nextQuestion()) System.out.println("no question left"); break;
                    case "summary": live.closeQuestion(); break;
                    case "end": live.endGame(); break;
                    case "finish": live.finishGame(); break;
                    case "quit": server.stop(); return;
                    case "": break;
                    default: System.out.println("unknown command " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
        }
        // no console (stdin closed): keep serving until the process is stopped
        Thread.currentThread().join();
    }
}
