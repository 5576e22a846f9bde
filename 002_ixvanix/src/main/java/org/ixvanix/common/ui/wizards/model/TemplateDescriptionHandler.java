/*
 * Turns a description XML file into a TemplateDescription using one JAXBContext built at class
 * load for the model package. Parsing goes through a namespace-aware SAX reader with external
 * entities and external DTD loading switched off, and each failure is logged and reported as null.
 */
package org.ixvanix.common.ui.wizards.model;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TemplateDescriptionHandler {

	private static final Logger logger = LoggerFactory.getLogger(TemplateDescriptionHandler.class);
	
	static ObjectFactory objFactory = new ObjectFactory();
	static JAXBContext jaxbContext = null;
	
	static { 
		// A failure here is only logged, leaving jaxbContext null, so each later unmarshalTproject
		// call throws NullPointerException, which its catch clauses do not cover.
		try {
			jaxbContext = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName());
		} catch (JAXBException e) {
			String msg = new StringBuilder("cannot create JAXBContext instance (")
			.append(TemplateDescriptionHandler.class.getName()).append(")").toString();
			logger.error(msg, e);
		}
	}
	
	/**
	 * template project 아래에 위치한 Desc.xml 정보를 model로 치환하는 방법
	 */
	public static TemplateDescription unmarshalTproject(File file) {
        // Returns null on JAXB or parser errors and also when the root does not unmarshal to a
        // TemplateDescription.
        try {
        	Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        	// parse without resolving external entities or DTDs
        	SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        	// JAXB needs namespace-aware SAX events to match element names.
        	parserFactory.setNamespaceAware(true);
        	// A parser that does not recognise one of these features throws a SAXException
        	// subtype, caught below, so the method returns null.
        	parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        	// The file URI serves as the system id, so the reader opens the file itself and
        	// relative references resolve against its location.
        	Source source = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
        			new InputSource(file.toURI().toString()));
        	Object obj =  unmarshaller.unmarshal( source );
        	if(obj instanceof TemplateDescription) {
        		return (TemplateDescription) obj;
        	}
        } catch(JAXBException e) {
        	// Only the path is logged; the exception and its message are dropped.
        	logger.error("Couldn't unmarshal file: {}", file.getAbsolutePath());
        	return null;
        } catch(ParserConfigurationException | SAXException e) {
        	logger.error("Couldn't unmarshal file: {}", file.getAbsolutePath());
        	return null;
        }
        return null;
	}
}
