package kudo.mobile.app.help.config;

/**
 * Supplies three strings: a title, a message and an action label.
 */
public interface HelpTextProvider {

    String getTitle();

    String getMessage();

    String getActionLabel();
}
