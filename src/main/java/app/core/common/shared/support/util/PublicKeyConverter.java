/*
 * Maps a parsed SubjectPublicKeyInfo to an AsymmetricKeyParameter: fromKeyInfo looks up the key's
 * algorithm identifier in the static converters map and hands the whole key info to the
 * KeyConverter stored there. The nested converters read the key bytes from an octet string inside
 * the encoded key, an ASN.1 sequence, or the raw bit-string payload, and most pair those bytes
 * with parameters fetched from a PqcUtils table under the same identifier. Several try a
 * structured read first and fall back to the raw payload on any exception. The map is filled by
 * the static initializer at the end of the class.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.util.HashMap;

import org.bouncycastle.pqc.crypto.rainbow.RainbowParameters;
import org.bouncycastle.pqc.crypto.rainbow.RainbowPublicKeyParameters;

public final class PublicKeyConverter
{
    /**
     * Keyed by algorithm identifier and valued by a KeyConverter; as a raw HashMap, a value of the
     * wrong type only shows up at the cast in fromKeyInfo.
     */
    public static final HashMap converters = new HashMap();

    /**
     * Chooses the converter from algId.algorithm alone; the parameters inside algId play no part
     * in the choice, though XmssConverter, XmssMtConverter and ExtPointConverter read them
     * afterwards.
     */
    public static AsymmetricKeyParameter fromKeyInfo(SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        // A null key info fails at once with IllegalArgumentException, kept apart from the
        // IOException that signals an unknown algorithm.
        if (keyInfo == null)
        {
            throw new IllegalArgumentException("keyInfo argument null");
        }

        AlgorithmIdentifier algId = keyInfo.algId;
        // HashMap lookup goes through the identifier's equals and hashCode, so an identifier
        // decoded from the key matches an entry registered from a constant with the same value.
        KeyConverter converter = (KeyConverter) converters.get(algId.algorithm);

        // HashMap.get returns null for an identifier that was never registered, and that case is
        // reported with the identifier in the message.
        if (converter == null)
        {
            throw new IOException("algorithm identifier in public key not recognised: " + algId.algorithm);
        }

        // Exceptions thrown inside the converter, checked or not, reach the caller unchanged
        // unless that converter catches them itself.
        return converter.convert(keyInfo);
    }

    /**
     * Base type for the per-layout strategies; the map holds one instance per identifier, and no
     * subclass here has instance fields, so a converter carries nothing from one call to the next.
     */
    public static abstract class KeyConverter
    {
        public abstract AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException;
    }

    public static final class CipherBytesConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            try
            {
                // First attempt: parse the encoded key as a CipherBytesPublicKey and take its
                // keyBytes through ByteArrays.copy.
                byte[] keyBytes = ByteArrays.copy(CipherBytesPublicKey.getInstance(keyInfo.parsePublicKey()).keyBytes);
                return new CipherBytesPublicKeyParameters((CipherBytesParameters)PqcUtils.cipherBytesParams.get(keyInfo.algId.algorithm), keyBytes);
            }
            catch (Exception ex)
            {
                // Any exception from the structured read, runtime ones included, lands here; the
                // raw bit-string octets then become the key with the same parameter lookup, so a
                // key that is not a CipherBytesPublicKey structure still converts.
                return new CipherBytesPublicKeyParameters((CipherBytesParameters)PqcUtils.cipherBytesParams.get(keyInfo.algId.algorithm),
                    keyInfo.keyData.getOctets());
            }
        }
    }

    public static final class CompressedPointConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The key must be an octet string inside the encoded key; with no try/catch, a failure
            // here leaves convert.
            byte[] data = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

            // The int read from the start of data picks the branch: 1 gives a single-level key,
            // anything else a multi-level one.
            int type = BytePack.bigEndianToInt(0, data);
            if (type == 1)
            {
                return SingleLevelPublicKey.getInstance(ByteArrays.copyOfRange(4, data.length, data));
            }

            // For types other than 1 the length alone decides what is passed: 100 bytes go to
            // MultiLevelPublicKey whole, while exactly 64 bytes go through copyOfRange with bounds
            // 4 and 64, as the type-1 branch does.
            if (data.length != 64)
            {
                return MultiLevelPublicKey.getInstance(data);
            }

            return MultiLevelPublicKey.getInstance(ByteArrays.copyOfRange(4, data.length, data));
        }
    }

    public static final class CurveKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The octet-string contents are passed as they are, paired with the curve parameters
            // for this identifier; there is no fallback, so a failed read throws out of convert.
            byte[] data = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;
            return new CurvePublicKeyParameters((CurveKeyParameters)PqcUtils.curveKeyParams.get(keyInfo.algId.algorithm), data);
        }
    }

    public static final class DsaKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            byte[] data = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;
            // Parameters come from the table keyed by the algorithm identifier; the result is
            // built with false and only then given keyBytes, rather than receiving the bytes
            // through a constructor argument.
            DsaKeyParameters dsaParams = (DsaKeyParameters) PqcUtils.dsaKeyParams.get(keyInfo.algId.algorithm);
            DsaPublicKeyParameters dsaPub = new DsaPublicKeyParameters(false, dsaParams);
            dsaPub.keyBytes = ByteArrays.copy(data);
            return dsaPub;
        }
    }

    public static final class ExtPointConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Reads the bit string with getBytes, where most converters use getOctets, and expects
            // no octet-string wrapper.
            byte[] data = keyInfo.keyData.getBytes();

            // The algorithm comes from ExtPointKeyParams decoded from algId.parameters and passed
            // to PqcUtils.lookupTreeAlgorithm, not from a per-identifier table.
            return new ExtPointPublicKeyParameters(data, PqcUtils.lookupTreeAlgorithm(ExtPointKeyParams.getInstance(keyInfo.algId.parameters)));
        }
    }

    public static final class KemKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            try
            {
                // Structured read: the encoded key as an octet string.
                ASN1OctetString s = ASN1OctetString.getInstance(keyInfo.parsePublicKey());
                return new KemPublicKeyParameters((KemKeyParameters)PqcUtils.kemKeyParams.get(keyInfo.algId.algorithm), s.string);
            }
            catch (Exception ex)
            {
                // Fallback on any exception: the raw bit-string octets with the same parameters,
                // so keys encoded either way convert.
                return new KemPublicKeyParameters((KemKeyParameters)PqcUtils.kemKeyParams.get(keyInfo.algId.algorithm), keyInfo.keyData.getOctets());
            }
        }
    }

    public static final class KeyPairConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Looked up before the try so the structured path and the fallback path use the same
            // keySpec.
            KyberVariant keySpec = (KyberVariant)PqcUtils.kyberVariants.get(keyInfo.algId.algorithm);

            try
            {
                // A WrappedKeyPair supplies two byte arrays for the two-array constructor; the
                // fallback uses the single-array constructor with the raw octets instead.
                WrappedKeyPair wrapped = WrappedKeyPair.fromAsn1(keyInfo.parsePublicKey());

                return new KyberPublicKeyParameters(keySpec, ByteArrays.copy(wrapped.firstPart),
                        ByteArrays.copy(wrapped.secondPart));
            }
            catch (Exception ex)
            {
                byte[] pubEnc = keyInfo.keyData.getOctets();

                return new KyberPublicKeyParameters(keySpec, pubEnc);
            }
        }
    }

    public static final class MultiParamConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The encoded key must be an ASN.1 sequence; only element 0 is read, as an octet
            // string, and any further elements are ignored.
            ASN1Sequence seq = ASN1Sequence.getInstance(keyInfo.parsePublicKey());

            byte[] seedKey = ASN1OctetString.getInstance(seq.getObjectAt(0)).string;

            return new MultiParamPublicKeyParameters((MultiParamKeyParameters) PqcUtils.multiParamKeyParams.get(keyInfo.algId.algorithm), seedKey);
        }
    }

    public static final class ParamSpecConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            ASN1Encodable keyInfoData = keyInfo.parsePublicKey();

            TaggedKeyInfo taggedKeyInfo = null;
            if (keyInfoData != null)
            {
                ASN1Sequence s = ASN1Sequence.getInstance(keyInfoData);

                taggedKeyInfo = new TaggedKeyInfo(s);
            }

            int majorVersion = taggedKeyInfo.majorVersion;

            // The digest name comes from the algorithm inside the tagged key info's own
            // parameters, not from keyInfo.algId.
            MatrixPublicKeyParameters paramSpec = new MatrixPublicKeyParameters(false,
                PqcUtils.lookupDigestName(taggedKeyInfo.parameters.algorithm));

            // Version numbers are copied from the parsed structure onto the result after
            // construction.
            paramSpec.majorVersion = majorVersion;
            paramSpec.minorVersion = taggedKeyInfo.minorVersion;

            // A fresh BinaryMatrix receives the three size fields as plain ints, then a row-by-row
            // copy of the matrix.
            BinaryMatrix keyParams = new BinaryMatrix();
            BinaryMatrix keyInfo2 = taggedKeyInfo.keyParams;

            keyParams.numColumns = keyInfo2.numColumns;
            keyParams.numRows = keyInfo2.numRows;
            keyParams.length = keyInfo2.length;

            // copy each row so the new matrix shares no arrays with the parsed key
            int[][] rows = keyInfo2.matrix;
            keyParams.matrix = new int[rows.length][];
            // Each row keeps its own length, so a jagged matrix with rows of 2 and 5 ints comes
            // out with rows of 2 and 5 ints.
            for (int i = 0; i < keyParams.matrix.length; i++)
            {
                int[] row = rows[i];
                int[] rowCopy = new int[row.length];
                System.arraycopy(row, 0, rowCopy, 0, row.length);
                keyParams.matrix[i] = rowCopy;
            }

            paramSpec.matrix = keyParams;

            return paramSpec;
        }
    }
    public static final class ParsedBytesConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            try
            {
                // Structured read as an octet string; the catch below falls back to the raw
                // bit-string octets with the same parameters.
                ASN1OctetString s = ASN1OctetString.getInstance(keyInfo.parsePublicKey());
                return new ParsedBytesPublicKeyParameters((ParsedBytesParameters)PqcUtils.parsedBytesParams.get(keyInfo.algId.algorithm), s.string);
            }
            catch (Exception ex)
            {
                return new ParsedBytesPublicKeyParameters((ParsedBytesParameters)PqcUtils.parsedBytesParams.get(keyInfo.algId.algorithm),
                    keyInfo.keyData.getOctets());
            }
        }
    }


    public static final class PlainKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The octet-string contents become the key with no fallback; the parameters come from
            // the plain-key table for this identifier.
            byte[] services = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

            PlainKeyParameters params = (PlainKeyParameters)PqcUtils.plainKeyParams.get(keyInfo.algId.algorithm);
            return new PlainPublicKeyParameters(params, services);
        }
    }

    public static final class RainbowKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Same single-layout pattern as PlainKeyConverter, using the rainbowParams table.
            byte[] encoded = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

            RainbowParameters params = (RainbowParameters)PqcUtils.rainbowParams.get(keyInfo.algId.algorithm);

            return new RainbowPublicKeyParameters(params, encoded);
        }
    }

    public static final class RawDataConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Reads the raw bit-string octets without any ASN.1 parsing and passes copyOfRange the
            // bounds 1 and data.length, for example 1 and 100 for a 100-byte payload.
            byte[] data = keyInfo.keyData.getOctets();

            FalconParameters params = (FalconParameters)PqcUtils.falconParams.get(keyInfo.algId.algorithm);
            return new FalconPublicKeyParameters(params, ByteArrays.copyOfRange(1, data.length, data));
        }
    }

    public static final class RawPointConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Needs no parameter lookup: the bit-string bytes alone build the key, so this
            // converter ignores algId entirely.
            return new RawPointPublicKeyParameters(keyInfo.keyData.getBytes());
        }
    }

    public static final class SecurityCategoryConverter
        extends KeyConverter
    {

        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The category comes from a table keyed by the identifier, and the switch below
            // accepts only 5 and 6.
            int categoryId = (Integer) PqcUtils.securityCategories.get(keyInfo.algId.algorithm);
            byte[] SQIsignData = keyInfo.keyData.getOctets();

            SecurityCategoryPublicKeyParameters SQIsignParam  = new SecurityCategoryPublicKeyParameters(false);

            // length checking
            int expectedLength = 0;
            // Each accepted category fixes one exact key length: category 5 with 14880 bytes
            // passes, 14879 bytes fails at the size check, and category 7 fails here before any
            // length is looked at.
            switch (categoryId)
            {
            case 5:
                expectedLength = 14880;
                break;
            case 6:
                expectedLength = 38432;
                break;
            default:
                throw new IllegalArgumentException(StringHelper.concat(categoryId, "unknown security category: "));
            }
            if (SQIsignData.length != expectedLength)
            {
                throw new IllegalArgumentException("invalid key size for security category");
            }

            // Fields are set only after both checks pass, so a rejected key never yields a
            // returned object.
            SQIsignParam.categoryId = categoryId;
            SQIsignParam.keyBytes = ByteArrays.copy(SQIsignData);

            return SQIsignParam;
        }
    }

    public static final class SeedKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The seed key is read as an octet string with no fallback and paired with the
            // seed-key parameters for this identifier.
            byte[] seedKey = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

            SeedKeyParameters keyParams = (SeedKeyParameters) PqcUtils.seedKeyParams.get(keyInfo.algId.algorithm);
            return new SeedPublicKeyParameters(keyParams, seedKey);
        }
    }

    public static final class SignatureConverter
        extends KeyConverter
    {
        /**
         * Static so it can be called without a converter instance; it decodes the bit-string
         * octets as ASN.1 and chooses among three layouts.
         */
        public static SignaturePublicKeyParameters parseSignature(SignatureParameters sigParams, BitString sigBytes)
        {
            try
            {
                ASN1Encodable derSig = ASN1Encodable.fromByteArray(sigBytes.getOctets());

                // A sequence yields the two-part form from elements 0 and 1, for example two octet
                // strings of 32 and 64 bytes; a bare octet string yields the one-part form.
                if (derSig instanceof ASN1Sequence)
                {
                    ASN1Sequence seq = ASN1Sequence.getInstance(derSig);

                    return new SignaturePublicKeyParameters(sigParams, ASN1OctetString.getInstance(seq.getObjectAt(0)).string,
                        ASN1OctetString.getInstance(seq.getObjectAt(1)).string);
                }

                return new SignaturePublicKeyParameters(sigParams, ASN1OctetString.getInstance(derSig).string);
            }
            catch (Exception ex)   // fallback
            {
                // Octets that do not decode, or whose reads above throw for any reason, fall back
                // to the raw octets as a single key.
                return new SignaturePublicKeyParameters(sigParams, sigBytes.getOctets());
            }
        }

        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // The parameter lookup happens before parsing, so the same parameters apply whichever
            // layout parseSignature picks.
            return parseSignature((SignatureParameters)PqcUtils.signatureParams.get(keyInfo.algId.algorithm), keyInfo.keyData);
        }
    }

    public static final class SpecKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            try
            {
                // Structured read: the octet string goes through copyOfRange with bounds 4 and its
                // length; the fallback passes the raw octets whole, with no such range.
                ASN1OctetString s = ASN1OctetString.getInstance(keyInfo.parsePublicKey());
                byte[] data = s.string;
                return new SpecPublicKeyParameters((SpecKeyParameters) PqcUtils.specKeyParams.get(keyInfo.algId.algorithm), ByteArrays.copyOfRange(4, data.length, data));
            }
            catch (Exception ex)
            {
                byte[] pubEnc = keyInfo.keyData.getOctets();

                return new SpecPublicKeyParameters((SpecKeyParameters) PqcUtils.specKeyParams.get(keyInfo.algId.algorithm), pubEnc);
            }
        }
    }

    public static final class WrappedKeyConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Same single-layout pattern as SeedKeyConverter, using the wrapped-key parameter
            // table.
            byte[] wrapped = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

            WrappedKeyParameters keyParams = (WrappedKeyParameters) PqcUtils.wrappedKeyParams.get(keyInfo.algId.algorithm);
            return new WrappedPublicKeyParameters(keyParams, wrapped);
        }
    }

    public static final class XmssConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // algId.parameters tells two encodings apart: a non-null XmssKeyParams means the key
            // body is a sequence holding publicSeed and root, otherwise the body is one octet
            // string.
            XmssKeyParams params = XmssKeyParams.getInstance(keyInfo.algId.parameters);

            if (params != null)
            {
                ASN1ObjectIdentifier treeDigest = params.treeDigest.algorithm;

                ASN1Encodable keyData = keyInfo.parsePublicKey();
                XmssPublicKey res = null;
                if (keyData != null)
                {
                    res = new XmssPublicKey(ASN1Sequence.getInstance(keyData));
                }

                // Tree height comes from the parameters, and the digest from looking up the tree
                // digest identifier.
                XmssParameters p = new XmssParameters(params.height, PqcUtils.lookupDigest(treeDigest));
                XmssPublicKeyParameters.Builder builder = new XmssPublicKeyParameters.Builder(p);
                // Seed and root each pass through ByteArrays.copy and then XmssUtil.cloneArray
                // before reaching the builder.
                builder.publicSeed = XmssUtil.cloneArray(ByteArrays.copy(res.publicSeed));
                builder.root = XmssUtil.cloneArray(ByteArrays.copy(res.root));
                return new XmssPublicKeyParameters(builder);
            }
            else
            {
                // The octet string serves twice: an int read from its start picks the parameter
                // set from LOOKUP, and the same array, through XmssUtil.cloneArray, becomes
                // builder.publicKey.
                byte[] treeDigest = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;

                XmssParameters p = XmssParameters.LOOKUP.get(BytePack.bigEndianToInt(0, treeDigest));
                XmssPublicKeyParameters.Builder builder = new XmssPublicKeyParameters.Builder(p);
                builder.publicKey = XmssUtil.cloneArray(treeDigest);
                return new XmssPublicKeyParameters(builder);
            }
        }
    }

    public static final class XmssMtConverter
        extends KeyConverter
    {
        @Override
        public final AsymmetricKeyParameter convert(SubjectPublicKeyInfo keyInfo)
            throws IOException
        {
            // Mirrors XmssConverter with the XmssMt types; the parameters add a layer count
            // alongside height and digest.
            XmssMtKeyParams params = XmssMtKeyParams.getInstance(keyInfo.algId.parameters);

            if (params != null)
            {
                ASN1ObjectIdentifier treeDigest = params.treeDigest.algorithm;

                ASN1Encodable keyData = keyInfo.parsePublicKey();
                XmssPublicKey res = null;
                if (keyData != null)
                {
                    res = new XmssPublicKey(ASN1Sequence.getInstance(keyData));
                }

                XmssMtParameters p = new XmssMtParameters(params.height, params.layers, PqcUtils.lookupDigest(treeDigest));

                XmssMtPublicKeyParameters.Builder builder = new XmssMtPublicKeyParameters.Builder(p);
                builder.publicSeed = XmssUtil.cloneArray(ByteArrays.copy(res.publicSeed));
                builder.root = XmssUtil.cloneArray(ByteArrays.copy(res.root));

                return new XmssMtPublicKeyParameters(builder);
            }
            else
            {
                // As in XmssConverter, one int read from the octet string selects the parameter
                // set, and the full string becomes the public key.
                byte[] treeDigest = ASN1OctetString.getInstance(keyInfo.parsePublicKey()).string;
                XmssMtParameters p = XmssMtParameters.LOOKUP.get(BytePack.bigEndianToInt(0, treeDigest));
                XmssMtPublicKeyParameters.Builder builder = new XmssMtPublicKeyParameters.Builder(p);
                builder.publicKey = XmssUtil.cloneArray(treeDigest);
                return new XmssMtPublicKeyParameters(builder);
            }
        }
    }

    /**
     * Runs once during class initialization, after the converters field initializer, since static
     * initializers run in textual order; the map is therefore filled before fromKeyInfo's first
     * lookup.
     */
    static
    {
        // HashMap.put replaces any value already stored under an equal key, so where two lines
        // here use equal identifiers, the later line decides.
        converters.put(PQCObjectIdentifiers.g, new SecurityCategoryConverter());
        converters.put(PQCObjectIdentifiers.h, new SecurityCategoryConverter());
        // The same converter type can serve identifiers from different constant classes; each put
        // creates a separate instance.
        converters.put(IsaraObjectIdentifiers.a, new XmssConverter());
        converters.put(PQCObjectIdentifiers.e, new XmssMtConverter());
        converters.put(IsaraObjectIdentifiers.b, new XmssMtConverter());
        converters.put(PKCSObjectIdentifiers.a, new CompressedPointConverter());
        converters.put(PQCObjectIdentifiers.a, new ParamSpecConverter());
        converters.put(PQCObjectIdentifiers.d, new XmssConverter());
        converters.put(PQCObjectIdentifiers.c, new RawPointConverter());
        converters.put(PQCObjectIdentifiers.b, new ExtPointConverter());

        // Each of these identifiers is passed with the map to KeyConverterRegistry.register; what
        // that call stores is decided there, not in this class.
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.g);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.h);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.i);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.j);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.k);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.l);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.m);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.n);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.o);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.p);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.q);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.r);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.s);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.t_3);
        // Among the registered identifiers, u, Z and c0 are put directly with SpecKeyConverter.
        converters.put(BCObjectIdentifiers.u, new SpecKeyConverter());
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.v);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.w);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.x);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.y);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.z);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.A);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.B);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.C);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.D);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.E);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.F);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.G);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.H);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.I);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.J);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.K);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.L);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.M);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.N);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.O);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.P);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.Q);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.T);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.S);
        converters.put(BCObjectIdentifiers.Z, new SpecKeyConverter());
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.Y);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.V);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.U);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.b0);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.a0);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.X);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.W);
        KeyConverterRegistry.register(converters, BCObjectIdentifiers.d0);
        converters.put(BCObjectIdentifiers.c0, new SpecKeyConverter());

        // The only identifier here built from a dotted string instead of a constant; it goes
        // through register like its neighbours.
        KeyConverterRegistry.register(converters, new ASN1ObjectIdentifier("1.3.9999.6.4.10"));

        // CipherBytesConverter group: the structured CipherBytesPublicKey read comes first, with
        // raw octets on failure.
        converters.put(BCObjectIdentifiers.J0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.K0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.L0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.M0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.N0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.O0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.P0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.Q0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.R0, new CipherBytesConverter());
        converters.put(BCObjectIdentifiers.S0, new CipherBytesConverter());

        // DsaKeyConverter group: octet-string key with no fallback.
        converters.put(BCObjectIdentifiers.U0, new DsaKeyConverter());
        converters.put(BCObjectIdentifiers.V0, new DsaKeyConverter());
        converters.put(BCObjectIdentifiers.W0, new DsaKeyConverter());
        converters.put(BCObjectIdentifiers.X0, new DsaKeyConverter());
        converters.put(BCObjectIdentifiers.Y0, new DsaKeyConverter());
        converters.put(BCObjectIdentifiers.Z0, new DsaKeyConverter());

        // MultiParamConverter group: the key must be a sequence whose first element is an octet
        // string.
        converters.put(BCObjectIdentifiers.b1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.c1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.d1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.e1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.f1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.g1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.h1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.i1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.j1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.k1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.l1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.m1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.n1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.o1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.p1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.q1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.r1, new MultiParamConverter());
        converters.put(BCObjectIdentifiers.s1, new MultiParamConverter());

        // SeedKeyConverter group: octet-string key with no fallback.
        converters.put(BCObjectIdentifiers.g0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.h0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.i0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.j0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.k0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.l0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.m0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.n0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.o0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.p0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.q0, new SeedKeyConverter());
        converters.put(BCObjectIdentifiers.r0, new SeedKeyConverter());

        // WrappedKeyConverter group; listing y1 before x1 has no effect unless the two identifiers
        // are equal.
        converters.put(BCObjectIdentifiers.u1, new WrappedKeyConverter());
        converters.put(BCObjectIdentifiers.v1, new WrappedKeyConverter());
        converters.put(BCObjectIdentifiers.w1, new WrappedKeyConverter());
        converters.put(BCObjectIdentifiers.y1, new WrappedKeyConverter());
        converters.put(BCObjectIdentifiers.x1, new WrappedKeyConverter());
        converters.put(BCObjectIdentifiers.z1, new WrappedKeyConverter());

        // RawDataConverter pair: raw bit-string octets with no ASN.1 parsing.
        converters.put(BCObjectIdentifiers.s0, new RawDataConverter());
        converters.put(BCObjectIdentifiers.t0, new RawDataConverter());


        // KeyPairConverter group: the two-part wrapped pair comes first, with a single raw array
        // on failure.
        converters.put(BCObjectIdentifiers.B1, new KeyPairConverter());
        converters.put(BCObjectIdentifiers.C1, new KeyPairConverter());
        converters.put(BCObjectIdentifiers.D1, new KeyPairConverter());
        converters.put(BCObjectIdentifiers.E1, new KeyPairConverter());
        converters.put(BCObjectIdentifiers.F1, new KeyPairConverter());
        converters.put(BCObjectIdentifiers.G1, new KeyPairConverter());

        // PlainKeyConverter group: octet-string key with no fallback.
        converters.put(BCObjectIdentifiers.I1, new PlainKeyConverter());
        converters.put(BCObjectIdentifiers.J1, new PlainKeyConverter());
        converters.put(BCObjectIdentifiers.K1, new PlainKeyConverter());
        converters.put(BCObjectIdentifiers.L1, new PlainKeyConverter());
        converters.put(BCObjectIdentifiers.M1, new PlainKeyConverter());
        converters.put(BCObjectIdentifiers.N1, new PlainKeyConverter());

        // CurveKeyConverter group: octet-string key with no fallback.
        converters.put(BCObjectIdentifiers.P1, new CurveKeyConverter());
        converters.put(BCObjectIdentifiers.Q1, new CurveKeyConverter());
        converters.put(BCObjectIdentifiers.R1, new CurveKeyConverter());
        converters.put(BCObjectIdentifiers.S1, new CurveKeyConverter());
        converters.put(BCObjectIdentifiers.T1, new CurveKeyConverter());
        converters.put(BCObjectIdentifiers.U1, new CurveKeyConverter());

        // SignatureConverter group: sequence, bare octet string or raw octets, as chosen by
        // parseSignature.
        converters.put(BCObjectIdentifiers.u0, new SignatureConverter());
        converters.put(BCObjectIdentifiers.v0, new SignatureConverter());
        converters.put(BCObjectIdentifiers.w0, new SignatureConverter());
        converters.put(BCObjectIdentifiers.x0, new SignatureConverter());
        converters.put(BCObjectIdentifiers.y0, new SignatureConverter());
        converters.put(BCObjectIdentifiers.z0, new SignatureConverter());


        // ParsedBytesConverter group: octet string first, raw octets on failure.
        converters.put(BCObjectIdentifiers.W1, new ParsedBytesConverter());
        converters.put(BCObjectIdentifiers.X1, new ParsedBytesConverter());
        converters.put(BCObjectIdentifiers.Y1, new ParsedBytesConverter());

        // KemKeyConverter group: octet string first, raw octets on failure.
        converters.put(BCObjectIdentifiers.a2, new KemKeyConverter());
        converters.put(BCObjectIdentifiers.b2, new KemKeyConverter());
        converters.put(BCObjectIdentifiers.c2, new KemKeyConverter());

        // RainbowKeyConverter group: octet-string key with no fallback.
        converters.put(BCObjectIdentifiers.B0, new RainbowKeyConverter());
        converters.put(BCObjectIdentifiers.C0, new RainbowKeyConverter());
        converters.put(BCObjectIdentifiers.D0, new RainbowKeyConverter());
        converters.put(BCObjectIdentifiers.E0, new RainbowKeyConverter());
        converters.put(BCObjectIdentifiers.F0, new RainbowKeyConverter());
        converters.put(BCObjectIdentifiers.G0, new RainbowKeyConverter());
    }
}
