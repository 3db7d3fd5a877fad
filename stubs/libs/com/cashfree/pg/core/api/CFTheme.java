// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
package com.cashfree.pg.core.api;

public class CFTheme {

    private CFTheme() {
    }

    /**
     * Setters ignore their colors; the Cashfree SDK's theme applies them.
     */
    public static class CFThemeBuilder {

        public CFThemeBuilder setNavigationBarBackgroundColor(String color) {
            return this;
        }

        public CFThemeBuilder setNavigationBarTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setButtonBackgroundColor(String color) {
            return this;
        }

        public CFThemeBuilder setButtonTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setPrimaryTextColor(String color) {
            return this;
        }

        public CFThemeBuilder setSecondaryTextColor(String color) {
            return this;
        }

        public CFTheme build() {
            return new CFTheme();
        }
    }
}
