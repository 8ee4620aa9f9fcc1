package app.core.common.shared.support.util;

/** A byte data. */
public final class ByteDataPayload extends PayloadBase {

  /** The data. */
  public final byte[] data;

  /** Creates a new instance of the type {@link ByteDataPayload}. */
  public ByteDataPayload(DispatchRunnable4 dispatchRunnable, byte[] bytes) {
    super(true, dispatchRunnable);
    // The field is built from ByteArrays.copy rather than holding the caller's array reference.
    this.data = ByteArrays.copy(bytes);
  }
}
