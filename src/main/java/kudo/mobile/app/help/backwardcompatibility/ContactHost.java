package kudo.mobile.app.help.backwardcompatibility;

import kudo.mobile.app.help.entity.ContactChannel;

/**
 * Supplies the contact channel settings used by the help screens.
 */
public interface ContactHost {

    boolean isChatEnabled();

    /**
     * Gates KudoActivity.openChannel; when this is false, no screen opens.
     */
    boolean isEmailEnabled();

    ContactChannel getContactChannel();

    String getDisplayName();

    void setChannelId(final String channelId);

}
