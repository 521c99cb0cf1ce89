package com.garsario.s9launcher.galaxys9.themes8.side.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and readers, ignoring null and failures.
 */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that will not close
        }
    }
}
