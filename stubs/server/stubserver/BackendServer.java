// Stands in for the app's backend: the HTTP API (api/...) and the OSS picture store (oss/<key>), all kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Runs one loopback HttpServer whose single handler passes each request to the synchronized
 * handle(), so the user, post, file and paid-order collections are touched by one request at a
 * time. Paths under oss/ store a PUT body under its key or return it, with 404 when the key is
 * absent; other paths have their form body decoded and passed to api(), which returns null for an
 * unknown path (sent as 404) or a code/msg map sent as JSON. Any exception thrown while handling
 * is still answered with HTTP 200 and code 500 carrying its text. An order number counts as paid
 * only after markPaid is called with it.
 */
public class BackendServer {
    static class User { int id; String username, nickName, password; int isVip; boolean openVipFaild; String vipType, orderNo; }
    static class Post { int id, userId; String name, content, imgs, createDate; int showCount, zanCount, state; }

    private final HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int postIds;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, 200, new Gson().toJson(answer(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markPaid(String orderNo) {
        paid.add(orderNo);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("oss/")) {
            String key = path.substring(4);
            if (ex.getRequestMethod().equals("PUT")) {
                files.put(key, body);
                send(ex, 200, new byte[0]);
            } else if (files.containsKey(key)) {
                send(ex, 200, files.get(key));
            } else {
                send(ex, 404, new byte[0]);
            }
            return;
        }
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> a = api(path, f);
        if (a == null) {
            send(ex, 404, new byte[0]);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, new Gson().toJson(a).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String path, Map<String, String> f) {
        String name = f.get("username");
        User u = null;
        for (User x : users) {
            if (x.username.equals(name)) u = x;
        }
        Post post = null;
        for (Post x : posts) {
            if (String.valueOf(x.id).equals(f.get("id"))) post = x;
        }
        switch (path) {
            case "api/dologin":
                if (u == null || !u.password.equals(f.get("pwd"))) return answer(500, "账号或密码错误");
                return user(u);
            case "api/doregister":
                if (name == null || name.isEmpty() || f.get("pwd") == null) return answer(500, "账号或密码不能为空");
                if (u != null) return answer(500, "用户名已存在");
                u = new User();
                u.id = users.size() + 1;
                u.username = name;
                u.password = f.get("pwd");
                users.add(u);
                return user(u);
            case "api/updatePsw":
                if (u == null || !u.password.equals(f.get("oldPsw"))) return answer(500, "原密码错误");
                u.password = f.get("newPsw");
                return user(u);
            case "api/updateVip":
                if (u == null || !u.password.equals(f.get("psw"))) return answer(500, "账号或密码错误");
                if (!paid.contains(f.get("orderNo"))) return answer(500, "订单未支付");
                u.isVip = 1;
                u.vipType = f.get("vipType");
                u.orderNo = f.get("orderNo");
                u.openVipFaild = false;
                return user(u);
            case "api/queryStreet":
                String userId = f.get("userId");
                if (userId == null && f.get("appid") == null) return answer(500, "缺少参数");
                List<Post> all = new ArrayList<>();
                for (Post x : posts) {
                    if (userId == null || userId.equals(String.valueOf(x.userId))) all.add(0, x);
                }
                int limit = Integer.parseInt(f.get("limit"));
                int from = Math.max(0, Math.min((Integer.parseInt(f.get("page")) - 1) * limit, all.size()));
                Map<String, Object> a = answer(0, "success");
                a.put("data", all.subList(from, Math.min(from + limit, all.size())));
                a.put("count", all.size());
                return a;
            case "api/saveStreet":
                Post p = new Post();
                p.id = ++postIds;
                p.userId = Integer.parseInt(f.get("userId"));
                p.name = f.get("name");
                p.content = f.get("content");
                p.imgs = f.get("imgs");
                p.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                posts.add(p);
                return answer(200, "发布成功");
            case "api/delStreet":
                if (post == null) return answer(500, "帖子不存在");
                posts.remove(post);
                return answer(0, "删除成功");
            case "api/zanStreet":
                if (post == null) return answer(500, "帖子不存在");
                post.zanCount++;
                return answer(200, "点赞成功");
            default:
                return null;
        }
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    private static Map<String, Object> user(User u) {
        Map<String, Object> a = answer(200, "success");
        a.put("obj", u);
        return a;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
