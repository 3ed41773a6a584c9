/*
 * ApiServer: a small working stand-in for the car-wash app's HTTP API server.
 *
 * This is the server the README's start command launches:
 *     java stubs/server/ApiServer.java [port] [data-file]
 * It is a Java 17 single-file program using only the JDK (com.sun.net.httpserver),
 * listens on 127.0.0.1 (default port 8089) and answers the endpoints the app calls
 * (api/register, api/login, api/login-fb, api/refresh-token, api/profile,
 * api/member/update, api/member/change-password, api/products/price-list,
 * api/get-version, api/orders/slot, api/orders/request, api/orders/by-member/{id},
 * api/orders/by-member/history/{id}, api/orders/cancel) with JSON.
 *
 * Members, tokens and orders are kept in memory only and are lost when it stops.
 * The app version, the three price rows and the day's time slots are read at start-up
 * from stubs/server/data.properties (relative to the working directory, i.e. run it from
 * the repository root), or from the file given as second argument or -Dapi.data=<file>.
 *
 * Auth: member endpoints need "Authorization: Bearer <the member's current token>" and
 * answer 401 otherwise, so the app refreshes its token via api/refresh-token and retries.
 * Every other refusal uses 400/403/404/409, with {"sukses":false,"pesan":..,"resp_num":..}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;

/**
 * All server state sits in this one instance and is read or changed only inside route, which
 * handle calls while holding this instance's lock, so request handlers never touch the member,
 * order or counter fields at the same time.
 */
public class ApiServer {
    /**
     * STAMP is the only format deadline_date_request may take and is also used for the login,
     * created and updated times; DAY gives the compact date part of invoice numbers.
     */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final String WAITING = "menunggu", DONE = "selesai", CANCELLED = "BATAL";
    /**
     * Every price row must carry all seven of these fields as digit strings; small, medium and
     * large are the fields SIZES points at, and order totals are parsed from them.
     */
    static final String[] PRICE_FIELDS = {"mobil", "motor", "jet_ski", "ac", "small", "medium", "large"};
    /**
     * Maps the size_name the app sends to the price-row field holding that size's price; any other
     * size_name is refused with 400 in requestOrder.
     */
    static final Map<String, String> SIZES = Map.of(
            "small_size_prize", "small", "medium_size_prize", "medium", "large_size_prize", "large");

    /** A refusal: HTTP status plus an Indonesian message. */
    static final class Fail extends RuntimeException {
        /**
         * HTTP status that handle answers with; the message becomes the refusal's pesan.
         */
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /**
     * newMember gives ids 1, 2, 3… in creation order, and members are never removed, so an id
     * stays unique. token holds only the latest token, so issuing a new one makes the previous one
     * fail checkToken.
     */
    static final class Member {
        long id;
        String nama, email, password, noHp, fcmId, fotoUrl, token, lastLogin, createdAt, updatedAt;
        int fbLogin, fbRegister;
    }

    static final class Order {
        long memberId, total;
        int slotId;
        String noPesanan, product, service, alamat, lat, lng, deadline, description, day, status, reason;
        /**
         * Every status except cancelled keeps the slot reserved, so a finished order still blocks
         * its day and slot.
         */
        boolean holdsSlot() { return !CANCELLED.equals(status); }
        /**
         * Finished orders (done or cancelled) are what the history listing shows and what cancel
         * refuses.
         */
        boolean finished() { return DONE.equals(status) || CANCELLED.equals(status); }
    }

    // ---- state -------------------------------------------------------------------------
    final String version;
    /**
     * Keyed by the trimmed code from price.codes; insertion order is kept so price-list answers
     * rows in the data file's order.
     */
    final Map<String, Map<String, Object>> prices = new LinkedHashMap<>(); // code -> row, in file order
    /**
     * The slot at list index i is exposed to the app as slot id i + 1.
     */
    final List<String> slots = new ArrayList<>();
    final List<Member> members = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /**
     * One counter for all days and members, incremented before use, so the first invoice ends in
     * -0001 and later ones keep counting across days.
     */
    int invoiceSeq = 0;

