/*
 * Looks up the five name and five date TextViews of the five-step timeline layout inside the
 * source view and stores them as two lists on TimeLineView.TimeLineHolder5, then nulls both lists
 * and its own target when unbind is called.
 */
package com.ixremex.app.wealth.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class TimeLineView$TimeLineHolder5_ViewBinding implements Unbinder {
  private TimeLineView.TimeLineHolder5 target;

  @UiThread
  public TimeLineView$TimeLineHolder5_ViewBinding(TimeLineView.TimeLineHolder5 target, View source) {
    this.target = target;

    // Each list has five entries in id order, text_1 to text_5, so entry i of a five-item bean
    // list lands in view i; the lookups require every id to be present in the inflated layout.
    target.tvProgressTexts = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_progress_text_1, "field \'tvProgressTexts\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_text_2, "field \'tvProgressTexts\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_text_3, "field \'tvProgressTexts\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_text_4, "field \'tvProgressTexts\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_text_5, "field \'tvProgressTexts\'", TextView.class)});
    target.tvProgressDates = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_progress_date_1, "field \'tvProgressDates\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_date_2, "field \'tvProgressDates\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_date_3, "field \'tvProgressDates\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_date_4, "field \'tvProgressDates\'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_progress_date_5, "field \'tvProgressDates\'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineView.TimeLineHolder5 target = this.target;
    // Clearing this.target before the holder's fields means a repeat call is caught here and
    // throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvProgressTexts = null;
    target.tvProgressDates = null;
  }
}
