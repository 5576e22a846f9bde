package org.ixvanix.web.editor.css.quickview;

import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.RGBColor;

/**
 * Each channel is its own primitive value of type CSS_INTEGER holding the int as a float, so 255
 * is stored as 255.0f.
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
        fRed = new StringCSSPrimitiveValueImpl(CSS_INTEGER, r);
        fGreen = new StringCSSPrimitiveValueImpl(CSS_INTEGER, g);
        fBlue = new StringCSSPrimitiveValueImpl(CSS_INTEGER, b);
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
