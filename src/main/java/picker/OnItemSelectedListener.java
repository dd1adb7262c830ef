/*
 * Receives the index of the picker item that has been selected.
 */
package picker;

/**
 * 选中项监听器
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
