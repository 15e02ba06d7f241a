/*
 * Stand-in for the app's backend server: a multipart/form-data reader. It splits the body on the
 * boundary named in the content type and keeps every part by its form name, in order, since names
 * repeat (several photos, several feed resources).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Multipart {

    static class Part {
        String name;
        /** Null for a text field. */
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        /** The file name's extension, lower case, or "" when it has none. */
        String ext() {
            if (fileName == null) {
                return "";
            }
            int dot = fileName.lastIndexOf('.');
            return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, List<Part>> parts = new LinkedHashMap<>();

    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("multipart/form-data");
    }

    Multipart(String contentType, byte[] body) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // The part ends before the CRLF that precedes the next delimiter.
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        Part p = new Part();
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                Matcher n = NAME.matcher(line);
                if (n.find()) {
                    p.name = n.group(1);
                }
                Matcher f = FILE_NAME.matcher(line);
                if (f.find()) {
                    p.fileName = f.group(1);
                }
            } else if (lower.startsWith("content-type:")) {
                p.contentType = line.substring("content-type:".length()).trim();
            }
        }
        int dataStart = headerEnd + 4;
        p.data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, p.data, 0, p.data.length);
        if (p.name != null) {
            parts.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p);
        }
    }

    /** The text of the first part with this name, or null. */
    String text(String name) {
        List<Part> l = parts.get(name);
        return l == null || l.isEmpty() ? null : l.get(0).text();
    }

    /** The parts with this name that carry a file, in order. */
    List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        List<Part> l = parts.get(name);
        if (l != null) {
            for (Part p : l) {
                if (p.fileName != null) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** Every part that carries a file, whatever its name, in order. */
    List<Part> allFiles() {
        List<Part> out = new ArrayList<>();
        for (List<Part> l : parts.values()) {
            for (Part p : l) {
                if (p.fileName != null) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    private static int skipLine(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i + 2;
            }
        }
        return b.length;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
