/*
 * Sorts the airtime layout, view and string ids into nested classes by resource kind, and gives
 * two layouts a second name so code can reach the same resource through either. Aliased members
 * hold equal ints, so comparing one with its alias is true.
 */
package kudo.mobile.app.airtime;

/**
 * Names the airtime module's resources by their use in code; each member is the R field of the
 * same resource.
 */
public final class BindingIds {

  public static final class LayoutIds {
    public static final int activityPulsaInputForm = R.layout.activity_pulsa_input_form;
    public static final int itemOperatorList = R.layout.item_operator_list;
    /**
     * Same value as itemOperatorList, so inflating it gives the operator list item layout, not a
     * layout of its own.
     */
    public static final int item_voucher = R.layout.item_operator_list;
    public static final int itemPhoneSuggestionList = R.layout.item_phone_suggestion_list;
    public static final int pulsaOperatorListActivity = R.layout.pulsa_operator_list_activity;
    /**
     * Second name for pulsaOperatorListActivity, holding the same layout id.
     */
    public static final int activity_pulsa_operator_list = R.layout.pulsa_operator_list_activity;
  }

  public static final class ViewIds {
    public static final int customerNameInput = R.id.customer_name_input;
    public static final int sameAsCheckBox = R.id.same_as_check_box;
    public static final int operatorNameText = R.id.operator_name_text;
    public static final int operatorLayout = R.id.operator_layout;
    public static final int topCard = R.id.top_card;
    public static final int bottomCard = R.id.bottom_card;
    public static final int contactPickerButton = R.id.contact_picker_button;
    public static final int operator_recycler = R.id.operator_recycler;
  }

  public static final class string {
    public static final int pulsa_operator_title = R.string.pulsa_operator_title;
    public static final int voucher_target = R.string.voucher_target;
  }
}
