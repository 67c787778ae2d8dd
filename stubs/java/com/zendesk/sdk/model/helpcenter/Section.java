/*
 * Stand-in for the Zendesk SDK's help-centre Section (the Zendesk SDK is not served by any
 * registry here): a section's id and name.
 */
package com.zendesk.sdk.model.helpcenter;

public class Section {
    private Long id;
    private String name;

    public Section() {
    }

    /** One entry of the stand-in help centre's catalogue. */
    public Section(Long id, String name) {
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
