/*
 * Three tasbeeh button actions passed on to the host: next, restart, home.
 */
package com.galvenia.takbeer.Interfaces;

public interface ITasbeeh {

    void onClickNext();

    void onClickReStart();

    void onClickReturnHome();

}
