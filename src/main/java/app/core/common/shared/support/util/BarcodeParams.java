/*
 * Holds a label and a value string, both empty by default, behind one shared default instance that
 * the static block registers through zzeh.zzV when the class loads. zzg answers numbered requests
 * with that default, new instances, a builder or the flag.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeParams extends zzeh implements zzfn {

    private static final BarcodeParams DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts at 2 and only the default branch of zzg changes it, to 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String label_ = "";
    private String value_ = "";

    static {
        BarcodeParams barcodeParams = new BarcodeParams();
        DEFAULT_INSTANCE = barcodeParams;
        zzeh.zzV(BarcodeParams.class, barcodeParams);
    }

    public static BarcodeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The request code is shifted down by one, so i = 1 returns the flag, i = 4 a fresh empty
        // instance, i = 5 a builder seeded with the default and i = 6 the default itself.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objArr = {"", "", ""};
                return zzeh.zzS(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BarcodeParams();
            case 4:
                return new BarcodeParamsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every other code, such as i = 2, stores 0 here for a null obj and 1 otherwise.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getValue() {
        return this.value_;
    }
}
