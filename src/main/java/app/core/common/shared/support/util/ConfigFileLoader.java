/*
 * Reads the config file named by a ConfigStorage and parses it as JSON, holding the storage's lock
 * for the whole read. The parsed JSONObject is handed to b.a, and that call's result is returned.
 */
package app.core.common.shared.support.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFileLoader implements Callable {
    public final ConfigStorage storage;

    public ConfigFileLoader(ConfigStorage storage) {
        this.storage = storage;
    }

    // Reads and parses the stored config file; returns null if it is missing or not valid JSON.
    @Override
    public final Object call() throws IOException {
        ConfigStorage storage = this.storage;
        synchronized (storage) {
            FileInputStream stream = null;
            try {
                stream = storage.context.openFileInput(storage.fileName);
                int available = stream.available();
                byte[] bytes = new byte[available];
                stream.read(bytes, 0, available);
                // The bytes are decoded as UTF-8 before JSON parsing.
                String json = new String(bytes, "UTF-8");
                return com.google.firebase.remoteconfig.internal.b.a(new JSONObject(json));
            } catch (JSONException | FileNotFoundException e) {
                return null;
            } finally {
                // stream is still null when openFileInput threw, so close runs only on a stream
                // that was opened.
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

}
