/*
 * Stand-in for the Zendesk SDK's help-centre Article (the Zendesk SDK is not served by any
 * registry here): an article's id, title and HTML body.
 */
package com.zendesk.sdk.model.helpcenter;

public class Article {
    private Long id;
    private String title;
    private String body;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The article's text as HTML. */
    public String getBody() {
        return body;
    }
}
