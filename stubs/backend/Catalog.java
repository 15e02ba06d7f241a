/*
 * Stand-in for the app's backend server: its read-only catalogs (countries, gifts, goods, buy
 * types, quick texts, banners, feed categories) and settings (prices, quotas, texts), read from
 * the JSON files in stubs/backend/data. The files use their own plain keys; Api copies the values
 * into the app's beans. Images named in them are served from data/img under /static/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class Catalog {

    /** Directory of the data files, or null when they are read from the class path. */
    final File dir;

    final JsonObject config;
    final JsonArray countries;
    final JsonArray gifts;
    final JsonArray goods;
    final JsonArray buyTypes;
    final JsonArray quickTexts;
    final JsonArray banners;
    final JsonArray feedCategories;

    Catalog() throws IOException {
        dir = locate();
        config = read("config.json").getAsJsonObject();
        countries = read("countries.json").getAsJsonArray();
        gifts = read("gifts.json").getAsJsonArray();
        goods = read("goods.json").getAsJsonArray();
        buyTypes = read("buy_types.json").getAsJsonArray();
        quickTexts = read("quick_texts.json").getAsJsonArray();
        banners = read("banners.json").getAsJsonArray();
        feedCategories = read("feed_categories.json").getAsJsonArray();
    }

    /**
     * The system property backend.data wins; then the class path (backend/data/config.json);
     * then stubs/backend/data found upwards from where the classes were loaded (target/classes
     * under mvn or exec:java) or from the working directory.
     */
    private static File locate() {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        if (Catalog.class.getClassLoader().getResource("backend/data/config.json") != null) {
            return null;
        }
        try {
            URL where = Catalog.class.getProtectionDomain().getCodeSource().getLocation();
            for (File f = new File(where.toURI()); f != null; f = f.getParentFile()) {
                File d = new File(f, "stubs/backend/data");
                if (new File(d, "config.json").isFile()) {
                    return d;
                }
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through to the working directory
        }
        for (File f = new File("").getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File d = new File(f, "stubs/backend/data");
            if (new File(d, "config.json").isFile()) {
                return d;
            }
        }
        throw new IllegalStateException("stubs/backend/data not found; set -Dbackend.data=DIR");
    }

    private JsonElement read(String name) throws IOException {
        InputStream in = open(name);
        if (in == null) {
            throw new IOException("missing data file " + name);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    /** Opens a data file (or an image under img/), or returns null when there is none. */
    InputStream open(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        if (dir == null) {
            return Catalog.class.getClassLoader().getResourceAsStream("backend/data/" + name);
        }
        File f = new File(dir, name);
        return f.isFile() ? Files.newInputStream(f.toPath()) : null;
    }

    // ---- settings ----

    int num(String key, int def) {
        JsonElement e = config.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    boolean flag(String key) {
        JsonElement e = config.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    String text(String key) {
        JsonObject texts = config.getAsJsonObject("texts");
        JsonElement e = texts == null ? null : texts.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A price from a map setting, by kind, falling back to the map's "default". */
    int price(String mapKey, String kind) {
        JsonObject m = config.getAsJsonObject(mapKey);
        if (m == null) {
            return 0;
        }
        JsonElement e = kind == null ? null : m.get(kind);
        if (e == null) {
            e = m.get("default");
        }
        return e == null ? 0 : e.getAsInt();
    }

    // ---- lookups ----

    JsonObject gift(long id) {
        for (JsonElement e : gifts) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject goods(String id) {
        for (JsonElement e : goods) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject country(String value) {
        for (JsonElement e : countries) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
