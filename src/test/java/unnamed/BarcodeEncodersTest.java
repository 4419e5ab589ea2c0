/*
 * Checks the app's barcode writers by reading their output back with the zxing readers. QR codes
 * keep their error correction level and margin, bad input is refused, and Data Matrix follows the
 * requested shape. The Aztec high-level encoder must match the library encoder's bit output. The
 * QR mask evaluator scores the four penalty rules on small hand-drawn grids, built from strings of
 * 0 and 1 and copied cell by cell into the app's ByteMatrix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class BarcodeEncodersTest {

    private static BinaryBitmap bitmap(BitMatrix m) {
        // Dark modules become opaque black and light ones opaque white, in row-major order, so the
        // readers see a two-level image.
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
    }

    @Test
    public void qrCodeReadsBackWithItsHints() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 2);
        // Requesting 120 by 120 returns a matrix exactly that wide.
        BitMatrix matrix = new QrCodeWriter().encode("device-login:4F2A", BarcodeFormat.QR_CODE, 120, 120, hints);

        assertEquals(120, matrix.getWidth());
        Result result = new QRCodeReader().decode(bitmap(matrix));
        assertEquals("device-login:4F2A", result.getText());
        // The reader reports the level it decoded, H, matching the hint.
        assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // a 2-module margin: the symbol starts right after it when no padding is needed
        BitMatrix tight = new QrCodeWriter().encode("A", BarcodeFormat.QR_CODE, 0, 0, hints);
        // Width 0 asks for the smallest size. A one-letter text fits the 21-module version-1
        // symbol, and a 2-module margin on each side gives 21 + 4 = 25, so the first dark module
        // sits at x = 2.
        assertEquals(21 + 4, tight.getWidth());
        assertEquals(2, tight.getTopLeftOnBit()[0]);
    }

    @Test
    public void writersRefuseBadInput() {
        // Empty text, a format the QR writer does not make, and a negative width each throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new QrCodeWriter().encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> new QrCodeWriter().encode("x", BarcodeFormat.DATA_MATRIX, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> new DataMatrixWriter().encode("x", BarcodeFormat.DATA_MATRIX, -1, 10));
    }

    @Test
    public void dataMatrixReadsBackInTheRequestedShape() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE);
        BitMatrix rectangle = new DataMatrixWriter().encode("Order 1234", BarcodeFormat.DATA_MATRIX, 0, 0, hints);
        // FORCE_RECTANGLE with a 0 by 0 request gives a symbol whose width and height differ.
        assertNotEquals(rectangle.getWidth(), rectangle.getHeight());

        // Without hints, the 160-pixel request comes back 160 wide and reads back to the same
        // text.
        BitMatrix square = new DataMatrixWriter().encode("Order 1234", BarcodeFormat.DATA_MATRIX, 160, 160);
        assertEquals(160, square.getWidth());
        assertEquals("Order 1234", new DataMatrixReader().decode(bitmap(square)).getText());
    }

    @Test
    public void aztecEncodingMatchesTheReferenceEncoder() {
        // Each text leans on a different part of the encoder: upper and lower case, digits with
        // punctuation, CR LF, control and mixed characters, brackets, Latin-1 letters beyond
        // ASCII, and a long digit run.
        String[] texts = {
            "HELLO WORLD", "Hello World", "ABC123.456, xyz", "a. b, c: d\r\ne", "@^_`|~\u007f mixed",
            "{[(quotes)]} !?", "caf\u00e9 \u00ff\u00fe binary", "12345678901234567890",
        };
        for (String text : texts) {
            // ISO-8859-1 turns each character into exactly one byte, so the accented letters
            // become single high bytes.
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            String expected = new com.google.zxing.aztec.encoder.HighLevelEncoder(bytes).encode().toString();
            assertEquals(text, expected, new AztecHighLevelEncoder(bytes).encode().toString());
        }
        // Eighty bytes from 0x80 upward, all outside ASCII, form one long binary run.
        byte[] longBinary = new byte[80];
        for (int i = 0; i < longBinary.length; i++) {
            longBinary[i] = (byte) (0x80 + i);
        }
        assertEquals(new com.google.zxing.aztec.encoder.HighLevelEncoder(longBinary).encode().toString(),
                new AztecHighLevelEncoder(longBinary).encode().toString());
        // the quotation mark is PUNCT code 7 (ISO/IEC 24778); zxing 3.4.1's encoder table lacks it
        assertEquals(" ...X.... ....XXX",
                new AztecHighLevelEncoder("A\"".getBytes(StandardCharsets.ISO_8859_1)).encode().toString());
    }

    private static com.google.zxing.qrcode.encoder.ByteMatrix matrix(String... rows) {
        // Width comes from the first row and height from the number of rows, and a 1 marks a dark
        // cell.
        com.google.zxing.qrcode.encoder.ByteMatrix m =
                new com.google.zxing.qrcode.encoder.ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                m.set(x, y, rows[y].charAt(x) == '1');
            }
        }
        return m;
    }

    private static ByteMatrix own(com.google.zxing.qrcode.encoder.ByteMatrix m) {
        ByteMatrix copy = new ByteMatrix(m.getWidth(), m.getHeight());
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                copy.set(x, y, m.get(x, y));
            }
        }
        return copy;
    }

    @Test
    public void maskPenaltiesFollowTheFourRules() {
        // Rule 1: a run of five same-colour cells scores 3 and each cell beyond five adds 1, so
        // the first row's six dark cells give 3 + 1. The alternating rows, the last row and every
        // column have no run of five.
        ByteMatrix m = own(matrix(
                "1111110",
                "0101010",
                "1010101",
                "0101010",
                "1010101",
                "0101010",
                "1011101"));
        // rule 1: one run of six dark cells in the first row
        assertEquals(3 + 1, QrMaskEvaluator.scorePenalty(m));
        // rule 2: 3 points for each 2x2 block of one colour, dark or light
        assertEquals(0, QrMaskEvaluator.scoreBlocks(m));
        // The four corner 2x2 blocks are each one colour, two dark and two light, and every other
        // 2x2 window mixes colours, so 4 × 3 = 12.
        ByteMatrix blocks = own(matrix("1100", "1100", "0011", "0011"));
        assertEquals(4 * 3, QrMaskEvaluator.scoreBlocks(blocks));
        // rule 3: a finder-like 1011101 with four light cells beside it
        ByteMatrix finder = own(matrix(
                "00001011101", "00000000000", "00000000000", "00000000000", "00000000000", "00000000000",
                "00000000000", "00000000000", "00000000000", "00000000000", "00000000000"));
        // The 1011101 at x = 4 to 10 has four light cells before it, at x = 0 to 3, so it counts
        // once for 40. It ends at the edge, and no column or other row holds the pattern.
        assertEquals(40, QrMaskEvaluator.scoreFinderPatterns(finder));
        // rule 4: 10 points for each 5% away from half dark
        assertEquals(0, QrMaskEvaluator.scoreBalance(own(matrix("10", "01"))));
        assertEquals(100, QrMaskEvaluator.scoreBalance(own(matrix("11", "11"))));

        // Pattern 0 sets cells whose coordinates sum to an even number, 1 + 1 = 2. Pattern 2
        // depends on x mod 3, so x = 1 gives false. Only patterns 0 to 7 exist, so 8 throws.
        assertEquals(true, QrMaskEvaluator.isMaskBitSet(0, 1, 1));
        assertEquals(false, QrMaskEvaluator.isMaskBitSet(2, 1, 0));
        assertThrows(IllegalArgumentException.class, () -> QrMaskEvaluator.isMaskBitSet(8, 0, 0));
    }
}
