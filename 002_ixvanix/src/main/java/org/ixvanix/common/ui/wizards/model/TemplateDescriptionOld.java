/*
 * Binds a shorter layout of the same Overview root element, holding only name, version,
 * description and a single Preview string instead of the list elements. propOrder fixes the
 * element order to name, version, preview, description.
 */
package org.ixvanix.common.ui.wizards.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * desc.xml 의 기존 model object<p>
 * vs. {@link TemplateDescription}
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sampleName", "sampleVersion", "preview", "description" })
@XmlRootElement(name = "Overview")
public class TemplateDescriptionOld {

    @XmlElement(name = "SampleName", required = true)
    protected String sampleName;
    @XmlElement(name = "SampleVersion", required = true)
    protected String sampleVersion;

    // One plain string, where TemplateDescription wraps previews in a PreviewListInfo element.
    @XmlElement(name = "Preview", required = true)
    protected String preview;
    @XmlElement(name = "Description", required = true)
    protected String description;

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String value) {
        this.sampleName = value;
    }

    public String getSampleVersion() {
        return sampleVersion;
    }

    public void setSampleVersion(String value) {
        this.sampleVersion = value;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String value) {
        this.preview = value;
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
