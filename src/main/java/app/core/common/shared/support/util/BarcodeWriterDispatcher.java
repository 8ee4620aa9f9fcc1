/*
 * Maps a barcode format to a matching writer and forwards the encode request to it. Each call to
 * encode builds a new writer in the switch, so no writer instance is shared between calls. It then
 * passes contents, format and hints through unchanged and returns that writer's matrix.
 */
package app.core.common.shared.support.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;

public final class BarcodeWriterDispatcher implements BarcodeWriter {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        BarcodeWriter writer;
        // Switching on a null format throws NullPointerException before any writer is built.
        switch (format) {
            case AZTEC: {
                writer = new AztecWriter();
                break;
            }
            case CODABAR: {
                writer = new CodaBarWriter();
                break;
            }
            case CODE_39: {
                writer = new Code39Writer();
                break;
            }
            case CODE_93: {
                writer = new Code93Writer();
                break;
            }
            case CODE_128: {
                writer = new Code128Writer();
                break;
            }
            case DATA_MATRIX: {
                writer = new DataMatrixWriter();
                break;
            }
            case EAN_8: {
                writer = new EAN8Writer();
                break;
            }
            case EAN_13: {
                writer = new EAN13Writer();
                break;
            }
            case ITF: {
                writer = new ITFWriter();
                break;
            }
            case PDF_417: {
                writer = new PDF417Writer();
                break;
            }
            case QR_CODE: {
                writer = new QRCodeWriter();
                break;
            }
            case UPC_A: {
                // UPC-A is the only case whose writer takes a constructor argument.
                writer = new UPCAWriter(0);
                break;
            }
            case UPC_E: {
                writer = new UPCEWriter();
                break;
            }
            // Any format without a case above ends here, so encoding fails with
            // IllegalArgumentException naming the format instead of producing a matrix.
            default: {
                throw new IllegalArgumentException("No encoder available for format " + format);
            }
        }
        return writer.encode(contents, format, hints);
    }
}
