// Stand-in for the app's API server: answers from stubs/banners.csv, serves stubs/*.png, prints
// and keeps each call.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiServer
{
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    public ApiServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String base()
    {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String call = exchange.getRequestURI().getPath().substring(1), query = exchange.getRequestURI().getQuery();
        byte[] body = call.matches("banner\\d\\.png") ? Files.readAllBytes(Path.of("stubs", call)) : call.equals("get_banners") ? banners(query).getBytes() : "{\"response\":\"ok\"}".getBytes();
        if (!call.endsWith(".png"))
        {
            System.out.println("ApiServer: " + call + " " + query);
            calls.add(call + " " + query);
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String banners(String query) throws IOException
    {
        List<String> banners = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("stubs", "banners.csv")))
        {
            String[] f = line.split(",");
            if (query.endsWith("countries_groups_id=" + f[0]))
            {
                banners.add(String.format("{\"id\":%s,\"title1\":\"%s\",\"title2\":\"%s\",\"banner_url\":\"%s\",\"click_action_url\":\"%s\",\"duration_sec\":%s}",
                        f[1], f[2], f[3], base() + f[4], base() + f[5], f[6]));
            }
        }
        return "{\"response\":\"ok\",\"banners\":" + banners + "}";
    }
}
