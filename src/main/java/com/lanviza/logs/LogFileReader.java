package com.lanviza.logs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the binary log device /dev/log/main. Each entry is a little-endian header (payload
 * length, header size, pid, tid, sec, nsec[, euid]) and a payload of priority byte, tag and text,
 * both NUL-terminated.
 */
public class LogFileReader extends LogReader {
    private static final String LOG_FILE = "/dev/log/main";
    private static final String LEVELS = "??VDIWEF";

    public LogFileReader(LogListener listener) {
        super(listener);
    }

    @Override
    protected void read() throws IOException {
        FileInputStream file = new FileInputStream(LOG_FILE);
        try {
            // the device returns one whole entry per read (at most 5 KiB including header)
            byte[] entry = new byte[5 * 1024];
            byte[] header = new byte[4];
            while (true) {
                int count = file.read(entry);
                if (count < 0) {
                    throw new EOFException();
                }
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(entry, 0, count));
                in.readFully(header);
                int length = (header[0] & 0xff) | (header[1] & 0xff) << 8;
                int headerSize = (header[2] & 0xff) | (header[3] & 0xff) << 8;
                // version 1 has no header size field (padding 0) and a 20-byte header
                in.skipBytes((headerSize == 0 ? 20 : headerSize) - 4);

                byte[] payload = new byte[length];
                in.readFully(payload);
                if (length < 2) {
                    continue;
                }
                int priority = payload[0];
                int tagEnd = indexOfNul(payload, 1);
                int textEnd = indexOfNul(payload, tagEnd + 1);
                String level = priority >= 0 && priority < LEVELS.length() ? String.valueOf(LEVELS.charAt(priority)) : "?";
                String tag = new String(payload, 1, tagEnd - 1, "UTF-8");
                String text = tagEnd + 1 < length ? new String(payload, tagEnd + 1, textEnd - tagEnd - 1, "UTF-8") : "";
                deliver(level, tag, text.trim());
            }
        } finally {
            file.close();
        }
    }

    private static int indexOfNul(byte[] data, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        return data.length;
    }
}
