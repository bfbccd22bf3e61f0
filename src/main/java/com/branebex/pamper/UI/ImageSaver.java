package com.branebex.pamper.UI;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps downloaded image bytes in the cache dir, where the adapters look for them by name. */
public final class ImageSaver {

    public static void save(Context context, byte[] bytes, String name) throws IOException {
        // A file of the same name is overwritten, and the stream closes even when the write
        // throws.
        FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name));
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
