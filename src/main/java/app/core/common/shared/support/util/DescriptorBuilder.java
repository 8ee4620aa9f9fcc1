/*
 * Builder that appends entries to a DescriptorMessage. addEntry calls zzm() before touching the
 * message held in zza, then appends the entry built by the given EntryBuilder. Only the
 * constructor taking a default instance gives a usable builder.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DescriptorBuilder extends zzeb implements zzfn {
    public DescriptorBuilder() {
        super(null);
        // This constructor always fails.
        throw null;
    }

    public final void addEntry(EntryBuilder entryBuilder) {
        zzm();
        DescriptorMessage.appendEntry((DescriptorMessage) this.zza, (EntryMessage) entryBuilder.zzj());
    }

    public DescriptorBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
