/*
 * Final subclass of zzeb that also implements zzfn. It adds nothing beyond passing the default
 * instance to its superclass constructor.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoWrapper extends zzeb implements zzfn {
    public ProtoWrapper(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
