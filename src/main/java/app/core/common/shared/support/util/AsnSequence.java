/*
 * Encodes its elements as a constructed ASN.1 set with tag 49, and works out how many bytes that
 * encoding takes.
 */
package app.core.common.shared.support.util;

import java.io.IOException;

public final class AsnSequence extends AsnSetBase {
   @Override
   public final void encode(AsnOutputStream out, boolean withTag) throws IOException {
      // 49 is the constructed SET tag
      out.writeEncoded(withTag, 49, this.elements);
   }

   @Override
   public final int encodedLength(boolean withTag) throws IOException {
      int length;
      // The fixed overhead is 4 bytes when the tag is written and 3 bytes when it is not. Each
      // element then adds its own full tagged length, so two 5-byte elements with the tag give 4 +
      // 5 + 5 = 14.
      if (withTag) {
         length = 4;
      } else {
         length = 3;
      }

      AsnEncodable[] items = this.elements;
      int count = items.length;

      for(int index = 0; index < count; ++index) {
         length += items[index].toAsnPrimitive().encodedLength(true);
      }

      return length;
   }

   public AsnSequence() {
   }

   public AsnSequence(AsnVector vector) {
      super(vector);
   }

   public AsnSequence(boolean sort, AsnEncodable[] items) {
      super(sort, items);
   }
}
