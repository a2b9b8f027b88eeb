// Stand-in for UpdateChecker (com.rampo.updatechecker): not served from a registry; asks a store stand-in over HTTP (system property updatechecker.store) for a package's current version.
package com.rampo.updatechecker;

/**
 * The outcome of one check. Every method is called on the activity's UI thread. URL is the
 * market link of the checked package.
 */
public interface UpdateCheckerResult {

    /** The store has a newer version, found at least the required number of times. */
    void foundUpdateAndShowIt(String newVersionName, String URL);

    /** The store has a newer version, found fewer times than required so far. */
    void foundUpdateAndDontShowIt(String newVersionName, String URL);

    /** The store's version is the same as the installed one, or older. */
    void returnUpToDate(String newVersionName, String URL);

    /** The store lists no single version ("Varies with device"). */
    void returnMultipleApksPublished();

    /** The store could not be reached. */
    void returnNetworkError();

    /** The store does not know the package. */
    void returnAppUnpublished();

    /** The store answered something that is not a version. */
    void returnStoreError();
}
