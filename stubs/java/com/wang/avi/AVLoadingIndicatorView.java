package com.wang.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the AVLoadingIndicatorView library, which the registry doesn't serve: an
 * indeterminate progress spinner in the indicator's colour. The named indicator styles are the
 * library's art; every name shows the one spinner.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    private String indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The indicator's style name, as the served config names it. */
    public void setIndicator(String indicatorName) {
        this.indicator = indicatorName;
    }

    public String getIndicatorName() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
