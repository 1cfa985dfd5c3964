package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Writes the HTTP response heads of the video cache: the head a download got, kept beside the
 * cached file, and the partial-content head the preload proxy answers a ranged read with.
 */
public final class CacheHeaderBuilder {

    private CacheHeaderBuilder() {
    }

    /**
     * The response head as HttpURLConnection gives it: the status line (the entry of the null
     * key), then one "Name: value" line per value, then the empty line.
     */
    public static String build(Map<String, List<String>> headers) {
        StringBuilder head = new StringBuilder();
        List<String> status = headers.get(null);
        if (status != null && !status.isEmpty()) {
            head.append(status.get(0)).append("\r\n");
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() == null) {
                continue;
            }
            for (String value : header.getValue()) {
                head.append(header.getKey()).append(": ").append(value).append("\r\n");
            }
        }
        return head.append("\r\n").toString();
    }

    /**
     * The head of a ranged answer from byte start on, length bytes of a total of totalLength
     * (-1 when unknown); empty when there is no status line to give.
     */
    public static String build(String protocolStatus, String contentType, long start, long length, long totalLength) {
        if (TextUtils.isEmpty(protocolStatus)) {
            return "";
        }
        StringBuilder head = new StringBuilder("HTTP/").append(protocolStatus).append("\r\n");
        if (!TextUtils.isEmpty(contentType)) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Content-Length: ").append(length).append("\r\n");
        head.append("Content-Range: bytes ").append(start).append('-').append(start + length - 1).append('/')
                .append(totalLength < 0 ? "*" : String.valueOf(totalLength)).append("\r\n");
        return head.append("\r\n").toString();
    }
}
