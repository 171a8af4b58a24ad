/*
 * Single-method listener that reports the position of a long-pressed item.
 */
package com.galvenia.takbeer.Interfaces;

public interface onLongClick {
    void onLongClick(int pos);

}
