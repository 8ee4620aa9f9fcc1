/*
 * Implements several unrelated callback interfaces in one class, one method per interface. These
 * methods finish a transition listener, parse a serialized AES-EAX key, schedule a model-manager
 * task when a feature is enabled, create a Firebase sessions component and consume values by kind.
 * Only accept reads the kind field; the other methods ignore it. Two static helpers join strings
 * and build one-entry maps.
 */
package app.core.common.shared.support.util;

import androidx.transition.Transition;

import com.sydevan.me.ui.custonviews.StepperView;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.torlevex.api.model.base.Event;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;

public final class MultiCallbackAdapter implements KeyParsing.Parser, FeatureManager.a, ComponentCreator, ValueConsumer, Transition.g {
    public final int kind;

    public MultiCallbackAdapter(int n) {
        this.kind = n;
    }

    @Override
    public void a(Transition.f f2, Transition transition, boolean bl) {
        f2.g(transition);
    }

    @Override
    public BaseService parse(SerializedForm serialized) throws GeneralSecurityException {
        ProtoSerializedKey serialization = (ProtoSerializedKey)serialized;
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            EaxKeyProto proto = EaxKeyProto.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.j.a());
            if (proto.getVersion() == 0) {
                int keySize = proto.getKeyValue().size();
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
                }
                int ivSize = proto.getParams().getIvSize();
                if (ivSize != 12 && ivSize != 16) {
                    throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
                }
                EaxParameters.Variant variant = EaxProtoConverter.toVariant(serialization.outputPrefixType);
                // The tag size is fixed at 16 bytes whatever the proto holds.
                EaxParameters parameters = new EaxParameters(keySize, ivSize, 16, variant);
                EaxKey.Builder builder = new EaxKey.Builder();
                builder.keyBytes = null;
                builder.idRequirement = null;
                builder.parameters = parameters;
                byte[] keyBytes = proto.getKeyValue().toByteArray();
                builder.keyBytes = new KeyBytes(BytesUtil.copy(keyBytes));
                // The ID requirement comes from the serialization, tying the key to its output
                // prefix.
                builder.idRequirement = serialization.idRequirement;
                return builder.build();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Protobuf parse failures surface as GeneralSecurityException, so callers handle one
            // exception type; the original cause is not attached.
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    @Override
    public void d(boolean bl) {
        // Acts only when the feature is enabled and CrashGuard does not report ModelManager as
        // blocked; any throwable from scheduling goes to CrashGuard instead of propagating.
        if (bl) {
            ModelManager modelManager = ModelManager.a_4;
            if (!CrashGuard.isBlocked(ModelManager.class)) {
                try {
                    com.facebook.internal.g.I(new ModelManagerTask());
                }
                catch (Throwable throwable) {
                    CrashGuard.handleThrowable(throwable, ModelManager.class);
                }
            }
        }
    }

    @Override
    public Object create(ComponentContext componentContext) {
        return FirebaseSessionsRegistrar.a(componentContext);
    }

    @Override
    public void accept(Object object) {
        // Kind 6 releases the wrapped object's b field; every other kind casts to Event, so a
        // non-Event value throws ClassCastException.
        switch (this.kind) {
            case 6:
                ((com.google.android.exoplayer2.source.p.b)object).b.release();
                return;
            default: {
                Event event = (Event)object;
                // forces StepperView class initialization
                int ignored = StepperView.M;
                return;
            }
        }
    }

    /**
     * A null first argument throws NullPointerException from the StringBuilder constructor, while
     * a null second appends "null", e.g. concat("a", null) gives "anull".
     */
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Returns a mutable HashMap, so callers may add further entries.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        return hashMap;
    }
}
