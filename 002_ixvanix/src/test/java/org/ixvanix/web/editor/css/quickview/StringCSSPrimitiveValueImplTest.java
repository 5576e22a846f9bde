/*
 * Checks how StringCSSPrimitiveValueImpl holds either a string or a float and switches its
 * primitive type as setters are called. Reads and writes that do not fit the current kind of value
 * throw DOMException.
 */
package org.ixvanix.web.editor.css.quickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSPrimitiveValue;

public class StringCSSPrimitiveValueImplTest {

	@Test
	public void stringValueSwitchesType() {
		// A value starting with "#" gets primitive type 27, not CSS_IDENT as a plain word does.
		assertEquals(27, new StringCSSPrimitiveValueImpl("#fff").getPrimitiveType());
		StringCSSPrimitiveValueImpl value = new StringCSSPrimitiveValueImpl("red");
		assertEquals(CSSPrimitiveValue.CSS_IDENT, value.getPrimitiveType());
		value.setValue("blue");
		assertEquals("blue", value.getStringValue());
		assertThrows(DOMException.class, () -> value.getFloatValue(CSSPrimitiveValue.CSS_PX));
		assertThrows(DOMException.class, () -> value.setValue(1f));

		// Setting a string with type code 33 and "inherit" turns the value type into CSS_INHERIT;
		// a float setter then makes it a primitive value again, after which string reads fail.
		value.setStringValue((short) 33, "inherit");
		assertEquals(CSSPrimitiveValue.CSS_INHERIT, value.getCssValueType());
		value.setFloatValue(CSSPrimitiveValue.CSS_PX, 3f);
		assertEquals(CSSPrimitiveValue.CSS_PRIMITIVE_VALUE, value.getCssValueType());
		assertThrows(DOMException.class, () -> value.getStringValue());
	}

	@Test
	public void floatValueSwitchesType() {
		StringCSSPrimitiveValueImpl value = new StringCSSPrimitiveValueImpl(CSSPrimitiveValue.CSS_EMS, 1.5f);
		// The stored number is returned for whichever unit is asked, with no conversion, so 1.5
		// ems reads as 1.5 px.
		assertEquals(1.5f, value.getFloatValue(CSSPrimitiveValue.CSS_PX), 0);
		assertThrows(DOMException.class, () -> value.setStringValue(CSSPrimitiveValue.CSS_PX, "x"));
		assertThrows(DOMException.class, () -> value.setFloatValue(CSSPrimitiveValue.CSS_URI, 2f));
		assertEquals(CSSPrimitiveValue.CSS_EMS, value.getPrimitiveType());
		value.setStringValue(CSSPrimitiveValue.CSS_URI, "a.png");
		assertEquals("a.png", value.getStringValue());
		// A float constructor given a string type is refused.
		assertThrows(DOMException.class, () -> new StringCSSPrimitiveValueImpl(CSSPrimitiveValue.CSS_STRING, 1f));
	}
}
