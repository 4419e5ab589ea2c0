package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ViewStyle {
    @ColorInt
    int borderColor;
    int backgroundColor;
    int strokeWidth;
    int cornerRadius;
    int offset = 0;
    int position = 0;
    @ColorInt
    int[] colors = null;
    final List<ViewStyleItem> items = new ArrayList<>();
    int itemCount;
    ViewStyleItem selectedItem;
    int selectedIndex = -1;


    boolean enabled;
    int padding;

    public int getOffset() {
        return offset;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPosition() {
        return position;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
