/*
 * Stand-in for the app's backend server: its state. Users and sessions, media, swipes, visits,
 * follows, hellos, blocks, feeds with likes and comments, gifts, the diamond ledger, orders,
 * calls, notices and logs, all in memory. Every read and write happens while the caller holds
 * the lock of this object (Server takes it around each request), so nothing here locks by itself.
 * Uploaded files live under the data directory given to the constructor.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    /** A registered user. */
    static class User {
        long id;
        String sid;
        String accid;
        String imToken;
        String pwSalt;
        String pwHash;
        String aaid;
        String nickname;
        String gender = "1";
        int age;
        String sign;
        int height;
        int weight;
        String job;
        String country = "";
        /** Media id of the avatar, 0 when none. */
        long avatar;
        boolean dataComplete;
        boolean hasPw;
        boolean pwModified;
        boolean verified;
        long vipUntil;
        long lastActive;
        int stateInterval = 60;
        long createdAt;
        long updateTime;
        long seenLikesAt;
        long seenVisitsAt;
        long lastBatchHello;
        String helloDay = "";
        int helloCount;
        String undoDay = "";
        int undoCount;
        long diamonds;
        long score;
        /** Provider ("facebook", "google") to the external account id. */
        Map<String, String> links = new LinkedHashMap<>();
        /** Album: media ids in the order the user set. */
        List<Long> album = new ArrayList<>();
    }

    /** A stored upload. */
    static class Media {
        long id;
        long owner;
        /** avatar, album, photo, video, feed, report, feedback. */
        String kind;
        String name;
        String ext;
        String mime;
        File file;
        long size;
        long createdAt;
    }

    /** A like or pass of one user on another; the newer one replaces the older. */
    static class Swipe {
        long from;
        long to;
        String action;
        long at;
    }

    static class Visit {
        long viewer;
        long target;
        long at;
    }

    static class Feed {
        long id;
        long owner;
        String text;
        int feedType;
        long category;
        List<Long> media = new ArrayList<>();
        long createdAt;
    }

    static class Comment {
        long id;
        long feedId;
        long userId;
        String text;
        long createdAt;
    }

    static class GiftRecord {
        long id;
        long from;
        long to;
        long giftId;
        int price;
        long score;
        int scene;
        long at;
    }

    static class LedgerEntry {
        long id;
        long userId;
        long delta;
        String reason;
        String ref;
        long at;
    }

    static class Order {
        long id;
        long userId;
        String goodsId;
        String payType;
        /** pending until paid; nothing here can take a payment, so it stays pending. */
        String state = "pending";
        String purchaseToken;
        /** Transaction token a payment SDK starts this order with. */
        String txnToken;
        long createdAt;
    }

    static class Call {
        String channelId;
        long from;
        long to;
        String type;
        int minutes;
        long startedAt;
        long endedAt;
    }

    static class Report {
        long id;
        long reporter;
        String targetSid;
        String position;
        String type;
        String content;
        long media;
        long at;
    }

    static class Feedback {
        long id;
        long userId;
        String type;
        String content;
        String email;
        long media;
        long at;
    }

    /** An entry of the team (system) message list. */
    static class Notice {
        long id;
        long userId;
        String title;
        String content;
        String buttonText;
        String buttonUrl;
        String jumpType;
        String imgUrl;
        long createdAt;
        boolean read;
    }

    /** An entry of the notification list. */
    static class Notification {
        long id;
        long userId;
        String content;
        long createdAt;
        boolean read;
    }

    static class LogEntry {
        long at;
        long userId;
        String type;
        String scene;
        int code;
        String detail;
    }

    /** One IM mailbox item: the server never looks inside body. */
    static class ImItem {
        long seq;
        String from;
        String kind;
        Object body;
        long time;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private long nextUserId = 100001;
    private long nextSeq = 1;

    final File mediaDir;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<Long, Media> media = new LinkedHashMap<>();
    /** Swipes by "from:to". */
    final Map<String, Swipe> swipes = new LinkedHashMap<>();
    final List<Visit> visits = new ArrayList<>();
    /** follower -> followee -> time; the same shape for hellos and blocks. */
    final Map<Long, LinkedHashMap<Long, Long>> follows = new HashMap<>();
    final Map<Long, LinkedHashMap<Long, Long>> hellos = new HashMap<>();
    final Map<Long, LinkedHashMap<Long, Long>> blocks = new HashMap<>();
    final Set<String> videoDislikes = new HashSet<>();
    final Map<Long, Feed> feeds = new LinkedHashMap<>();
    /** feed -> user -> time. */
    final Map<Long, LinkedHashMap<Long, Long>> feedLikes = new HashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<GiftRecord> gifts = new ArrayList<>();
    final List<LedgerEntry> ledger = new ArrayList<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    /** "user:photo" unlocked private photos and "user:message" paid private messages. */
    final Set<String> unlocks = new HashSet<>();
    final Set<String> consumedMessages = new HashSet<>();
    final List<Report> reports = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<LogEntry> logs = new ArrayList<>();
    final Map<String, List<ImItem>> mailboxes = new HashMap<>();

    Store(File dataDir) {
        this.mediaDir = new File(dataDir, "media");
        if (!mediaDir.isDirectory() && !mediaDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + mediaDir);
        }
    }

    long newId() {
        return nextId++;
    }

    long newSeq() {
        return nextSeq++;
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- users and sessions ----

    User newUser(long now) {
        User u = new User();
        u.id = nextUserId++;
        u.sid = randomHex(12);
        u.accid = "im" + randomHex(8);
        u.imToken = randomToken(24);
        u.nickname = "User" + u.id;
        u.createdAt = now;
        u.updateTime = now;
        u.lastActive = now;
        users.put(u.id, u);
        return u;
    }

    String newSession(User u) {
        String token = randomToken(32);
        sessions.put(token, u.id);
        return token;
    }

    User bySession(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    void dropSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    User bySid(String sid) {
        if (sid == null) {
            return null;
        }
        for (User u : users.values()) {
            if (sid.equals(u.sid)) {
                return u;
            }
        }
        return null;
    }

    User byAccid(String accid) {
        if (accid == null) {
            return null;
        }
        for (User u : users.values()) {
            if (accid.equals(u.accid)) {
                return u;
            }
        }
        return null;
    }

    User byLink(String provider, String externalId) {
        for (User u : users.values()) {
            if (externalId.equals(u.links.get(provider))) {
                return u;
            }
        }
        return null;
    }

    void setPassword(User u, String pw) {
        u.pwSalt = randomToken(12);
        u.pwHash = hash(u.pwSalt, pw);
        u.hasPw = true;
    }

    boolean checkPassword(User u, String pw) {
        return u.pwHash != null && pw != null && u.pwHash.equals(hash(u.pwSalt, pw));
    }

    private static String hash(String salt, String pw) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            md.update(pw.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- relations ----

    static boolean has(Map<Long, LinkedHashMap<Long, Long>> rel, long a, long b) {
        LinkedHashMap<Long, Long> m = rel.get(a);
        return m != null && m.containsKey(b);
    }

    static void put(Map<Long, LinkedHashMap<Long, Long>> rel, long a, long b, long at) {
        rel.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, at);
    }

    static void remove(Map<Long, LinkedHashMap<Long, Long>> rel, long a, long b) {
        LinkedHashMap<Long, Long> m = rel.get(a);
        if (m != null) {
            m.remove(b);
        }
    }

    boolean blockedEither(long a, long b) {
        return has(blocks, a, b) || has(blocks, b, a);
    }

    Swipe swipe(long from, long to) {
        return swipes.get(from + ":" + to);
    }

    void putSwipe(long from, long to, String action, long at) {
        Swipe s = new Swipe();
        s.from = from;
        s.to = to;
        s.action = action;
        s.at = at;
        // Removed first so that the map's order stays the order of the latest swipes.
        swipes.remove(from + ":" + to);
        swipes.put(from + ":" + to, s);
    }

    boolean likes(long from, long to) {
        Swipe s = swipe(from, to);
        return s != null && "like".equals(s.action);
    }

    // ---- diamonds ----

    /** Adds one ledger entry and keeps the user's running balance equal to the ledger's sum. */
    void ledger(User u, long delta, String reason, String ref, long now) {
        LedgerEntry e = new LedgerEntry();
        e.id = newId();
        e.userId = u.id;
        e.delta = delta;
        e.reason = reason;
        e.ref = ref;
        e.at = now;
        ledger.add(e);
        u.diamonds += delta;
    }

    // ---- notices ----

    Notice notice(long userId, String title, String content, long now) {
        Notice n = new Notice();
        n.id = newId();
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.createdAt = now;
        notices.add(n);
        return n;
    }

    void notify(long userId, String content, long now) {
        Notification n = new Notification();
        n.id = newId();
        n.userId = userId;
        n.content = content;
        n.createdAt = now;
        notifications.add(n);
    }

    // ---- media ----

    Media saveMedia(long owner, String kind, String fileName, String ext, String mime, byte[] data, long now)
            throws IOException {
        Media m = new Media();
        m.id = newId();
        m.owner = owner;
        m.kind = kind;
        m.ext = ext;
        m.mime = mime;
        m.name = m.id + "-" + randomHex(6) + (ext.isEmpty() ? "" : "." + ext);
        m.file = new File(mediaDir, m.name);
        Files.write(m.file.toPath(), data);
        m.size = data.length;
        m.createdAt = now;
        media.put(m.id, m);
        return m;
    }

    Media mediaByName(String name) {
        for (Media m : media.values()) {
            if (m.name.equals(name)) {
                return m;
            }
        }
        return null;
    }
}