    /**
     * For price.codes=A,B the file must also hold price.A.id, price.A.service_name and
     * price.A.<field> for all seven fields, and the same for B. A missing key, a non-numeric id or
     * a non-digit price throws here, which main lets escape, so the server does not start.
     */
    ApiServer(Properties data) {
        version = need(data, "version");
        for (String code : need(data, "price.codes").split(",")) {
            code = code.trim();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Integer.parseInt(need(data, "price." + code + ".id")));
            row.put("kode_service", code);
            row.put("service_name", need(data, "price." + code + ".service_name"));
            for (String f : PRICE_FIELDS) {
                String v = need(data, "price." + code + "." + f);
                // Rejects signs, decimals and spaces at start-up rather than when requestOrder
                // parses the chosen size's price.
                if (!v.matches("\\d+")) throw new IllegalArgumentException("price." + code + "." + f + " is not digits: " + v);
                row.put(f, v);
            }
            prices.put(code, row);
        }
        for (String s : need(data, "slots").split(",")) slots.add(s.trim());
    }

    static String need(Properties p, String key) {
        String v = p.getProperty(key);
        // Missing and blank keys are treated alike; the value handed back is trimmed.
        if (v == null || v.isBlank()) throw new IllegalArgumentException("data file lacks " + key);
        return v.trim();
    }

