// Stand-in for the AppUpdater library (com.github.javiersantos:appupdater), which no registry here
// serves: why a store check failed.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    // no listing URL set, or the listing could not be read
    NETWORK_NOT_AVAILABLE,
    // the listing was read but is not the expected JSON
    JSON_ERROR
}
