// Stand-in for Material's Slider LabelFormatter under the name MultiTypeCallback uses, with its
// method called format.
package common;

import com.google.android.material.slider.LabelFormatter;

public final class FormatHelper {
    public interface TextFormatter extends LabelFormatter {
        String format(float value);

        @Override
        default String getFormattedValue(float value) {
            return format(value);
        }
    }
}
