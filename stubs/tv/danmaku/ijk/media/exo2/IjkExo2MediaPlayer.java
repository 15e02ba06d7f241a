/*
 * Stand-in for GSYVideoPlayer's exo2 module: the media player behind Exo2PlayerManager. Video
 * cannot be decoded here, so it plays nothing, but it keeps the timing of the source: prepareAsync
 * reads, on a background thread, the MP4 header of the source (http(s), file, content,
 * android.resource or asset) for its duration and picture size, then reports prepared — or an
 * error when the source cannot be read or is not MP4. Once started a clock runs to the duration
 * and reports completion (or starts over when looping); pause, seek and stop move that clock.
 * Callbacks arrive on the main thread.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A state field and a generation count steer every call: stop and release bump the count, so the
 * result of an unfinished probe is dropped. The position comes from the uptime clock alone, so,
 * unlike playback through ExoPlayer, it never stalls to buffer.
 */
public class IjkExo2MediaPlayer implements IMediaPlayer {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_ERROR = 7;
    private static final int STATE_RELEASED = 8;

    private static final int TIMEOUT_MILLIS = 15000;
    /** Largest moov box read into memory. */
    private static final long MAX_MOOV_BYTES = 64L * 1024 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private Uri dataSource;
    private Map<String, String> headers = new HashMap<>();
    private boolean looping;
    private float volume = 1f;
    private int state = STATE_IDLE;
    /** Counts prepares, so a late result of an abandoned prepare is dropped. */
    private int generation;

    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long positionMs;
    private long startedAtUptime;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable endOfMedia = this::onEndOfMedia;

