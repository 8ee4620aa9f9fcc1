/*
 * Pairs an algorithm identifier with content stored as an octet string, and converts between that
 * pair and a two-element DER sequence. Content can be given as raw bytes or as an ASN object,
 * which is encoded first. getInstance parses in the other direction, and getEncoded parses the
 * stored octets back into an ASN primitive.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.util.Enumeration;

public final class ContentInfoSequence extends AsnObject {
   public AlgorithmIdentifier identifier;
   public OctetString value;

   public ContentInfoSequence(AlgorithmIdentifier identifier, AsnObject content) throws IOException {
      // The content object is encoded here, and only its bytes are kept.
      this.value = new DerOctetString(content.toAsnPrimitive().toByteArray(), 0);
      this.identifier = identifier;
   }

   public ContentInfoSequence(AlgorithmIdentifier identifier, byte[] content) {
      this.value = new DerOctetString(content, 0);
      this.identifier = identifier;
   }

   /**
    * An existing instance is returned unchanged and null gives null. Anything else is parsed as a
    * sequence that must have exactly two elements; a three-element sequence, for example, throws
    * IllegalArgumentException with "Bad sequence size: 3".
    */
   public static ContentInfoSequence getInstance(Object source) {
      if (source instanceof ContentInfoSequence) {
         return (ContentInfoSequence)source;
      } else if (source != null) {
         AsnSequenceBase sequence = AsnSequenceBase.getInstance(source);
         ContentInfoSequence result = new ContentInfoSequence();
         if (sequence.size() == 2) {
            Enumeration objects = sequence.getObjects();
            // The identifier is read first and the octet string second, matching the order
            // toAsnPrimitive writes.
            result.identifier = AlgorithmIdentifier.getInstance(objects.nextElement());
            result.value = OctetString.getInstance(objects.nextElement());
            return result;
         } else {
            StringBuilder message = new StringBuilder("Bad sequence size: ");
            message.append(sequence.size());
            throw new IllegalArgumentException(message.toString());
         }
      } else {
         return null;
      }
   }

   @Override
   public final AsnPrimitive toAsnPrimitive() {
      // Encodes the identifier and then the value, the order getInstance expects when parsing.
      AsnVector vector = new AsnVector(2);
      vector.add(this.identifier);
      vector.add(this.value);
      return new DerSequence(vector);
   }

   public final AsnPrimitive getEncoded() throws IOException {
      return AsnPrimitive.fromByteArray(this.value.getOctets());
   }

   public ContentInfoSequence() {
   }
}
