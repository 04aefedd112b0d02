/*
 * Declares every HTTP request the client makes to its backend as methods of one Retrofit
 * interface. Retrofit turns each method into a request builder. Each method returns an unexecuted
 * Call<ResponseBody>, so the caller chooses synchronous or asynchronous execution and must parse
 * and close the raw body itself. Most methods repeat the same five context values (user_id,
 * access_type, ra_id, organization_id, mobile), and the caller supplies them on every call because
 * nothing here stores them. The table-style reads encode paging, sorting and per-column search as
 * bracketed query names. The account and transaction posts use their own parameter set instead.
 */
package com.cynelin.ectsclient.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds a proxy for this interface. Each annotation decides the HTTP method, the
 * relative path and the wire name of every value. Paths have no leading slash, so they resolve
 * against the base URL the Retrofit instance was built with. Renaming a Java parameter or method
 * changes nothing on the wire, but editing an annotation string changes what the server receives.
 * Most parameters are Strings listed in a long positional order, so the compiler cannot catch two
 * swapped arguments.
 */
public interface API_Service {
    //WHERE ALL THE API URL'S ARE DECLARED AND THEIR EXPECTED PARAMS
    @FormUrlEncoded
    @POST("Login/validate/ajax")
    Call<ResponseBody> log_in(@Field("username") String username,
                              @Field("password") String password,
                              @Field("device_token") String device_token,
                              @Field("key") String key
    );

    @FormUrlEncoded
    @POST("Driver/create")
    Call<ResponseBody> createDriver( @Field("user_id") Integer user_id,
                                     @Field("access_type") Integer access_type,
                                     @Field("ra_id") Integer ra_id,
                                     @Field("organization_id") Integer organization_id,
                                     @Field("mobile") String mobile,
                                     @Field("field_driver_name") String field_driver_name,
                                     @Field("field_license_number") String field_license_number,
                                     @Field("field_id_number") String field_id_number,
                                     @Field("field_telephone") String field_telephone,
                                     @Field("field_email") String field_email,
                                     @Field("field_search_key") String field_search_key,
                                     @Field("field_vehicle_id") String field_vehicle_id
    );

    /**
     * Takes the same twelve form fields as createDriver plus id. The id goes in the POST body, not
     * in the path, and it is a String even though the context ids are Integers. If id is null,
     * Retrofit drops that pair from the body like any other null field.
     */
    @FormUrlEncoded
    @POST("Driver/update")
    Call<ResponseBody> updateDriver( @Field("user_id") Integer user_id,
                                     @Field("access_type") Integer access_type,
                                     @Field("ra_id") Integer ra_id,
                                     @Field("organization_id") Integer organization_id,
                                     @Field("mobile") String mobile,
                                     @Field("field_driver_name") String field_driver_name,
                                     @Field("field_license_number") String field_license_number,
                                     @Field("field_id_number") String field_id_number,
                                     @Field("field_telephone") String field_telephone,
                                     @Field("field_email") String field_email,
                                     @Field("field_search_key") String field_search_key,
                                     @Field("field_vehicle_id") String field_vehicle_id,
                                     @Field("id") String id

    );

    /**
     * Sends only the context values and the record id as form fields. No driver detail fields are
     * sent, so the id alone identifies what the request targets.
     */
    @FormUrlEncoded
    @POST("Driver/delete")
    Call<ResponseBody> deleteDriver( @Field("user_id") Integer user_id,
                                     @Field("access_type") Integer access_type,
                                     @Field("ra_id") Integer ra_id,
                                     @Field("organization_id") Integer organization_id,
                                     @Field("mobile") String mobile,
                                     @Field("id") String id
    );

    /**
     * Retrofit substitutes id into the {id} segment of the path and percent-encodes characters
     * such as spaces. A null id makes Retrofit throw IllegalArgumentException while it builds the
     * request, before anything is sent. For example, id "42" with user_id 7 yields GET
     * Vehicle/getById/42?user_id=7&access_type=… with the remaining context values after it.
     */
    @GET("Vehicle/getById/{id}")
    Call<ResponseBody> getVehicleInfo(@Path("id") String id,
                                      @Query("user_id") Integer user_id,
                                      @Query("access_type") Integer access_type,
                                      @Query("ra_id") Integer ra_id,
                                      @Query("organization_id") Integer organization_id,
                                      @Query("mobile") String mobile
    );

