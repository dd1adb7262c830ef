/*
 * Encodes a fixed text with DataMatrixWriter, renders the BitMatrix as black and white pixels, and
 * decodes it with ZXing's DataMatrixReader to check the round trip; also checks that a format
 * other than DATA_MATRIX is refused.
 */
package barcode.datamatrix;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;

import java.util.Collections;

import org.junit.Test;

/** A DataMatrix symbol the writer makes reads back as the text it was given. */
public class DataMatrixWriterTest {

    @Test
    public void encodedSymbolDecodesToItsText() throws Exception {
        String text = "KINGSTAR-FIT 2026/12/16 0123456789";
        BitMatrix matrix = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 200, 200);

        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become opaque black and unset ones opaque white, in the row-major
                // layout RGBLuminanceSource expects, where row y starts at y * width.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)));
        // PURE_BARCODE tells the reader that the image holds only the unrotated symbol, which fits
        // a bitmap drawn straight from the matrix.
        String read = new DataMatrixReader().decode(bitmap,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();

        assertEquals(text, read);
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() {
        new DataMatrixWriter().encode("x", BarcodeFormat.QR_CODE, 10, 10);
    }
}
