/*
 * Callback that receives the new width and height after a size change.
 */
package unnamed;

public interface OnSizeChangedListener {

	void onSizeChanged(int width, int height);
}