    /**
     * Has the same shape as getVehicleInfo: one required path id plus the context values as query
     * parameters. Only the endpoint path differs, so the caller builds its arguments the same way.
     */
    @GET("Fleet/getFleetDailyMovementMappingData/{id}")
    Call<ResponseBody> getMoreVehicleInfo(@Path("id") String id,
                                          @Query("user_id") Integer user_id,
                                          @Query("access_type") Integer access_type,
                                          @Query("ra_id") Integer ra_id,
                                          @Query("organization_id") Integer organization_id,
                                          @Query("mobile") String mobile
    );

    /**
     * The single_needed and org_id parameters are primitive ints, so they are always sent, even as
     * 0. The Integer context values and unit_id are dropped when null. org_id and organization_id
     * are separate parameters, so the caller must fill both for both names to reach the server.
     */
    @GET("Fleet/getCurrentVehiclesPositionMappingData")
    Call<ResponseBody> getStationaryVehicleInfo(@Query("single_needed") int single_needed,
                                                @Query("unit_id") String unit_id,
                                                @Query("org_id") int org_id,
                                                @Query("user_id") Integer user_id,
                                                @Query("access_type") Integer access_type,
                                                @Query("ra_id") Integer ra_id,
                                                @Query("organization_id") Integer organization_id,
                                                @Query("mobile") String mobile
    );

    /**
     * Sends a table read with three column groups of six values each, a single sort entry and a
     * paging window. Each bracketed name, such as columns[1][search][value], becomes one query
     * pair whose brackets OkHttp percent-encodes. start and length are ints and always appear,
     * while any null column slot simply vanishes from the URL. Argument order follows the column
     * index, so the values for column 2 must come after those for column 1.
     */
    @GET("Fleet/getVehiclesDT")
    Call<ResponseBody> getVehicles(@Query("user_id") Integer user_id,
                                   @Query("access_type") Integer access_type,
                                   @Query("ra_id") Integer ra_id,
                                   @Query("organization_id") Integer organization_id,
                                   @Query("mobile") String mobile,
                                   @Query("draw") String draw,
                                   @Query("columns[0][data]") String columns0_data,
                                   @Query("columns[0][name]") String columns0_name,
                                   @Query("columns[0][searchable]") String columns0_searchable,
                                   @Query("columns[0][orderable]") String columns0_orderable,
                                   @Query("columns[0][search][value]") String columns0_search_value,
                                   @Query("columns[0][search][regex]") String columns0_search_regex,
                                   @Query("columns[1][data]") String columns1_data,
                                   @Query("columns[1][name]") String columns1_name,
                                   @Query("columns[1][searchable]") String columns1_searchable,
                                   @Query("columns[1][orderable]") String columns1_orderable,
                                   @Query("columns[1][search][value]") String columns1_search_value,
                                   @Query("columns[1][search][regex]") String columns1_search_regex,
                                   @Query("columns[2][data]") String columns2_data,
                                   @Query("columns[2][name]") String columns2_name,
                                   @Query("columns[2][searchable]") String columns2_searchable,
                                   @Query("columns[2][orderable]") String columns2_orderable,
                                   @Query("columns[2][search][value]") String columns2_search_value,
                                   @Query("columns[2][search][regex]") String columns2_search_regex,
                                   @Query("order[0][column]") String order0_column,
                                   @Query("order[0][dir]") String order0_dir,
                                   @Query("start") int start,
                                   @Query("length") int length,
                                   @Query("search[value]") String search_value,
                                   @Query("search[regex]") String search_regex
    );

