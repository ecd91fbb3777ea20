/*
 * Holds one promotional entry: an image URL, a headline, body text and a call-to-action URL.
 * Callers read it through IPromoItem and fill it through the setters, as PromoItemMapper does when
 * it reads JSON. Each field stays null until it is set, and no setter checks its value.
 */
package com.selrorex.app.perapp;

public final class PromoItem implements IPromoItem{

    private String contentAdImageURL;
    private String contentAdHeadline;
    private String contentAdBody;
    private String callToActionURL;

    @Override
    public String getContentAdImageURL() {
        return contentAdImageURL;
    }

    @Override
    public String getContentAdHeadline() {
        return contentAdHeadline;
    }

    @Override
    public String getContentAdBody() {
        return contentAdBody;
    }

    @Override
    public String getCallToActionURL() {
        return callToActionURL;
    }

    public void setContentAdImageURL(String contentAdImageURL) {
        this.contentAdImageURL = contentAdImageURL;
    }

    public void setContentAdHeadline(String contentAdHeadline) {
        this.contentAdHeadline = contentAdHeadline;
    }

    public void setContentAdBody(String contentAdBody) {
        this.contentAdBody = contentAdBody;
    }

    public void setCallToActionURL(String callToActionURL) {
        this.callToActionURL = callToActionURL;
    }
}
