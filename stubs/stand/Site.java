// Stand-in for the video site and its text API (the real hosts cannot be reached): a small server on 127.0.0.1 rendering pages from stubs/stand/catalogue.txt.
package stand;

import com.sun.net.httpserver.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Site {
  // title fields: see the header line of catalogue.txt
  static final String H = "text/html; charset=utf-8", J = "application/json; charset=utf-8",
    PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR42mNgAAIAAAUAAen63NgAAAAASUVORK5CYII=";
  public static String start() { return start("stubs/stand/catalogue.txt"); }
  public static String start(String cat) {
    try {
      // Serves plain HTTP on the loopback address at a port the system picks, so clients reach it
      // only through the address that start returns.
      var s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      s.createContext("/", x -> { try { serve(x, cat); } catch (Exception e) { send(x, 500, "text/plain", e + ""); } });
      var t = new Thread(s::start); // the dispatcher (runs the handler too) inherits daemon status
      t.setDaemon(true); t.start(); t.join();
      return "127.0.0.1:" + s.getAddress().getPort();
    } catch (Exception e) { throw new RuntimeException(e); }
  }
  public static void main(String[] a) throws Exception { System.out.println(start()); Thread.sleep(Long.MAX_VALUE); }
  static void serve(HttpExchange x, String cat) throws Exception {
    String p = x.getRequestURI().getPath(), q = x.getRequestURI().getRawQuery(), w = "";
    var t = new ArrayList<String[]>();
    var o = new HashMap<String, String[]>(); // every line by its first field
    for (String l : Files.readAllLines(Path.of(cat), UTF_8)) {
      String[] f = l.split("\\|", -1);
      o.put(f[0], f);
      if (f[0].matches("\\d+")) t.add(f);
    }
    Matcher m = Pattern.compile("/(vod|play)/(\\d+)(-(\\d+))?\\.html").matcher(p);
    String[] f = m.matches() ? o.get(m.group(2)) : null, e = f == null ? null : f[12].split(",");
    int k = f == null || m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
    var b = new StringBuilder();
    var j = new StringJoiner(",");
    Object r = null;
    String c = H;
    if (p.equals("/index.php/ajax/data.html")) {
      for (var g : t) j.add(obj("vod_name,vod_class,vod_pic,vod_actor,vod_content,vod_remarks,detail_link,vod_score,vod_up,vod_lang", g[1],
        g[2], g[3], g[4], g[5].isEmpty() ? "" : "<p>" + g[5] + "</p>", g[6], "/vod/" + g[0] + ".html", g[7], g[8], g[9]));
      c = J; r = "{\"code\":1,\"list\":[" + j + "]}";
    } else if (p.endsWith("/UPDATE_TEXT_ID")) {
      String[] u = o.get("update");
      c = J; r = "{\"bb\":" + u[1] + "," + obj("nr,link,dx", u[2], "https://ococ.me/down/ococ.apk", u[3]).substring(1);
    } else if (p.endsWith("/RECOMMEND_TEXT_ID")) {
      for (String id : o.get("recommend")) {
        String[] g = o.get(id);
        if (t.contains(g)) j.add(obj("name,img,link,class,remarks,text", g[1], (g[3].startsWith("/") ? "https://www.ococ.me" : "") + g[3],
          "https://ococ.me/vod/" + g[0] + ".html", g[2], g[6], g[5]));
      }
      c = J; r = "{\"wntj\":[" + j + "]}";
    } else if (p.equals("/down/ococ.apk")) {
      // The download is 3000 bytes of the letter x, not a real Android package, which is a ZIP
      // archive, so installing it would fail.
      r = "x".repeat(3000).getBytes(); c = "application/vnd.android.package-archive";
    } else if (p.startsWith("/upload/")) {
      Path i = Path.of("src/main/assets/play/collect.png");
      // Every path under /upload/ answers with the same picture, whatever file name the path asks
      // for.
      r = Files.exists(i) ? Files.readAllBytes(i) : Base64.getDecoder().decode(PNG); c = "image/png";
    } else if (p.equals("/index.php/label/rank.html")) {
      t.sort(Comparator.comparingLong(g -> -Long.parseLong(g[10])));
      for (var g : t) b.append("""
        <li><a href="/vod/%s.html" title="%s" data-original="%s"></a><div class="hl-item-remarks">%s</div><div class="hl-item-datas hl-lc-1">%s</div>\
        <div class="hl-item-hits"><span class="hl-part-nums hl-num-%d">%s</span></div></li>
        """.formatted(g[0], g[1], g[3], g[6].isEmpty() ? "<span></span>" : g[6], g[5], ++k, g[10]));
      r = "<ul class=\"hl-rank-list hl-rank-page clearfix\">\n" + b + "</ul>";
    } else if (p.equals("/index.php/vod/search.html")) {
      for (String kv : (q + "").split("&")) if (kv.startsWith("wd=")) w = URLDecoder.decode(kv.substring(3), UTF_8);
      for (var g : t) if (g[1].contains(w) && ++k > 0) b.append("""
        <li><a href="/vod/%s.html" title="%s" data-original="%s"><span class="hl-lc-1 remarks">%s</span></a>\
        <p class="hl-item-sub hl-lc-1"><em>类型:</em>&nbsp;%s·%s</p><p class="hl-item-sub hl-text-muted hl-lc-2">%s</p></li>
        """.formatted(g[0], g[1], g[3], g[6], g[11], g[2], g[5]));
      r = "<h2>共有" + k + "个搜索结果</h2><ul>\n" + b + "</ul>";
    } else if (f != null && p.startsWith("/vod/") && k == 0) {
      for (int i = 0; i < e.length; i++) b.append(li(f[0], i + 1, e[i]));
      r = ("\n<a class=\"hl-play-btn hl-btn-gradient\" href=\"/play/%s-1.html\">立即播放</a>\n<div>倒序</div>\n"
        + "<div><div><a>线路</a></div></div>\n<ul>%s</ul>\n<ul>%s</ul>\n</div></div></div></div></div>\n<!-- ococ -->\n").formatted(f[0], b, li(f[0], 1, e[0]));
    } else if (f != null && p.startsWith("/play/") && k >= 1 && k <= e.length) {
      r = "<p>请耐心等待几秒钟。</p><script>var player_aaaa={\"url\":%s,\"from\":\"x\"}</script><p>报错</p>"
        .formatted(str(e[k - 1].split("=", 2)[1]));
    }
    send(x, r == null ? 404 : 200, c, !c.equals(H) ? r : "<html><body>" + (r == null ? "not found" : r) + "</body></html>");
  }
  static String li(String id, int n, String ep) { return "<li><a href=\"/play/%s-%d.html\">%s</a></li>".formatted(id, n, ep.split("=")[0]); }
  static String obj(String keys, String... v) { // JSON object from comma-separated keys and their values
    var j = new StringJoiner(",", "{", "}");
    String[] k = keys.split(",");
    for (int i = 0; i < v.length; i++) j.add(str(k[i]) + ":" + str(v[i]));
    return j + "";
  }
  static String str(String s) { // JSON string literal
    var b = new StringBuilder("\"");
    for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : "" + c);
    return b + "\"";
  }
  static void send(HttpExchange x, int code, String type, Object body) throws java.io.IOException {
    byte[] d = body instanceof byte[] ? (byte[]) body : (body + "").getBytes(UTF_8);
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(code, d.length);
    x.getResponseBody().write(d);
    x.close();
  }
}
