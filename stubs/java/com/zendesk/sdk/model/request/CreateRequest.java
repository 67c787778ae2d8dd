/*
 * Stand-in for the Zendesk SDK's CreateRequest (the Zendesk SDK is not served by any registry
 * here): a support ticket to open, with the requester's email, a subject and a description.
 */
package com.zendesk.sdk.model.request;

public class CreateRequest {
    private String email;
    private String subject;
    private String description;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "CreateRequest{email=" + email + ", subject=" + subject + ", description="
                + description + "}";
    }
}
