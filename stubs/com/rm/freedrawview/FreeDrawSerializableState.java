// Stand-in for the FreeDrawView fork (com.rm.freedrawview): the strokes and paint of a FreeDrawView, to restore elsewhere.
package com.rm.freedrawview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreeDrawSerializableState implements Serializable {
    final ArrayList<HistoryPath> paths;
    final int paintColor;
    final float paintWidth;

    FreeDrawSerializableState(List<HistoryPath> paths, int paintColor, float paintWidth) {
        this.paths = new ArrayList<>(paths);
        this.paintColor = paintColor;
        this.paintWidth = paintWidth;
    }
}
