package com.lanviza.logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs logcat in brief format ("D/Tag( 123): text") and parses each line.
 */
public class LogcatReader extends LogReader {
    private static final Pattern LINE = Pattern.compile("^([VDIWEFA])/(.*?)\\(\\s*\\d+\\): ?(.*)$");

    /**
     * The command run; a setting so a host without logcat can supply its own log source.
     */
    public static String[] command = {"logcat", "-v", "brief"};

    public LogcatReader(LogListener listener) {
        super(listener);
    }

    @Override
    protected void read() throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = LINE.matcher(line);
                if (m.matches()) {
                    deliver(m.group(1), m.group(2).trim(), m.group(3));
                }
            }
            throw new IOException("logcat ended");
        } finally {
            process.destroy();
            reader.close();
        }
    }
}
