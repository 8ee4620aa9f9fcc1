package com.torlevex.api.model.config;

/** The configured error texts, by group. */
public class ErrorMessages implements java.io.Serializable {
    private Validation VALIDATION;

    public Validation getVALIDATION() { return VALIDATION; }

    /** The texts of the validation errors. */
    public static class Validation implements java.io.Serializable {
        private String emptyMapLocation;

        public String getEmptyMapLocation() { return emptyMapLocation; }
    }
}