    // ---- HTTP plumbing -----------------------------------------------------------------
    public static void main(String[] args) throws IOException {
        // The first argument is the port; the second argument wins over the api.data property, and
        // a relative path is resolved against the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : System.getProperty("api.data", "stubs/server/data.properties");
        Properties data = new Properties();
        // Loading through a UTF-8 reader keeps non-ASCII service names intact; Properties.load on
        // a stream would read ISO-8859-1 instead.
        try (Reader r = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) { data.load(r); }
        ApiServer api = new ApiServer(data);
        // Bound to the loopback address only, so other machines cannot reach it; a backlog of 0
        // lets the system pick the queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // A single root context receives every path; all dispatching happens in route.
        server.createContext("/", api::handle);
        server.start();
        System.out.println("ApiServer listening on http://127.0.0.1:" + port + "/");
    }

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = routePath(ex.getRequestURI());
            Map<String, String> p = new HashMap<>();
            // The query string is parsed before the body, so a key present in both keeps the
            // body's value.
            parseForm(ex.getRequestURI().getRawQuery(), p);
            // The body is read as a URL-encoded form whatever the method or Content-Type; an empty
            // body adds nothing.
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // The scheme word is matched case-insensitively; a missing header or any other scheme
            // leaves bearer null, which every token check answers with 401.
            String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            synchronized (this) { body = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, p, bearer); }
        } catch (Fail f) {
            code = f.code;
            // Fail carries its own status; any other runtime exception becomes a 500 whose message
            // includes the exception text.
            body = refusal(f.code, f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body = refusal(500, "Kesalahan server: " + e);
        }
        // Serialising after the try means refusals get the same JSON envelope; the output is never
        // empty, so the fixed length sent below is always positive.
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
    }

    /** "/api//login/" -> "api/login". "//api/x" parses as host "api", so take origin-form paths raw. */
    static String routePath(URI uri) {
        // An absolute request URI has its raw path taken directly; otherwise the query and
        // fragment are cut off the raw text.
        String raw = uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceAll("[?#].*", "");
        try {
            // Plus signs are escaped first because URLDecoder would turn them into spaces, whereas
            // in a path a plus is literal.
            raw = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // A malformed percent escape such as a lone % ends the request with 400 before
            // routing.
            throw new Fail(400, "Alamat tidak valid");
        }
        // After runs of slashes collapse to one, at most one leading and one trailing slash
        // remain, and both are stripped.
        return raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        // A pair without "=" is kept with an empty value, a later duplicate key replaces an
        // earlier one, and here a plus does decode to a space as forms expect.
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "Data form tidak valid");
            }
        }
    }

    Object route(String method, String path, Map<String, String> p, String bearer) {
        // Fixed paths match exactly on "METHOD path"; anything else falls through to the prefix
        // routes below.
        switch (method + " " + path) {
            case "POST api/register": return register(p);
            case "POST api/login": return login(p);
            case "POST api/login-fb": return loginFb(p);
            case "POST api/refresh-token": return refreshToken(p);
            case "GET api/profile": return profile(bearer);
            case "POST api/member/update": return updateMember(p, bearer);
            case "POST api/member/change-password": return changePassword(p, bearer);
            case "GET api/products/price-list": return new ArrayList<>(prices.values());
            case "GET api/get-version": return obj("current_version", version);
            // Slot availability needs no token, only a tanggal in yyyy-MM-dd.
            case "POST api/orders/slot": return slotsOf(parseDay(p.get("tanggal")));
            case "POST api/orders/request": return requestOrder(p, bearer);
            case "POST api/orders/cancel": return cancel(p, bearer);
            default:
        }
        // The history prefix must be tested first: "api/orders/by-member/history/5" also starts
        // with the shorter prefix and would otherwise pass "history/5" as the member id.
        if (method.equals("GET") && path.startsWith("api/orders/by-member/history/"))
            return memberOrders(path.substring("api/orders/by-member/history/".length()), bearer, true);
        if (method.equals("GET") && path.startsWith("api/orders/by-member/"))
            return memberOrders(path.substring("api/orders/by-member/".length()), bearer, false);
        // Unknown method and path combinations, including a wrong method on a known path, end here
        // with 404.
        throw new Fail(404, "Alamat tidak ditemukan: " + method + " /" + path);
    }

    // ---- helpers -----------------------------------------------------------------------
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key, value; keys must be Strings, an odd count throws and becomes a
        // 500, and a repeated key keeps its last value. Insertion order sets the JSON field order.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * resp_num repeats the HTTP status so the app can read it from the body.
     */
    static Map<String, Object> ok(String pesan) { return obj("sukses", true, "pesan", pesan, "resp_num", 200); }

    static Map<String, Object> refusal(int code, String pesan) { return obj("sukses", false, "pesan", pesan, "resp_num", code); }

    static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        // Blank counts as missing, and the 400 message names the field.
        if (v == null || v.isBlank()) throw new Fail(400, "Kolom " + key + " wajib diisi");
        return v.trim();
    }

    static String optional(Map<String, String> p, String key) {
        String v = p.get(key);
        // Blank values count as absent, so a field sent empty is stored as null.
        return v == null || v.isBlank() ? null : v.trim();
    }

    static String now() { return LocalDateTime.now().format(STAMP); }

    static LocalDate parseDay(String s) {
        try {
            // A missing date is parsed as "" so it gets the same 400 as a badly formatted one.
            return LocalDate.parse(s == null ? "" : s.trim());
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Tanggal harus berformat yyyy-MM-dd");
        }
    }

    Member byId(String id) {
        try {
            // A non-numeric or missing id gives null, which callers turn into 404.
            long n = Long.parseLong(id == null ? "" : id.trim());
            for (Member m : members) if (m.id == n) return m;
        } catch (NumberFormatException ignored) { }
        return null;
    }

    Member byEmail(String email) {
        // Case-insensitive, matching the duplicate check in register, so two members never share
        // an email up to letter case.
        for (Member m : members) if (m.email.equalsIgnoreCase(email)) return m;
        return null;
    }

    /** The member with this id, whose current token must be the bearer token (else 401). */
    Member owner(String userId, String bearer) {
        // Checks run in this order: an unknown id gives 404 before any token check.
        Member m = byId(userId);
        if (m == null) throw new Fail(404, "Member tidak ditemukan");
        checkToken(m, bearer);
        return m;
    }

    static void checkToken(Member m, String bearer) {
        // A member whose token is null never matches, because bearer is already required to be
        // non-null.
        if (bearer == null || !bearer.equals(m.token)) throw new Fail(401, "Token tidak valid, silakan masuk lagi");
    }

    static String newToken(Member m) {
        // Replacing the field ends the previous token at once; an app still holding it gets 401
        // until it calls refresh-token.
        m.token = UUID.randomUUID().toString();
        return m.token;
    }

    Member newMember(String nama, String email) {
        Member m = new Member();
        // Sequential id equal to the new list size; see the Member note.
        m.id = members.size() + 1;
        m.nama = nama;
        m.email = email;
        m.createdAt = m.updatedAt = now();
        members.add(m);
        return m;
    }

    static Map<String, Object> loginResponse(Member m, String pesan) {
        Map<String, Object> r = ok(pesan);
        // The three envelope fields from ok come first, then the login fields in this order.
        r.putAll(obj("status", "member", "token", m.token, "user_id", m.id, "nama", m.nama,
                "no_hp", m.noHp, "email", m.email));
        return r;
    }

    // ---- members -----------------------------------------------------------------------
    Object register(Map<String, String> p) {
        String nama = required(p, "nama"), email = required(p, "email"), password = required(p, "password");
        // 409 when the email already exists in any letter case.
        if (byEmail(email) != null) throw new Fail(409, "Email sudah terdaftar");
        Member m = newMember(nama, email);
        m.password = password;
        m.noHp = optional(p, "no_hp");
        m.fcmId = optional(p, "fcm_id");
        m.fotoUrl = optional(p, "foto_url");
        // Registration also logs the member in by issuing a token in the reply.
        newToken(m);
        Map<String, Object> r = ok("Registrasi berhasil");
        r.putAll(obj("token", m.token, "user_id", m.id, "nama", m.nama, "email", m.email,
                "no_hp", m.noHp, "foto_url", m.fotoUrl));
        return r;
    }

    Object login(Map<String, String> p) {
        String email = required(p, "email"), password = required(p, "password");
        Member m = byEmail(email);
        // Members created by Facebook login have no password, so this route always refuses them
        // with 403.
        if (m == null || m.password == null || !m.password.equals(password))
            throw new Fail(403, "Email atau password salah");
        m.lastLogin = now();
        newToken(m);
        return loginResponse(m, "Login berhasil");
    }

    Object loginFb(Map<String, String> p) {
        String email = required(p, "email");
        Member m = byEmail(email);
        // An unknown email creates the member, and only then is fb_register set; no password is
        // checked or stored on this path.
        if (m == null) {
            String nama = optional(p, "nama");
            // Without a nama the name is the email text before its first @.
            m = newMember(nama != null ? nama : email.replaceAll("@.*", ""), email);
            m.fbRegister = 1;
        }
        m.fbLogin = 1;
        String foto = optional(p, "foto_url"), fcm = optional(p, "fcm_id");
        // Blank or missing photo and device values leave the stored ones as they were.
        if (foto != null) m.fotoUrl = foto;
        if (fcm != null) m.fcmId = fcm;
        m.lastLogin = m.updatedAt = now();
        newToken(m);
        return loginResponse(m, "Login Facebook berhasil");
    }

    Object refreshToken(Map<String, String> p) {
        // No bearer is needed here, which is how an app holding an expired token recovers; it must
        // send a user_id and an email matching that member, else 404.
        Member m = byId(p.get("user_id"));
        String email = optional(p, "email");
        if (m == null || email == null || !m.email.equalsIgnoreCase(email))
            throw new Fail(404, "Member tidak ditemukan");
        newToken(m);
        return loginResponse(m, "Token diperbarui");
    }

    Object profile(String bearer) {
        Member m = null;
        // The member is found by token alone; the loop runs to the end, so the last match wins,
        // and the tokens are random UUIDs.
        for (Member x : members) if (bearer != null && bearer.equals(x.token)) m = x;
        if (m == null) throw new Fail(401, "Token tidak valid, silakan masuk lagi");
        return obj("user", obj("id", m.id, "name", m.nama, "email", m.email, "no_hp", m.noHp,
                "fb_login", m.fbLogin, "fb_register", m.fbRegister, "is_admin", 0, "device_token", m.fcmId,
                "last_login", m.lastLogin, "created_at", m.createdAt, "updated_at", m.updatedAt));
    }

    Object updateMember(Map<String, String> p, String bearer) {
        Member m = owner(p.get("user_id"), bearer);
        // The name is required on every update.
        m.nama = required(p, "nama");
        // no_hp changes only when the key is sent; sending it blank clears it to null.
        if (p.containsKey("no_hp")) m.noHp = optional(p, "no_hp");
        m.updatedAt = now();
        Map<String, Object> r = ok("Profil berhasil diperbarui");
        r.putAll(obj("user_id", m.id, "nama", m.nama, "no_hp", m.noHp, "email", m.email, "foto_url", m.fotoUrl));
        return r;
    }

    Object changePassword(Map<String, String> p, String bearer) {
        Member m = owner(p.get("user_id"), bearer);
        String newPassword = required(p, "new_password");
        // A member without a password, as after Facebook login, can set one without giving
        // old_password.
        if (m.password != null && !m.password.equals(p.get("old_password")))
            throw new Fail(403, "Password lama salah");
        m.password = newPassword;
        m.updatedAt = now();
        Map<String, Object> r = ok("Password berhasil diubah");
        r.putAll(obj("user_id", m.id, "nama", m.nama, "no_hp", m.noHp, "email", m.email));
        return r;
    }

    // ---- orders ------------------------------------------------------------------------
    boolean slotTaken(String day, int slotId) {
        // Reservations are per day and slot id, so the same slot on another day is free.
        for (Order o : orders) if (o.holdsSlot() && o.slotId == slotId && o.day.equals(day)) return true;
        return false;
    }

    Object slotsOf(LocalDate day) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++)
            list.add(obj("id", i + 1, "time_slot", slots.get(i), "is_ordered", slotTaken(day.toString(), i + 1)));
        return list;
    }

    Object requestOrder(Map<String, String> p, String bearer) {
        // Checks run in order: owner and token, slug, known service code, known size, slot range,
        // address and deadline, then slot conflict.
        Member m = owner(p.get("user_id"), bearer);
        String slug = required(p, "slug_product");
        Map<String, Object> row = prices.get(required(p, "service_product"));
        if (row == null) throw new Fail(400, "Layanan tidak dikenal: " + p.get("service_product"));
        String size = SIZES.get(required(p, "size_name"));
        if (size == null) throw new Fail(400, "Ukuran tidak dikenal: " + p.get("size_name"));
        int slotId;
        try {
            slotId = Integer.parseInt(required(p, "slot_id"));
        } catch (NumberFormatException e) {
            // A non-numeric slot_id falls through to the same out-of-range refusal as 0.
            slotId = 0;
        }
        if (slotId < 1 || slotId > slots.size()) throw new Fail(400, "Slot waktu tidak dikenal");
        String alamat = required(p, "order_alamat"), deadline = required(p, "deadline_date_request");
        LocalDate day;
        try {
            // The reserved day is the date part of the deadline, so the deadline decides which day
            // the slot is taken on.
            day = LocalDateTime.parse(deadline, STAMP).toLocalDate();
        } catch (DateTimeParseException e) {
            throw new Fail(400, "deadline_date_request harus berformat yyyy-MM-dd HH:mm:ss");
        }
        if (slotTaken(day.toString(), slotId)) throw new Fail(409, "Slot waktu sudah dipesan");

        Order o = new Order();
        o.memberId = m.id;
        // With invoiceSeq at 6, this builds "INV", the deadline day as yyyyMMdd, "-" and 0007.
        o.noPesanan = String.format("INV%s-%04d", day.format(DAY), ++invoiceSeq);
        o.status = WAITING;
        // slug is non-blank after required, so taking its first character cannot fail; only that
        // character is upper-cased.
        o.product = slug.substring(0, 1).toUpperCase(Locale.ROOT) + slug.substring(1);
        o.service = (String) row.get("service_name");
        o.alamat = alamat;
        o.lat = optional(p, "lat");
        o.lng = optional(p, "lng");
        o.deadline = deadline;
        o.description = optional(p, "order_description");
        o.day = day.toString();
        o.slotId = slotId;
        // For size_name medium_size_prize the total is the service row's medium price.
        o.total = Long.parseLong((String) row.get(size));
        orders.add(o);
        // Counts every order of this member, including the new one and cancelled ones.
        long count = orders.stream().filter(x -> x.memberId == m.id).count();
        Map<String, Object> r = ok("Order berhasil");
        r.putAll(obj("total_payment", o.total, "order_by", m.nama, "jml_order", count));
        return r;
    }

    Object memberOrders(String id, String bearer, boolean history) {
        Member m = owner(id, bearer);
        List<Object> list = new ArrayList<>();
        // Walking backwards lists the newest orders first.
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            // history true keeps only finished orders; false keeps only waiting ones.
            if (o.memberId != m.id || o.finished() != history) continue;
            list.add(obj("uid", o.memberId, "no_pesanan", o.noPesanan, "order_alamat", o.alamat,
                    "order_status", o.status, "service_product", o.service, "product", o.product,
                    "total_payment", o.total, "order_deadline", o.deadline,
                    "sukses", true, "resp_num", 200, "pesan", history ? "Riwayat order" : "Order aktif"));
        }
        // The app shows its "no orders" view on a refusal, so an empty list is answered as one.
        if (list.isEmpty()) throw new Fail(404, "Belum ada order");
        return list;
    }

    Object cancel(Map<String, String> p, String bearer) {
        String invoice = required(p, "invoice_id");
        Order o = null;
        // Invoice numbers are unique because the counter never repeats, so at most one order
        // matches.
        for (Order x : orders) if (x.noPesanan.equals(invoice)) o = x;
        if (o == null) throw new Fail(404, "Order tidak ditemukan");
        // The token is checked against the order's owner, not against a user_id parameter.
        Member m = byId(String.valueOf(o.memberId));
        checkToken(m, bearer);
        // Done and cancelled orders are refused with 409 and the message names which of the two it
        // is.
        if (o.finished()) throw new Fail(409, "Order sudah " + (DONE.equals(o.status) ? "selesai" : "dibatalkan"));
        o.status = CANCELLED;
        o.reason = optional(p, "reason");
        return ok("Order dibatalkan");
    }

    // ---- JSON writer -------------------------------------------------------------------
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            value(sb, v);
            return sb.toString();
        }

        static void value(StringBuilder sb, Object v) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String s) {
                string(sb, s);
            } else if (v instanceof Boolean || v instanceof Integer || v instanceof Long) {
                sb.append(v);
            } else if (v instanceof Number n) {
                double d = n.doubleValue();
                sb.append(Double.isFinite(d) ? String.valueOf(d) : "null");
            } else if (v instanceof Map<?, ?> map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    // Keys of any type are written as their string form.
                    string(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    value(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof Collection<?> list) {
                sb.append('[');
                boolean first = true;
                for (Object x : list) {
                    if (!first) sb.append(',');
                    first = false;
                    value(sb, x);
                }
                sb.append(']');
            } else {
                // Any other object is written as its toString, quoted.
                string(sb, v.toString());
            }
        }

        static void string(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    case '\b': sb.append("\\b"); break;
                    case '\f': sb.append("\\f"); break;
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
