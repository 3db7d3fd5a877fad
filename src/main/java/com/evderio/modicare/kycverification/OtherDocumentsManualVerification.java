/*
 * Supplies the title, labels, missing-front message and back-picture rule through the parent's
 * overridable hooks. Everything else is inherited unchanged from
 * ManualVerificationForAadhaarActivity.
 */
package com.evderio.modicare.kycverification;

/**
 * Manual address verification with a document other than Aadhaar, opened from
 * KycVerificationActivity with the same extras. A picture of the document is required; a second
 * one, of its back, may be added.
 */
public class OtherDocumentsManualVerification extends ManualVerificationForAadhaarActivity {

    @Override
    String getScreenTitle() {
        return "Document Manual Verification";
    }

    @Override
    String getDocumentNumberText() {
        // documentNumber is inherited from the parent class. A null value would print here as the
        // text null.
        return "Document No.: " + documentNumber;
    }

    @Override
    String getFrontLabel() {
        return "Picture of the document (tap to add)";
    }

    @Override
    String getBackLabel() {
        return "Back of the document, if any (tap to add)";
    }

    @Override
    String getFrontMissingMessage() {
        return "Please upload the document";
    }

    @Override
    boolean isBackSideRequired() {
        return false;
    }
}
