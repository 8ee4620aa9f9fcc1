/*
 * Builder for MessageProto that sets the message's two parts from their own builders.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class MessageBuilder extends zzeb<MessageProto, MessageBuilder> implements zzfn {
    public MessageBuilder() {
        super(null);
        // This constructor is not meant to be used and always fails.
        throw null;
    }

    /**
     * Calls zzm() before writing into the message held in zza, then stores the part built by the
     * given builder's zzj().
     */
    public final void setFirstPart(FirstPartBuilder builder) {
        zzm();
        MessageProto.setFirstPart((MessageProto) this.zza, (FirstPart) builder.zzj());
    }

    public final void setSecondPart(SecondPartBuilder builder) {
        zzm();
        MessageProto.setSecondPart((MessageProto) this.zza, (SecondPart) builder.zzj());
    }

    /**
     * This is the usable constructor; the default instance is passed on to the base builder.
     */
    public MessageBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
