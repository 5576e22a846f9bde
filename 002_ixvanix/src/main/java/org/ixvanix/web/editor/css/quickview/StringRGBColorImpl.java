package org.ixvanix.web.editor.css.quickview;

import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.RGBColor;

/**
 * Each channel is its own primitive value of type 26 holding the int as a float, so 255 is stored
 * as 255.0f.
 */
public class StringRGBColorImpl extends StringCSSPrimitiveValueImpl implements
        RGBColor {

    private StringCSSPrimitiveValueImpl fRed;
    private StringCSSPrimitiveValueImpl fGreen;
    private StringCSSPrimitiveValueImpl fBlue;

    /**
     * Channel values are not range-checked.
     */
    public StringRGBColorImpl(int r, int g, int b) {
        super(CSSPrimitiveValue.CSS_RGBCOLOR);
        short type = 26;
        fRed = new StringCSSPrimitiveValueImpl(type, r);
        fGreen = new StringCSSPrimitiveValueImpl(type, g);
        fBlue = new StringCSSPrimitiveValueImpl(type, b);
    }

    public CSSPrimitiveValue getRed() {
        return fRed;
    }

    public CSSPrimitiveValue getGreen() {
        return fGreen;
    }

    public CSSPrimitiveValue getBlue() {
        return fBlue;
    }
}
