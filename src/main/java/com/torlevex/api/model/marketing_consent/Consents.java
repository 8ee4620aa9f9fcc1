package com.torlevex.api.model.marketing_consent;

/** The user's consents, by kind. */
public class Consents {
    private Marketing marketing;

    public Marketing getMarketing() { return marketing; }
    public void setMarketing(Marketing marketing) { this.marketing = marketing; }
}
