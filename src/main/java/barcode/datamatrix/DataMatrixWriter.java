package barcode.datamatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array.
 *
 */
public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    /**
     * <p>
     * Encode a barcode.
     * </p>
     *
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param height The preferred height in pixels
     * @param width The preferred width in pixels
     * @param hints Additional parameters to supply to the encoder
     * @return {@link BitMatrix} representing encoded barcode image.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format,
                            int width, int height, Map<EncodeHintType, ?> hints) {

        // A null contents fails here with a NullPointerException before any format check; empty
        // contents are rejected.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is accepted. It makes the output the bare symbol at one pixel per module, because
        // scaling takes the larger of the requested size and the symbol size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        //1. step: Data encodation
        String encoded;
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            // Hint values are cast directly, so a value of the wrong type throws
            // ClassCastException.
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (minSize == null) {
                minSize = null;
            }
            maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (maxSize == null) {
                maxSize = null;
            }
        }

        encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // The symbol is chosen by encoded codeword count, under the same shape and size bounds
        // passed to the high-level encoder.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placement.place();

        //4. step: low-level encoding
        return encodeLowLevel(placement, symbolInfo, width, height);
    }

    /**
     * Encode the given symbol info to a bit matrix.
     *
     * @param placement     The DataMatrix placement.
     * @param symbolInfo    The symbol info to encode.
     * @param width         desired width of output
     * @param height        desired height of output
     * @return The bit matrix generated.
     */
    private static BitMatrix encodeLowLevel(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        // The matrix spans the whole symbol including the finder and timing borders, so it is
        // larger than the data region read from placement.
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // Each data region of matrixHeight rows starts with a timing row that is dark on even
            // columns and light on odd ones.
            if ((y % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int x2 = 0; x2 < symbolInfo.getSymbolWidth(); x2++) {
                    matrix.set(matrixX, matrixY, (x2 % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                // matrixX runs ahead of x by the border columns already written in this row.
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                matrixX = 0;
                for (int x2 = 0; x2 < symbolInfo.getSymbolWidth(); x2++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        //Convert byte matrix to bit matrix
        return scaleBitMatrix(matrix, width, height);
    }

    /**
     * Scaled BitMatrix.
     *
     * @param matrix Input encoded bitMatrix
     * @param width The desired {@link BitMatrix} width
     * @param height The desired {@link BitMatrix} height
     * @return The scaled {@link BitMatrix}
     */
    private static BitMatrix scaleBitMatrix(ByteMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Target maximum size w,h
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // Only a whole-number scale is used, so each module becomes a square of multiple by
        // multiple pixels. For example, a 10x10 symbol requested at 64x48 gives multiple 4,
        // content 40x40, left padding 12 and top padding 4.
        int multipleWidth = outputWidth / matrixWidth;
        int multipleHeight = outputHeight /matrixHeight;
        int multiple = Math.min(multipleWidth, multipleHeight);

        // Padding center coordinates
        int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

        BitMatrix output;

        // Padding
        // for example:origin 13*13,but output 17*17 then matrix+2padding
        if (height >= matrixHeight && width >= matrixWidth) {
            output = new BitMatrix(outputWidth, outputHeight);
        } else {
            // do not need to add padding
            output = new BitMatrix(matrixWidth, matrixHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        // Every pixel not covered by a dark module stays off.
        output.clear();
        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the bytematrix
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                // Only cells set to 1 are drawn; cells holding any other value stay light.
                if (matrix.get(inputX, inputY) == 1) {
                    // set square
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

}
