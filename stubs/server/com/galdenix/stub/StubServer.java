package com.galdenix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.ftplet.FtpException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's HTTP server (http://inp.app.example/inp/), the doctor server
 * (http://203.0.113.10:8080/doctor/app/diagnose/..., /doctorFtp/app/diagnose/uploadeds) and the
 * Qiniu upload CDN (HTTP_7NIU_CDN, http://video.app.example/), none of which can be had here.
 * <ul>
 * <li>The setting: system property {@code galdenix.host} ("host:port"). Unset, the app keeps the
 * addresses as written; set, base.Constants puts the main server at http://HOST/inp/, the doctor
 * server at http://HOST/doctor/app/diagnose/ and the CDN prefix at http://HOST/cdn/. The surefire
 * configuration sets it to 127.0.0.1 and a free port that Maven reserves.</li>
 * <li>Start: {@link #ensureStarted()} (tests; one server per JVM at the setting's address,
 * 127.0.0.1:18080 when unset) or {@link #main} (README).</li>
 * <li>Seed content: stubs/server/seed.json ("{host}" in it is the setting). Received files are kept
 * in a temp folder (system property {@code galdenix.files} once started) and served at
 * http://HOST/inpfile/...; missing files under /inpfile/seed/ are plain placeholders.</li>
 * <li>CDN: POST http://HOST/cdn/ multipart (token, optional key, file) or PUT http://HOST/cdn/KEY?token=T
 * answers {"key": KEY}, then GET http://HOST/cdn/KEY serves the file. The token must come from a
 * getQiniuToken call, otherwise 401.</li>
 * <li>Login: app/message?id=PHONE logs the code issued for PHONE; {@link #codeFor} gives it to tests.</li>
 * <li>FTP: with the server an FtpStub starts on a free port, the account of seed.json "ftp", its home
 * the files folder's inpfile/, so files sent there are served at http://HOST/inpfile/...;
 * multiupload answers this account.</li>
 * </ul>
 */
public final class StubServer {

    public static final String SETTING = "galdenix.host";
    private static final String FILES = "galdenix.files";
    static final Gson GSON = new Gson();
    static final Set<String> TOKENS = new HashSet<>();
    static String host;
    static File files;
    static int ftpPort;
    private static MainApi mainApi;
    private static DoctorApi doctorApi;

    public static void main(String[] args) {
        ensureStarted();
    }

    /** Starts the stand-in once per JVM, at the address of the setting. */
    public static synchronized void ensureStarted() {
        if (System.getProperty(FILES) != null) return;
        try {
            host = System.getProperty(SETTING);
            if (host == null) System.setProperty(SETTING, host = "127.0.0.1:18080");
            files = Files.createTempDirectory("galdenix-stub").toFile();
            String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8);
            mainApi = new MainApi(new JsonParser().parse(seed.replace("{host}", host)).getAsJsonObject());
            JsonObject ftp = mainApi.ftpAccount();
            ftpPort = FtpStub.start(0, new File(files, "inpfile"), ftp.get("ftpuser").getAsString(), ftp.get("ftppwd").getAsString()).getPort();
            doctorApi = new DoctorApi();
            int colon = host.lastIndexOf(':');
            HttpServer server = HttpServer.create(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            System.setProperty(FILES, files.getPath());
            log("serving http://" + host + "/ and FTP on port " + ftpPort + ", files in " + files);
        } catch (IOException | FtpException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login code last issued for this phone (as written to the log), or null. */
    public static String codeFor(String phone) {
        return System.getProperty("galdenix.code." + phone);
    }

    /** A new token that the CDN and the text screening then accept. */
    static String issueToken() {
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        return token;
    }

    static void issueCode(String phone, String code) {
        System.setProperty("galdenix.code." + phone, code);
        log("login code " + code + " for " + phone);
    }

    static void log(String line) {
        System.out.println("[stub server] " + line);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.path;
            if (path.contains("..")) {
                send(exchange, 400, "text/plain", "bad path".getBytes(UTF_8));
            } else if (request.method.equals("GET") && (path.startsWith("/inpfile/") || path.startsWith("/cdn/"))) {
                serveFile(exchange, path);
            } else if (path.startsWith("/cdn/")) {
                JsonObject answer = upload(request);
                send(exchange, answer.has("key") ? 200 : 401, "application/json", GSON.toJson(answer).getBytes(UTF_8));
            } else {
                JsonElement answer = path.startsWith("/inp/") ? mainApi.handle(path.substring(5), request)
                        : path.startsWith("/doctor") ? doctorApi.handle(path, request) : antispam(path, request);
                if (answer == null) log("no such path: " + path);
                send(exchange, answer == null ? 404 : 200, "application/json;charset=utf-8",
                        (answer == null ? "{\"error\":\"no such path\"}" : GSON.toJson(answer)).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /**
     * Baidu AIP's text screening (base.Constants.HTTP_AIP): a token for the client credentials, then
     * spam 1 for a text holding one of seed.json's "spamWords", 0 otherwise.
     */
    private static JsonElement antispam(String path, Request request) {
        JsonObject answer = new JsonObject();
        if (path.equals("/oauth/2.0/token")) {
            answer.addProperty("access_token", issueToken());
        } else if (path.equals("/rest/2.0/antispam/v2/spam") && TOKENS.contains(request.get("access_token"))) {
            JsonObject result = new JsonObject();
            result.addProperty("spam", mainApi.isSpam(request.get("content")) ? 1 : 0);
            answer.add("result", result);
        } else {
            return null;
        }
        return answer;
    }

    /** The Qiniu upload: the file is kept under its key, once the token is one the servers issued. */
    private static JsonObject upload(Request request) throws IOException {
        JsonObject answer = new JsonObject();
        if (!TOKENS.contains(request.get("token"))) {
            answer.addProperty("error", "invalid token");
            return answer;
        }
        Part file = request.file("file");
        String key = request.path.length() > 5 ? request.path.substring(5) : request.get("key");
        if (key.isEmpty()) key = UUID.randomUUID() + (file == null ? "" : extension(file.filename));
        File target = new File(files, "cdn/" + key);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), file == null ? request.body : file.bytes);
        answer.addProperty("key", key);
        return answer;
    }

    /** Keeps a received file and answers the URL that serves it. */
    static String store(Part part, String folder) {
        String name = folder + "/" + UUID.randomUUID() + extension(part.filename);
        try {
            File target = new File(files, "inpfile/" + name);
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), part.bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "http://" + host + "/inpfile/" + name;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(files, path.substring(1));
        if (file.isFile()) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
        } else if (path.startsWith("/inpfile/")) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), placeholder(file.getName()));
        } else {
            send(exchange, 404, "text/plain", "no such file".getBytes(UTF_8));
        }
    }

    /** A solid square in a colour of its own for seed images, 64 KB of silence for other seed media. */
    private static byte[] placeholder(String name) throws IOException {
        if (!name.matches(".*\\.(png|jpg)")) return new byte[64 * 1024];
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, name.hashCode() & 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class Part {
        final String name, filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A request's path (repeated slashes folded), its query, form or multipart fields and files. */
    static final class Request {
        final String method, path;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            body = out.toByteArray();
            form(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8));
            if (type.startsWith("multipart/")) multipart(type.substring(type.indexOf("boundary=") + 9));
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int number(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Part file(String name) {
            for (Part part : files) {
                if (part.name.equals(name)) return part;
            }
            return null;
        }

        private void form(String encoded) throws IOException {
            if (encoded == null) return;
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }

        private void multipart(String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\""), filename = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0 || part.length() < headerEnd + 6) continue;
                String headers = part.substring(0, headerEnd);
                byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher nameMatch = name.matcher(headers), filenameMatch = filename.matcher(headers);
                if (!nameMatch.find()) continue;
                if (filenameMatch.find()) files.add(new Part(nameMatch.group(1), filenameMatch.group(1), content));
                else params.put(nameMatch.group(1), new String(content, UTF_8));
            }
        }
    }
}
