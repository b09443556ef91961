package net.sourceforge.bridalio.aop.bridge.extension;

import com.sun.xacml.PDP;
import com.sun.xacml.PDPConfig;
import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.ResponseCtx;
import com.sun.xacml.ctx.Result;
import com.sun.xacml.ctx.Subject;
import com.sun.xacml.finder.AttributeFinder;
import com.sun.xacml.finder.PolicyFinder;
import com.sun.xacml.finder.impl.CurrentEnvModule;
import com.sun.xacml.finder.impl.FilePolicyModule;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;

/**
 * This is a generic decider based on XACML policies.
 * 
 * @param <S> The type of subject who's access will be checked by the decider.
 */
public abstract class XACMLDecider<S> extends Decider<S> {

	/**
	 * A plain "group" id rather than an XACML URN, so policies must match this exact attribute id.
	 */
	private static final String GROUP = "group";

	private static final String URN_OASIS_NAMES_TC_XACML_1_0_ACTION_ACTION_ID = "urn:oasis:names:tc:xacml:1.0:action:action-id";

	private static final String URN_OASIS_NAMES_TC_XACML_1_0_RESOURCE_RESOURCE_ID = "urn:oasis:names:tc:xacml:1.0:resource:resource-id";

	private static final String URN_OASIS_NAMES_TC_XACML_1_0_SUBJECT_SUBJECT_ID = "urn:oasis:names:tc:xacml:1.0:subject:subject-id";

	private PDP pdp = null;

	/**
	 * Constructor.
	 * 
	 * Initialize module for XACML policies and policy engine (PDP).
	 */
	protected XACMLDecider() {
		// init runs inside the constructor, so getPolicyModule is called before subclass fields
		// are initialised. Implementations must not rely on their own instance fields.
		init();
	}

	/**
	 * Initialize module for XACML policies and policy engine (PDP).
	 */
	private void init() {
		// get XACML policies
		FilePolicyModule policyModule = getPolicyModule();

		// build the PolicyFinder with policies
		PolicyFinder policyFinder = new PolicyFinder();
		// Only the single module from getPolicyModule is registered with the policy finder.
		Set<FilePolicyModule> policyModules = new HashSet<FilePolicyModule>();
		policyModules.add(policyModule);
		policyFinder.setModules(policyModules);

		// now build the attribute finder
		CurrentEnvModule envModule = new CurrentEnvModule();
		// CurrentEnvModule supplies the current date and time attributes at evaluation, which is
		// why the request's environment set stays empty.
		AttributeFinder attrFinder = new AttributeFinder();
		List<CurrentEnvModule> attrModules = new ArrayList<CurrentEnvModule>();
		attrModules.add(envModule);
		attrFinder.setModules(attrModules);

		// now we create a new PDP
		pdp = new PDP(new PDPConfig(attrFinder, policyFinder, null));
	}

	@Override
	public boolean internalHasAccess(S subject,
			String protectedObjectAbstractAccessModes,
			IAOPMetaData aopMetaData) {
		// A URISyntaxException while building the request denies access.
		try {
			// build the request
			RequestCtx request = buildRequest(subject,
					protectedObjectAbstractAccessModes, aopMetaData);

			// evaluate request on the PDP
			ResponseCtx response = pdp.evaluate(request);

			// result stays null until the first result and then ANDs each decision, so one
			// non-permit denies. For example, Permit, Permit, Deny gives false.
			Boolean result = null;

			// iterate on the results, if any is not authorized, does not have
			// access
			for (Iterator<Result> it = response.getResults().iterator(); it
					.hasNext();) {
				Result r = it.next();
				result = (result == null ? isAuthorized(r.getDecision())
						: result && isAuthorized(r.getDecision()));
			}

			// just for debug
			response.encode(System.out);

			return result;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Helper method for checking if a decision corresponds to grant or deny
	 * access.
	 * 
	 * @param decision from XACML {@link Result} class.
	 * @return Returns true if decision corresponds to grant and false otherwise.
	 */
	private boolean isAuthorized(int decision) {
		// Only Permit grants. Deny, Indeterminate, NotApplicable and any unknown value all deny.
		switch (decision) {
		case Result.DECISION_PERMIT:
			return true;
		case Result.DECISION_DENY:
		case Result.DECISION_INDETERMINATE:
		case Result.DECISION_NOT_APPLICABLE:
		default:
			return false;
		}
	}

	/**
	 * Build the XACML request.
	 * 
	 * @param subject The subject who's requires access.
	 * @param protectedObjectAbstractAccessModes Abstract string with protected object access modes.
	 * @param aopMetaData Object with info about join point interception.
	 * @return Returns the XACML request.
	 * @throws URISyntaxException
	 */
	protected RequestCtx buildRequest(S subject,
			String protectedObjectAbstractAccessModes,
			IAOPMetaData aopMetaData) throws URISyntaxException {

		// setup subjects
		Set<Subject> subjects = new HashSet<Subject>();
		Set<Attribute> attributes = new HashSet<Attribute>();
		// Each attribute has an empty issuer and a new DateTimeAttribute, which carries the
		// current time as its issue instant.
		attributes.add(new Attribute(new URI(
				URN_OASIS_NAMES_TC_XACML_1_0_SUBJECT_SUBJECT_ID), "",
				new DateTimeAttribute(), new StringAttribute(
						getSubjectName(subject))));
		// only the first group of the subject is added
		Iterator<String> iterator = getSubjectGroups(subject).iterator();
		// Only the first group in iteration order is sent, and for an unordered collection which
		// group that is can vary. An empty collection sends no group attribute.
		if (iterator.hasNext()) {
			String group = iterator.next();
			attributes.add(new Attribute(new URI(GROUP), "",
					new DateTimeAttribute(), new StringAttribute(group)));
		}
		subjects.add(new Subject(attributes));

		// setup resources
		Set<Attribute> resources = new HashSet<Attribute>();
		// The resource id is the signature's fully qualified name, so policy resource matches must
		// use that exact text.
		resources.add(new Attribute(new URI(
				URN_OASIS_NAMES_TC_XACML_1_0_RESOURCE_RESOURCE_ID), "",
				new DateTimeAttribute(), new StringAttribute(aopMetaData
						.getSignature().getFullyQualifiedName())));

		// setup actions
		Set<Attribute> actions = new HashSet<Attribute>();
		// The action id is the join point kind's description text.
		actions.add(new Attribute(new URI(
				URN_OASIS_NAMES_TC_XACML_1_0_ACTION_ACTION_ID), "",
				new DateTimeAttribute(), new StringAttribute(aopMetaData
						.getJoinPoint().getKind().getDescription())));

		// setup environment
		Set<String> environment = new HashSet<String>();

		// setup request
		return new RequestCtx(subjects, resources, actions, environment);
	}

	/**
	 * Get XACML policy module for this specific decider.
	 * To be implemented by sub-classes.
	 * 
	 * @return Returns XACML policy module for this specific decider.
	 */
	protected abstract FilePolicyModule getPolicyModule();

	/**
	 * Get name of a subject (used to build XACML request).
	 * To be implemented by sub-classes.
	 * 
	 * @param subject An instance of a subject.
	 * @return Returns name of a subject (used to build XACML request).
	 */
	protected abstract String getSubjectName(S subject);

	/**
	 * Get group of a subject (used to build XACML request).
	 * To be implemented by sub-classes.
	 * 
	 * @param subject An instance of a subject.
	 * @return Returns group of a subject (used to build XACML request).
	 */
	protected abstract Collection<String> getSubjectGroups(S subject);

}
