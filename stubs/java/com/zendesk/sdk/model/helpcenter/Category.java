/*
 * Stand-in for the Zendesk SDK's help-centre Category (the Zendesk SDK is not served by any
 * registry here): a category's id and name.
 */
package com.zendesk.sdk.model.helpcenter;

public class Category {
    private Long id;
    private String name;

    public Category() {
    }

    /** One entry of the stand-in help centre's catalogue. */
    public Category(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
