/*
 * Stand-in for the Zendesk SDK's help-centre Section (the Zendesk SDK is not served by any
 * registry here): a section's id and name.
 */
package com.zendesk.sdk.model.helpcenter;

public class Section {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
