/*
 * Renders one ticket of an order inside an order detail row and lets the user switch it between a
 * collapsed summary and an expanded listing. bindToggle draws the ticket once and wires the
 * toggle, so each tap flips the shared expanded flag and calls renderTickets again. renderTickets
 * clears the container, rebuilds the ticket view through findTicket, and refreshes the toggle
 * label and icon. findTicket reads expanded at every step, so the flag must be set before a render
 * starts. It inflates nested rows for bodies and their descriptions and, when expanded, for the
 * JSON-encoded detail pairs inside each description.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.ticket.detail.BodyDetail;
import kudo.mobile.app.entity.ticket.detail.DetailTicket;
import kudo.mobile.app.entity.ticket.detail.StandardDetailDescription;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;
import kudo.mobile.app.ui.KudoTextView;

public final class TicketDetailHolder extends OrderDetailViewHolder {

    private TextView toggleText;
    private ImageView toggleIcon;
    private LinearLayout ticketContainer;
    private RelativeLayout toggleLayout;
    /**
     * Shared by the click listener and every render. It is false at construction, so the first
     * render from bindToggle produces the collapsed summary.
     */
    private boolean expanded = false;

    public TicketDetailHolder(
            Context context,
            DisplayOptions options,
            Order order,
            List<OrderItem> items,
            View root ) {
        // The superclass receives all five arguments. This class later reads the inherited context
        // and order fields from it.
        super( context, options, order, items, root );

        // The four views are looked up under root once; renderTickets and updateToggleLabel reuse
        // them on every toggle.
        ticketContainer = root.findViewById( AppResources.Id.ticket_container );
        toggleLayout = root.findViewById( AppResources.Id.ticket_toggle );
        toggleText = root.findViewById( AppResources.Id.ticket_toggle_text );
        toggleIcon = root.findViewById(AppResources.Id.ticket_toggle_icon);

    }

    /**
     * Call after construction. It renders immediately, then shows the toggle even when
     * renderTickets drew nothing because the order has too few detail tickets.
     */
    public void bindToggle() {
        renderTickets();
        toggleLayout.setVisibility( View.VISIBLE );
        toggleLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Flip the flag first, then re-render, because findTicket and updateToggleLabel
                // both read the new value.
                expanded = !expanded;
                renderTickets();
            }
        } );
    }

    /**
     * Builds a fresh ticket view without attaching it (attachToRoot is false); the caller adds it
     * to container. Collapsed, the view hides body titles and shows a summary header. Expanded, it
     * shows the titles and each description's detail pairs and hides the header.
     */
    private View findTicket( DetailTicket detailTicket, ViewGroup container ) {

        // Keyed by the second word of each body title and valued by that body's description count.
        // LinkedHashMap keeps first-insertion order for the summary; a repeated word keeps its
        // first position but takes the later count.
        Map<String, Integer> mapTitle = new LinkedHashMap<>();

        View view = LayoutInflater.from( context ).inflate( AppResources.Layout.item_ticket_detail, container, false );

        LinearLayout linearLayoutList = view.findViewById( AppResources.Id.ticket_body_list );
        // Runs across all bodies, so collapsed numbering continues from one body to the next.
        int counter = 0;
        for ( int a = 0; a < detailTicket.getBodyDetails().size(); a++ ) {
            BodyDetail bodyDetail = detailTicket.getBodyDetails().get( a );
            View viewDetail = LayoutInflater.from( context )
                    .inflate(AppResources.Layout.item_ticket_body, linearLayoutList, false );
            LinearLayout linearLayoutDescription = viewDetail.findViewById( AppResources.Id.ticket_description_list );
            KudoTextView title = viewDetail.findViewById( AppResources.Id.ticket_body_title );
            // Requires a title with at least two words separated by single spaces; a one-word
            // title makes index 1 throw ArrayIndexOutOfBoundsException.
            String ticket = bodyDetail.getTitle().split( " " )[1];
            List<StandardDetailDescription> standardDetailDescriptionList = bodyDetail.getDescription();
            mapTitle.put( ticket, standardDetailDescriptionList.size() );
            if ( expanded ) {
                title.setVisibility( View.VISIBLE );
                title.setText( bodyDetail.getTitle() );
            } else {
                title.setVisibility( View.GONE );
            }

            for ( int b = 0; b < standardDetailDescriptionList.size(); b++ ) {
                counter++;
                StandardDetailDescription standardDetailDescription = standardDetailDescriptionList.get( b );
                View viewDescription = LayoutInflater.from( context ).inflate(AppResources.Layout.item_ticket_description,
                        linearLayoutDescription, false );
                LinearLayout linearLayout = viewDescription.findViewById( AppResources.Id.ticket_description_detail_list );
                KudoTextView ticketMenuName = viewDescription.findViewById( AppResources.Id.ticket_description_name );
                KudoTextView ticketNumber = viewDescription.findViewById( AppResources.Id.ticket_description_number );
                // Expanded numbering restarts in each body, while collapsed numbering uses the
                // running counter. With bodies of 2 and 3 descriptions, expanded shows 1, 2 then
                // 1, 2, 3, and collapsed shows 1 to 5.
                if (expanded) {
                    ticketNumber.setText( b + 1 + ". " );
                } else {
                    ticketNumber.setText( counter + ". " );
                }

                ticketMenuName.setText( standardDetailDescription.getKey() );
                Type listType = new TypeToken<List<StandardDetailDescription>>() {
                }.getType();
                Gson gson = new Gson();
                // The description value is a JSON array of key/value objects. It is parsed even
                // when collapsed, but only the expanded branch below uses the result.
                List<StandardDetailDescription> standards = gson.fromJson( standardDetailDescription.getValue(), listType );
                linearLayoutDescription.addView( viewDescription );

                if ( expanded ) {
                    for ( int c = 0; c < standards.size(); c++ ) {
                        StandardDetailDescription standardDetailRD = standards.get( c );
                        View viewRD = LayoutInflater.from( context ).inflate(AppResources.Layout.item_ticket_description_detail,
                                linearLayout, false );
                        KudoTextView textView = viewRD.findViewById( AppResources.Id.ticket_description_detail_text );
                        // A pair is rendered only if both key and value are non-blank after
                        // trimming. Otherwise its row is still added but left GONE.
                        if ( ! TextUtils.isEmpty( standardDetailRD.getKey().trim() ) && ! TextUtils.isEmpty(
                                standardDetailRD.getValue().trim() ) ) {
                            textView.setVisibility( View.VISIBLE );
                            textView.setText( standardDetailRD.getKey() + " : " + standardDetailRD.getValue() );
                        } else {
                            textView.setVisibility( View.GONE );
                        }
                        linearLayout.addView( viewRD );
                    }
                }
            }
            linearLayoutList.addView( viewDetail );
        }

        TextView txtHeader = view.findViewById( AppResources.Id.ticket_summary );
        // Example: bodies whose second title words are A (2 descriptions) and B (1) give the label
        // followed by " (2 A, 1 B)".
        String txt = context.getString( AppResources.StringIds.ticket_summary_label ) + " (";
        // With no bodies the loop adds nothing, so the trim below removes the " (" itself and the
        // header reads the label followed by ")".
        for ( Map.Entry<String, Integer> set : mapTitle.entrySet() ) {
            txt += set.getValue() + " " + set.getKey() + ", ";
        }
        // Drop the trailing separator before closing the bracket
        txt = txt.substring( 0, txt.length() - 2 ) + ")";
        if (!expanded) {
            txtHeader.setVisibility( View.VISIBLE );
            txtHeader.setText( txt );
        } else {
            txtHeader.setVisibility( View.GONE );
        }


        return view;
    }

    /**
     * Label and icon follow the current flag. This runs only at the end of a render that got past
     * the size check.
     */
    private void updateToggleLabel() {
        toggleText.setText(expanded
                ? context.getString( AppResources.StringIds.ticket_toggle_expanded )
                : context.getString( AppResources.StringIds.ticket_toggle_collapsed ) );
        toggleIcon.setImageResource(expanded
                ? AppResources.DrawableIds.ic_ticket_toggle_expanded
                : AppResources.DrawableIds.ic_ticket_toggle_collapsed );
    }

    private void renderTickets() {
        List<DetailTicket> detailTickets = order.getDetailTicket();

        // Only the element at index 2 is drawn, so at least three detail tickets are needed. With
        // fewer, the method returns before clearing, leaving the container and the toggle label as
        // they were.
        if ( detailTickets.size() <= 2 ) {
            return;
        }

        // Clearing before adding keeps repeated toggles from stacking copies of the ticket.
        if ( ticketContainer.getChildCount() > 0 ) {
            ticketContainer.removeAllViews();
        }

        ticketContainer.setVisibility( View.VISIBLE );

        DetailTicket detailTicket = detailTickets.get( 2 );
        View ticketView = findTicket( detailTicket, ticketContainer );
        ticketContainer.addView( ticketView );

        updateToggleLabel();
    }
}
