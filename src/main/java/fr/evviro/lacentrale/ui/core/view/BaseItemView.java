/*
 * Contract for a row view that fills itself from one data item.
 */
package fr.evviro.lacentrale.ui.core.view;

public interface BaseItemView<T> {
    void bindView(T data);
}
