/*
 * Stand-in for the Zendesk SDK's help-centre Article (the Zendesk SDK is not served by any
 * registry here): an article's id, title and HTML body.
 */
package com.zendesk.sdk.model.helpcenter;

public class Article {
    private Long id;
    private String title;
    private String body;

    public Article() {
    }

    /** One entry of the stand-in help centre's catalogue. */
    public Article(Long id, String title, String body) {
        this.id = id;
        this.title = title;
        this.body = body;
    }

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
