// Stand-in for Material's Slider LabelFormatter under the name ItemClickDispatcher uses.
package util;

import com.google.android.material.slider.LabelFormatter;

public final class ValueLabels {
    public interface Formatter extends LabelFormatter {}
}