    /**
     * Follows the same table-read layout as getVehicles, but with five column groups (indexes 0 to
     * 4). It also adds a trailing filter query value, which is dropped when null. That makes 43
     * parameters, and every call site must list them in exactly this order.
     */
    @GET("Driver/read")
    Call<ResponseBody> getDrivers(@Query("user_id") Integer user_id,
                                  @Query("access_type") Integer access_type,
                                  @Query("ra_id") Integer ra_id,
                                  @Query("organization_id") Integer organization_id,
                                  @Query("mobile") String mobile,
                                  @Query("draw") String draw,
                                  @Query("columns[0][data]") String columns0_data,
                                  @Query("columns[0][name]") String columns0_name,
                                  @Query("columns[0][searchable]") String columns0_searchable,
                                  @Query("columns[0][orderable]") String columns0_orderable,
                                  @Query("columns[0][search][value]") String columns0_search_value,
                                  @Query("columns[0][search][regex]") String columns0_search_regex,
                                  @Query("columns[1][data]") String columns1_data,
                                  @Query("columns[1][name]") String columns1_name,
                                  @Query("columns[1][searchable]") String columns1_searchable,
                                  @Query("columns[1][orderable]") String columns1_orderable,
                                  @Query("columns[1][search][value]") String columns1_search_value,
                                  @Query("columns[1][search][regex]") String columns1_search_regex,
                                  @Query("columns[2][data]") String columns2_data,
                                  @Query("columns[2][name]") String columns2_name,
                                  @Query("columns[2][searchable]") String columns2_searchable,
                                  @Query("columns[2][orderable]") String columns2_orderable,
                                  @Query("columns[2][search][value]") String columns2_search_value,
                                  @Query("columns[2][search][regex]") String columns2_search_regex,
                                  @Query("columns[3][data]") String columns3_data,
                                  @Query("columns[3][name]") String columns3_name,
                                  @Query("columns[3][searchable]") String columns3_searchable,
                                  @Query("columns[3][orderable]") String columns3_orderable,
                                  @Query("columns[3][search][value]") String columns3_search_value,
                                  @Query("columns[3][search][regex]") String columns3_search_regex,
                                  @Query("columns[4][data]") String columns4_data,
                                  @Query("columns[4][name]") String columns4_name,
                                  @Query("columns[4][searchable]") String columns4_searchable,
                                  @Query("columns[4][orderable]") String columns4_orderable,
                                  @Query("columns[4][search][value]") String columns4_search_value,
                                  @Query("columns[4][search][regex]") String columns4_search_regex,
                                  @Query("order[0][column]") String order0_column,
                                  @Query("order[0][dir]") String order0_dir,
                                   @Query("start") int start,
                                   @Query("length") int length,
                                  @Query("search[value]") String search_value,
                                  @Query("search[regex]") String search_regex,
                                  @Query("filter") String filter
    );

    /**
     * Places the reg argument in the {reg} path segment, so it must not be null. Characters that
     * are not allowed in a path, such as spaces, are percent-encoded before the request goes out.
     * The context values follow as query parameters.
     */
    @GET("Vehicle/search/{reg}")
    Call<ResponseBody> getVehicleReg(@Path("reg") String reg,
                                     @Query("user_id") Integer user_id,
                                     @Query("access_type") Integer access_type,
                                     @Query("ra_id") Integer ra_id,
                                     @Query("organization_id") Integer organization_id,
                                     @Query("mobile") String mobile
    );

    @GET("CTTripAlerts/getByTripId/{status}")
    Call<ResponseBody> getTripUnitAlerts(@Path("status") String status,
                                         @Query("user_id") Integer user_id,
                                         @Query("access_type") Integer access_type,
                                         @Query("ra_id") Integer ra_id,
                                         @Query("organization_id") Integer organization_id,
                                         @Query("mobile") String mobile
    );

    /**
     * Works like getMoreVehicleInfo, with an extra date query value placed between organization_id
     * and mobile. Retrofit keeps query parameters in declaration order, so date appears before
     * mobile in the URL. A null date is omitted.
     */
    @GET("CargoTracking/getTripMovementMappingData/{id}")
    Call<ResponseBody> getMoreTripInfo(@Path("id") String id,
                                       @Query("user_id") Integer user_id,
                                       @Query("access_type") Integer access_type,
                                       @Query("ra_id") Integer ra_id,
                                       @Query("organization_id") Integer organization_id,
                                       @Query("date") String date,
                                       @Query("mobile") String mobile
    );

