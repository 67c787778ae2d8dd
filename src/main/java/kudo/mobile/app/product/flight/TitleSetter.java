/*
 * Lets a row holder set its title from a label and a date.
 */
package kudo.mobile.app.product.flight;

interface TitleSetter {
    void setTitle(String title, String date);
}
