// Stand-in for AwesomeValidation (com.basgeekball.awesomevalidation), which no registry serves.
// Only the style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
