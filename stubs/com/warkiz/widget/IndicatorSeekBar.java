/* Stand-in for the IndicatorSeekBar library (not served here): a plain SeekBar, which is all its
   callers use (setProgress, getProgress). */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
