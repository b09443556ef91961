package com.sun.xacml;

import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.ResponseCtx;
import com.sun.xacml.ctx.Result;
import com.sun.xacml.ctx.Subject;
import com.sun.xacml.finder.impl.FilePolicyModule;

/**
 * Stand-in for Sun's XACML policy decision point. The first policy whose target matches the
 * request decides, by its rules: Effect Permit or Deny, Targets of SubjectMatch, ResourceMatch and
 * ActionMatch elements comparing a string AttributeValue with the request attribute that the
 * designator's AttributeId names (string-equal). AnySubject, AnyResource, AnyAction or an absent
 * section match everything. Rules combine by deny-overrides or first-applicable, as the policy's
 * RuleCombiningAlgId says. No applicable rule gives NotApplicable.
 */
public class PDP {

	private final PDPConfig config;

	public PDP(PDPConfig config) {
		this.config = config;
	}

	public ResponseCtx evaluate(RequestCtx request) {
		for (Object module : config.getPolicyFinder().getModules())
			for (Element policy : ((FilePolicyModule) module).getPolicies())
				if (targetMatches(child(policy, "Target"), request))
					return new ResponseCtx(new Result(decide(policy, request)));
		return new ResponseCtx(new Result(Result.DECISION_NOT_APPLICABLE));
	}

	private int decide(Element policy, RequestCtx request) {
		boolean firstApplicable = policy.getAttribute("RuleCombiningAlgId").endsWith("first-applicable");
		int decision = Result.DECISION_NOT_APPLICABLE;
		for (Node n = policy.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!"Rule".equals(n.getLocalName()) || !targetMatches(child((Element) n, "Target"), request))
				continue;
			int effect = "Permit".equals(((Element) n).getAttribute("Effect")) ? Result.DECISION_PERMIT : Result.DECISION_DENY;
			if (firstApplicable || effect == Result.DECISION_DENY)
				return effect;
			decision = effect;
		}
		return decision;
	}

	private boolean targetMatches(Element target, RequestCtx request) {
		if (target == null)
			return true;
		boolean subjects = false;
		for (Subject subject : request.getSubjects())
			subjects |= sectionMatches(child(target, "Subjects"), "Subject", subject.getAttributes());
		return subjects && sectionMatches(child(target, "Resources"), "Resource", request.getResource())
				&& sectionMatches(child(target, "Actions"), "Action", request.getAction());
	}

	// A section matches when it is absent, holds Any<Name>, or one of its <Name> elements has
	// all its <Name>Match elements satisfied.
	private boolean sectionMatches(Element section, String name, Set<Attribute> attributes) {
		if (section == null || child(section, "Any" + name) != null)
			return true;
		for (Node n = section.getFirstChild(); n != null; n = n.getNextSibling())
			if (name.equals(n.getLocalName()) && allMatch((Element) n, name + "Match", attributes))
				return true;
		return false;
	}

	private boolean allMatch(Element element, String matchName, Set<Attribute> attributes) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!matchName.equals(n.getLocalName()))
				continue;
			String value = child((Element) n, "AttributeValue").getTextContent().trim();
			String id = designator((Element) n).getAttribute("AttributeId");
			boolean found = false;
			for (Attribute attribute : attributes)
				found |= attribute.getId().toString().equals(id) && attribute.getValue().getValue().equals(value);
			if (!found)
				return false;
		}
		return true;
	}

	private Element designator(Element match) {
		for (Node n = match.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getLocalName() != null && n.getLocalName().endsWith("AttributeDesignator"))
				return (Element) n;
		throw new IllegalArgumentException("No attribute designator in " + match.getLocalName());
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (localName.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}
}
