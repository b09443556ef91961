package com.sun.xacml.finder.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for Sun's XACML file policy module: reads XACML policy files into DOM elements.
 */
public class FilePolicyModule {

	private final List<Element> policies = new ArrayList<Element>();

	/**
	 * Reads the policy file; false when it cannot be read or parsed.
	 */
	public boolean addPolicy(String fileName) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			policies.add(factory.newDocumentBuilder().parse(new File(fileName)).getDocumentElement());
			return true;
		} catch (Exception e) {
			System.err.println("Could not load policy " + fileName + ": " + e);
			return false;
		}
	}

	public List<Element> getPolicies() {
		return policies;
	}
}
