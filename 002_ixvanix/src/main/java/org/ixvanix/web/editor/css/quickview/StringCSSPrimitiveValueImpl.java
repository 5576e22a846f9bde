/*
 * Holds one CSS primitive value as a type code plus either a float or a string, and serves it
 * through the ICSSPrimitiveValue interface. A constructor sets the type. setFloatValue and
 * setStringValue change it, and each checks the requested type against its own list. The getters
 * apply the same float/string split to the current type and throw INVALID_ACCESS_ERR for the other
 * kind. The node methods report no parent, children, siblings or owner document.
 */
package org.ixvanix.web.editor.css.quickview;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNamedNodeMap;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSPrimitiveValue;
import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.Counter;
import org.w3c.dom.css.RGBColor;
import org.w3c.dom.css.Rect;

public class StringCSSPrimitiveValueImpl implements ICSSPrimitiveValue {

	/**
	 * Decides which getter works: float types allow getFloatValue, string types allow
	 * getStringValue.
	 */
	protected short fPrimitiveType = 0;
	/**
	 * Meaningful only under a float type; it is left as it was when setStringValue switches the
	 * type.
	 */
	private float fFloatValue = 0;
	/**
	 * Null until the String constructor or setStringValue assigns it.
	 */
	private String fStringValue;

	public StringCSSPrimitiveValueImpl(short primitiveType) {
		fPrimitiveType = primitiveType;
	}

	public StringCSSPrimitiveValueImpl(short primitiveType, float value) {
		// The type must be stored first, because setValue passes the current type to
		// setFloatValue. A non-float type makes this constructor throw DOMException; (CSS_INTEGER,
		// 255) stores 255.0f.
		this(primitiveType);
		setValue(value);
	}

	/**
	 * value must be non-null. A leading "#" gives CSS_HASH and anything else becomes an identifier:
	 * "#fff" versus "red".
	 */
	public StringCSSPrimitiveValueImpl(String value) {
		fStringValue = value;

		if (value.startsWith("#")) {
			fPrimitiveType = CSS_HASH;
		} else {
			fPrimitiveType = CSSPrimitiveValue.CSS_IDENT;
		}
	}

	public ICSSNode cloneNode(boolean deep) {
		return null;
	}

	public ICSSNamedNodeMap getAttributes() {
		return null;
	}

	public ICSSNodeList getChildNodes() {
		return null;
	}

	public ICSSNode getFirstChild() {
		return null;
	}

	public ICSSNode getLastChild() {
		return null;
	}

	public ICSSNode getNextSibling() {
		return null;
	}

	public short getNodeType() {
		// Reported whatever the primitive type is.
		return PRIMITIVEVALUE_NODE;
	}

	public ICSSDocument getOwnerDocument() {
		return null;
	}

	public ICSSNode getParentNode() {
		return null;
	}

	public ICSSNode getPreviousSibling() {
		return null;
	}

	public boolean hasChildNodes() {
		return false;
	}

	public String getCSSValueText() {
		// getCssText returns null, so this text is null for every instance.
		return getCssText();
	}

	public String getCssText() {
		return null;
	}

	/**
	 * Ignores its argument and changes nothing.
	 */
	public void setCssText(String cssText) throws org.w3c.dom.DOMException {

	}

	/**
	 * Only CSS_INHERIT_PRIMITIVE reports inherit. Every other type, float types included, reports a
	 * primitive value.
	 */
	public short getCssValueType() {
		if (getPrimitiveType() == CSS_INHERIT_PRIMITIVE) {
			return CSSPrimitiveValue.CSS_INHERIT;
		} else {
			return CSSPrimitiveValue.CSS_PRIMITIVE_VALUE;
		}
	}

	public short getPrimitiveType() {
		return fPrimitiveType;
	}

	public void setFloatValue(short unitType, float floatValue)
			throws org.w3c.dom.DOMException {

		// The float is stored as given, with no unit conversion, and unitType replaces the type:
		// setting CSS_PX, 12 on a CSS_EMS value turns it into 12px.
		switch (unitType) {
		case CSSPrimitiveValue.CSS_NUMBER:
		case CSSPrimitiveValue.CSS_PERCENTAGE:
		case CSSPrimitiveValue.CSS_EMS:
		case CSSPrimitiveValue.CSS_EXS:
		case CSSPrimitiveValue.CSS_PX:
		case CSSPrimitiveValue.CSS_CM:
		case CSSPrimitiveValue.CSS_MM:
		case CSSPrimitiveValue.CSS_IN:
		case CSSPrimitiveValue.CSS_PT:
		case CSSPrimitiveValue.CSS_PC:
		case CSSPrimitiveValue.CSS_DEG:
		case CSSPrimitiveValue.CSS_RAD:
		case CSSPrimitiveValue.CSS_GRAD:
		case CSSPrimitiveValue.CSS_MS:
		case CSSPrimitiveValue.CSS_S:
		case CSSPrimitiveValue.CSS_HZ:
		case CSSPrimitiveValue.CSS_KHZ:
		case CSSPrimitiveValue.CSS_DIMENSION:
		case CSS_INTEGER:
			fPrimitiveType = unitType;
			fFloatValue = floatValue;
			break;
		default:
			// Rejected types leave both the type and the stored value unchanged.
			throw new DOMException(DOMException.INVALID_ACCESS_ERR, "");
		}
	}

