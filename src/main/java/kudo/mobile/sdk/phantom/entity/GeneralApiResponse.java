package kudo.mobile.sdk.phantom.entity;

/**
 * Result of the calls whose "data" carries nothing the screens read (uploads, confirmations,
 * validations): only the success of the call matters, so it has no fields.
 */
public class GeneralApiResponse {
}
