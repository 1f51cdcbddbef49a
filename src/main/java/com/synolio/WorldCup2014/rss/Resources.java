package com.synolio.WorldCup2014.rss;

import java.io.Closeable;
import java.io.IOException;

final class Resources {
    private Resources() {}

    /**
     * Close the specified {@link Closeable} supressing any {@link IOException}
     * @param stream
     *            the {@link Closeable} to close
     * @return {@link IOException} if close fails
     */
    static IOException closeQuietly(Closeable stream) {
        IOException e = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                e = ex;
            }
        }
        return e;
    }
}
