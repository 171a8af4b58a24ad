// Stand-in for the AppUpdater library (com.github.javiersantos:appupdater), which no registry here
// serves: where the latest version is looked up.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
