package app.core.common.shared.support.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a text asset; a missing one gives null. */
public final class AssetLookup {
    public static String readJson(String fileName, Context context) {
        if (StringUtils2.isEmpty(fileName)) return null;
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
