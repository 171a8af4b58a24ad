/*
 * Listener that reports a clicked item or list position.
 */
package com.galvenia.takbeer.Interfaces;

public interface Callback {

    void onItemClick(int pos);

    void onListClick(int pos);

}
