/*
 * Gathers unrelated helpers: static methods that build barcode options, read the stored token,
 * build strings and log remote errors. It also acts as a JSON object reader that produces a
 * LibraryBuildInfo and as a component creator that delegates to TransportRegistrar.
 */
package app.core.common.shared.support.util;

import android.os.RemoteException;
import android.util.JsonReader;

import com.sydevan.me.data.preference.PrefManager;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.firebase.datatransport.TransportRegistrar;
import com.huawei.hms.maps.utils.LogM;

import java.io.IOException;

public final class LibraryJsonAdapter implements JsonDecoding.ObjectReader, ComponentCreator {
    public static zzfe buildOptions(int type) {
        zzfa options = new zzfa();
        options.zza(type);
        return options.zzb();
    }

    public static String getSavedToken() {
        PrefManager.getInstance();
        return PrefManager.getStoredToken();
    }

    /**
     * Appends the key and then the value with no separator. The returned text includes anything
     * the builder already held.
     */
    public static String appendPair(StringBuilder sb, String key, String value) {
        sb.append(key).append(value);
        return sb.toString();
    }

    /**
     * The exception text is appended to the caller's builder in place, and the whole builder,
     * prefix included, is logged under the tag.
     */
    public static void logRemoteError(RemoteException e, StringBuilder sb, String logTag) {
        sb.append(e.toString());
        LogM.d(logTag, sb.toString());
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        // Each of arch, libraryName and buildId is read as a string. Unknown keys are skipped, so
        // extra fields are tolerated, and a repeated key keeps its last value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();

            switch (nextName) {
                case "arch":
                    str2 = jsonReader.nextString();
                    if (str2 == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    str3 = jsonReader.nextString();
                    if (str3 == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // With all three present the result is built, with its arguments in the order arch,
        // libraryName, buildId.
        if (str2 != null && str != null && str3 != null) {
            return new LibraryBuildInfo(str2, str, str3);
        }
        // Each missing name is added with a leading space. For example, reading only libraryName
        // gives " arch buildId", which is joined to the message prefix.
        StringBuilder sb = new StringBuilder();
        if (str2 == null) {
            sb.append(" arch");
        }
        if (str == null) {
            sb.append(" libraryName");
        }
        if (str3 == null) {
            sb.append(" buildId");
        }
        throw new IllegalStateException(Texts.join("Missing required properties:", sb));
    }

    @Override
    public Object parseStream(ComponentContext componentContext) {
        return TransportRegistrar.a(componentContext);
    }
}
