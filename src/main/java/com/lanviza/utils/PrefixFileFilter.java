package com.lanviza.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose name starts with the prefix.
 */
public class PrefixFileFilter implements FilenameFilter {
    private final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
