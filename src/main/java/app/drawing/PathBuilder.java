/*
 * Turns a list of pen dots into drawing paths. Each dot is mapped into view coordinates by the
 * scaler and buffered. A dot of type 2 closes the buffer into a HistoryPath, which is handed to
 * the callback.
 */
package app.drawing;

import com.rm.freedrawview.HistoryPath;
import com.rm.freedrawview.Point;
import com.fendaren.yominote.database.model.DotModel;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {

    public interface PathCallback<T> { void accept(T value); }

    /** 每遇到 type 为 2 的点，就把累积的点输出为一条路径 */
    public static void buildPaths(ViewBitmapScaler scaler, List<DotModel> inputList, PathCallback<HistoryPath> callback) {
        ArrayList<Point> tempPointList = new ArrayList<>();
        // The buffer is flushed only at a type-2 dot, so dots after the last type-2 dot never
        // reach the callback, and an empty list produces no paths.
        for (int i = 0; i < inputList.size(); i++) {
            DotModel dot = inputList.get(i);
            float[] pos = scaler.scalePoint(dot.ab_x, dot.ab_y);

            tempPointList.add(new Point(pos[0], pos[1], dot.angle, dot.force));

            if (dot.type == 2) {
                // The points are copied because the buffer is cleared next. Colour and size come
                // from the closing dot, and alpha is fixed at 255.
                callback.accept(new HistoryPath(new ArrayList<>(tempPointList), dot.parsePenColor(), dot.parsePenSize(), 255));
                tempPointList.clear();
            }
        }
    }
}
