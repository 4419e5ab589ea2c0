/*
 * Holds the ZXing BitMatrix of a scan; the progress, error, torch and orientation callbacks have
 * empty bodies, so those events are accepted and dropped.
 */
package unnamed;

public final class QrScanState {
    private com.google.zxing.common.BitMatrix matrix;
    
    public com.google.zxing.common.BitMatrix getMatrix() {
        return matrix;
    }
    
    public void setMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }
    
    public void onProgress(int progress) {
    
    }
    
    public void onError(int error) {
    
    }
    
    public void onTorchChanged(boolean on) {
    
    }
    
    public void onOrientationChanged(int orientation) {
    
    }
    
}
