/*
 * Stand-in for SVGAPlayer: loads an .svga file from a URL on a background thread and reads its
 * movie parameters (view-box, frame rate, frame count) into an SVGAVideoEntity — from the
 * zlib-compressed protobuf of the 2.x format, or from the movie.binary / movie.spec entry of the
 * 1.x zip format. Images, sprites and audio are not read (there is no renderer to use them). The
 * result, or onError when the file cannot be fetched or is not SVGA, arrives on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only decodeFromURL is offered here; SVGAParser in SVGAPlayer also decodes from assets and input
 * streams and keeps downloaded files in a cache, which this stub does not.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Starts the download; the returned function cancels delivery of the result.
     */
    public Function0<Unit> decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        // playCallback is never called in this stub, while SVGAPlayer hands it the audio files of
        // an animation that has sound.
        final boolean[] cancelled = new boolean[1];
        // A new daemon thread is started for each call, where SVGAPlayer runs its downloads on a
        // shared thread pool.
        Thread worker = new Thread(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = url.openStream()) {
                entity = decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            MAIN.post(() -> {
                if (cancelled[0] || callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        }, "SVGAParser");
        worker.setDaemon(true);
        worker.start();
        return () -> {
            cancelled[0] = true;
            return Unit.INSTANCE;
        };
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        if (bytes.length >= 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            return decodeZip(bytes);
        }
        return decodeMovieEntity(inflate(bytes));
    }

    private static SVGAVideoEntity decodeZip(byte[] bytes) throws IOException {
        byte[] spec = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("movie.binary".equals(entry.getName())) {
                    return decodeMovieEntity(readAll(zip));
                }
                if ("movie.spec".equals(entry.getName())) {
                    spec = readAll(zip);
                }
            }
        }
        if (spec == null) {
            throw new IOException("no movie.binary or movie.spec in the archive");
        }
        try {
            JSONObject movie = new JSONObject(new String(spec, StandardCharsets.UTF_8)).getJSONObject("movie");
            JSONObject viewBox = movie.optJSONObject("viewBox");
            return new SVGAVideoEntity(
                    viewBox == null ? 0 : viewBox.optDouble("width", 0),
                    viewBox == null ? 0 : viewBox.optDouble("height", 0),
                    movie.optInt("fps", 20),
                    movie.optInt("frames", 0));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated or not zlib data");
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /**
     * Reads MovieEntity.params (field 2) = MovieParams { float viewBoxWidth = 1; float
     * viewBoxHeight = 2; int32 fps = 3; int32 frames = 4 }.
     */
    private static SVGAVideoEntity decodeMovieEntity(byte[] data) throws IOException {
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.hasMore()) {
            int key = movie.readVarint32();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = movie.readVarint32();
                ProtoReader params = new ProtoReader(data, movie.position, movie.position + length);
                float width = 0;
                float height = 0;
                int fps = 20;
                int frames = 0;
                while (params.hasMore()) {
                    int paramKey = params.readVarint32();
                    int field = paramKey >>> 3;
                    int wireType = paramKey & 7;
                    if (field == 1 && wireType == 5) {
                        width = Float.intBitsToFloat(params.readFixed32());
                    } else if (field == 2 && wireType == 5) {
                        height = Float.intBitsToFloat(params.readFixed32());
                    } else if (field == 3 && wireType == 0) {
                        fps = params.readVarint32();
                    } else if (field == 4 && wireType == 0) {
                        frames = params.readVarint32();
                    } else {
                        params.skip(wireType);
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            movie.skip(key & 7);
        }
        throw new IOException("no movie params");
    }

    private static final class ProtoReader {
        private final byte[] data;
        private final int end;
        int position;

        ProtoReader(byte[] data, int start, int end) throws IOException {
            if (start < 0 || end > data.length || start > end) {
                throw new IOException("malformed protobuf");
            }
            this.data = data;
            this.position = start;
            this.end = end;
        }

        boolean hasMore() {
            return position < end;
        }

        private byte next() throws IOException {
            if (position >= end) {
                throw new IOException("malformed protobuf");
            }
            return data[position++];
        }

        long readVarint64() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = next();
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        int readVarint32() throws IOException {
            return (int) readVarint64();
        }

        int readFixed32() throws IOException {
            return (next() & 0xff) | (next() & 0xff) << 8 | (next() & 0xff) << 16 | (next() & 0xff) << 24;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    readVarint64();
                    break;
                case 1:
                    advance(8);
                    break;
                case 2:
                    advance(readVarint32());
                    break;
                case 5:
                    advance(4);
                    break;
                default:
                    throw new IOException("unsupported wire type " + wireType);
            }
        }

        private void advance(int count) throws IOException {
            if (count < 0 || position + count > end) {
                throw new IOException("malformed protobuf");
            }
            position += count;
        }
    }
}