    /**
     * Fills two path placeholders, unit_id and status, in the order they appear in the path
     * string. Both must be non-null or request building fails. For example, unit_id "U1" with
     * status "0" produces FleetAE/getByUnit/unit/U1/status/0 followed by the context query.
     */
    @GET("FleetAE/getByUnit/unit/{unit_id}/status/{status}")
    Call<ResponseBody> getFleetUnitAlerts(@Path("unit_id") String unit_id,
                                          @Path("status") String status,
                                          @Query("user_id") Integer user_id,
                                          @Query("access_type") Integer access_type,
                                          @Query("ra_id") Integer ra_id,
                                          @Query("organization_id") Integer organization_id,
                                          @Query("mobile") String mobile
    );

    /**
     * Uses a single column group (index 0) with one sort entry and paging. Four optional String
     * filters follow: filter, cargo_type, trip_type and all_or_rotational. A filter passed as null
     * is left out of the URL rather than sent empty.
     */
    @GET("CargoTracking/getOngoingTripsDT")
    Call<ResponseBody> getOnGoingTrips(@Query("user_id") Integer user_id,
                                       @Query("access_type") Integer access_type,
                                       @Query("ra_id") Integer ra_id,
                                       @Query("organization_id") Integer organization_id,
                                       @Query("mobile") String mobile,
                                       @Query("draw") String draw,
                                       @Query("columns[0][data]") String columns0_data,
                                       @Query("columns[0][name]") String columns0_name,
                                       @Query("columns[0][searchable]") String columns0_searchable,
                                       @Query("columns[0][orderable]") String columns0_orderable,
                                       @Query("columns[0][search][value]") String columns0_search_value,
                                       @Query("columns[0][search][regex]") String columns0_search_regex,
                                       @Query("order[0][column]") String order0_column,
                                       @Query("order[0][dir]") String order0_dir,
                                       @Query("start") int start,
                                       @Query("length") int length,
                                       @Query("search[value]") String search_value,
                                       @Query("search[regex]") String search_regex,
                                       @Query("filter") String filter,
                                       @Query("cargo_type") String cargo_type,
                                       @Query("trip_type") String trip_type,
                                       @Query("all_or_rotational") String all_or_rotational
    );

    /**
     * Has the same single-column table layout as getOnGoingTrips, but keeps only all_or_rotational
     * as an extra filter. It has no filter, cargo_type or trip_type, so code shared with the
     * ongoing-trips call must drop those three arguments.
     */
    @GET("CargoTracking/getEndedTripsDT")
    Call<ResponseBody> getEndedTrips(@Query("user_id") Integer user_id,
                                       @Query("access_type") Integer access_type,
                                       @Query("ra_id") Integer ra_id,
                                       @Query("organization_id") Integer organization_id,
                                       @Query("mobile") String mobile,
                                       @Query("draw") String draw,
                                       @Query("columns[0][data]") String columns0_data,
                                       @Query("columns[0][name]") String columns0_name,
                                       @Query("columns[0][searchable]") String columns0_searchable,
                                       @Query("columns[0][orderable]") String columns0_orderable,
                                       @Query("columns[0][search][value]") String columns0_search_value,
                                       @Query("columns[0][search][regex]") String columns0_search_regex,
                                       @Query("order[0][column]") String order0_column,
                                       @Query("order[0][dir]") String order0_dir,
                                       @Query("start") int start,
                                       @Query("length") int length,
                                       @Query("search[value]") String search_value,
                                       @Query("search[regex]") String search_regex,
                                       @Query("all_or_rotational") String all_or_rotational
    );

    /**
     * Uses a single-column table read plus is_viwed, which is a primitive int and so always
     * appears in the query. To leave it unspecified, the parameter type would have to change to
     * Integer so that a null could omit it.
     */
    @GET("CTTripAlerts/getAlertsDT")
    Call<ResponseBody> getTripAlerts(@Query("user_id") Integer user_id,
                                     @Query("access_type") Integer access_type,
                                     @Query("ra_id") Integer ra_id,
                                     @Query("organization_id") Integer organization_id,
                                     @Query("mobile") String mobile,
                                     @Query("draw") String draw,
                                     @Query("columns[0][data]") String columns0_data,
                                     @Query("columns[0][name]") String columns0_name,
                                     @Query("columns[0][searchable]") String columns0_searchable,
                                     @Query("columns[0][orderable]") String columns0_orderable,
                                     @Query("columns[0][search][value]") String columns0_search_value,
                                     @Query("columns[0][search][regex]") String columns0_search_regex,
                                     @Query("order[0][column]") String order0_column,
                                     @Query("order[0][dir]") String order0_dir,
                                     @Query("start") int start,
                                     @Query("length") int length,
                                     @Query("search[value]") String search_value,
                                     @Query("search[regex]") String search_regex,
                                     @Query("is_viwed") int is_viwed
    );

