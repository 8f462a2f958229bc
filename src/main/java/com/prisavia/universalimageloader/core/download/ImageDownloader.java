package com.prisavia.universalimageloader.core.download;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream of an image uri.
 */
public interface ImageDownloader {

    InputStream getStream(String imageUri, Object extra) throws IOException;

    enum Scheme {
        FILE("file");

        public final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        public boolean belongsTo(String uri) {
            return uri != null && uri.startsWith(uriPrefix);
        }

        /**
         * The uri without its scheme prefix: "file:///a/b.jpg" gives "/a/b.jpg".
         */
        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }
}
