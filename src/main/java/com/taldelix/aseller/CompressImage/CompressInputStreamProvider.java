/*
 * Describes a source for image compression: it opens an input stream and reports a path and the
 * original object.
 */
package com.taldelix.aseller.CompressImage;

import java.io.IOException;
import java.io.InputStream;

public interface CompressInputStreamProvider {
    InputStream open() throws IOException;

    String getPath();

    Object getOriginal();
}
