/*
 * Lets code that writes to an OutputStream send its bytes into a DataOutput, passing each write
 * call straight through without buffering; flush and close keep OutputStream's no-op defaults.
 */
package app.core.common.shared.support.util;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

public final class DataOutputStreamAdapter extends OutputStream {
   public final DataOutput output;

   public DataOutputStreamAdapter(DataOutput output) {
      this.output = output;
   }

   @Override
   public final void write(int value) throws IOException {
      // DataOutput.write(int) writes only the low eight bits, matching OutputStream's contract.
      this.output.write(value);
   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      int length = bytes.length;
      this.output.write(bytes, 0, length);
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      this.output.write(bytes, offset, length);
   }
}
