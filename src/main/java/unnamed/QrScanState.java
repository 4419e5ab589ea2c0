package unnamed;

public final class QrScanState {
    private com.google.zxing.common.HDw matrix;
    
    public com.google.zxing.common.HDw getMatrix() {
        return matrix;
    }
    
    public void setMatrix(com.google.zxing.common.HDw matrix) {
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
