/*
 * Turns a KudoEditText into a time field: the constructor registers itself as the field's click
 * listener, a click opens a 24-hour time picker, and the chosen time is written back as HH:mm.
 */
package kudo.mobile.sdk.grovo.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import kudo.mobile.app.ui.KudoEditText;

public final class TimePickerHelper implements TimePickerDialog.OnTimeSetListener,
    View.OnClickListener {
  private KudoEditText input;
  /**
   * Captured once at construction and never updated, so every dialog opens at that time, not at
   * the current time or the last pick.
   */
  private Calendar calendar;
  private Context context;

  public TimePickerHelper(KudoEditText input, Context context) {
    this.input = input;
    this.input.setOnClickListener(this);
    this.calendar = Calendar.getInstance();
    this.context = context;
  }

  @Override public void onClick(View v) {
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    TimePickerDialog timePickerDialog = new TimePickerDialog(
        context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, this, hour, minute, true);
    timePickerDialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    timePickerDialog.show();
  }

  @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    input.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
  }

  /**
   * Pads to two digits: 7 gives "07", and 12 stays "12".
   */
  private static String padTwoDigits(int number) {
    return (number < 10) ? "0" + String.valueOf(number) : String.valueOf(number);
  }
}
