/*
 * Reports pointer down and up events with the current pointer count.
 */
package touchgesture;

public interface PointerListener {
    void onPointerDown(int numberOfPointers);
    void onPointerUp(int numberOfPointers);
}
