/*
 * Downloads an image by opening the URL's stream and decoding it with BitmapFactory. Any
 * exception, such as a malformed URL or a failed connection, yields null.
 */
package com.fenravio.ococ;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.net.URL;

// ============================================
// http - 网络图片插件
// ============================================
public class http {

    /** 取网络图片, 失败时为 null */
    public static Bitmap getInternetPicture(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream can also return null on its own when the bytes are not a decodable
            // image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
