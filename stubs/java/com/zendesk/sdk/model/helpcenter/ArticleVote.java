/*
 * Stand-in for the Zendesk SDK's ArticleVote (the Zendesk SDK is not served by any registry here):
 * the vote recorded on an article, 1 for up and -1 for down.
 */
package com.zendesk.sdk.model.helpcenter;

public class ArticleVote {
    private Integer value;

    public ArticleVote() {
    }

    public ArticleVote(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
