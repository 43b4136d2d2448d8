// Stand-in for the game's online score server, for runs and tests on this machine.
// SubmitScore.asp stores a game's score as it is sent; ShowScore.asp lists that game's stored
// scores as "name~~score~~name~~score", lowest time first, at most top of them.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    private final List<String[]> scores = new ArrayList<String[]>(); // game, name, score
    final HttpServer server;

    ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", exchange -> {
            Map<String, String> query = query(exchange);
            synchronized (scores) {
                scores.add(new String[]{query.get("game"), query.get("name"), "" + Integer.parseInt(query.get("score"))});
            }
            answer(exchange, "OK");
        });
        server.createContext("/wapsite/ShowScore.asp", exchange -> {
            Map<String, String> query = query(exchange);
            List<String[]> list = new ArrayList<String[]>();
            synchronized (scores) {
                for (String[] score : scores) {
                    if (score[0].equals(query.get("game"))) {
                        list.add(score);
                    }
                }
            }
            list.sort((a, b) -> Integer.parseInt(a[2]) - Integer.parseInt(b[2]));
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < list.size() && i < Integer.parseInt(query.get("top")); i++) {
                body.append(i == 0 ? "" : "~~").append(list.get(i)[1]).append("~~").append(list.get(i)[2]);
            }
            answer(exchange, body.toString());
        });
        server.start();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new ScoreServer(port);
        System.out.println("Score server stand-in on http://127.0.0.1:" + port);
    }
}
