/*
 * Flattens the email, phone and WhatsApp contacts of one ContactChannel into a single ListView
 * list, in that order: all emails, then all phones, then all WhatsApp entries. getCount sums the
 * three sizes, and both getContactWithType and getView map a flat position to a group and index by
 * subtracting the sizes of the groups before it. The first row of each group shows the group's
 * divider unless it is position 0, and the email and phone groups also show an icon on that row.
 * Rows are recycled through a ContactViewHolder kept in the view's tag.
 */
package kudo.mobile.app.help;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.help.entity.Contact;
import kudo.mobile.app.help.entity.ContactChannel;

public final class ContactAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Taken once in the constructor; their three sizes define the row ranges used by every
     * position lookup below.
     */
    private List<Contact> emailContacts;
    private List<Contact> whatsappContacts;
    private List<Contact> phoneContacts;

    public ContactAdapter(Context context, ContactChannel contactChannel) {
        this.context = context;
        emailContacts = contactChannel.getEmailContacts();
        whatsappContacts = contactChannel.getWhatsappContacts();
        phoneContacts = contactChannel.getPhoneContacts();
    }

    @Override
    public final int getCount() {
        // Example: 2 emails, 3 phones and 1 WhatsApp contact give 6 rows, positions 0 to 5.
        return emailContacts.size() + whatsappContacts.size() + phoneContacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return getContactWithType(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Walks the groups in row order, subtracting each group's size from position. Example with 2
     * emails, 3 phones and 1 WhatsApp contact: position 4 becomes 2 after the email group and
     * picks phoneContacts.get(2); position 5 becomes 3, then 0, and picks the WhatsApp entry. A
     * position at or past getCount falls through every branch and returns a Pair of two nulls,
     * while a negative one indexes emailContacts and throws.
     */
    public final Pair<Contact, ContactType> getContactWithType(int position) {
        Contact contact = null;
        ContactType type = null;
        if (position < emailContacts.size()) {
            contact = emailContacts.get(position);
            type = ContactType.EMAIL;
        } else {
            position -= emailContacts.size();
            if (position < phoneContacts.size()) {
                contact = phoneContacts.get(position);
                type = ContactType.PHONE;
            } else {
                position -= phoneContacts.size();
                if (position < whatsappContacts.size()) {
                    contact = whatsappContacts.get(position);
                    type = ContactType.WHATSAPP;
                }
            }
        }
        return new Pair<Contact, ContactType>(contact, type);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder contactViewHolder;
        // A holder is created only for a freshly inflated row; a recycled view must have come from
        // this method so that its tag is a ContactViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(HelpResources.LayoutResources.itemContact, parent, false);
            contactViewHolder = new ContactViewHolder(convertView);
            convertView.setTag(contactViewHolder);
        } else {
            contactViewHolder = (ContactViewHolder) convertView.getTag();
        }
        int headerViewResId = 0;
        Contact currentContact;
        ContactType currentType;
        boolean isFirstType = false;
        // Same group mapping as getContactWithType, also noting whether the row is the first of
        // its group; here an out-of-range position throws from whatsappContacts.get rather than
        // yielding nulls.
        if (position < emailContacts.size()) {
            currentContact = emailContacts.get(position);
            isFirstType = position == 0;
            currentType = ContactType.EMAIL;
        } else {
            int index = position - emailContacts.size();
            if (index < phoneContacts.size()) {
                currentContact = phoneContacts.get(index);
                isFirstType = index == 0;
                currentType = ContactType.PHONE;
            } else{
                currentContact = whatsappContacts.get(index - phoneContacts.size());
                isFirstType = index - phoneContacts.size() == 0;
                currentType = ContactType.WHATSAPP;
            }
        }
        if (isFirstType) {
            switch (currentType) {
                case EMAIL:
                    headerViewResId = HelpResources.DrawableResources.iconEmail;
                    break;
                case PHONE:
                    headerViewResId = HelpResources.DrawableResources.iconPhone;
                    break;
            }
            // Row 0 hides the divider; a first row further down, such as position 2 when there are
            // 2 emails, shows it.
            if (position == 0) {
                contactViewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                contactViewHolder.divider.setVisibility(View.VISIBLE);
            }
            contactViewHolder.iconView.setImageResource(headerViewResId);
        } else {
            // Both the divider and the icon are reset on every bind because a recycled view may
            // still carry them from a first-of-group row; image resource 0 clears the image.
            contactViewHolder.divider.setVisibility(View.INVISIBLE);
            contactViewHolder.iconView.setImageResource(0);
        }
        contactViewHolder.valueView.setText(currentContact.getValue());
        return convertView;
    }

    /**
     * Caches the three child views looked up once at inflation so recycled rows skip findViewById.
     */
    private final static class ContactViewHolder {
        private ImageView iconView;
        private TextView valueView;
        private View divider;

        ContactViewHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(HelpResources.IdResources.contactIcon);
            valueView = (TextView) convertView.findViewById(HelpResources.IdResources.contactValue);
            divider = convertView.findViewById(HelpResources.IdResources.contactDivider);
        }
    }

    /**
     * Rows follow email, phone, WhatsApp regardless of this declaration order; the code here
     * refers to the constants only by name.
     */
    public enum ContactType {
        WHATSAPP, EMAIL, PHONE
    }
}
