/*
 * These are request codes for image attachments; SponsoringActivityNew5 starts its gallery pick
 * with IMAGE and matches the same value in onActivityResult.
 */
package com.evderio.modicare.sponsoring;

public class UtilsInfo {

    /**
     * Request codes for picking an image with the camera or from the gallery.
     */
    public enum ATTACHMENT_TYPE {
        CAMERA(1),
        IMAGE(2);

        private final int requestCode;

        ATTACHMENT_TYPE(int requestCode) {
            this.requestCode = requestCode;
        }

        public int toInteger() {
            return requestCode;
        }
    }
}
