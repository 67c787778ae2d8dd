/*
 * Declares the Retrofit calls for train and flight ticketing: adding a train order, searching
 * one-way flights, fetching an airline schedule, getting booking details and booking a flight.
 * Form and query calls send their arguments as separate encoded fields, while the last two post a
 * whole object as the request body. Every call returns a RetryableCall.
 */
package kudo.mobile.app.rest;

import kudo.mobile.app.entity.ticket.flight.BookFlightBody;
import kudo.mobile.app.entity.ticket.flight.FlightOrderTicket;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleDetailItem;
import kudo.mobile.app.entity.ticket.flight.FlightSearchResult;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.transaction.Order;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketApi {

    /**
     * Parameter names and field names differ in places: child is sent as infant, dateInfo as
     * ret_date, prefix as con_salutation, passengerCount as passenger and trainCode as code.
     * Callers must therefore pass values by position, not by what the parameter name suggests.
     */
    @FormUrlEncoded
    @POST("products/kai/add-orders")
    RetryableCall<TrainOrder> addTrainOrder(@Field("depart") String depart,
                                            @Field("arrival") String arrival,
                                            @Field("adult") String adult,
                                            @Field("infant") String child,
                                            @Field("class") String classTicket,
                                            @Field("date") String date,
                                            @Field("ret_date") String dateInfo,
                                            @Field("train_id") String trainID,
                                            @Field("train_id_ret") String trainIdRet,
                                            @Field("subclass") String subClass,
                                            @Field("subclass_ret") String subClassRet,
                                            @Field("con_salutation") String prefix,
                                            @Field("con_full_name") String fullName,
                                            @Field("con_email_address") String email,
                                            @Field("con_phone") String phone,
                                            @Field("passenger") String passengerCount,
                                            @Field("token") String token,
                                            @Field("depart_price_total_clean") String priceTotal,
                                            @Field("return_price_total_clean") String priceTotalReturn,
                                            @Field("code") int trainCode);

    /**
     * The trip=oneway query is fixed in the relative URL, and Retrofit appends the annotated
     * queries after it, e.g.
     * ?trip=oneway&from=CGK&to=DPS&adult=1&child=0&infant=0&airline=...&date=...
     */
    @GET("products/flight/search?trip=oneway")
    RetryableCall<FlightSearchResult> searchOneWayFlight(@Query("from") String originCode,
                                                         @Query("to") String destinationCode,
                                                         @Query("adult") int adultCount,
                                                         @Query("child") int childCount,
                                                         @Query("infant") int infantCount,
                                                         @Query("airline") String airline,
                                                         @Query("date") String departureDate);

    /**
     * flightNumber is sent as airline_id and kode_depart as route. appSession goes out as a long
     * under app_search_session.
     */
    @FormUrlEncoded
    @POST("products/inzpire/get-schedule")
    RetryableCall<FlightScheduleDetailItem> getAirlineSchedule(@Field("from") String origin,
                                                               @Field("to") String destination,
                                                               @Field("depart") String departDate,
                                                               @Field("airline_id") int flightNumber,
                                                               @Field("adult") int passengerAdult,
                                                               @Field("child") int passengerChild,
                                                               @Field("infant") int passengerInfant,
                                                               @Field("route") String kode_depart,
                                                               @Field("app_search_session")
                                                               long appSession);

    /**
     * Unlike the form calls, these two send the whole object as the request body, converted by
     * whichever Retrofit converter this interface is built with.
     */
    @POST("products/inzpire/search-detail-book")
    RetryableCall<FlightOrderRincianTicket> getDetailBook(@Body FlightOrderTicket flightOrderTicket);

    @POST("products/flight/booking-flight")
    RetryableCall<Order> bookFlight(@Body BookFlightBody bookFlightBody);
}