    /**
     * Has exactly the same parameter list and order as getTripAlerts, including the always-sent
     * is_viwed int. Only the path differs, so one argument-building routine can feed either call.
     */
    @GET("FleetAE/getAlertsDT")
    Call<ResponseBody> getFleetAlerts(@Query("user_id") Integer user_id,
                                      @Query("access_type") Integer access_type,
                                      @Query("ra_id") Integer ra_id,
                                      @Query("organization_id") Integer organization_id,
                                      @Query("mobile") String mobile,
                                      @Query("draw") String draw,
                                      @Query("columns[0][data]") String columns0_data,
                                      @Query("columns[0][name]") String columns0_name,
                                      @Query("columns[0][searchable]") String columns0_searchable,
                                      @Query("columns[0][orderable]") String columns0_orderable,
                                      @Query("columns[0][search][value]") String columns0_search_value,
                                      @Query("columns[0][search][regex]") String columns0_search_regex,
                                      @Query("order[0][column]") String order0_column,
                                      @Query("order[0][dir]") String order0_dir,
                                      @Query("start") int start,
                                      @Query("length") int length,
                                      @Query("search[value]") String search_value,
                                      @Query("search[regex]") String search_regex,
                                      @Query("is_viwed") int is_viwed
    );

    /**
     * Sends four column groups (indexes 0 to 3), sort and paging, then three optional Strings in
     * this order: all_or_rotational, type, filter. Swapping type and filter would compile but send
     * each value under the other name.
     */
    @GET("Device/read")
    Call<ResponseBody> getDevices(@Query("user_id") Integer user_id,
                                  @Query("access_type") Integer access_type,
                                  @Query("ra_id") Integer ra_id,
                                  @Query("organization_id") Integer organization_id,
                                  @Query("mobile") String mobile,
                                  @Query("draw") String draw,
                                  @Query("columns[0][data]") String columns0_data,
                                  @Query("columns[0][name]") String columns0_name,
                                  @Query("columns[0][searchable]") String columns0_searchable,
                                  @Query("columns[0][orderable]") String columns0_orderable,
                                  @Query("columns[0][search][value]") String columns0_search_value,
                                  @Query("columns[0][search][regex]") String columns0_search_regex,
                                  @Query("columns[1][data]") String columns1_data,
                                  @Query("columns[1][name]") String columns1_name,
                                  @Query("columns[1][searchable]") String columns1_searchable,
                                  @Query("columns[1][orderable]") String columns1_orderable,
                                  @Query("columns[1][search][value]") String columns1_search_value,
                                  @Query("columns[1][search][regex]") String columns1_search_regex,
                                  @Query("columns[2][data]") String columns2_data,
                                  @Query("columns[2][name]") String columns2_name,
                                  @Query("columns[2][searchable]") String columns2_searchable,
                                  @Query("columns[2][orderable]") String columns2_orderable,
                                  @Query("columns[2][search][value]") String columns2_search_value,
                                  @Query("columns[2][search][regex]") String columns2_search_regex,
                                  @Query("columns[3][data]") String columns3_data,
                                  @Query("columns[3][name]") String columns3_name,
                                  @Query("columns[3][searchable]") String columns3_searchable,
                                  @Query("columns[3][orderable]") String columns3_orderable,
                                  @Query("columns[3][search][value]") String columns3_search_value,
                                  @Query("columns[3][search][regex]") String columns3_search_regex,
                                  @Query("order[0][column]") String order0_column,
                                  @Query("order[0][dir]") String order0_dir,
                                  @Query("start") int start,
                                  @Query("length") int length,
                                  @Query("search[value]") String search_value,
                                  @Query("search[regex]") String search_regex,
                                  @Query("all_or_rotational") String all_or_rotational,
                                  @Query("type") String type,
                                  @Query("filter") String filter
    );

