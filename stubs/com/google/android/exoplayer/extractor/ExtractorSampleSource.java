// Stand-in for ExoPlayer r1 com.google.android.exoplayer.extractor.ExtractorSampleSource (library not served): reads the MP4 header for the duration; no samples.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class ExtractorSampleSource implements SampleSource {

    private final Uri uri;
    private final DefaultUriDataSource dataSource;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    /**
     * Walks the top-level MP4 boxes (ftyp first) into moov and reads mvhd. Other formats or a file
     * without mvhd can't be read.
     */
    @Override
    public long prepare() throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(dataSource.open(uri)));
        try {
            boolean first = true;
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                String boxType = new String(type, "ISO-8859-1");
                long headerSize = 8;
                if (size == 1) {
                    size = in.readLong();
                    headerSize = 16;
                }
                if (first && !"ftyp".equals(boxType)) {
                    throw new IOException("Unrecognized input format: " + uri);
                }
                first = false;
                if ("mvhd".equals(boxType)) {
                    int version = in.readInt() >>> 24;
                    skip(in, version == 1 ? 16 : 8);
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return duration * 1000 / timescale;
                }
                // moov's children follow its header, so only other boxes are skipped; size 0 runs to the end
                if (!"moov".equals(boxType)) {
                    skip(in, size == 0 ? Long.MAX_VALUE : size - headerSize);
                }
            }
        } finally {
            in.close();
        }
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
