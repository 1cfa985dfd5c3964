/*
 * Reads a whole text file, given a folder and a file name, into one String with its lines joined
 * and no separators, since readLine drops line terminators. A missing file yields null. The reader
 * is closed in finally, with any close failure ignored.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class TextFileReader {
    public static String readFile(String folder, String name) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            File f = new File(folder, name);
            if (!f.exists()) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                // Example: a file containing "ab", a newline, then "cd" returns "abcd".
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException ex) {
            // on an I/O failure, return whatever was read so far
            return sb.toString();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable th) {
                }
            }
        }
    }
}