    /**
     * Has the same layout as getVehicles, with three column groups, one sort entry, paging and
     * global search. There are no extra filter parameters, so the query ends with search[regex].
     */
    @GET("Sim/read")
    Call<ResponseBody> getSims(@Query("user_id") Integer user_id,
                               @Query("access_type") Integer access_type,
                               @Query("ra_id") Integer ra_id,
                               @Query("organization_id") Integer organization_id,
                               @Query("mobile") String mobile,
                               @Query("draw") String draw,
                               @Query("columns[0][data]") String columns0_data,
                               @Query("columns[0][name]") String columns0_name,
                               @Query("columns[0][searchable]") String columns0_searchable,
                               @Query("columns[0][orderable]") String columns0_orderable,
                               @Query("columns[0][search][value]") String columns0_search_value,
                               @Query("columns[0][search][regex]") String columns0_search_regex,
                               @Query("columns[1][data]") String columns1_data,
                               @Query("columns[1][name]") String columns1_name,
                               @Query("columns[1][searchable]") String columns1_searchable,
                               @Query("columns[1][orderable]") String columns1_orderable,
                               @Query("columns[1][search][value]") String columns1_search_value,
                               @Query("columns[1][search][regex]") String columns1_search_regex,
                               @Query("columns[2][data]") String columns2_data,
                               @Query("columns[2][name]") String columns2_name,
                               @Query("columns[2][searchable]") String columns2_searchable,
                               @Query("columns[2][orderable]") String columns2_orderable,
                               @Query("columns[2][search][value]") String columns2_search_value,
                               @Query("columns[2][search][regex]") String columns2_search_regex,
                               @Query("order[0][column]") String order0_column,
                               @Query("order[0][dir]") String order0_dir,
                               @Query("start") int start,
                               @Query("length") int length,
                               @Query("search[value]") String search_value,
                               @Query("search[regex]") String search_regex
    );

    /**
     * Puts the search key, its id and the date range first, then the context values, all as query
     * parameters. All four leading values are plain Strings, so their format is whatever the
     * caller builds. A null date drops that pair instead of failing.
     */
    @GET("Fleet/history/map")
    Call<ResponseBody> getPlayback(@Query("field_search_key") String field_search_key,
                                   @Query("field_search_key_id") String field_search_key_id,
                                   @Query("field_from_date") String field_from_date,
                                   @Query("field_to_date") String field_to_date,
                                   @Query("user_id") Integer user_id,
                                   @Query("access_type") Integer access_type,
                                   @Query("ra_id") Integer ra_id,
                                   @Query("organization_id") Integer organization_id,
                                   @Query("mobile") String mobile
    );

    /**
     * Sends a five-column table read like getDrivers but ending with a status String instead of
     * filter. Null status is omitted from the query. The column groups run from index 0 to index
     * 4, six values each.
     */
    @GET("Mission/read")
    Call<ResponseBody> getOngoingMissions(@Query("user_id") Integer user_id,
                                          @Query("access_type") Integer access_type,
                                          @Query("ra_id") Integer ra_id,
                                          @Query("organization_id") Integer organization_id,
                                          @Query("mobile") String mobile,
                                          @Query("draw") String draw,
                                          @Query("columns[0][data]") String columns0_data,
                                          @Query("columns[0][name]") String columns0_name,
                                          @Query("columns[0][searchable]") String columns0_searchable,
                                          @Query("columns[0][orderable]") String columns0_orderable,
                                          @Query("columns[0][search][value]") String columns0_search_value,
                                          @Query("columns[0][search][regex]") String columns0_search_regex,
                                          @Query("columns[1][data]") String columns1_data,
                                          @Query("columns[1][name]") String columns1_name,
                                          @Query("columns[1][searchable]") String columns1_searchable,
                                          @Query("columns[1][orderable]") String columns1_orderable,
                                          @Query("columns[1][search][value]") String columns1_search_value,
                                          @Query("columns[1][search][regex]") String columns1_search_regex,
                                          @Query("columns[2][data]") String columns2_data,
                                          @Query("columns[2][name]") String columns2_name,
                                          @Query("columns[2][searchable]") String columns2_searchable,
                                          @Query("columns[2][orderable]") String columns2_orderable,
                                          @Query("columns[2][search][value]") String columns2_search_value,
                                          @Query("columns[2][search][regex]") String columns2_search_regex,
                                          @Query("columns[3][data]") String columns3_data,
                                          @Query("columns[3][name]") String columns3_name,
                                          @Query("columns[3][searchable]") String columns3_searchable,
                                          @Query("columns[3][orderable]") String columns3_orderable,
                                          @Query("columns[3][search][value]") String columns3_search_value,
                                          @Query("columns[3][search][regex]") String columns3_search_regex,
                                          @Query("columns[4][data]") String columns4_data,
                                          @Query("columns[4][name]") String columns4_name,
                                          @Query("columns[4][searchable]") String columns4_searchable,
                                          @Query("columns[4][orderable]") String columns4_orderable,
                                          @Query("columns[4][search][value]") String columns4_search_value,
                                          @Query("columns[4][search][regex]") String columns4_search_regex,
                                          @Query("order[0][column]") String order0_column,
                                          @Query("order[0][dir]") String order0_dir,
                                          @Query("start") int start,
                                          @Query("length") int length,
                                          @Query("search[value]") String search_value,
                                          @Query("search[regex]") String search_regex,
                                          @Query("status") String status
    );

