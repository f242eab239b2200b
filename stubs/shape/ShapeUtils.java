// Stand-in for Material's MaterialShapeUtils.createCornerTreatment (package-private there).
package shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeUtils {
    public static CornerTreatment createCornerTreatment(int family) {
        return family == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
