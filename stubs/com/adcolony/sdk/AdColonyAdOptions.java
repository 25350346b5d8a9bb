// Stand-in for the AdColony SDK: the options of a request, kept as given.
package com.adcolony.sdk;

public final class AdColonyAdOptions {
    boolean confirmationDialog;
    boolean resultsDialog;

    public void enableConfirmationDialog(boolean enabled) {
        this.confirmationDialog = enabled;
    }

    public void enableResultsDialog(boolean enabled) {
        this.resultsDialog = enabled;
    }
}
