/*
 * Maps the root element Overview of a template's description XML onto fields through JAXB field
 * access, with elements in the propOrder sequence. The preview, category and platform lists and
 * the icon set are held as their own bound types, while HasOption stays raw text;
 * TemplateDescMetaInfo(TemplateDescription) copies only the name, version, level and description
 * from it.
 */
package org.ixvanix.common.ui.wizards.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * desc.xml 의 model object<p>
 * vs. legacy object
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sampleName", "sampleVersion", "sampleLevel", "description", "projectType", "hasOption", "previewList", "categoryList", "platformList", "iconSet" })
@XmlRootElement(name = "Overview")
public class TemplateDescription {

    // Element names are capitalised in the XML while propOrder names the Java fields, so renaming
    // a field means updating propOrder too, or building the JAXB context fails.
    @XmlElement(name = "SampleName", required = true)
    protected String sampleName;
    // required only shapes generated schemas; the unmarshaller in TemplateDescriptionHandler sets
    // no schema, so a missing element just leaves its field null.
    @XmlElement(name = "SampleVersion", required = true)
    protected String sampleVersion;
    // The declared default "1" is the same level the no-arg TemplateDescMetaInfo constructor sets.
    @XmlElement(name = "SampleLevel", required = true, defaultValue="1")
    protected String sampleLevel;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "ProjectType", required = true)
    protected String projectType;
    // Kept as the literal element text, whereas TemplateDescMetaInfo stores a boolean; the
    // TemplateDescMetaInfo constructor shown does not copy this field.
    @XmlElement(name = "HasOption", required = true)
    protected String hasOption;
    @XmlElement(name = "PreviewList", required = true)
    protected PreviewListInfo previewList;
    @XmlElement(name = "CategoryList", required = true)
    protected CategoryListInfo categoryList;    
    @XmlElement(name = "PlatformList", required = true)
    protected PlatformListInfo platformList;
    @XmlElement(name = "IconSet", required = true)
    protected IconSetInfo iconSet;    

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

    public String getSampleLevel() {
        return sampleLevel;
    }

    public void setSampleLevel(String value) {
        this.sampleLevel = value;
    }    

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String value) {
        this.projectType = value;
    }

    public String getHasOption() {
        return hasOption;
    }

    public void setHasOption(String value) {
        this.hasOption = value;
    }

    public PreviewListInfo getPreviewList() {
        return previewList;
    }
    
    public void setPreviewList(PreviewListInfo value) {
    	this.previewList = value;
    }
    
    public CategoryListInfo getCategoryList() {
        return categoryList;
    }
    
    public void setCategoryList(CategoryListInfo value) {
    	this.categoryList = value;
    }    

    public PlatformListInfo getPlatformList() {
        return platformList;
    }

    public void setPlatformList(PlatformListInfo value) {
    	this.platformList = value;
    }

    public IconSetInfo getIconSet() {
        return iconSet;
    }

    public void setIconSet( IconSetInfo iconSet ) {
    	this.iconSet = iconSet;
    }
}
