// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, on the JDK's HTTP server with its state in a {@link Store}. The app reaches
 * it when the system property haoshua.api names it (e.g. http://127.0.0.1:8080): every request
 * keeps its path, so one routing table of paths serves all the app's fake hosts.
 * <p>
 * Start: {@code java ... server.Backend [port [bind-address]]} (8080, 127.0.0.1 and the seed by
 * default), or in a test {@code Backend b = new Backend(); Seed.fill(b.store()); b.start(0);}.
 */
public class Backend {

    /** Answers one request of a route. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public Backend() {
        this(new Store());
    }

    public Backend(Store store) {
        this.store = store;
        new AppApi(store).register(this);
        new AccountApi(store).register(this);
        new CouponApi(store).register(this);
        new VideoApi(store).register(this);
        new ShopApi(store).register(this);
        new GoodsApi(store).register(this);
        new UploadApi(store).register(this);
        new OrderApi(store).register(this);
        new EatCardApi(store).register(this);
        new H5Api(store).register(this);
        new MerchantApi(store).register(this);
        new DiscountApi(store).register(this);
        new WalletApi(store).register(this);
        new InvoiceApi(store).register(this);
        new MerchantOffersApi(store).register(this);
        new VideoRoomApi(store).register(this);
        new ActivityApi(store).register(this);
        new MessageApi(store).register(this);
        new MeApi(store).register(this);
        new ProfileApi(store).register(this);
    }

    public Store store() {
        return store;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public int start(int port) {
        return start("127.0.0.1", port);
    }

    public synchronized int start(String bindAddress, int port) {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            server = HttpServer.create(new InetSocketAddress(bindAddress, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
        }
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The value for the haoshua.api property, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            Request request = new Request(exchange, store);
            Handler handler = routes.get(path);
            synchronized (store) {
                if (handler != null) {
                    reply = handler.handle(request);
                } else {
                    Store.StoredFile file = store.file(path);
                    if (file != null) {
                        reply = Reply.file(file);
                    } else {
                        System.err.println("backend: no route for " + exchange.getRequestMethod() + " " + path);
                        reply = Reply.notFound(path);
                    }
                }
            }
        } catch (ApiError e) {
            reply = Reply.fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json; charset=utf-8", Reply.GSON.toJson(
                    Reply.map("code", 500, "msg", "服务器错误：" + e, "data", null)).getBytes("UTF-8"));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String bind = args.length > 1 ? args[1] : "127.0.0.1";
        Backend backend = new Backend();
        Seed.fill(backend.store());
        int bound = backend.start(bind, port);
        System.out.println("backend listening on http://" + bind + ":" + bound
                + "  (run the app with -Dhaoshua.api=http://" + bind + ":" + bound + ")");
    }
}