	/**
	 * unitType is ignored and no conversion happens. The stored float is returned for any
	 * float-capable current type. CSS_HASH is accepted here although setFloatValue never sets it,
	 * so it yields the float last held, initially 0.
	 */
	public float getFloatValue(short unitType) throws org.w3c.dom.DOMException {

		switch (fPrimitiveType) {

		case CSSPrimitiveValue.CSS_NUMBER:
		case CSSPrimitiveValue.CSS_PERCENTAGE:
		case CSSPrimitiveValue.CSS_EMS:
		case CSSPrimitiveValue.CSS_EXS:
		case CSSPrimitiveValue.CSS_PX:
		case CSSPrimitiveValue.CSS_CM:
		case CSSPrimitiveValue.CSS_MM:
		case CSSPrimitiveValue.CSS_IN:
		case CSSPrimitiveValue.CSS_PT:
		case CSSPrimitiveValue.CSS_PC:
		case CSSPrimitiveValue.CSS_DEG:
		case CSSPrimitiveValue.CSS_RAD:
		case CSSPrimitiveValue.CSS_GRAD:
		case CSSPrimitiveValue.CSS_MS:
		case CSSPrimitiveValue.CSS_S:
		case CSSPrimitiveValue.CSS_HZ:
		case CSSPrimitiveValue.CSS_KHZ:
		case CSSPrimitiveValue.CSS_DIMENSION:
		case CSS_INTEGER:
		case CSS_HASH:
			return fFloatValue;
		default:
			throw new DOMException(DOMException.INVALID_ACCESS_ERR, "");
		}
	}

	public void setStringValue(short stringType, String stringValue)
			throws org.w3c.dom.DOMException {
		// CSS_INHERIT_PRIMITIVE is accepted here, after which getCssValueType reports CSS_INHERIT.
		switch (stringType) {
		case CSSPrimitiveValue.CSS_STRING:
		case CSSPrimitiveValue.CSS_URI:
		case CSSPrimitiveValue.CSS_IDENT:
		case CSSPrimitiveValue.CSS_ATTR:
		case CSS_HASH:
		case CSS_URANGE:
		case CSS_FORMAT:
		case CSS_LOCAL:
		case CSS_SLASH:
		case CSS_COMMA:
		case CSS_INHERIT_PRIMITIVE:
			fPrimitiveType = stringType;
			// Stored as given, null included; fFloatValue is not touched.
			fStringValue = stringValue;
			break;
		default:
			throw new DOMException(DOMException.INVALID_ACCESS_ERR, "");

		}
	}

	public String getStringValue() throws org.w3c.dom.DOMException {
		// A value built from a String is IDENT or HASH, both listed here, so it returns the
		// original text, e.g. "#fff".
		switch (fPrimitiveType) {
		case CSSPrimitiveValue.CSS_STRING:
		case CSSPrimitiveValue.CSS_URI:
		case CSSPrimitiveValue.CSS_IDENT:
		case CSSPrimitiveValue.CSS_ATTR:
		case CSS_HASH:
		case CSS_URANGE:
		case CSS_FORMAT:
		case CSS_LOCAL:
		case CSS_SLASH:
		case CSS_COMMA:
		case CSS_INHERIT_PRIMITIVE:
			return fStringValue;
		default:
			throw new DOMException(DOMException.INVALID_ACCESS_ERR, "");
		}
	}

	/**
	 * This and the Rect and RGBColor getters return null; StringRGBColorImpl does not override
	 * them.
	 */
	public Counter getCounterValue() throws org.w3c.dom.DOMException {
		return null;
	}

	public Rect getRectValue() throws org.w3c.dom.DOMException {
		return null;
	}

	public RGBColor getRGBColorValue() throws org.w3c.dom.DOMException {
		return null;
	}

	public void setValue(float value) throws org.w3c.dom.DOMException {
		// Uses the current type, so on an IDENT or other string-typed value this throws
		// DOMException.
		setFloatValue(getPrimitiveType(), value);
	}

	public void setValue(java.lang.String stringValue)
			throws org.w3c.dom.DOMException {
		// Uses the current type, so on a float-typed value this throws DOMException.
		setStringValue(getPrimitiveType(), stringValue);
	}

}
