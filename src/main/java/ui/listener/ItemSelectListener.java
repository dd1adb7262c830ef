/*
 * Reports a click and a selection, each as an item position.
 */
package ui.listener;

public interface ItemSelectListener {
    void onItemClick(int position);
    void onItemSelected(int position);
}
