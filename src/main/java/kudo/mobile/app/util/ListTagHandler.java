/*
 * Renders the ul, ol and li tags that Html passes to this handler as plain-text lists, with
 * bullets or numbers.
 */
package kudo.mobile.app.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public final class ListTagHandler implements Html.TagHandler {


  String currentListType = "";

  int itemNumber = 1;

  @Override
  public void handleTag(final boolean opening, final String tag, final Editable output,
      final XMLReader xmlReader) {
    // Opening or closing either list tag resets the type and the counter, so a nested list does
    // not keep the outer list's numbering.
    switch (tag) {
      case "ul":
      case "ol":
        currentListType = tag;
        itemNumber = 1;
        break;
      case "li":
        if (currentListType.equals("ul")) {
          if (opening) {
            output.append("\n\t\u2022\t");
          }
        } else {
          // This branch also applies before any list tag, while the type is still empty.
          // <ol><li>a<li>b gives "\n\t1.\ta\n\t2.\tb".
          if (opening) {
            output.append("\n\t").append(String.valueOf(itemNumber)).append(".\t");
            itemNumber++;
          }
        }
        break;
      default:
        break;
    }
  }
}
