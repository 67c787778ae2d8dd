/*
 * Implements the order transaction service over HTTP. Each network method enqueues one OrderApi
 * call, or a WalletApi call for the balance, and turns the ResultCallback and RetryCallback
 * outcomes into calls on the caller's typed callback. Most methods forward success payloads and
 * server error codes unchanged. They report a thrown failure as code 5 with its localized message,
 * a retry as 7 and a cancel as 1, taking message text from the StringLookup in some methods and
 * passing null in others. The feature-flag methods are not served here and throw. Beyond the three
 * injected clients the class keeps no state, so calls do not depend on each other's order.
 */
package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.entity.transaction.Checkout;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.OrderDeleteResponse;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.RefundDetail;
import kudo.mobile.app.entity.transaction.ReorderItem;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.ordercore.CoreResources;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.ordercore.util.StringLookup;
import kudo.mobile.app.printer.StrukText;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import okhttp3.ResponseBody;

public final class TransactionRepositoryImpl implements OrderTransactionService {

    /**
     * Client for every order endpoint; loadWalletBalance is the one method that goes through
     * walletApi instead.
     */
    private final OrderApi api;

    /**
     * Supplies the retry and cancel message text that several methods hand to their callbacks.
     */
    private final StringLookup messages;

    private WalletApi walletApi;


    /**
     * Package-private; TransactionRepositoryImplFactory builds it from injected providers.
     */
    TransactionRepositoryImpl( OrderApi api, WalletApi walletApi, StringLookup messages ) {
        this.api = api;
        this.walletApi = walletApi;
        this.messages = messages;
    }

