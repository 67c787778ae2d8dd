/*
 * Binds saved suggestions to list rows and relays row actions to the view model: selecting picks
 * the suggestion, and deleting asks for confirmation. Items arrive untyped from BindingListAdapter
 * and are cast to PulsaInputSuggestion. Both the identity check and the content check compare only
 * the phone number.
 */
package kudo.mobile.app.airtime.pulsainputform;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.airtime.binding.ItemPhoneSuggestionBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;

public final class PulsaInputSuggestionAdapter extends BindingListAdapter
{

    final PulsaInputFormViewModel viewModel;

    @Override
    protected final void bindItem( ViewDataBinding boundView, Object item )
    {
        ItemPhoneSuggestionBinding binding = ( ItemPhoneSuggestionBinding ) boundView;
        binding.setSuggestion( PulsaInputSuggestion.class.cast( item ) );
        // A new listener is made on each bind. It only forwards to the view model, which raises
        // the events the activity handles.
        binding.setListener( new SuggestionActionListener()
        {

            @Override
            public void onSelect( final PulsaInputSuggestion suggestion )
            {
                viewModel.pickSuggestion( suggestion );
            }

            @Override
            public void onDelete( final PulsaInputSuggestion suggestion )
            {
                viewModel.requestDelete( suggestion );
            }

        } );
    }

    @Override
    protected final boolean areItemsSame( final Object oldItem, final Object newItem )
    {
        // Two rows count as the same item when their phone numbers are equal, whatever their
        // names.
        return PulsaInputSuggestion.class.cast( oldItem ).getCustomerPhoneNumber()
            .equals( PulsaInputSuggestion.class.cast( newItem ).getCustomerPhoneNumber() );
    }

    @Override
    protected final boolean areContentsEqual( final Object oldItem, final Object newItem )
    {
        // Uses the same phone-number test as areItemsSame, so a row whose only change is its name
        // counts as unchanged.
        return PulsaInputSuggestion.class.cast( oldItem ).getCustomerPhoneNumber()
            .equals( PulsaInputSuggestion.class.cast( newItem ).getCustomerPhoneNumber() );
    }

    public PulsaInputSuggestionAdapter( PulsaInputFormViewModel viewModel )
    {
        this.viewModel = viewModel;
    }

    @Override
    protected final ViewDataBinding createBinding( ViewGroup parent, int viewType )
    {
        return ItemPhoneSuggestionBinding.inflate( LayoutInflater.from( parent.getContext() ), parent );
    }

    public interface SuggestionActionListener
    {

        void onSelect( PulsaInputSuggestion suggestion );

        void onDelete( PulsaInputSuggestion suggestion );

    }

}
