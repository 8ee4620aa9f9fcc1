/*
 * Message type with a kind number and three string fields, built around a shared default instance
 * that is passed to zzeh.zzV when the class loads. Reads go through plain getters, and zzg returns
 * a different object for each integer code.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoMessage2 extends zzeh implements zzfn {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField;
    private int kind;
    private String name = "";
    private String value = "";
    private String label = "";

    static {
        // This runs after DEFAULT_INSTANCE is assigned, because static initializers execute in
        // source order, so the instance passed here is not null.
        zzeh.zzV(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getKindNumber() {
        // Stored kinds 0, 1 and 2 map to 1, 2 and 3, and any other stored value falls through with
        // 1.
        int i = 1;

        switch (this.kind) {
            case 0:
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
        }
        return i == 0 ? 1 : i;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: code 4 returns a new empty message and code 6 the shared
        // default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
