/*
 * Three environment constants: production, staging and development.
 */
package kudo.mobile.viewmodel;

public enum Environment2 {

  PRODUCTION,

  STAGING,

  DEVELOPMENT
}
