package pharmacy.ubxty.com.pharmacy.utils;

/**
 * Length conversions for the distances the server sends in metres.
 */
public class UnitConvertUtil {

    public enum Length {
        M_TO_KM(0.001),
        M_TO_MILE(1 / 1609.344);

        private final double factor;

        Length(double factor) {
            this.factor = factor;
        }
    }

    /**
     * Converts a decimal text value and returns it as plain decimal text (a dot, any locale), so
     * Double.parseDouble reads it back.
     */
    public static String LengthConvert(Length length, String value) {
        return String.valueOf(Double.parseDouble(value) * length.factor);
    }
}