    @Override
    public void loadVoucher( String token, String mobile, String voucherCode,
            final VoucherCallback callback ) {
        // The API takes the voucher code before the mobile number, the reverse of this method's
        // parameter order.
        api.postCheckVoucher( token, voucherCode, mobile ).enqueue( new ResultCallback<VoucherTransaction>() {
            @Override
            public void onSuccess( VoucherTransaction voucher ) {
                callback.onVoucherLoaded( voucher );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onVoucherError( code, error );
            }

            @Override
            public void onFailure( Throwable t ) {
                // A thrown failure carries no server status, so the fixed code 5 is sent with the
                // throwable's localized message, which may be null.
                callback.onVoucherError( 5,
                        t.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel both reach the caller as errors, with codes 7 and 1 and text
                // looked up from messages; nothing else is delivered for this request.
                callback.onVoucherError( 7,
                        messages.getString( CoreResources.Strings.retry_error_message ) );
            }

            @Override
            public void onCancel() {
                callback.onVoucherError( 1,
                        messages.getString( CoreResources.Strings.cancel_error_message ) );
            }
        } );
    }

    @Override
    public void cancelOrder( String token, String versionCode, String orderId,
            final OrderActionCallback callback ) {
        // Unlike loadVoucher, retry and cancel here report a null message, so the callback must
        // accept null error text.
        api.transactionRefundConfirmation( token, versionCode, orderId ).enqueue(
                new ResultCallback<Order>() {
                    @Override
                    public void onSuccess( Order order ) {
                        callback.onActionSuccess( order );
                    }

                    @Override
                    public void onError( int code, String error ) {
                        callback.onActionError( code, error );
                    }

                    @Override
                    public void onFailure( Throwable t ) {
                        callback.onActionError( 5,
                                t.getLocalizedMessage() );
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        callback.onActionError( 7, null );
                    }

                    @Override
                    public void onCancel() {
                        callback.onActionError( 1, null );
                    }
                } );
    }

    @Override
    public void submitOrderAction( String token, String reference, String pin, String voucherCode,
            String paymentType, final OrderActionCallback callback ) {
        // The payment details travel in a Checkout body, while the token goes to postPayment as a
        // separate argument.
        Checkout checkout = new Checkout();
        checkout.setReference( reference );
        checkout.setPin( pin );
        checkout.setVoucherCode( voucherCode );
        checkout.setPaymentType( paymentType );
        api.postPayment( token, checkout ).enqueue( new ResultCallback<Order>() {
            @Override
            public void onSuccess( Order order ) {
                callback.onActionSuccess( order );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onActionError( code, error );
            }

            @Override
            public void onFailure( Throwable t ) {
                callback.onActionError( 5,
                        t.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onActionError( 7,
                        messages.getString( CoreResources.Strings.retry_error_message ) );
            }

            @Override
            public void onCancel() {
                callback.onActionError( 1,
                        messages.getString( CoreResources.Strings.cancel_error_message ) );
            }
        } );
    }

    @Override
    public void requestCancellation( String token, String versionCode, String reference,
            final OrderActionCallback callback ) {
        Checkout checkout = new Checkout();
        checkout.setReference( token );
        checkout.setPin( versionCode );
        checkout.setVoucherCode( reference );
        // Outcomes map exactly as in submitOrderAction: payload on success, server code on error,
        // 5, 7 and 1 for failure, retry and cancel.
        api.airTimeCheckout( checkout ).enqueue( new ResultCallback<Order>() {
            @Override
            public void onSuccess( Order order ) {
                callback.onActionSuccess( order );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onActionError( code, error );
            }

            @Override
            public void onFailure( Throwable t ) {
                callback.onActionError( 5,
                        t.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onActionError( 7,
                        messages.getString( CoreResources.Strings.retry_error_message ) );
            }

            @Override
            public void onCancel() {
                callback.onActionError( 1,
                        messages.getString( CoreResources.Strings.cancel_error_message ) );
            }
        } );
    }

    @Override
    public void deleteOrder( OrderDeleteBody body ) {
        // No outcome of this request is passed back; this method takes no callback, so every
        // handler below is left empty.
        api.deleteOrder( body ).enqueue( new ResultCallback<OrderDeleteResponse>() {
            @Override
            public void onSuccess(OrderDeleteResponse result) {

            }

            @Override
            public void onError( int code, String error ) {

            }

            @Override
            public void onFailure( Throwable t ) {

            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onCancel() {

            }
        } );
    }

    @Override
    public void printOrder( String orderId, final PrintCallback callback ) {
        // Only a successful response reaches onPrintReady. Error, failure, retry and cancel all
        // call onPrintDone with no code or message, so the caller cannot tell these cases apart.
        api.requestToPrintFile( orderId ).enqueue( new ResultCallback<StrukText>() {
            @Override
            public void onSuccess( StrukText result ) {
                callback.onPrintReady( result );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onPrintDone();
            }

            @Override
            public void onFailure( Throwable t ) {
                t.getLocalizedMessage();
                callback.onPrintDone();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onPrintDone();
            }

            @Override
            public void onCancel() {
                callback.onPrintDone();
            }
        } );
    }

    @Override
    public void setDownloadFeatureEnabled( boolean isEnabled ) {

        // Each of the six feature-flag methods throws UnsupportedOperationException.
        // TransactionRouter sends these calls to its local source, so they must not be routed
        // here.
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkDownloadFeature( DownloadFeatureListener listener ) {

        throw new UnsupportedOperationException();
    }

    @Override
    public void setTokenFeatureEnabled( boolean isEnabled ) {

        throw new UnsupportedOperationException();
    }

    @Override
    public void checkTokenFeature( TokenFeatureListener listener ) {

        throw new UnsupportedOperationException();
    }

    @Override
    public void setPaymentFeatureEnabled( boolean isEnabled ) {

        throw new UnsupportedOperationException();
    }

    @Override
    public void checkPaymentFeature( PaymentFeatureListener listener ) {

        throw new UnsupportedOperationException();
    }

    @Override
    public void loadOrders( int position, int size, final OrderListCallback callback ) {
        // Requests the page at position with the given size, sort argument "desc" and the other
        // arguments fixed. Only pageOrder.getData() is passed on, so anything else in the page
        // wrapper is dropped.
        api.activeTransactionHistory( position, size, "desc", null,
                null, 1 ).enqueue( new ResultCallback<PageOrder>() {
            @Override
            public void onSuccess( PageOrder pageOrder ) {
                callback.onListLoaded( pageOrder.getData() );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onListError( code, error );
            }

            @Override
            public void onFailure( Throwable t ) {
                callback.onListError( 5,
                        t.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Null message for retry and cancel, as in cancelOrder.
                callback.onListError( 7, null );
            }

            @Override
            public void onCancel() {
                callback.onListError( 1, null );
            }
        } );
    }

    @Override
    public void loadOrderDetail( String orderSplitId, final OrderDetailCallback callback ) {
        // Looks the order up by split id. Outcomes map as in loadVoucher, with looked-up retry and
        // cancel messages.
        api.transactionHistoryByOrderSplitId( orderSplitId ).enqueue( new ResultCallback<Order>() {
            @Override
            public void onSuccess( Order order ) {
                callback.onDetailLoaded( order );
            }

            @Override
            public void onError( int code, String error ) {
                callback.onDetailError( code, error );
            }

            @Override
            public void onFailure( Throwable t ) {
                callback.onDetailError( 5,
                        t.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onDetailError( 7,
                        messages.getString( CoreResources.Strings.retry_error_message ) );
            }

            @Override
            public void onCancel() {
                callback.onDetailError( 1,
                        messages.getString( CoreResources.Strings.cancel_error_message ) );
            }
        } );
    }

    @Override
    public void loadRefundDetail( String orderId, final RefundDetailCallback callback ) {
        api.transactionRefundDetail( orderId ).enqueue( new ResultCallback<RefundDetail>() {
            @Override
            public void onSuccess( RefundDetail refundDetail ) {
                callback.onRefundLoaded( refundDetail );
            }

            @Override
            public void onError( int code, String error ) {
                // All four non-success paths collapse into onRefundFailed, dropping the code and
                // message.
                callback.onRefundFailed();
            }

            @Override
            public void onFailure( Throwable t ) {
                t.getLocalizedMessage();
                callback.onRefundFailed();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onRefundFailed();
            }

            @Override
            public void onCancel() {
                callback.onRefundFailed();
            }
        } );
    }

    @Override
    public void reorderItem( ReorderItem item, final ReorderCallback callback ) {
        // The item is passed whole to reorderOutOfStock. Outcomes map as in loadOrderDetail, with
        // the same fixed codes and looked-up messages.
        api.reorderOutOfStock( item ).enqueue( new ResultCallback<Order>() {
            @Override
            public void onSuccess( Order order ) {
                callback.onReorderSuccess( order );
            }

            @Override
            public void onError( int statusCode, String message ) {
                callback.onReorderError( statusCode, message );
            }

            @Override
            public void onFailure( Throwable throwable ) {
                callback.onReorderError( 5,
                        throwable.getLocalizedMessage() );
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onReorderError( 7,
                        messages.getString( CoreResources.Strings.retry_error_message ) );
            }

            @Override
            public void onCancel() {
                callback.onReorderError( 1,
                        messages.getString( CoreResources.Strings.cancel_error_message ) );
            }
        } );
    }

    @Override
    public void loadPaymentMethods( String mobile, String amount,
            final PaymentMethodsCallback callback ) {
        api.getPaymentOption( mobile, amount ).enqueue( new ResultCallback<List<PaymentMethodListEntity>>() {
            @Override
            public void onSuccess( List<PaymentMethodListEntity> paymentTypes ) {
                callback.onPaymentMethodsLoaded( paymentTypes );
            }

            @Override
            public void onError( int i, String s ) {
                // Every non-success outcome is reported as an empty method list rather than as an
                // error, so the caller receives no failure reason.
                callback.onPaymentMethodsEmpty();
            }

            @Override
            public void onFailure( Throwable throwable ) {
                throwable.getLocalizedMessage();
                callback.onPaymentMethodsEmpty();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                messages.getString(
                        CoreResources.Strings.retry_error_message );
                callback.onPaymentMethodsEmpty();
            }

            @Override
            public void onCancel() {
                messages.getString( CoreResources.Strings.cancel_error_message );
                callback.onPaymentMethodsEmpty();
            }
        } );

    }

    @Override
    public void loadWalletBalance( String mobile, final WalletBalanceCallback callback ) {
        // Every non-success outcome becomes onBalanceFailed without a code or message.
        walletApi.getDepositBalance( mobile ).enqueue( new ResultCallback<WalletBalanceGroup>() {
            @Override
            public void onSuccess( WalletBalanceGroup walletBalanceGroup ) {
                callback.onBalanceLoaded( walletBalanceGroup );
            }

            @Override
            public void onError( int i, String s ) {
                callback.onBalanceFailed();
            }

            @Override
            public void onFailure( Throwable throwable ) {
                throwable.getLocalizedMessage();
                callback.onBalanceFailed();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                messages.getString(
                        CoreResources.Strings.retry_error_message );
                callback.onBalanceFailed();
            }

            @Override
            public void onCancel() {
                messages.getString( CoreResources.Strings.cancel_error_message );
                callback.onBalanceFailed();
            }
        } );

    }

    @Override
    public void loadOrderSummary( String orderId, final ApiCallback callback ) {
        api.downloadFile( orderId ).enqueue( new ResultCallback<ResponseBody>() {
            @Override
            public void onSuccess( ResponseBody responseBody ) {
                callback.onError( responseBody);
            }

            @Override
            public void onError( int i, String s ) {
                callback.onSuccess();
            }

            @Override
            public void onFailure( Throwable throwable ) {
                throwable.getLocalizedMessage();
                callback.onSuccess();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                messages.getString(
                        CoreResources.Strings.retry_error_message );
                callback.onSuccess();
            }

            @Override
            public void onCancel() {
                messages.getString( CoreResources.Strings.cancel_error_message );
                callback.onSuccess();
            }
        } );

    }
}
