/*
 * Collects the help screens' resource ids under short Java names, grouped by kind into colours,
 * drawables, view ids, layouts and strings. Each field copies its R value when its group
 * initializes, so a renamed resource breaks compilation here. The outer class and every nested
 * group have private constructors, so only the static fields are ever used.
 */
package kudo.mobile.app.help;

/**
 * Resource ids of the help screens, each the R field of the same resource.
 */
public final class HelpResources {

  /**
   * No instances: the outer class only serves as a namespace for the groups below.
   */
  private HelpResources() {
  }

  /**
   * Colours.
   */
  public static final class ColorResources {

    private ColorResources() {
    }

    /**
     * The only colour this holder exposes.
     */
    public static final int voteSelected = R.color.vote_selected;
  }

  /**
   * Drawables.
   */
  public static final class DrawableResources {

    private DrawableResources() {
    }

    public static final int iconEmail = R.drawable.icon_email;
    public static final int iconPhone = R.drawable.icon_phone;
  }

  /**
   * View ids.
   */
  public static final class IdResources {

    private IdResources() {
    }

    /**
     * Field names mix camelCase and the resource's own snake_case; either way each points at the R
     * id of the same words, for example articleBody at R.id.article_body.
     */
    public static final int articleBody = R.id.article_body;
    public static final int articleList = R.id.article_list;
    public static final int articleProgress = R.id.article_progress;
    public static final int articleTitle = R.id.article_title;
    public static final int categoryButton = R.id.category_button;
    public static final int categoryList = R.id.category_list;
    public static final int categoryProgress = R.id.category_progress;
    public static final int contactChannelButton = R.id.contact_channel_button;
    public static final int contactDivider = R.id.contact_divider;
    public static final int contactIcon = R.id.contact_icon;
    public static final int contactUsButton = R.id.contact_us_button;
    public static final int contactValue = R.id.contact_value;
    /**
     * The ticket form's fields, from desc_input down to title_layout, keep the snake_case names of
     * their ids.
     */
    public static final int desc_input = R.id.desc_input;
    public static final int desc_layout = R.id.desc_layout;
    public static final int done_button = R.id.done_button;
    public static final int downvoteButton = R.id.downvote_button;
    public static final int emailChannelButton = R.id.email_channel_button;
    public static final int email_input = R.id.email_input;
    public static final int email_layout = R.id.email_layout;
    public static final int feedbackCard = R.id.feedback_card;
    public static final int itemTitle = R.id.item_title;
    public static final int loadingProgress = R.id.loading_progress;
    public static final int name_input = R.id.name_input;
    public static final int name_layout = R.id.name_layout;
    public static final int productButton = R.id.product_button;
    public static final int section_list = R.id.section_list;
    public static final int section_progress = R.id.section_progress;
    public static final int submit_button = R.id.submit_button;
    public static final int submit_progress = R.id.submit_progress;
    public static final int title_input = R.id.title_input;
    public static final int title_layout = R.id.title_layout;
    public static final int upvoteButton = R.id.upvote_button;
    public static final int votingProgress = R.id.voting_progress;
  }

  /**
   * Layouts.
   */
  public static final class LayoutResources {

    private LayoutResources() {
    }

    /**
     * Two layouts use camelCase names and the rest keep their file names.
     */
    public static final int activityHelpArticle = R.layout.activity_help_article;
    public static final int activityHelpZendesk = R.layout.activity_help_zendesk;
    public static final int activity_help_create_ticket = R.layout.activity_help_create_ticket;
    public static final int activity_help_section = R.layout.activity_help_section;
    public static final int activity_help_ticket_created = R.layout.activity_help_ticket_created;
    public static final int itemContact = R.layout.item_contact;
    public static final int itemZendesk = R.layout.item_zendesk;
  }

  /**
   * Strings.
   */
  public static final class StringResources {

    private StringResources() {
    }

    public static final int dialogButtonLabel = R.string.dialog_button_label;
    public static final int emptyArticlesMessage = R.string.empty_articles_message;
    public static final int emptyCategoriesMessage = R.string.empty_categories_message;
    public static final int emptyCategoriesTitle = R.string.empty_categories_title;
    public static final int errorButton = R.string.error_button;
    /**
     * errorTitle, errorMessage and errorButton are separate strings from the error_dialog_* set
     * below.
     */
    public static final int errorMessage = R.string.error_message;
    public static final int errorTitle = R.string.error_title;
    public static final int error_dialog_button = R.string.error_dialog_button;
    public static final int error_dialog_message = R.string.error_dialog_message;
    public static final int error_dialog_title = R.string.error_dialog_title;
    public static final int error_field_required = R.string.error_field_required;
    public static final int error_invalid_email = R.string.error_invalid_email;
    public static final int helpArticleTitle = R.string.help_article_title;
    /**
     * helpTitle and help_title hold the same string id, so callers may use either name.
     */
    public static final int helpTitle = R.string.help_title;
    public static final int help_title = R.string.help_title;
    public static final int section_title = R.string.section_title;
    public static final int ticket_title = R.string.ticket_title;
  }
}