    /**
     * The smallest table-read shape: one column group, one sort entry, paging and global search,
     * with no extra filters. start and length are always sent because they are ints.
     */
    @GET("Fleet/getLocksDT")
    Call<ResponseBody> getLocks(@Query("user_id") Integer user_id,
                                @Query("access_type") Integer access_type,
                                @Query("ra_id") Integer ra_id,
                                @Query("organization_id") Integer organization_id,
                                @Query("mobile") String mobile,
                                @Query("draw") String draw,
                                @Query("columns[0][data]") String columns0_data,
                                @Query("columns[0][name]") String columns0_name,
                                @Query("columns[0][searchable]") String columns0_searchable,
                                @Query("columns[0][orderable]") String columns0_orderable,
                                @Query("columns[0][search][value]") String columns0_search_value,
                                @Query("columns[0][search][regex]") String columns0_search_regex,
                                @Query("order[0][column]") String order0_column,
                                @Query("order[0][dir]") String order0_dir,
                                @Query("start") int start,
                                @Query("length") int length,
                                @Query("search[value]") String search_value,
                                @Query("search[regex]") String search_regex
    );

    /**
     * Sends only the five context values as query parameters. No paging or path values are
     * involved.
     */
    @GET("UserAccount/profile")
    Call<ResponseBody> getProfile(@Query("user_id") Integer user_id,
                                  @Query("access_type") Integer access_type,
                                  @Query("ra_id") Integer ra_id,
                                  @Query("organization_id") Integer organization_id,
                                  @Query("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("Login/updateFMCToken")
    Call<ResponseBody> updateFCMToken(@Field("user_id") Integer user_id,
                                      @Field("access_type") Integer access_type,
                                      @Field("ra_id") Integer ra_id,
                                      @Field("organization_id") Integer organization_id,
                                      @Field("mobile") String mobile,
                                      @Field("device_token") String device_token
    );

    /**
     * One of the few requests without the context values: only the email and the mobile String are
     * posted. The caller can therefore make this call before any context values are known.
     */
    @FormUrlEncoded
    @POST("Login/sendPassword")
    Call<ResponseBody> forgotPassword(@Field("field_email") String field_email,
                                      @Field("mobile") String mobile
    );

    /**
     * Uses a separate parameter set: system_daemon and client_name Strings plus wrap and mobile.
     * Here mobile is a primitive int, unlike the String mobile elsewhere, so both wrap and mobile
     * are always present in the form body.
     */
    @FormUrlEncoded
    @POST("accounts/acquireAccountInstance")
    Call<ResponseBody> getAccountBalance(@Field("system_daemon") String system_daemon,
                                         @Field("client_name") String client_name,
                                         @Field("wrap") int wrap,
                                         @Field("mobile") int mobile
    );

    /**
     * Pages through results with records_lower_index and records_count. Both are ints and always
     * sent, so an offset of 0 with a count of 20 posts records_lower_index=0&records_count=20.
     * transaction_type and search_query are Strings and are dropped when null.
     */
    @FormUrlEncoded
    @POST("transactions/acquireCompositeTransactions")
    Call<ResponseBody> getTransactionHistory(@Field("system_daemon") String system_daemon,
                                             @Field("client_name") String client_name,
                                             @Field("transaction_type") String transaction_type,
                                             @Field("records_lower_index") int records_lower_index,
                                             @Field("records_count") int records_count,
                                             @Field("search_query") String search_query,
                                             @Field("wrap") int wrap,
                                             @Field("mobile") int mobile
    );

    /**
     * Posts user_phone_number as a String, so any formatting is kept as given. The other fields
     * match getAccountBalance: two Strings and two always-sent ints.
     */
    @FormUrlEncoded
    @POST("accounts/requestMpesaTransaction")
    Call<ResponseBody> requestMpesaTranscation(@Field("system_daemon") String system_daemon,
                                               @Field("client_name") String client_name,
                                               @Field("user_phone_number") String user_phone_number,
                                               @Field("wrap") int wrap,
                                               @Field("mobile") int mobile
    );

    /**
     * The widest table read: six column groups (indexes 0 to 5), one sort entry, paging, global
     * search and a trailing filter, for 49 parameters. Because every column slot is positional,
     * adding or removing a column means editing every call site in the same order.
     */
    @GET("Vehicle/read")
    Call<ResponseBody> getAssetVehicles(@Query("user_id") Integer user_id,
                                        @Query("access_type") Integer access_type,
                                        @Query("ra_id") Integer ra_id,
                                        @Query("organization_id") Integer organization_id,
                                        @Query("mobile") String mobile,
                                        @Query("draw") String draw,
                                        @Query("columns[0][data]") String columns0_data,
                                        @Query("columns[0][name]") String columns0_name,
                                        @Query("columns[0][searchable]") String columns0_searchable,
                                        @Query("columns[0][orderable]") String columns0_orderable,
                                        @Query("columns[0][search][value]") String columns0_search_value,
                                        @Query("columns[0][search][regex]") String columns0_search_regex,
                                        @Query("columns[1][data]") String columns1_data,
                                        @Query("columns[1][name]") String columns1_name,
                                        @Query("columns[1][searchable]") String columns1_searchable,
                                        @Query("columns[1][orderable]") String columns1_orderable,
                                        @Query("columns[1][search][value]") String columns1_search_value,
                                        @Query("columns[1][search][regex]") String columns1_search_regex,
                                        @Query("columns[2][data]") String columns2_data,
                                        @Query("columns[2][name]") String columns2_name,
                                        @Query("columns[2][searchable]") String columns2_searchable,
                                        @Query("columns[2][orderable]") String columns2_orderable,
                                        @Query("columns[2][search][value]") String columns2_search_value,
                                        @Query("columns[2][search][regex]") String columns2_search_regex,
                                        @Query("columns[3][data]") String columns3_data,
                                        @Query("columns[3][name]") String columns3_name,
                                        @Query("columns[3][searchable]") String columns3_searchable,
                                        @Query("columns[3][orderable]") String columns3_orderable,
                                        @Query("columns[3][search][value]") String columns3_search_value,
                                        @Query("columns[3][search][regex]") String columns3_search_regex,
                                        @Query("columns[4][data]") String columns4_data,
                                        @Query("columns[4][name]") String columns4_name,
                                        @Query("columns[4][searchable]") String columns4_searchable,
                                        @Query("columns[4][orderable]") String columns4_orderable,
                                        @Query("columns[4][search][value]") String columns4_search_value,
                                        @Query("columns[4][search][regex]") String columns4_search_regex,
                                        @Query("columns[5][data]") String columns5_data,
                                        @Query("columns[5][name]") String columns5_name,
                                        @Query("columns[5][searchable]") String columns5_searchable,
                                        @Query("columns[5][orderable]") String columns5_orderable,
                                        @Query("columns[5][search][value]") String columns5_search_value,
                                        @Query("columns[5][search][regex]") String columns5_search_regex,
                                        @Query("order[0][column]") String order0_column,
                                        @Query("order[0][dir]") String order0_dir,
                                        @Query("start") int start,
                                        @Query("length") int length,
                                        @Query("search[value]") String search_value,
                                        @Query("search[regex]") String search_regex,
                                        @Query("filter") String filter
    );

}