    public IjkExo2MediaPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        this.dataSource = uri;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (dataSource == null || (state != STATE_IDLE && state != STATE_STOPPED)) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        final int prepare = ++generation;
        final Uri uri = dataSource;
        final Map<String, String> requestHeaders = headers;
        Thread probe = new Thread(() -> {
            long[] info = null;
            try {
                info = probe(uri, requestHeaders);
            } catch (IOException | RuntimeException e) {
                info = null;
            }
            final long[] result = info;
            mainHandler.post(() -> onProbed(prepare, result));
        }, "IjkExo2MediaPlayer-prepare");
        probe.setDaemon(true);
        probe.start();
    }

    private void onProbed(int prepare, long[] info) {
        if (prepare != generation || state != STATE_PREPARING) {
            return;
        }
        if (info == null) {
            state = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            }
            return;
        }
        durationMs = info[0];
        videoWidth = (int) info[1];
        videoHeight = (int) info[2];
        positionMs = 0;
        state = STATE_PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == STATE_STARTED) {
            return;
        }
        if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_COMPLETED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state == STATE_COMPLETED) {
            positionMs = 0;
        }
        state = STATE_STARTED;
        startedAtUptime = SystemClock.uptimeMillis() - positionMs;
        scheduleEnd();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == STATE_STARTED) {
            positionMs = getCurrentPosition();
            mainHandler.removeCallbacks(endOfMedia);
            state = STATE_PAUSED;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (state == STATE_RELEASED) {
            return;
        }
        mainHandler.removeCallbacks(endOfMedia);
        generation++;
        positionMs = 0;
        state = STATE_STOPPED;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_RELEASED || state == STATE_ERROR) {
            return;
        }
        positionMs = Math.max(0, Math.min(msec, durationMs));
        if (state == STATE_STARTED) {
            startedAtUptime = SystemClock.uptimeMillis() - positionMs;
            scheduleEnd();
        } else if (state == STATE_COMPLETED) {
            state = STATE_PAUSED;
        }
    }

    private void scheduleEnd() {
        mainHandler.removeCallbacks(endOfMedia);
        mainHandler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
    }

    private void onEndOfMedia() {
        if (state != STATE_STARTED) {
            return;
        }
        if (looping && durationMs > 0) {
            positionMs = 0;
            startedAtUptime = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        positionMs = durationMs;
        state = STATE_COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_STARTED) {
            return Math.min(durationMs, SystemClock.uptimeMillis() - startedAtUptime);
        }
        return positionMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void release() {
        mainHandler.removeCallbacks(endOfMedia);
        generation++;
        state = STATE_RELEASED;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // The level is kept but never read, since nothing is rendered; the library's player hands
        // it on to ExoPlayer.
        volume = Math.max(leftVolume, rightVolume);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    // ---- reading the source's MP4 header (background thread) ----

    /**
     * Returns {duration in ms, width, height} from the source's moov box.
     */
    private long[] probe(Uri uri, Map<String, String> requestHeaders) throws IOException {
        HttpURLConnection connection = null;
        InputStream in;
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (connection.getResponseCode() / 100 != 2) {
                    connection.disconnect();
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                in = connection.getInputStream();
                break;
            case "":
            case "file":
                in = new FileInputStream(new File(uri.getPath()));
                break;
            case "asset":
                if (context == null) {
                    throw new IOException("no context to open " + uri);
                }
                String path = uri.getPath();
                in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
                break;
            case ContentResolver.SCHEME_CONTENT:
            case ContentResolver.SCHEME_ANDROID_RESOURCE:
                if (context == null) {
                    throw new IOException("no context to open " + uri);
                }
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                break;
            default:
                throw new IOException("unsupported source " + uri);
        }
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(in))) {
            return readMoov(data);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long[] readMoov(DataInputStream in) throws IOException {
        boolean first = true;
        while (true) {
            long size;
            String type;
            try {
                size = in.readInt() & 0xffffffffL;
            } catch (EOFException e) {
                throw new IOException("no moov box");
            }
            type = readType(in);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (first && !"ftyp".equals(type)) {
                // Only files that start with an ftyp box get through; containers that ExoPlayer
                // plays, such as HLS playlists, WebM or MPEG-TS, end in the error callback here.
                throw new IOException("not an MP4 file");
            }
            first = false;
            if (size != 0 && size < header) {
                throw new IOException("bad box size");
            }
            if ("moov".equals(type)) {
                long payload = size == 0 ? MAX_MOOV_BYTES : size - header;
                if (payload > MAX_MOOV_BYTES) {
                    throw new IOException("moov too large");
                }
                byte[] moov = new byte[(int) payload];
                int read = 0;
                while (read < moov.length) {
                    int n = in.read(moov, read, moov.length - read);
                    if (n < 0) {
                        if (size == 0) {
                            break;
                        }
                        throw new EOFException("truncated moov");
                    }
                    read += n;
                }
                return parseMoov(new DataInputStream(new ByteArrayInputStream(moov, 0, read)), read);
            }
            if (size == 0) {
                throw new IOException("no moov box");
            }
            // A moov placed after the media data is reached by skipping through all of that data,
            // which for HTTP means downloading it, whereas ExoPlayer seeks straight to the moov.
            skipFully(in, size - header);
        }
    }

    private static long[] parseMoov(DataInputStream moov, long length) throws IOException {
        long durationMs = -1;
        int width = 0;
        int height = 0;
        long offset = 0;
        while (offset + 8 <= length) {
            long size = moov.readInt() & 0xffffffffL;
            String type = readType(moov);
            if (size < 8 || offset + size > length) {
                break;
            }
            byte[] body = new byte[(int) (size - 8)];
            moov.readFully(body);
            if ("mvhd".equals(type)) {
                DataInputStream mvhd = new DataInputStream(new ByteArrayInputStream(body));
                int version = mvhd.readUnsignedByte();
                skipFully(mvhd, 3);
                long timescale;
                long duration;
                if (version == 1) {
                    skipFully(mvhd, 16);
                    timescale = mvhd.readInt() & 0xffffffffL;
                    duration = mvhd.readLong();
                } else {
                    skipFully(mvhd, 8);
                    timescale = mvhd.readInt() & 0xffffffffL;
                    duration = mvhd.readInt() & 0xffffffffL;
                }
                if (timescale > 0) {
                    // A fragmented MP4 whose mvhd gives a duration of 0 gets durationMs 0 here, so
                    // playing it completes at once, while ExoPlayer plays such a file through its
                    // fragments.
                    durationMs = duration * 1000 / timescale;
                }
            } else if ("trak".equals(type) && width == 0) {
                int[] size2 = trackSize(body);
                width = size2[0];
                height = size2[1];
            }
            offset += size;
        }
        if (durationMs < 0) {
            throw new IOException("no mvhd box");
        }
        return new long[]{durationMs, width, height};
    }

    /**
     * The picture size in a trak's tkhd box ({0, 0} for a sound track).
     */
    private static int[] trackSize(byte[] trak) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(trak));
        long offset = 0;
        while (offset + 8 <= trak.length) {
            long size = in.readInt() & 0xffffffffL;
            String type = readType(in);
            if (size < 8 || offset + size > trak.length) {
                break;
            }
            if ("tkhd".equals(type)) {
                int version = in.readUnsignedByte();
                skipFully(in, 3);
                skipFully(in, version == 1 ? 32 : 20);
                skipFully(in, 8 + 2 + 2 + 2 + 2 + 36);
                // tkhd holds the presented size in 16.16 fixed point; ExoPlayer reports the
                // decoded frame size, so the two can differ, for example with non-square pixels.
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                return new int[]{width, height};
            }
            skipFully(in, size - 8);
            offset += size;
        }
        return new int[]{0, 0};
    }

    private static String readType(DataInputStream in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        long left = count;
        while (left > 0) {
            long skipped = in.skip(left);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            left -= skipped;
        }
    }
}
