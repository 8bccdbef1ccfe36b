/*
 * Describes an input for compression: the original object, a path, and an open method that yields
 * an InputStream and may throw IOException.
 */
package com.taldelix.aseller.moment;

import java.io.IOException;
import java.io.InputStream;

public interface CompressInputStreamProvider {
    Object getOriginal();

    String getPath();

    InputStream open() throws IOException;
}
